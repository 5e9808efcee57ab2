/*
 * Returns today's date in the default time zone as zero-padded year-month-day, using a new
 * formatter on every call.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    public static String getDate(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return  formatter.format(new Date()) ;
    }
}
