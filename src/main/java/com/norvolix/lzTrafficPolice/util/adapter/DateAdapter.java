/*
 * Renders ChinaPostStateRecord entries as a timeline, one row per record, and treats a null list
 * as empty. Rows are recycled through a ViewHolder kept in the view's tag. Each row compares its
 * record date with the previous record's date. A new date shows the title block with the formatted
 * time and stretches the line view from the title down to the content. A repeated date hides the
 * title and spans the line over the content only.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostStateRecord;
import com.norvolix.lzTrafficPolice.util.TimeFormat;

import java.util.List;

public class DateAdapter extends BaseAdapter {

	private Context context;
	private List<ChinaPostStateRecord> list;

	public DateAdapter(Context c, List<ChinaPostStateRecord> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (list == null) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			// Inflating against parent without attaching gives the row the parent's layout params.
			// The holder is stored in the tag so that later binds can skip the findViewById calls.
			view = LayoutInflater.from(context).inflate(R.layout.item_time_line,
					parent, false);
			viewHolder.date = (TextView) view.findViewById(R.id.txt_date_time);
			viewHolder.content = (TextView) view.findViewById(R.id.txt_date_content);
			viewHolder.line = view.findViewById(R.id.v_line);
			viewHolder.title = (RelativeLayout) view.findViewById(R.id.rl_title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The line's own params are edited in place and both alignment rules are set again on
		// every bind. A recycled row may still hold the rules from a position it showed earlier.
		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) viewHolder.line.getLayoutParams();
		// The first row has no predecessor, so it always shows its title.
		if(index==0){
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.date.setText(TimeFormat.format("yyyy.MM.dd HH:mm:ss", list.get(index).getRecordDate()));
			layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.rl_title);
			layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.txt_date_content);
		}else{
			// For example, if records 3 and 4 have equal dates, row 4 drops its title, so
			// consecutive records with the same date group under one header. Only the immediate
			// predecessor is compared.
			if(list.get(index).getRecordDate().equals(list.get(index-1).getRecordDate())){
				viewHolder.title.setVisibility(View.GONE);
				layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.txt_date_content);
				layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.txt_date_content);
			}else{
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.date.setText(TimeFormat.format("yyyy.MM.dd HH:mm:ss", list.get(index).getRecordDate()));
				layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.rl_title);
				layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.txt_date_content);
			}
		}
		viewHolder.line.setLayoutParams(layoutParams);
		// The content text is set on every branch, whether or not the title is shown.
		viewHolder.content.setText(list.get(index).getRecordContent());

		return view;
	}

	/**
	 * Caches the four child views of one inflated row.
	 */
	public static class ViewHolder {
		RelativeLayout title;
		TextView date;
		View line;
		TextView content;
	}

}
