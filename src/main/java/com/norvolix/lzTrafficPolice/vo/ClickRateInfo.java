/*
 * Describes one clickable app function: its number, label, function code, button image name,
 * target class name and a flag, set either all at once by the six-argument constructor or one by
 * one through setters.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * 应用功能点击率vo类
 *
 */
public class ClickRateInfo {

	private int clickID;//点击编号
	private String buttonName;//按钮名称
	private String functionCode;//功能编号
	private String buttonPicName;//按钮图片名称
	private String gotoClassName;//要转的类名
	private boolean ifStarUser;//是否热门应用
	/**
	 * Leaves clickID at 0, every String null and ifStarUser false until setters run.
	 */
	public ClickRateInfo() {
		super();
	}
	/**
	 * Three String parameters sit side by side here, so swapping functionCode and buttonPicName
	 * still compiles and silently stores them in the wrong fields.
	 */
	public ClickRateInfo(int clickID, String buttonName, String functionCode,
			String buttonPicName, String gotoClassName, boolean ifStarUser) {
		super();
		this.clickID = clickID;
		this.buttonName = buttonName;
		this.functionCode = functionCode;
		this.buttonPicName = buttonPicName;
		this.gotoClassName = gotoClassName;
		this.ifStarUser = ifStarUser;
	}
	public int getClickID() {
		return clickID;
	}
	public void setClickID(int clickID) {
		this.clickID = clickID;
	}
	public String getButtonName() {
		return buttonName;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	public String getButtonPicName() {
		return buttonPicName;
	}
	public void setButtonPicName(String buttonPicName) {
		this.buttonPicName = buttonPicName;
	}
	public String getGotoClassName() {
		return gotoClassName;
	}
	public void setGotoClassName(String gotoClassName) {
		this.gotoClassName = gotoClassName;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	public boolean isIfStarUser() {
		return ifStarUser;
	}
	public void setIfStarUser(boolean ifStarUser) {
		this.ifStarUser = ifStarUser;
	}
	

}
