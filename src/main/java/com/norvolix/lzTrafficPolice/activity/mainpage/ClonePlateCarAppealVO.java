/*
 * Holds one appeal record as a plain mutable bean: private String fields, each with a getter and
 * setter that store and return the value unchanged, with no validation or conversion. The fields
 * fall into four groups: party and vehicle details, three reason texts, the document and vehicle
 * photo entries, and the submit and review status. Every flag and date is a String, so callers
 * decide what formats and values such as ifCheck or ifDelete hold.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

/**
 * 套牌车申诉
 */

public class ClonePlateCarAppealVO {
	/**
	 * Identifier of the record, stored as a string with no generation or uniqueness check here.
	 */
	private String clonePlateCarAppealID;
	/**
	 * DSR, SJHM, CLLX, LXDZ, GZR, GZDD, WFSJ and WFDD carry the same names as the TP_ fields the
	 * appeal form fills on CarCopy. This class itself copies nothing between them.
	 */
	private String DSR;
	private String SJHM;
	private String CLLX;
	private String CLHP;
	private String LXDZ;
	private String GZR;
	private String GZDD;
	private String WFSJ;
	private String WFDD;
	/**
	 * Three separate reason slots. Nothing here limits their length or requires any of them to be
	 * set.
	 */
	private String reasonOne;
	private String reasonTwo;
	private String reasonThree;
	private String ifOneself;//是否本人
	/**
	 * Each photo field holds a String rather than image data. Whether that string is a path, a
	 * name or encoded content is decided by whoever sets it.
	 */
	private String BARZJZM;// 办案人证件正面
	private String BARZJFM;// 办案人证件反面
	private String JDCSYRSFZMZM;// 机动车所有人身份证明正面
	private String JDCSYRSFZMFM;// 机动车所有人身份证明反面
	private String SMWT;// 申明委托
	private String JDCXSZZM;// 机动车行驶证正面
	private String JDCXSZFM;// 机动车行驶证反面
	private String picQT;// 其它
	private String picFront;//违法车辆正前方
	private String picBack;//违法车辆正后方
	private String picLeft;//违法车辆正左方
	private String picRight;//违法车辆正右方
	/**
	 * Submit and review dates are plain strings, and no date format is enforced.
	 */
	private String submitDate;//提交申诉时间
	private String checkDate;//审核时间
	/**
	 * Review outcome as a string flag. The values that mean passed or failed are set by callers.
	 */
	private String ifCheck;  //是否审核通过
	private String checkName;//审核人员姓名
	private String checkRemarks;//审核备注
	/**
	 * Kept as a string flag that this class never reads or acts on.
	 */
	private String ifDelete;//是否删除

	public String getClonePlateCarAppealID() {
		return clonePlateCarAppealID;
	}

	public void setClonePlateCarAppealID(String clonePlateCarAppealID) {
		this.clonePlateCarAppealID = clonePlateCarAppealID;
	}

	public String getDSR() {
		return DSR;
	}

	public void setDSR(String DSR) {
		this.DSR = DSR;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String SJHM) {
		this.SJHM = SJHM;
	}

	public String getCLLX() {
		return CLLX;
	}

	public void setCLLX(String CLLX) {
		this.CLLX = CLLX;
	}

	public String getCLHP() {
		return CLHP;
	}

	public void setCLHP(String CLHP) {
		this.CLHP = CLHP;
	}

	public String getLXDZ() {
		return LXDZ;
	}

	public void setLXDZ(String LXDZ) {
		this.LXDZ = LXDZ;
	}

	public String getGZR() {
		return GZR;
	}

	public void setGZR(String GZR) {
		this.GZR = GZR;
	}

	public String getGZDD() {
		return GZDD;
	}

	public void setGZDD(String GZDD) {
		this.GZDD = GZDD;
	}

	public String getWFSJ() {
		return WFSJ;
	}

	public void setWFSJ(String WFSJ) {
		this.WFSJ = WFSJ;
	}

	public String getWFDD() {
		return WFDD;
	}

	public void setWFDD(String WFDD) {
		this.WFDD = WFDD;
	}

	public String getReasonOne() {
		return reasonOne;
	}

	public void setReasonOne(String reasonOne) {
		this.reasonOne = reasonOne;
	}

	public String getReasonTwo() {
		return reasonTwo;
	}

	public void setReasonTwo(String reasonTwo) {
		this.reasonTwo = reasonTwo;
	}

	public String getReasonThree() {
		return reasonThree;
	}

	public void setReasonThree(String reasonThree) {
		this.reasonThree = reasonThree;
	}

	public String getIfOneself() {
		return ifOneself;
	}

	public void setIfOneself(String ifOneself) {
		this.ifOneself = ifOneself;
	}

	public String getBARZJZM() {
		return BARZJZM;
	}

	public void setBARZJZM(String BARZJZM) {
		this.BARZJZM = BARZJZM;
	}

	public String getBARZJFM() {
		return BARZJFM;
	}

	public void setBARZJFM(String BARZJFM) {
		this.BARZJFM = BARZJFM;
	}

	public String getJDCSYRSFZMZM() {
		return JDCSYRSFZMZM;
	}

	public void setJDCSYRSFZMZM(String JDCSYRSFZMZM) {
		this.JDCSYRSFZMZM = JDCSYRSFZMZM;
	}

	public String getJDCSYRSFZMFM() {
		return JDCSYRSFZMFM;
	}

	public void setJDCSYRSFZMFM(String JDCSYRSFZMFM) {
		this.JDCSYRSFZMFM = JDCSYRSFZMFM;
	}

	public String getSMWT() {
		return SMWT;
	}

	public void setSMWT(String SMWT) {
		this.SMWT = SMWT;
	}

	public String getJDCXSZZM() {
		return JDCXSZZM;
	}

	public void setJDCXSZZM(String JDCXSZZM) {
		this.JDCXSZZM = JDCXSZZM;
	}

	public String getJDCXSZFM() {
		return JDCXSZFM;
	}

	public void setJDCXSZFM(String JDCXSZFM) {
		this.JDCXSZFM = JDCXSZFM;
	}

	public String getPicQT() {
		return picQT;
	}

	public void setPicQT(String picQT) {
		this.picQT = picQT;
	}

	public String getPicFront() {
		return picFront;
	}

	public void setPicFront(String picFront) {
		this.picFront = picFront;
	}

	public String getPicBack() {
		return picBack;
	}

	public void setPicBack(String picBack) {
		this.picBack = picBack;
	}

	public String getPicLeft() {
		return picLeft;
	}

	public void setPicLeft(String picLeft) {
		this.picLeft = picLeft;
	}

	public String getPicRight() {
		return picRight;
	}

	public void setPicRight(String picRight) {
		this.picRight = picRight;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * The review accessors are not in field order: the checkDate pair comes after checkName's,
	 * although the field is declared before them.
	 */
	public String getIfCheck() {
		return ifCheck;
	}

	public void setIfCheck(String ifCheck) {
		this.ifCheck = ifCheck;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getCheckRemarks() {
		return checkRemarks;
	}

	public void setCheckRemarks(String checkRemarks) {
		this.checkRemarks = checkRemarks;
	}

	public String getIfDelete() {
		return ifDelete;
	}

	public void setIfDelete(String ifDelete) {
		this.ifDelete = ifDelete;
	}
}
