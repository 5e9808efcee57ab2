/*
 * Shows a dialog of six cyclic wheels for year, month, day, hour, minute and second. When a wheel
 * reports that scrolling finished, it posts the current selection as text to the caller's Handler
 * with what set to 666. onCreate inflates the layout, gives each wheel a numeric adapter with its
 * unit label, attaches the shared scroll listener, and moves year, month and day to today. Wheel
 * positions map to values by offsets: the year item + 2000, the month and day items + 1, and the
 * rest as they are. The day wheel's adapter is rebuilt from getDay after every scroll, so its
 * length follows the chosen year and month.
 */
package com.norvolix.lzTrafficPolice.view.dateDialog;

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

public class TimeScroll extends Dialog {
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;
    private WheelView sec;
    Context mContext;
    /**
     * Inflated in onCreate; the wheels are looked up inside this view rather than through the
     * dialog.
     */
    View view = null;

    Handler handler;

    public TimeScroll(Context context, Handler handler) {
        super(context);
        this.mContext = context;
        this.handler = handler;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = LayoutInflater.from(mContext).inflate(R.layout.wheel_date_picker, null);
        setContentView(view);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int curYear = calendar.get(Calendar.YEAR);
        // Shifted to a one-based month, the form initDay and getDay expect.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);

        //年
        year = (WheelView) view.findViewById(R.id.year);
        // The year wheel is bounded by 0 and the last two digits of the current year, each shown
        // as two digits.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mContext, 0, curYear % 100, "%02d");
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);

        year.addScrollingListener(scrollListener);

        //月
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        //日
        day = (WheelView) view.findViewById(R.id.day);
        // day has to be assigned before this call, because initDay sets the adapter on that field.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        //时
        hour = (WheelView) view.findViewById(R.id.time);
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
        hourAdapter.setLabel("时");
        hour.setViewAdapter(hourAdapter);
        hour.setCyclic(true);
        hour.addScrollingListener(scrollListener);

        //分
        min = (WheelView) view.findViewById(R.id.min);
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
        minAdapter.setLabel("分");
        min.setViewAdapter(minAdapter);
        min.setCyclic(true);
        min.addScrollingListener(scrollListener);

        //秒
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
        // The year item is an offset from 2000, the same base the scroll listener adds back. Month
        // and day use index = value - 1.
        year.setCurrentItem(curYear - 2000);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
    }

    /**
     * Field initializers run during construction, so this listener already exists when onCreate
     * registers it.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int year_num = year.getCurrentItem() + 2000;
            int month_num = month.getCurrentItem() + 1;

            // The day wheel is rebuilt first, so its length matches the new year and month before
            // its position is read below.
            initDay(year_num, month_num);


            // Every field except the year gets a leading zero below 10: month item 4 gives 05, and
            // hour item 7 gives 07.
            String content = (year.getCurrentItem() + 2000) + "-"
                    + ((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
                    + ((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1)) + " "
                    + (hour.getCurrentItem() < 10 ? "0" + (hour.getCurrentItem()) : (hour.getCurrentItem())) + ":"
                    + (min.getCurrentItem() < 10 ? "0" + (min.getCurrentItem()) : (min.getCurrentItem())) + ":"
                    + (sec.getCurrentItem() < 10 ? "0" + (sec.getCurrentItem()) : (sec.getCurrentItem()));

            // obtainMessage binds the message to this handler. The dialog stays open, so repeated
            // scrolls send repeated messages.
            Message msg  = handler.obtainMessage();
            msg.what = 666;
            msg.obj = content;
            handler.sendMessage(msg);

        }
    };

    /**
     * yearValue is the year and monthValue the 1-based month. A new adapter replaces the old one on every
     * call.
     */
    private void initDay(int yearValue, int monthValue) {
        // The upper bound comes from getDay, so February of a leap year gives 1 to 29.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, 1, getDay(yearValue, monthValue), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Returns the number of days in a one-based month of the given year.
     */
    private int getDay(int year, int month) {
        int day;
        boolean isLeapyear = false;
        // The checks run from 400 down to 4 so that century years come out right. 1900 fails %400,
        // matches %100 and is not leap; 2000 passes %400.
        if (year % 400 == 0) {

            isLeapyear = true;
        } else {
            if (year % 100 == 0) {

                isLeapyear = false;
            } else {
                if (year % 4 == 0) {

                    isLeapyear = true;
                } else {

                    isLeapyear = false;
                }
            }
        }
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
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (isLeapyear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            // Any month outside 1 to 12 gets 30.
            default:
                day = 30;
        }
        return day;
    }


}
