package com.norvolix.lzTrafficPolice.vo;

/**
 * One news flash (FastNews item), cached in table fastNews.
 */
public class FastNewsVO {
	private int fastNewsID;
	private String title;
	private String content;
	private String updateDate;

	public int getFastNewsID() {
		return fastNewsID;
	}
	public void setFastNewsID(int fastNewsID) {
		this.fastNewsID = fastNewsID;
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
}
