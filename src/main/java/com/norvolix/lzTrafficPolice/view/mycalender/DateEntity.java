package com.norvolix.lzTrafficPolice.view.mycalender;

/**
 * One cell of the month calendar: a day, its weekday, and whether it belongs to the month shown
 * and is today.
 */
public class DateEntity {
	public int year;
	// 1..12
	public int month;
	public int day;
	// Calendar.SUNDAY .. Calendar.SATURDAY
	public int weekDay;
	// False for the days of the neighbouring months that fill the first and the last week.
	public boolean isSelfMonthDate;
	public boolean isToday;
}
