package com.norvolix.lzTrafficPolice.vo.detainVehicle;

/**
 * Account of the detain platform (kcPTUser of the login reply, read by Gson; KCPTUser item),
 * cached in table KCPTUser.
 */
public class KCPTUserVO {
	private String userID;
	private String userName;
	private String password;
	private String trueName;
	private String jurisdictionId;
	private String unitID;

	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getJurisdictionId() {
		return jurisdictionId;
	}
	public void setJurisdictionId(String jurisdictionId) {
		this.jurisdictionId = jurisdictionId;
	}
	public String getUnitID() {
		return unitID;
	}
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}
}
