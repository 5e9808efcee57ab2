package com.norvolix.lzTrafficPolice.view.mycalender;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Works out the days of a month for the calendar grid and remembers which month is shown
 * (at first the current one).
 */
public class CalendarTool {

	private Context mContext;
	private int mShowYear;
	private int mShowMonth;

	public CalendarTool(Context context) {
		this.mContext = context;
		Calendar today = Calendar.getInstance();
		mShowYear = today.get(Calendar.YEAR);
		mShowMonth = today.get(Calendar.MONTH) + 1;
	}

	/**
	 * The month shown: x = year, y = month (1..12).
	 */
	public Point getNowCalendar() {
		return new Point(mShowYear, mShowMonth);
	}

	/**
	 * The cells of a month (1..12), whole weeks from Sunday to Saturday: the days of the month,
	 * led and followed by the neighbouring months' days of the first and last week. The month
	 * becomes the shown one.
	 */
	public List<DateEntity> getDateEntityList(int year, int month) {
		mShowYear = year;
		mShowMonth = month;

		Calendar today = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int leading = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int cells = (leading + daysInMonth + 6) / 7 * 7;

		List<DateEntity> list = new ArrayList<DateEntity>();
		cal.add(Calendar.DAY_OF_MONTH, -leading);
		for (int i = 0; i < cells; i++) {
			DateEntity entity = new DateEntity();
			entity.year = cal.get(Calendar.YEAR);
			entity.month = cal.get(Calendar.MONTH) + 1;
			entity.day = cal.get(Calendar.DAY_OF_MONTH);
			entity.weekDay = cal.get(Calendar.DAY_OF_WEEK);
			entity.isSelfMonthDate = entity.year == year && entity.month == month;
			entity.isToday = entity.year == today.get(Calendar.YEAR)
					&& entity.month == today.get(Calendar.MONTH) + 1
					&& entity.day == today.get(Calendar.DAY_OF_MONTH);
			list.add(entity);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}
}
