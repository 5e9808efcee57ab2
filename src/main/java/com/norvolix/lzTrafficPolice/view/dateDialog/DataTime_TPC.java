/*
 * Shows a dialog of six spinners for picking a year from a century around today, plus month, day,
 * hour, minute and second. On confirm it posts the selection to the caller's Handler as numbers
 * separated by '-', a space and ':'. onCreate looks up the views, fills every list, then attaches
 * the listeners. One listener serves both the year and month spinners and rebuilds the day list
 * for the selected pair. It uses the shared months table, with February set by the leap-year rule.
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

public class DataTime_TPC extends Dialog {

    Spinner sp_year, sp_month, sp_day, sp_hour, sp_minter, sp_s;
    Button btn_qd, btn_qx;
    /**
     * Set by indata from the current date; month is zero-based. year fixes the range of the year
     * list.
     */
    int year, month, day;
    Calendar c;
    List<String> Lv_year, Lv_month, Lv_day, Lv_hour, Lv_minter, Lv_s;
    ArrayAdapter<String> Spadapter_year, Spadapter_month, Spadapter_day,
            Spadapter_hour, Spadapter_minter, Spadapter_s;
    /**
     * Days per zero-based month; index 1 is rewritten with 28 or 29 by the day listener.
     */
    int[] months = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    Context context;

    Handler handler;

    public DataTime_TPC(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetime_tpc);
        findview();
        indata();
        setonclick();
    }

    private void setonclick() {
        btn_qd.setOnClickListener(new android.view.View.OnClickListener() {
            // Each part is its item minus the last character, so a month item 05 plus its suffix
            // becomes 05. Hour, minute and second are joined with ':'.
            public void onClick(View v) {
                // Strips the unit suffix from every spinner item
                String content = sp_year.getSelectedItem().toString()
                        .substring(0, sp_year.getSelectedItem().toString().length() - 1)
                        + "-"
                        + sp_month.getSelectedItem().toString().substring(0,
                        sp_month.getSelectedItem().toString().length() - 1) +
                        "-" + sp_day.getSelectedItem().toString().substring(0,
                        sp_day.getSelectedItem().toString().length() - 1)
                        + " " +
                        sp_hour.getSelectedItem().toString().substring(0,
                                sp_hour.getSelectedItem().toString().length() - 1)
                        + ":" +
                        sp_minter.getSelectedItem().toString().substring(0,
                                sp_minter.getSelectedItem().toString().length() - 1) +
                        ":" + sp_s.getSelectedItem().toString().substring(0,
                        sp_s.getSelectedItem().toString().length() - 1);

                // Message.obtain takes a message from the shared pool; sendMessage makes the
                // handler its target before queueing it.
                Message msg = Message.obtain();
                msg.obj = content;
                handler.sendMessage(msg);
                DataTime_TPC.this.dismiss();
            }
        });
        btn_qx.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                DataTime_TPC.this.dismiss();
            }
        });

        // The day list is rebuilt here, using the selected year and month, whenever either of them
        // changes.
        AdapterView.OnItemSelectedListener dayListener = new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Both spinners are read instead of using position, because the listener fires for
                // either spinner and needs the other's current value.
                String syear = sp_year.getSelectedItem().toString();
                String year1 = syear.substring(0, syear.length() - 1);
                String month1 = sp_month.getSelectedItem().toString();
                // Month items are two digits plus a suffix: 02 with its suffix parses to 2, which
                // reads months[1] below.
                int month = Integer.parseInt(month1.substring(0, month1
                        .length() - 1));

                int year = Integer.parseInt(year1);

                Lv_day.clear();
                // 如果是闰年，2月份是29天
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    // Kept in the shared months array, so the value persists until the next month
                    // or year selection.
                    months[1] = 29;
                } else {
                    months[1] = 28;
                }
                // For month 2 in a year divisible by 100 but not by 400, such as 1900, this lists
                // 01 to 28.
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

            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        sp_month.setOnItemSelectedListener(dayListener);
        sp_year.setOnItemSelectedListener(dayListener);
    }

    // Fills the spinners; the year list spans 50 years before and after the current one.
    private void indata() {

        // Read once per onCreate.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);

        Lv_year = new ArrayList<String>();
        // Produces 100 entries, from year - 50 through year + 49.
        for (int i = year - 50; i < year + 50; i++) {
            Lv_year.add(i + "年");
        }
        Spadapter_year = new ArrayAdapter<String>(context,
                R.layout.datetimetext, Lv_year);
        sp_year.setAdapter(Spadapter_year);
        // Index 50 is the current year, since the list begins 50 years earlier. The true flag
        // requests an animated change.
        sp_year.setSelection(50, true);

        Lv_month = new ArrayList<String>();
        // All twelve months are listed, with no limit to the future.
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

        Lv_day = new ArrayList<String>();
        // A fixed list of 01 to 30. The shared listener replaces it with the right count once a
        // year or month selection is reported.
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
        // Hours run from 00 to 23; minutes and seconds below run from 00 to 59.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                Lv_hour.add("0" + i + "时");
            } else {
                Lv_hour.add(i + "时");
            }
        }
        Spadapter_hour = new ArrayAdapter<String>(context,
                R.layout.datetimetext, Lv_hour);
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
                R.layout.datetimetext, Lv_minter);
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
                R.layout.datetimetext, Lv_s);
        sp_s.setAdapter(Spadapter_s);
    }

    private void findview() {
        sp_year = (Spinner) findViewById(R.id.sp_year);
        sp_month = (Spinner) findViewById(R.id.sp_month);
        sp_day = (Spinner) findViewById(R.id.sp_day);
        sp_hour = (Spinner) findViewById(R.id.sp_hour);
        sp_minter =  (Spinner) findViewById(R.id.sp_minter);
        sp_s =  (Spinner) findViewById(R.id.sp_s);

        btn_qd = (Button) findViewById(R.id.btn_qd1);
        btn_qx = (Button) findViewById(R.id.btn_qx1);

    }

}
