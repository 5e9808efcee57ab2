/*
 * Plain data holder for one integral record: who applied, who entered it, when it was entered, the
 * integral value, how much has been used, and how many years it stays valid. The integral value
 * and the date are kept as strings, while the used amount and the validity are ints, so callers
 * must convert between them themselves.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

public class MyIntegral {
	private String userID; //申请人
	private String inegralID; //录入人
	private String inegralDate; //录入日期
	/**
	 * Held as text, unlike usedScore, so comparing the two needs a numeric parse first.
	 */
	private String inegralScore; //积分
	private int usedScore; //已扣分
	/**
	 * Counted in whole years.
	 */
	private int validTime; //有效时间（年）
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getInegralID() {
		return inegralID;
	}
	public void setInegralID(String inegralID) {
		this.inegralID = inegralID;
	}
	public String getInegralDate() {
		return inegralDate;
	}
	public void setInegralDate(String inegralDate) {
		this.inegralDate = inegralDate;
	}
	
	public String getInegralScore() {
		return inegralScore;
	}
	public void setInegralScore(String inegralScore) {
		this.inegralScore = inegralScore;
	}
	public int getUsedScore() {
		return usedScore;
	}
	public void setUsedScore(int usedScore) {
		this.usedScore = usedScore;
	}
	public int getValidTime() {
		return validTime;
	}
	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}
}
