/*
 * Bundles the text and display settings of one notice: every field is a String with a plain getter
 * and setter, no value is checked or converted, and each reads null until set.
 */
package com.norvolix.lzTrafficPolice.vo;

public class AppointmentNoticeVO {
	private String aptNoticeID;//提示内容编号
	private String aptNoticeType;//提示内容类型
	private String aptNoticeContent;//提示内容
	private String color;//提示框背景色
	/**
	 * Font size is stored as text, so a caller needing a number must parse it, and an unset value
	 * is null.
	 */
	private String fontSize;//提示字体大小
	private String aptNoticeKeyWord;//关键字
	/**
	 * Applies to aptNoticeKeyWord only, separate from the whole-box color.
	 */
	private String keyWordColor;//关键字颜色
	public String getAptNoticeID() {
		return aptNoticeID;
	}
	public void setAptNoticeID(String aptNoticeID) {
		this.aptNoticeID = aptNoticeID;
	}
	public String getAptNoticeType() {
		return aptNoticeType;
	}
	public void setAptNoticeType(String aptNoticeType) {
		this.aptNoticeType = aptNoticeType;
	}
	public String getAptNoticeContent() {
		return aptNoticeContent;
	}
	public void setAptNoticeContent(String aptNoticeContent) {
		this.aptNoticeContent = aptNoticeContent;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getFontSize() {
		return fontSize;
	}
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}
	public String getAptNoticeKeyWord() {
		return aptNoticeKeyWord;
	}
	public void setAptNoticeKeyWord(String aptNoticeKeyWord) {
		this.aptNoticeKeyWord = aptNoticeKeyWord;
	}
	public String getKeyWordColor() {
		return keyWordColor;
	}
	public void setKeyWordColor(String keyWordColor) {
		this.keyWordColor = keyWordColor;
	}
	
}
