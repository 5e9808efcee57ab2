package com.norvolix.lzTrafficPolice.util.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;

import java.util.List;

/**
 * Rows of the user's quick-settlement accident records for a DelSlideListView: plate, date and
 * place, with a delete action that reports the row to OnDeleteListioner.onDelete.
 */
public class MyAccidentSlideAdapter extends BaseAdapter {

	private Context context;
	private List<AccidentRecord> list;
	private OnDeleteListioner mOnDeleteListioner;

	public MyAccidentSlideAdapter(Context context, List<AccidentRecord> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnDeleteListioner(OnDeleteListioner mOnDeleteListioner) {
		this.mOnDeleteListioner = mOnDeleteListioner;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.slide_delete_item, parent, false);
			holder = new ViewHolder();
			holder.plate = (TextView) convertView.findViewById(R.id.slide_item_title);
			holder.date = (TextView) convertView.findViewById(R.id.slide_item_info);
			holder.address = (TextView) convertView.findViewById(R.id.slide_item_extra);
			holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AccidentRecord record = list.get(position);
		String province = record.getAccident_province() == null ? "" : record.getAccident_province();
		String plate = record.getAccident_plate_number() == null ? "" : record.getAccident_plate_number();
		holder.plate.setText(province + plate);
		holder.date.setText("事故时间：" + record.getAccident_date());
		holder.address.setText("事故地点：" + record.getAccident_address());
		holder.delete_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnDeleteListioner != null) {
					mOnDeleteListioner.onDelete(position);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView plate;
		TextView date;
		TextView address;
		TextView delete_action;
	}
}
