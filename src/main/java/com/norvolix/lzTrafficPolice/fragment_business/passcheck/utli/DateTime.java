/*
 * Formats dates as yyyy-MM-dd, either for the current system time or for a date a given number of
 * days away.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    public static String getDateTime() {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //new Date()为获取当前系统时间
        return sdf.format(new Date());
    }
    public static String getDateTimeAdd7(int add){
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so going past the end of the year rolls over. For
        // example, day 364 of a 365-day year plus 7 becomes 371, which is January 6 of the next
        // year. The method name says 7, but the shift is the add argument.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + add);
        Date time = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }
}
