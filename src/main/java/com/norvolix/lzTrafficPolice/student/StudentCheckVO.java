/*
 * Carries one check-in record as plain strings from the JSON parsing in the list screens to their
 * row builders and to the extras sent to the detail screen. The accessors store and return values
 * unchanged. checkType holds the raw code, which the screens read as start for "0" and end for
 * "1". checkGPS keeps the raw text that the detail screen splits into longitude and latitude.
 */
package com.norvolix.lzTrafficPolice.student;

public class StudentCheckVO {

	private String checkDate;
	private String checkAddress;
	private String checkGPS;
	private String studentIDCard;
	private String checkType;
	private String checkPoliceID;
	private String studentName;
	private String checkID;
	public String getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	public String getCheckAddress() {
		return checkAddress;
	}
	public void setCheckAddress(String checkAddress) {
		this.checkAddress = checkAddress;
	}
	public String getCheckGPS() {
		return checkGPS;
	}
	public void setCheckGPS(String checkGPS) {
		this.checkGPS = checkGPS;
	}
	public String getStudentIDCard() {
		return studentIDCard;
	}
	public void setStudentIDCard(String studentIDCard) {
		this.studentIDCard = studentIDCard;
	}
	public String getCheckType() {
		return checkType;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public String getCheckPoliceID() {
		return checkPoliceID;
	}
	public void setCheckPoliceID(String checkPoliceID) {
		this.checkPoliceID = checkPoliceID;
	}
	public String getCheckID() {
		return checkID;
	}
	public void setCheckID(String checkID) {
		this.checkID = checkID;
	}
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	
	
}
