/*
 * Holds one app image's metadata as six plain fields with one getter and setter each; nothing is
 * validated or derived, so values come back exactly as set, with the ID at 0 and the text fields
 * null until assigned.
 */
package com.norvolix.lzTrafficPolice.vo;

public class AppImageVO {
	private int phoneAppImageID;//手机App图片ID
	private String phoneAppImageType;//手机App图片类型
	private String phoneAppImageName;//手机App图片名称
	private String phoneAppImagePath;//手机App图片路径
	/**
	 * The update time is kept as text; nothing here parses it or checks its format.
	 */
	private String phoneAppImageDate;//图片更新时间
	/**
	 * Held as a String, not a boolean, so nothing here restricts it to two states.
	 */
	private String phoneAppImageLevel;//是否高清
	public int getPhoneAppImageID() {
		return phoneAppImageID;
	}
	public void setPhoneAppImageID(int phoneAppImageID) {
		this.phoneAppImageID = phoneAppImageID;
	}
	public String getPhoneAppImageType() {
		return phoneAppImageType;
	}
	public void setPhoneAppImageType(String phoneAppImageType) {
		this.phoneAppImageType = phoneAppImageType;
	}
	public String getPhoneAppImageName() {
		return phoneAppImageName;
	}
	public void setPhoneAppImageName(String phoneAppImageName) {
		this.phoneAppImageName = phoneAppImageName;
	}
	public String getPhoneAppImagePath() {
		return phoneAppImagePath;
	}
	public void setPhoneAppImagePath(String phoneAppImagePath) {
		this.phoneAppImagePath = phoneAppImagePath;
	}
	public String getPhoneAppImageDate() {
		return phoneAppImageDate;
	}
	public void setPhoneAppImageDate(String phoneAppImageDate) {
		this.phoneAppImageDate = phoneAppImageDate;
	}
	public String getPhoneAppImageLevel() {
		return phoneAppImageLevel;
	}
	public void setPhoneAppImageLevel(String phoneAppImageLevel) {
		this.phoneAppImageLevel = phoneAppImageLevel;
	}
	
}
