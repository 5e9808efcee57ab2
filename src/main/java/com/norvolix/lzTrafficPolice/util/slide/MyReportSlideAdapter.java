package com.norvolix.lzTrafficPolice.util.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.report.ReportVehicleDriverVO;

import java.util.List;

/**
 * Rows of the user's reports for a DelSlideListView: reported plate, time with handling state,
 * and place, with a delete action that reports the row to OnDeleteListioner.onDelete.
 */
public class MyReportSlideAdapter extends BaseAdapter {

	private Context context;
	private List<ReportVehicleDriverVO> list;
	private OnDeleteListioner mOnDeleteListioner;

	public MyReportSlideAdapter(Context context, List<ReportVehicleDriverVO> list) {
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
			holder.vehicleNumber = (TextView) convertView.findViewById(R.id.slide_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.slide_item_info);
			holder.address = (TextView) convertView.findViewById(R.id.slide_item_extra);
			holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReportVehicleDriverVO report = list.get(position);
		// Same wording as the report details screen.
		String state;
		if ("1".equals(report.getIfHandle())) {
			state = "有效信息";
		} else if ("2".equals(report.getIfHandle())) {
			state = "无效信息";
		} else {
			state = "未处理";
		}
		holder.vehicleNumber.setText(report.getVehicleNumber());
		holder.time.setText(report.getReportTime() + "  " + state);
		holder.address.setText(report.getReportAddress());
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
		TextView vehicleNumber;
		TextView time;
		TextView address;
		TextView delete_action;
	}
}
