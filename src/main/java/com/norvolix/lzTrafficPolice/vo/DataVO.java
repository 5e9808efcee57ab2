package com.norvolix.lzTrafficPolice.vo;

/**
 * One work guide / law text (WORKGUIDE item wgID, wgTitle, wgContent, wgDate, wgType),
 * cached in table NewsData (dataID, title, content, updateDate, dataType).
 */
public class DataVO {
	private int dataID;// wgID
	private String title;
	private String content;// HTML text
	private String updateDate;
	private String type;// wgType, column dataType

	public int getDataID() {
		return dataID;
	}
	public void setDataID(int dataID) {
		this.dataID = dataID;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
