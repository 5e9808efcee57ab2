/*
 * A dialog that lets the user pick a year, month, day and hour from four spinners, starting no
 * earlier than the current moment, and posts the choice to a Handler. onCreate binds the views,
 * fills the lists from the current Calendar and then wires the listeners. Choosing a year rebuilds
 * the month list. Choosing a month rebuilds the day list. Each list starts at today's month or day
 * when the current year or month is selected. The shared months table has its February entry
 * rewritten for whichever year is chosen.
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

public class DataTime extends Dialog {

	Spinner sp_year, sp_month, sp_day, sp_hour;
	Button btn_qd, btn_qx;
	List<String> Lv_year, Lv_month, Lv_day, Lv_hour;
	ArrayAdapter<String> Spadapter_year, Spadapter_month, Spadapter_day, Spadapter_hour;
	Context context;
	Handler handler;
	Calendar c; //使用日历类 创建出一个c 对象
	/**
	 * Current year, zero-based month (January is 0, as Calendar.MONTH returns) and day of month,
	 * captured once in indata and compared against spinner selections by the listeners.
	 */
	int year, month, day;
	/**
	 * Days per month, with January at index 0. The month listener overwrites the February slot
	 * with 28 or 29 for the selected year, so later reads see the last year chosen.
	 */
	int[] months = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	public DataTime(Context context,Handler handler) {
		super(context);
		this.context=context;
		this.handler=handler;
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime);
		// findview must run after setContentView and before indata and setonclick, because both
		// dereference the spinner and button fields it fills.
		findview();
		indata();// 数据适配器
		setonclick();//点击事件
	
	};

	// 去除空余日期
	private void setonclick() {
		btn_qd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result keeps each item's trailing unit character, for example a year item,
				// "-", "05月", "-", "09日", a space and "08时".
				String date = sp_year.getSelectedItem().toString() + "-" + sp_month.getSelectedItem() + "-"
						+ sp_day.getSelectedItem() + " " + sp_hour.getSelectedItem();
				Message msg = Message.obtain();
				msg.obj = date;
				// The message's what stays at 0 from Message.obtain(), so the receiver sees only
				// the obj string.
				handler.sendMessage(msg);
				DataTime.this.dismiss();
			}
		});
		btn_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataTime.this.dismiss();				
				
			}
		});
		sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String year1 = sp_year.getSelectedItem().toString();
				// 获取选中的年份，去掉末尾的"年"字
				year1 = year1.substring(0, year1.length() - 1);
				int year_get = Integer.parseInt(year1);
				// 判断选中的年份与系统年份是否一致
				Lv_month.clear();
				// Only the current year restricts months. With month index 4, the list starts at
				// "05月", so earlier months of this year cannot be chosen; any other year lists all
				// twelve.
				if (year == year_get) {
					for (int i = month + 1; i <= 12; i++) {
						if (i < 10) {
							Lv_month.add("0" + i + "月");
						} else {
							Lv_month.add(i + "月");
						}
					}
					Spadapter_month = new ArrayAdapter<String>(context, R.layout.datetimetext, Lv_month);// 数据适配器
					sp_month.setAdapter(Spadapter_month);
				} else {
					for (int i = 1; i <= 12; i++) {
						if (i < 10) {
							Lv_month.add("0" + i + "月");
						} else {
							Lv_month.add(i + "月");
						}
					}
					Spadapter_month = new ArrayAdapter<String>(context, R.layout.datetimetext, Lv_month);// 数据适配器
					sp_month.setAdapter(Spadapter_month);
				}
			}			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
    	sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				String year1=sp_year.getSelectedItem().toString();
				// Both spinner texts lose their last character before parsing, so "07月" gives m =
				// 7, which indexes months[6].
				String year_get = year1.substring(0, year1.length() - 1);
				String month1=sp_month.getSelectedItem().toString();
				int m= Integer.parseInt(month1.substring(0, month1.length() - 1));
				int year_get2 = Integer.parseInt(year_get);
				// Today's day is the lower bound only when both the current year and the current
				// month (month + 1, since month is zero-based) are selected. For example, day 18
				// in a 31-day month yields 14 entries, 18 to 31.
				if (year_get2 == year&& m == month + 1) {
					Lv_day.clear();
					// Leap rule: divisible by 4 but not by 100, or divisible by 400. 1900 gives 28
					// and 2000 gives 29.
					months[1] = ((year_get2 % 4 == 0 && year_get2 % 100 != 0) || (year_get2 % 400 == 0)) ? 29 : 28;
					for (int i = day; i <= months[m - 1]; i++) {
						if (i < 10) {
							Lv_day.add("0" + i + "日");
						} else {
							Lv_day.add(i + "日");
						}
					}
					Spadapter_day = new ArrayAdapter<String>(context,
							R.layout.datetimetext, Lv_day);// 数据适配器
					sp_day.setAdapter(Spadapter_day);

				} else {
					Lv_day.clear();
					if ((year_get2 % 4 == 0 && year_get2 % 100 != 0)
							|| (year_get2 % 400 == 0)) {
						months[1] = 29;
					} else {
						months[1] = 28;

					}
					// Any other year and month combination lists the whole month from day 1.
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
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	// 加载数据
	private void indata() {
		// Snapshot of now; the listeners compare against these fields rather than reading the
		// clock again.
		c = Calendar.getInstance(); // 调用Calendar的getInstance()方法可以获取该实现类的对象
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		Lv_year = new ArrayList<String>();
		// Fifty years starting at the current one, each as the number plus the year suffix, so no
		// past year is offered.
		for (int i = year; i < year + 50; i++) {
			Lv_year.add(i + "年");
		}
		Spadapter_year = new ArrayAdapter<String>(context, R.layout.datetimetext, Lv_year);// 数据适配器
		sp_year.setAdapter(Spadapter_year);

		Lv_month = new ArrayList<String>();
		for (int i = month + 1; i <= 12; i++) {
			if (i < 10) {
				Lv_month.add("0" + i + "月");
			} else {
				Lv_month.add(i + "月");
			}
		}
		Spadapter_month = new ArrayAdapter<String>(context, R.layout.datetimetext, Lv_month);// 数据适配器
		sp_month.setAdapter(Spadapter_month);

		Lv_day = new ArrayList<String>();
		// The initial day list runs from today to months[month], the table entry for the current
		// zero-based month.
		for (int i = day; i <= months[month]; i++) {
			if (i < 10) {
				Lv_day.add("0" + i + "日");
			} else {
				Lv_day.add(i + "日");
			}
		}
		Spadapter_day = new ArrayAdapter<String>(context, R.layout.datetimetext, Lv_day);// 数据适配器
		sp_day.setAdapter(Spadapter_day);
		
		Lv_hour = new ArrayList<String>();
		// Hours are listed 01 through 24, padded to two digits with the hour suffix.
		for (int i = 1; i <= 24; i++) {
			if (i < 10) {
				Lv_hour.add("0" + i + "时");
			} else {
				Lv_hour.add(i + "时");
			}
		}
		Spadapter_hour = new ArrayAdapter<String>(context,
				R.layout.datetimetext, Lv_hour);// 数据适配器
		sp_hour.setAdapter(Spadapter_hour);
	}

	// 查找组件
	private void findview() {
		sp_year = (Spinner) findViewById(R.id.sp_year);							 //查找年， 年份的下拉列表框
		sp_month = (Spinner) findViewById(R.id.sp_month);                        //月份的下拉列表框
		sp_day = (Spinner) findViewById(R.id.sp_day); 							 //天
		sp_hour = (Spinner) findViewById(R.id.sp_hour);     					 //小时
		btn_qd = (Button) findViewById(R.id.btn_qd); 							 //定义 btn_qd 为确定按钮的显示
		btn_qx = (Button) findViewById(R.id.btn_qx);  							 // btn_qx 为 取消按钮的显示
	}
}
