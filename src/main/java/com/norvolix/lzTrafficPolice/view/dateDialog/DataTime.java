/*
 * Shows a dialog of four spinners for choosing a year, month, day and hour from today onward, and
 * on confirm posts the chosen text to the caller's Handler. onCreate has to run its steps in
 * order: views are looked up, the lists are filled from today's date, and then the listeners are
 * attached. The year listener rebuilds the month list, which starts at the current month when the
 * current year is chosen. The month listener rebuilds the day list from the shared months table,
 * which starts at today when the current year and month are chosen. Confirm joins the four
 * selected items with '-' and a space, unit suffixes included, then closes the dialog.
 */
package com.norvolix.lzTrafficPolice.view.dateDialog;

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
    /**
     * Today's year, zero-based month and day of month, set by indata. They are compared with
     * selections to decide where the month and day lists start.
     */
    int year, month, day;
    Calendar c;
    List<String> Lv_year, Lv_month, Lv_day, Lv_hour;
    ArrayAdapter<String> Spadapter_year, Spadapter_month, Spadapter_day,
            Spadapter_hour;
    /**
     * Days per month, indexed by zero-based month. Index 1 is overwritten with 28 or 29 by the
     * month listener for the selected year, so its value depends on the last selection.
     */
    int[] months = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    Context context;

    /**
     * Receives one Message per confirm, with the chosen text in obj.
     */
    Handler handler;

    public DataTime(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetime);
        // findview must run first, because indata and setonclick both use the spinner and button
        // fields that it assigns.
        findview();
        indata();
        setonclick();
    }

    private void setonclick() {
        btn_qd.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Items are joined as they are displayed, suffixes included, so month 5, day 9 and
                // hour 13 give the year item followed by -05月-09日 13时.
                String content = sp_year.getSelectedItem().toString() + "-"
                        + sp_month.getSelectedItem() + "-"
                        + sp_day.getSelectedItem() + " "
                        + sp_hour.getSelectedItem();
                Message msg = Message.obtain();
                msg.obj = content;
                handler.sendMessage(msg);
                // The dialog closes only after the message is queued; the cancel button below
                // closes it without sending anything.
                DataTime.this.dismiss();
            }
        });
        btn_qx.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                DataTime.this.dismiss();
            }
        });

        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {

                // Year items end in a one-character suffix, so dropping the last character leaves
                // the number to parse.
                String year1 = sp_year.getSelectedItem().toString();
                int year = Integer.parseInt(year1.substring(0,
                        year1.length() - 1));
                // The list is cleared and refilled, then wrapped in a new adapter, so the spinner
                // shows the new items.
                Lv_month.clear();

                // Months already past in the current year are left out. With a zero-based month of
                // 4, the loop starts at 5 and lists 05 to 12.
                if (DataTime.this.year == year) {
                    for (int i = month + 1; i <= 12; i++) {
                        // Numbers below 10 get a leading zero, so every item is two digits plus
                        // the suffix.
                        if (i < 10) {
                            Lv_month.add("0" + i + "月");
                        } else {
                            Lv_month.add(i + "月");
                        }
                    }
                    Spadapter_month = new ArrayAdapter<String>(context,
                            R.layout.datetimetext, Lv_month);
                    sp_month.setAdapter(Spadapter_month);
                } else {
                    for (int i = 1; i <= 12; i++) {
                        if (i < 10) {
                            Lv_month.add("0" + i + "月");
                        } else {
                            Lv_month.add(i + "月");
                        }
                    }
                    Spadapter_month = new ArrayAdapter<String>(context,
                            R.layout.datetimetext, Lv_month);
                    sp_month.setAdapter(Spadapter_month);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Both year and month are read from the spinners' current items, so the day count
                // matches the pair even when only the month changed.
                String syear = sp_year.getSelectedItem().toString();
                String year1 = syear.substring(0, syear.length() - 1);
                String month1 = sp_month.getSelectedItem().toString();
                int month = Integer.parseInt(month1.substring(0, month1
                        .length() - 1));

                int year = Integer.parseInt(year1);

                // Leap rule: divisible by 4 but not by 100, or divisible by 400. A year of 1900
                // gives 28, and 2000 gives 29.
                months[1] = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
                // DataTime.this.month is zero-based and the parsed month is one-based, hence the
                // +1. Only in the current month does the day list start at today instead of 1.
                if (year == DataTime.this.year
                        && month == DataTime.this.month + 1) {
                    Lv_day.clear();
                    // months[month - 1] turns the one-based month back into an index. For month 4
                    // it reads 30, so the days run from today to 30.
                    for (int i = DataTime.this.day; i <= months[month - 1]; i++) {
                        if (i < 10) {
                            Lv_day.add("0" + i + "日");
                        } else {
                            Lv_day.add(i + "日");
                        }
                    }
                    Spadapter_day = new ArrayAdapter<String>(context,
                            R.layout.datetimetext, Lv_day);
                    sp_day.setAdapter(Spadapter_day);
                } else {
                    Lv_day.clear();
                    // 如果是闰年，2月份是29天
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                        months[1] = 29;
                    } else {
                        months[1] = 28;
                    }
                    for (int i = 1; i <= months[month - 1]; i++) {
                        if (i < 10) {
                            Lv_day.add("0" + i + "日");
                        } else {
                            Lv_day.add(i + "日");
                        }
                    }
                    Spadapter_day = new ArrayAdapter<String>(context,
                            R.layout.datetimetext, Lv_day);
                    sp_day.setAdapter(Spadapter_day);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // Fills the spinners with choices starting from the current date.
    private void indata() {

        // Captured once per onCreate; later selections are compared with these values, not with
        // the live clock.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);

        Lv_year = new ArrayList<String>();
        // Fifty entries, from the current year up to the current year + 49.
        for (int i = year; i < year + 50; i++) {
            Lv_year.add(i + "年");
        }
        Spadapter_year = new ArrayAdapter<String>(context,
                R.layout.datetimetext, Lv_year);
        sp_year.setAdapter(Spadapter_year);

        Lv_month = new ArrayList<String>();
        // The initial months start at the current one, matching what the year listener builds for
        // the current year.
        for (int i = month + 1; i <= 12; i++) {
            if (i < 10) {
                Lv_month.add("0" + i + "月");
            } else {
                Lv_month.add(i + "月");
            }
        }
        Spadapter_month = new ArrayAdapter<String>(context,
                R.layout.datetimetext, Lv_month);
        sp_month.setAdapter(Spadapter_month);

        Lv_day = new ArrayList<String>();
        // months[month] uses the zero-based month directly, so the days run from today to the
        // table's count for this month.
        for (int i = day; i <= months[month]; i++) {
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
        // Hours are listed as 01 to 24.
        for (int i = 1; i <= 24; i++) {
            if (i < 10) {
                Lv_hour.add("0" + i + "时");
            } else {
                Lv_hour.add(i + "时");
            }
        }
        Spadapter_hour = new ArrayAdapter<String>(context,
                R.layout.datetimetext, Lv_hour);
        sp_hour.setAdapter(Spadapter_hour);
    }

    private void findview() {
        sp_year = (Spinner) findViewById(R.id.sp_year);
        sp_month = (Spinner) findViewById(R.id.sp_month);
        sp_day = (Spinner) findViewById(R.id.sp_day);
        sp_hour = (Spinner) findViewById(R.id.sp_hour);

        btn_qd = (Button) findViewById(R.id.btn_qd);
        btn_qx = (Button) findViewById(R.id.btn_qx);

    }

}
