package com.norvolix.lzTrafficPolice.view.mycalender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Cells of the month grid. Each cell is a TextView with the day number whose tag is its
 * DateEntity. Days of the neighbouring months are pale and cannot be picked; past days are grey,
 * weekends red, today bold and blue.
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private Resources mResources;
	private List<DateEntity> mDateList = new ArrayList<DateEntity>();

	public CalendarGridViewAdapter(Context context, Resources resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	/**
	 * Keeps its own copy, so the caller may clear its list afterwards.
	 */
	public void setDateList(List<DateEntity> dateList) {
		mDateList = new ArrayList<DateEntity>();
		if (dateList != null) {
			mDateList.addAll(dateList);
		}
	}

	@Override
	public int getCount() {
		return mDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return mDateList.get(position).isSelfMonthDate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(mContext);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					mResources.getDisplayMetrics());
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		DateEntity entity = mDateList.get(position);
		cell.setTag(entity);
		cell.setText(String.valueOf(entity.day));
		cell.setBackgroundColor(mResources.getColor(R.color.cell_bg));
		cell.setTypeface(null, entity.isToday ? Typeface.BOLD : Typeface.NORMAL);

		int color;
		if (!entity.isSelfMonthDate) {
			color = Color.rgb(0xCC, 0xCC, 0xCC);
		} else if (isPast(entity)) {
			color = Color.GRAY;
		} else if (entity.isToday) {
			color = Color.BLUE;
		} else if (entity.weekDay == Calendar.SATURDAY || entity.weekDay == Calendar.SUNDAY) {
			color = Color.RED;
		} else {
			color = Color.BLACK;
		}
		cell.setTextColor(color);
		return cell;
	}

	private boolean isPast(DateEntity entity) {
		Calendar today = Calendar.getInstance();
		int day = entity.year * 10000 + entity.month * 100 + entity.day;
		int now = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
				+ today.get(Calendar.DAY_OF_MONTH);
		return day < now;
	}
}
