/*
 * Plain bean for one learning-voucher entry; StudyTimePresenterImpl builds each instance with
 * Gson, which matches JSON keys to these exact field names.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean;

public class LearningvoucherVO {
	String t_LearningvoucherId;//学习凭证id
	/**
	 * Kept as the raw string from the server; nothing here parses it or checks its format.
	 */
	String dateTime;//日期
	String xserId;//用户id
	String sfzhm;//身份证号
	String xm;//姓名
	String zpdz;//照片地址
	public String getT_LearningvoucherId() {
		return t_LearningvoucherId;
	}
	public void setT_LearningvoucherId(String t_LearningvoucherId) {
		this.t_LearningvoucherId = t_LearningvoucherId;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getXserId() {
		return xserId;
	}
	public void setXserId(String xserId) {
		this.xserId = xserId;
	}
	public String getSfzhm() {
		return sfzhm;
	}
	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZpdz() {
		return zpdz;
	}
	public void setZpdz(String zpdz) {
		this.zpdz = zpdz;
	}
}
