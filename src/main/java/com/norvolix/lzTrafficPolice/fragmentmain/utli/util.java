package com.norvolix.lzTrafficPolice.fragmentmain.utli;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 首页天气卡片的日期与星期
 */
public class util {

	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 今天是星期几，例如"星期一"
	 */
	public static String getweek() {
		Calendar calendar = Calendar.getInstance();
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 把服务器的日期（yyyy-MM-dd 或 yyyyMMdd）转为"MM月dd日"；没有或不能识别时用今天的日期
	 */
	public static String getDateformat(String date) {
		SimpleDateFormat out = new SimpleDateFormat("MM月dd日");
		if (date != null) {
			String text = date.trim();
			String pattern = text.length() == 8 ? "yyyyMMdd" : "yyyy-MM-dd";
			try {
				return out.format(new SimpleDateFormat(pattern).parse(text));
			} catch (ParseException e) {
			}
		}
		return out.format(new Date());
	}
}
