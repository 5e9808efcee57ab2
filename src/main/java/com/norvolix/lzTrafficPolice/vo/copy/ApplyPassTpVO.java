/*
 * Carries one appeal record as thirty-two String fields, each behind a plain getter and setter
 * with no validation, defaults or logic between them. A new instance holds null in every field
 * until its setter runs, and each getter returns exactly what was last set. The fields run from an
 * appeal ID through the DSR to WFDD text fields, three reason slots, an ifOneself marker, and the
 * BARZJZM to picRight fields, ending with a submission date and check and delete status.
 */
package com.norvolix.lzTrafficPolice.vo.copy;

public class ApplyPassTpVO {
	
	/**
	 * Like every field here this ID is a String, so no numeric range or format is enforced, and an
	 * empty or null value is accepted.
	 */
	private String clonePlateCarAppealID;
	/**
	 * Upper-case field names give upper-case bean properties: under java.beans naming, getDSR
	 * yields property DSR because its first two letters are capitals, while
	 * getClonePlateCarAppealID yields clonePlateCarAppealID.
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
	private String reasonOne;
	private String reasonTwo;
	private String reasonThree;
	private String ifOneself;
	private String BARZJZM;
	private String BARZJFM;
	private String JDCSYRSFZMZM;
	private String JDCSYRSFZMFM;
	private String SMWT;
	private String JDCXSZZM;
	private String JDCXSZFM;
	/**
	 * getPicQT yields bean property picQT because only its leading p is lower-case.
	 */
	private String picQT;
	private String picFront;
	private String picBack;
	private String picLeft;
	private String picRight;
	/**
	 * Dates are plain text here: any string in any format is stored and returned unchanged, so
	 * parsing or comparing them is left to the caller.
	 */
	private String submitDate;
	/**
	 * ifCheck and ifDelete are String markers, not booleans, so their values are not restricted
	 * here, and null is a possible state besides any set value.
	 */
	private String ifCheck;
	private String checkName;
	private String checkDate;
	private String checkRemarks;
	private String ifDelete;
		
	public String getClonePlateCarAppealID() {
		return clonePlateCarAppealID;
	}
	public void setClonePlateCarAppealID(String clonePlateCarAppealID) {
		this.clonePlateCarAppealID = clonePlateCarAppealID;
	}
	public String getDSR() {
		return DSR;
	}
	public void setDSR(String dsr) {
		// The parameter is lower-case dsr, so the bare name DSR still refers to the field;
		// renaming the parameter to DSR would make this line assign the parameter to itself and
		// leave the field unchanged. The other upper-case setters rely on the same difference.
		DSR = dsr;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sjhm) {
		SJHM = sjhm;
	}
	public String getCLLX() {
		return CLLX;
	}
	public void setCLLX(String cllx) {
		CLLX = cllx;
	}
	public String getCLHP() {
		return CLHP;
	}
	public void setCLHP(String clhp) {
		CLHP = clhp;
	}
	public String getLXDZ() {
		return LXDZ;
	}
	public void setLXDZ(String lxdz) {
		LXDZ = lxdz;
	}
	public String getGZR() {
		return GZR;
	}
	public void setGZR(String gzr) {
		GZR = gzr;
	}
	public String getGZDD() {
		return GZDD;
	}
	public void setGZDD(String gzdd) {
		GZDD = gzdd;
	}
	public String getWFSJ() {
		return WFSJ;
	}
	public void setWFSJ(String wfsj) {
		WFSJ = wfsj;
	}
	public String getWFDD() {
		return WFDD;
	}
	public void setWFDD(String wfdd) {
		WFDD = wfdd;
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
	public void setBARZJZM(String barzjzm) {
		BARZJZM = barzjzm;
	}
	public String getBARZJFM() {
		return BARZJFM;
	}
	public void setBARZJFM(String barzjfm) {
		BARZJFM = barzjfm;
	}
	public String getJDCSYRSFZMZM() {
		return JDCSYRSFZMZM;
	}
	public void setJDCSYRSFZMZM(String jdcsyrsfzmzm) {
		JDCSYRSFZMZM = jdcsyrsfzmzm;
	}
	public String getJDCSYRSFZMFM() {
		return JDCSYRSFZMFM;
	}
	public void setJDCSYRSFZMFM(String jdcsyrsfzmfm) {
		JDCSYRSFZMFM = jdcsyrsfzmfm;
	}
	public String getSMWT() {
		return SMWT;
	}
	public void setSMWT(String smwt) {
		SMWT = smwt;
	}
	public String getJDCXSZZM() {
		return JDCXSZZM;
	}
	public void setJDCXSZZM(String jdcxszzm) {
		JDCXSZZM = jdcxszzm;
	}
	public String getJDCXSZFM() {
		return JDCXSZFM;
	}
	public void setJDCXSZFM(String jdcxszfm) {
		JDCXSZFM = jdcxszfm;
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
