/*
 * Holds the data of one registration as a bean: an int registerID and eight String fields for the
 * invitation code, ID card number, password, phone, two picture values, date and related unit. No
 * field is checked or transformed on the way in or out.
 */
package com.norvolix.lzTrafficPolice.vo;

public class RegisterInfor {
	private String code;//邀请码
	/**
	 * registerID is an int, so it reads 0 until setRegisterID is called.
	 */
	private int registerID;//注册ID
	private String registerIDCard;//身份证号
	private String registerPassword;//密码
	private String registerTel;//手机号
	private String registerPictureP;//证件照片
	private String registerPictureN;//证件照片Name
	private String registDate;//注册日期
	private String relationStr;//关联单位
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getRegisterPassword() {
		return registerPassword;
	}
	/**
	 * The password is held exactly as given; this class neither hashes nor compares it.
	 */
	public void setRegisterPassword(String registerPassword) {
		this.registerPassword = registerPassword;
	}
	public String getRelationStr() {
		return relationStr;
	}
	public void setRelationStr(String relationStr) {
		this.relationStr = relationStr;
	}
	public int getRegisterID() {
		return registerID;
	}
	public void setRegisterID(int registerID) {
		this.registerID = registerID;
	}
	public String getRegisterIDCard() {
		return registerIDCard;
	}
	public void setRegisterIDCard(String registerIDCard) {
		this.registerIDCard = registerIDCard;
	}
	public String getRegisterTel() {
		return registerTel;
	}
	public void setRegisterTel(String registerTel) {
		this.registerTel = registerTel;
	}
	public String getRegisterPictureP() {
		return registerPictureP;
	}
	public void setRegisterPictureP(String registerPictureP) {
		this.registerPictureP = registerPictureP;
	}
	public String getRegisterPictureN() {
		return registerPictureN;
	}
	public void setRegisterPictureN(String registerPictureN) {
		this.registerPictureN = registerPictureN;
	}
	public String getRegistDate() {
		return registDate;
	}
	/**
	 * registDate is text, so its format is whatever the caller supplies.
	 */
	public void setRegistDate(String registDate) {
		this.registDate = registDate;
	}
}
