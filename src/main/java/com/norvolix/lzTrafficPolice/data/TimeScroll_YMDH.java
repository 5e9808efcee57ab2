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

// 滚动条选择年月日时：每次滚动停下后把"yyyy-MM-dd HH"发给handler（msg.obj）
public class TimeScroll_YMDH extends Dialog {

	Context mContext;
	Handler handler;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private WheelView hour;
	private int firstYear; // 年轮的第一项：今年

	public TimeScroll_YMDH(Context context, Handler handler) {
		super(context);
		this.mContext = context;
		this.handler = handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.wheel_date_picker_ymdh, null);
		setContentView(view);

		Calendar calendar = Calendar.getInstance();
		firstYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH) + 1;
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		int curHour = calendar.get(Calendar.HOUR_OF_DAY);

		// 通行时间从今年到明年
		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mContext, firstYear, firstYear + 1, "%d");
		yearAdapter.setLabel("年");
		year.setViewAdapter(yearAdapter);
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
		monthAdapter.setLabel("月");
		month.setViewAdapter(monthAdapter);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		initDay(firstYear, curMonth);
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		hour = (WheelView) view.findViewById(R.id.time);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
		hourAdapter.setLabel("时");
		hour.setViewAdapter(hourAdapter);
		hour.setCyclic(true);
		hour.addScrollingListener(scrollListener);

		year.setVisibleItems(5);
		month.setVisibleItems(5);
		day.setVisibleItems(5);
		hour.setVisibleItems(5);

		// 从当前时间开始
		year.setCurrentItem(0);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDay - 1);
		hour.setCurrentItem(curHour);
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + firstYear;
			int n_month = month.getCurrentItem() + 1;
			// 天数随年月变化（如2月），超出的日子由WheelView收回到最后一天
			initDay(n_year, n_month);
			int n_day = day.getCurrentItem() + 1;
			int n_hour = hour.getCurrentItem();
			String time = n_year + "-" + (n_month < 10 ? "0" + n_month : "" + n_month)
					+ "-" + (n_day < 10 ? "0" + n_day : "" + n_day)
					+ " " + (n_hour < 10 ? "0" + n_hour : "" + n_hour);
			Message msg = handler.obtainMessage();
			msg.obj = time;
			handler.sendMessage(msg);
		}

		public void onScrollingStarted(WheelView wheel) {
		}
	};

	private void initDay(int yearValue, int monthValue) {
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(mContext, 1, getDay(yearValue, monthValue), "%02d");
		dayAdapter.setLabel("日");
		day.setViewAdapter(dayAdapter);
	}

	private int getDay(int year, int month) {
		boolean leap = year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
		switch (month) {
		case 2:
			return leap ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}
}
