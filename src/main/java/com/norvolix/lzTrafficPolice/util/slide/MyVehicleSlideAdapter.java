package com.norvolix.lzTrafficPolice.util.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.List;

/**
 * Rows of the bound vehicles for a DelSlideListView: plate number and plate type, with a delete
 * action that reports the row to OnDeleteListioner.onDelete. A null list shows no rows.
 */
public class MyVehicleSlideAdapter extends BaseAdapter {

	private Context context;
	private List<VehicleInforVO> list;
	private OnDeleteListioner mOnDeleteListioner;

	public MyVehicleSlideAdapter(Context context, List<VehicleInforVO> list) {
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
			holder.type = (TextView) convertView.findViewById(R.id.slide_item_info);
			convertView.findViewById(R.id.slide_item_extra).setVisibility(View.GONE);
			holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VehicleInforVO vehicle = list.get(position);
		holder.plate.setText("桂" + vehicle.getHPHM());
		holder.type.setText(TypeUtil.getTypeNameByID(vehicle.getHPZL()));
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
		TextView type;
		TextView delete_action;
	}
}
