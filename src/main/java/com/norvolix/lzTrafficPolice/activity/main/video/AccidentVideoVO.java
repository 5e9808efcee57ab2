/*
 * Plain data holder for one accident video. It has six string fields, each read and written only
 * through its own getter and setter, with no validation, defaults or derived values, so every
 * field stays null until it is set.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

/**
* 内容说明：事故视频实体
*/
public class AccidentVideoVO {
	private String accidentVideoID;
	private String accidentVideoName;
	private String accidentVideoIntroduce;
	private String accidentVideoPath;
	private String remark;
	/**
	 * Kept as a String and not a boolean; nothing here limits its values, so writers and readers
	 * must agree on the encoding.
	 */
	private String ifDelete;
	
	public String getAccidentVideoID() {
		return accidentVideoID;
	}
	public void setAccidentVideoID(String accidentVideoID) {
		this.accidentVideoID = accidentVideoID;
	}
	public String getAccidentVideoName() {
		return accidentVideoName;
	}
	public void setAccidentVideoName(String accidentVideoName) {
		this.accidentVideoName = accidentVideoName;
	}
	public String getAccidentVideoIntroduce() {
		return accidentVideoIntroduce;
	}
	public void setAccidentVideoIntroduce(String accidentVideoIntroduce) {
		this.accidentVideoIntroduce = accidentVideoIntroduce;
	}
	public String getAccidentVideoPath() {
		return accidentVideoPath;
	}
	public void setAccidentVideoPath(String accidentVideoPath) {
		this.accidentVideoPath = accidentVideoPath;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getIfDelete() {
		return ifDelete;
	}
	public void setIfDelete(String ifDelete) {
		this.ifDelete = ifDelete;
	}
}
