/*
 * A dialog for picking a full timestamp, year through second, from six spinners and posting it to
 * a Handler as a yyyy-MM-dd HH:mm:ss string. It offers fifty years on either side of the current
 * one and every month, with the current year preselected. onCreate binds the views, fills the
 * lists and then wires the listeners. A single listener shared by the year and month spinners
 * rebuilds the day list to the full length of the chosen month. It also rewrites the February slot
 * of the months table for leap years.
 */
package com.norvolix.lzTrafficPolice.data;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataTime_TPC extends Dialog {

	Spinner sp_year, sp_month, sp_day, sp_hour,sp_minter,sp_s;
	Button btn_qd, btn_qx;
	List<String> Lv_year, Lv_month, Lv_day, Lv_hour,Lv_minter,Lv_s;
	ArrayAdapter<String> Spadapter_year, Spadapter_month, Spadapter_day, Spadapter_hour,Spadapter_minter,Spadapter_s;
	Handler handler;
	Context context;
	Calendar c; // 使用日历类创建出一个c对象
	int year, month, day;
	/**
	 * Days per month, with January at index 0. dayRebuild rewrites the February slot for each
	 * selected year before reading it.
	 */
	int[] months = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	public DataTime_TPC(Context context,Handler handler) {
		super(context);
		this.context=context;
		this.handler=handler;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime_tpc);
		// findview must precede indata and setonclick, since both dereference the spinner and
		// button fields it assigns.
		findview();
		indata();// 数据适配器
		setonclick();
	}
	// 去除空余日期
		private void setonclick() {
			btn_qd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each item drops its last character, the unit suffix, so "05月" becomes "05".
					// The zero padding from indata then gives a fixed-width string such as
					// year-05-09 08:30:00.
					String date = sp_year.getSelectedItem().toString().substring(0, sp_year.getSelectedItem().toString().length()-1) + "-" + sp_month.getSelectedItem().toString().substring(0, sp_month.getSelectedItem().toString().length()-1) + "-"
							+ sp_day.getSelectedItem().toString().substring(0, sp_day.getSelectedItem().toString().length()-1) + " " + sp_hour.getSelectedItem().toString().substring(0, sp_hour.getSelectedItem().toString().length()-1)
					        + ":"+ sp_minter.getSelectedItem().toString().substring(0, sp_minter.getSelectedItem().toString().length()-1)+ ":"+ sp_s.getSelectedItem().toString().substring(0, sp_s.getSelectedItem().toString().length()-1) ;
					Message msg = Message.obtain();
					msg.obj = date;
					// what is left at 0 from Message.obtain(); the receiver gets the timestamp
					// only through obj.
					handler.sendMessage(msg);
					DataTime_TPC.this.dismiss();
				}
			});
			btn_qx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DataTime_TPC.this.dismiss();
				}
			});
			// One listener serves both the year and month spinners because the day count depends
			// on both: February needs the year to choose 28 or 29, while other months need only
			// the month.
			AdapterView.OnItemSelectedListener dayRebuild = new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					String year1 = sp_year.getSelectedItem().toString();
					String year_get = year1.substring(0, year1.length() - 1);
					String month1 = sp_month.getSelectedItem().toString();
					int m = Integer.parseInt(month1.substring(0, month1.length() - 1));
					int year_get2 = Integer.parseInt(year_get);
					Lv_day.clear();
					// Leap rule: divisible by 4 but not by 100, or divisible by 400. 1900 gives 28
					// and 2000 gives 29.
					if ((year_get2 % 4 == 0 && year_get2 % 100 != 0)	|| (year_get2 % 400 == 0)) {
						months[1] = 29;
					} else {
						months[1] = 28;
					}
					// Always lists from day 1. For example, month 4 gives 30 entries and month 2
					// of a non-leap year gives 28.
					for (int i = 1; i <= months[m - 1]; i++) {
						if (i < 10) {
							Lv_day.add("0" + i + "日");
						} else {
							Lv_day.add(i + "日");
						}
					}
					Spadapter_day = new ArrayAdapter<String>(context,
							R.layout.datetimetext, Lv_day);// 数据适配器
					sp_day.setAdapter(Spadapter_day);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			};
			sp_month.setOnItemSelectedListener(dayRebuild);
			sp_year.setOnItemSelectedListener(dayRebuild);
	}
		// 加载数据
		private void indata() {
			c = Calendar.getInstance(); // 调用Calendar的getInstance()方法可以获取该实现类的对象
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			Lv_year = new ArrayList<String>();
			// A hundred years, from the current year minus 50 up to the current year plus 49, so
			// index 50 is the current year.
			for (int i =year-50; i < year + 50; i++) {
				Lv_year.add(i + "年");
			}
			Spadapter_year = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_year);// 数据适配器
			sp_year.setAdapter(Spadapter_year);
			// Selecting index 50 shows the current year instead of the oldest entry. The true
			// argument asks the spinner to animate the change.
			sp_year.setSelection(50, true);

			Lv_month = new ArrayList<String>();
			for (int i = 1; i <= 12; i++) {
				if (i < 10) {
					Lv_month.add("0" + i + "月");
				} else {
					Lv_month.add(i + "月");
				}
			}
			Spadapter_month = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_month);// 数据适配器
			sp_month.setAdapter(Spadapter_month);

			Lv_day = new ArrayList<String>();
			// Initial list of 30 days; dayRebuild replaces it with the chosen month's length once
			// a year or month selection is reported.
			for (int i = 1; i <= 30; i++) {
				if (i < 10) {
					Lv_day.add("0" + i + "日");
				} else {
					Lv_day.add(i + "日");
				}
			}
			Spadapter_day = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_day);
			sp_day.setAdapter(Spadapter_day);
			
			Lv_hour = new ArrayList<String>();
			// Hours run 00 to 23, and minutes and seconds below run 00 to 59, each padded to two
			// digits with its unit suffix.
			for (int i = 0; i < 24; i++) {
				if (i < 10) {
					Lv_hour.add("0" + i + "时");
				} else {
					Lv_hour.add(i + "时");
				}
			}
			Spadapter_hour = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_hour);// 数据适配器
			sp_hour.setAdapter(Spadapter_hour);
			
			Lv_minter = new ArrayList<String>();
			for (int i = 0; i < 60; i++) {
				if (i < 10) {
					Lv_minter.add("0" + i + "分");
				} else {
					Lv_minter.add(i + "分");
				}
			}
			Spadapter_minter = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_minter);// 数据适配器
			sp_minter.setAdapter(Spadapter_minter);
			
			Lv_s = new ArrayList<String>();
			for (int i = 0; i < 60; i++) {
				if (i < 10) {
					Lv_s.add("0" + i + "秒");
				} else {
					Lv_s.add(i + "秒");
				}
			}
			Spadapter_s = new ArrayAdapter<String>(context,
					R.layout.datetimetext, Lv_s);// 数据适配器
			sp_s.setAdapter(Spadapter_s);
		}

		// 查找组件
		private void findview() {
			sp_year = (Spinner) findViewById(R.id.sp_year);
			sp_month = (Spinner) findViewById(R.id.sp_month);
			sp_day = (Spinner) findViewById(R.id.sp_day);
			sp_hour = (Spinner) findViewById(R.id.sp_hour);
			sp_minter = (Spinner) findViewById(R.id.sp_minter);
			sp_s = (Spinner) findViewById(R.id.sp_s);
			// This layout uses the ids btn_qd1 and btn_qx1 for the confirm and cancel buttons.
			btn_qd = (Button) findViewById(R.id.btn_qd1); // 定义 btn_qd 为确定按钮的显示
			btn_qx = (Button) findViewById(R.id.btn_qx1); // btn_qx 为 取消按钮的显示
		}
	}
