package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentPlanVO;

import java.util.List;

/**
 * Cells of the time-slot grid of one appointment day: each slot's start and end time and its
 * places left; a full slot is greyed. A null list shows no cells.
 */
public class TextListAdapter extends BaseAdapter {

	private Context context;
	private List<ECBAppointmentPlanVO> list;

	public TextListAdapter(Context context, List<ECBAppointmentPlanVO> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					context.getResources().getDisplayMetrics());
			cell.setPadding(padding, padding, padding, padding);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		ECBAppointmentPlanVO plan = list.get(position);
		String surplus = plan.getPeopleSurplusNum();
		cell.setText(plan.getStartTime() + "-" + plan.getEndTime() + "\n剩余" + surplus + "人");
		boolean full = surplus == null || surplus.trim().equals("0") || surplus.trim().startsWith("-");
		cell.setTextColor(full ? Color.GRAY : Color.BLACK);
		return cell;
	}
}
