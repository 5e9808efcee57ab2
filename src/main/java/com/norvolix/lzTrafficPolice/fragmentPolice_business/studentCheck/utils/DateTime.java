/*
 * Static time helpers that use the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
 * getDateTime formats the current moment in that pattern. checkTime parses a string in the same
 * pattern and uses minuteBetween to ask whether it lies fewer than dif minutes from now, in either
 * direction.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {

    public static String getDateTime(){
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * Returns false, never throwing, when parsing fails or any other exception occurs. Example:
     * time 10:00:00, now 10:04:59 gives 4 minutes, so dif 5 returns true and dif 4 returns false.
     */
    public static boolean checkTime(String time,int dif){
        boolean isWithin=false;
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{
            Date d1=df.parse(time);
            Date d2=new Date();
            int i=minuteBetween(d1,d2);
            if(i<dif)
                isWithin=true;
        }catch (Exception e){
        }
        return isWithin;
    }

    /**
     * 计算两时间差
     *
     * @param startDate
     *            日期
     * @param endDate
     *            日期
     * @return 相差分钟数
     */
    public static int minuteBetween(Date startDate, Date endDate) throws ParseException {

        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);

        // Integer division truncates toward zero, so 119 seconds count as 1 minute and -119
        // seconds as -1, which Math.abs then makes 1. A span beyond int range makes parseInt throw
        // NumberFormatException.
        long m= (toCalendar.getTimeInMillis()-fromCalendar.getTimeInMillis())/(60 * 1000L);
        return Math.abs(Integer.parseInt(String.valueOf(m)));
    }
}
