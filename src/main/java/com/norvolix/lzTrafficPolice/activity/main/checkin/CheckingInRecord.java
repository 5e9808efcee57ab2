/*
 * Holds one check-in row: the integer ID given by the database, plus the user ID, GPS text,
 * address, date and type as strings. The full constructor takes the fields in the same order as
 * the DAO's query columns, so cursor indices 0 to 5 map straight onto it. The no-argument
 * constructor and the setters let callers fill a record field by field.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

public class CheckingInRecord {
	/**
	 * Stays 0 on records built for insertion, since the DAO leaves this column for SQLite to
	 * assign.
	 */
	private int checking_ID;
	private String user_ID;
	private String checking_GPS;
	private String checking_address;
	private String checking_date;
	private String checking_type;
	
	public CheckingInRecord(){		
	}
	public CheckingInRecord(int checking_ID, String user_ID,
			String checking_GPS, String checking_address, String checking_date,
			String checking_type) {
		super();
		this.checking_ID = checking_ID;
		this.user_ID = user_ID;
		this.checking_GPS = checking_GPS;
		this.checking_address = checking_address;
		this.checking_date = checking_date;
		this.checking_type = checking_type;
	}
	public int getChecking_ID() {
		return checking_ID;
	}
	public void setChecking_ID(int checking_ID) {
		this.checking_ID = checking_ID;
	}
	public String getUser_ID() {
		return user_ID;
	}
	public void setUser_ID(String user_ID) {
		this.user_ID = user_ID;
	}
	public String getChecking_GPS() {
		return checking_GPS;
	}
	public void setChecking_GPS(String checking_GPS) {
		this.checking_GPS = checking_GPS;
	}
	public String getChecking_address() {
		return checking_address;
	}
	public void setChecking_address(String checking_address) {
		this.checking_address = checking_address;
	}
	public String getChecking_date() {
		return checking_date;
	}
	public void setChecking_date(String checking_date) {
		this.checking_date = checking_date;
	}
	public String getChecking_type() {
		return checking_type;
	}
	public void setChecking_type(String checking_type) {
		this.checking_type = checking_type;
	}
}
