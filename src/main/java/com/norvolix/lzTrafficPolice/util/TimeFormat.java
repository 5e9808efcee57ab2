package com.norvolix.lzTrafficPolice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间的获取与格式转换
 */
public class TimeFormat {

	/** 服务器时间文本可能的格式，依次尝试 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * 把服务器的时间文本（毫秒数，或 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd）按pattern重新格式化；
	 * 不能识别时原样返回
	 */
	public static String format(String pattern, String date) {
		if (date == null) {
			return "";
		}
		String text = date.trim();
		if (text.matches("^\\d+$")) {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(text)));
		}
		for (String p : PATTERNS) {
			try {
				Date d = new SimpleDateFormat(p).parse(text);
				return new SimpleDateFormat(pattern).format(d);
			} catch (ParseException e) {
			}
		}
		return date;
	}

	/**
	 * 当前时间的毫秒数
	 */
	public static long getTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateTIme() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 两个时间相差的分钟数（绝对值，不足一分钟的部分舍去）
	 */
	public long minuteBetween(Date startDate, Date endDate) {
		return Math.abs(endDate.getTime() - startDate.getTime()) / (60 * 1000L);
	}
}
