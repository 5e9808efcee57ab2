/*
 * Holds one guide entry (an id, title, date, content text and type) as String fields with a plain
 * getter and setter each. Nothing is checked, so an unset field reads back as null, and the date
 * stays in whatever text form the caller supplies.
 */
package com.norvolix.lzTrafficPolice.vo;

public class WorkGuideVO {
	private String wgID;
	private String wgTitle;
	private String wgDate;
	private String wgContent;
	private String wgType;
	public String getWgID() {
		return wgID;
	}
	public void setWgID(String wgID) {
		this.wgID = wgID;
	}
	
	public String getWgType() {
		return wgType;
	}
	public void setWgType(String wgType) {
		this.wgType = wgType;
	}
	public String getWgTitle() {
		return wgTitle;
	}
	public void setWgTitle(String wgTitle) {
		this.wgTitle = wgTitle;
	}
	public String getWgDate() {
		return wgDate;
	}
	public void setWgDate(String wgDate) {
		this.wgDate = wgDate;
	}
	public String getWgContent() {
		return wgContent;
	}
	public void setWgContent(String wgContent) {
		this.wgContent = wgContent;
	}
	

}
