/*
 * A dialog with six wheel views for year, month, day, hour, minute and second. It reports the
 * selected time to a Handler whenever a wheel stops scrolling, rather than on a confirm button.
 * The year wheel is built over 0 to the last two digits of the current year, and its item index is
 * added to 2000 when read. onCreate builds the wheels and points year, month and day at today. The
 * shared scroll listener rebuilds the day wheel from getDay for the chosen year and month, then
 * formats all six wheels into a zero-padded string.
 */
package com.norvolix.lzTrafficPolice.data;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.view.NumericWheelAdapter;
import com.norvolix.lzTrafficPolice.view.OnWheelScrollListener;
import com.norvolix.lzTrafficPolice.view.WheelView;

import java.util.Calendar;
import java.util.Date;

// 滚动条调整时间
public class TimeScroll extends Dialog {

	Context mContext;
	Handler handler;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private WheelView hour;
	private WheelView min;
	private WheelView sec;

	/**
	 * The inflated layout is kept so each wheel is looked up inside it.
	 */
	View view = null;

	public TimeScroll(Context context, Handler handler) {
		super(context);
		this.mContext = context;
		this.handler = handler;
	}

	/**
	 * Builds six wheels from today's date. Scrolling any wheel posts the
	 * combined value as a what 666 message.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = LayoutInflater.from(mContext).inflate(R.layout.wheel_date_picker, null);
		setContentView(view);

		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int curYear = calendar.get(Calendar.YEAR);
		// Adding 1 turns Calendar's zero-based month into 1 to 12, the form initDay and getDay
		// expect.
		int curMonth = calendar.get(Calendar.MONTH) + 1;
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		year = (WheelView) view.findViewById(R.id.year);
		// Range 0 to curYear % 100 with "%02d" labels. Index i stands for year 2000 + i, as
		// setCurrentItem below and the scroll listener assume.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mContext, 0, curYear % 100, "%02d");
		yearAdapter.setLabel("年");
		year.setViewAdapter(yearAdapter);
		year.setCyclic(true);//是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
		monthAdapter.setLabel("月");
		month.setViewAdapter(monthAdapter);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// Must run after day is assigned, since initDay sets the adapter on that field. The day
		// count follows the current year and month.
		initDay(curYear, curMonth);
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		hour = (WheelView) view.findViewById(R.id.time);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
		hourAdapter.setLabel("时");
		hour.setViewAdapter(hourAdapter);
		hour.setCyclic(true);
		hour.addScrollingListener(scrollListener);

		min = (WheelView) view.findViewById(R.id.min);
		NumericWheelAdapter minAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
		minAdapter.setLabel("分");
		min.setViewAdapter(minAdapter);
		min.setCyclic(true);
		min.addScrollingListener(scrollListener);

		sec = (WheelView) view.findViewById(R.id.sec);
		NumericWheelAdapter secAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
		secAdapter.setLabel("秒");
		sec.setViewAdapter(secAdapter);
		sec.setCyclic(true);
		sec.addScrollingListener(scrollListener);

		year.setVisibleItems(5);
		month.setVisibleItems(5);
		day.setVisibleItems(5);
		hour.setVisibleItems(5);
		min.setVisibleItems(5);
		sec.setVisibleItems(5);


		//如果没有这几句，就不能滑动出现指定时间
		year.setCurrentItem(curYear - 2000);
		// Wheel indexes are zero-based, so month and day subtract 1. Hour, minute and second are
		// not positioned here.
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDay - 1);
	}

	/**
	 * A single listener shared by all six wheels, created as a field initializer so it exists
	 * before onCreate registers it.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 2000;
			int n_month = month.getCurrentItem() + 1;
			// The day wheel is rebuilt before day is read, so a month change sees the new month's
			// length; switching to month 2 of a non-leap year gives 28 days.
			initDay(n_year, n_month);
			StringBuilder sb = new StringBuilder();
			// Month, day, hour, minute and second are padded to two digits by hand; for example,
			// day index 4 appends "05".
			sb.append((year.getCurrentItem() + 2000)).append("-")
					.append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1))
					.append(" ")
					.append((hour.getCurrentItem() < 10) ? "0" +hour.getCurrentItem() : hour.getCurrentItem())
					.append(":")
					.append(min.getCurrentItem() < 10 ? "0"+min.getCurrentItem() : (min.getCurrentItem()))
					.append(":")
					.append(sec.getCurrentItem() < 10 ? "0"+ sec.getCurrentItem(): (sec.getCurrentItem())).append("");

		    	// Obtained from the handler itself, so its target is set before sendMessage.
		    	Message msg = handler.obtainMessage();
            msg.what = 666; //判断是哪个Handler发来信息
            msg.obj = sb.toString();
			handler.sendMessage(msg);

		}

		// Nothing happens when scrolling begins; only finished scrolls post a value.
		public void onScrollingStarted(WheelView wheel) {

		}
	};

	/**
	 * Replaces the day wheel's adapter with days 1 to getDay(yearValue, monthValue). monthValue
	 * must be 1 to 12.
	 */
	private void initDay(int yearValue, int monthValue) {
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this.mContext, 1, getDay(yearValue, monthValue), "%02d");
		dayAdapter.setLabel("日");
		day.setViewAdapter(dayAdapter);
	}

	/**
	 * Returns the day count for a 1-based month: 31 for the seven long months, 28 or 29 for
	 * February, and 30 otherwise. Month 2 of 1900 gives 28 because 1900 % 100 == 0, while 2000
	 * gives 29 through the % 400 rule. The year parameter shadows the year wheel field.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		// 闰年判断
		boolean leap = year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = leap ? 29 : 28;
				break;
			default:
				day = 30;
		}
		return day;
	}

}
