/*
 * Holds one user record as String fields, most with upper-case names and a few in camel case, each
 * with a getter and setter that pass the value through unchanged. Nothing here validates or parses
 * any field, so every value is stored and returned exactly as given, and an unset field reads back
 * as null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class UserVO {
	/**
	 * The upper-case fields follow the same accessor pattern as the other records here: each
	 * setter takes a name with a lower-case first letter, such as yHDH, and assigns the field
	 * directly. Bean tools keep names with two leading capitals as written, so the property for
	 * getYHDH is YHDH.
	 */
	private String YHDH;
	private String MM;
	private String YHLX;
	/**
	 * SFZMMC, SFZMHM, SJHM, FZJG, DZYX, GXSJ, ZT, SQZT and BZ also appear in UpdateVehicleInforVO,
	 * but the two classes share no code, so a value copied between them must be moved field by
	 * field.
	 */
	private String SFZMMC;
	private String SFZMHM;
	private String SJHM;
	private String XM;
	private String FZJG;
	private String DZYX;
	private String LXZSXZQH;
	private String LXZSXXDZ;
	private String DWSX;
	private String DWMC;
	private String DWDD;
	private String QYBH;
	private String ZZJGDM;
	private String XZQHLB;
	private String TZFSFW;
	private String SZZSID;
	private String SZZSZZ;
	private String SZZSMY;
	private String SDRQ;
	private String SQSJ;
	private String ZCSJ;
	private String GXSJ;
	private String ZT;
	private String JLZT;
	private String BZ;
	private String ZJZMLJ;     //证件正面存放路径
	private String ZJFMLJ;     //证件反面存放路径
	private String SQZT;
	/**
	 * userType is kept apart from YHLX, and setting either one leaves the other unchanged.
	 */
	private String userType;
	/**
	 * ifFirst is a String rather than a boolean, so any check on it is a string comparison made by
	 * the caller.
	 */
	private String ifFirst;
	private String policeNum;
	/**
	 * The login count is also a String; callers that count or compare it must parse it first and
	 * must handle a null or non-numeric value themselves.
	 */
	private String userLoginDayLogCountNum;
	private String drivingSchool;
	public String getYHDH() {
		return YHDH;
	}
	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}
	public String getMM() {
		return MM;
	}
	public void setMM(String mM) {
		MM = mM;
	}
	public String getYHLX() {
		return YHLX;
	}
	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}
	public String getSFZMMC() {
		return SFZMMC;
	}
	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}
	public String getSFZMHM() {
		return SFZMHM;
	}
	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getDZYX() {
		return DZYX;
	}
	public void setDZYX(String dZYX) {
		DZYX = dZYX;
	}
	public String getLXZSXZQH() {
		return LXZSXZQH;
	}
	public void setLXZSXZQH(String lXZSXZQH) {
		LXZSXZQH = lXZSXZQH;
	}
	public String getLXZSXXDZ() {
		return LXZSXXDZ;
	}
	public void setLXZSXXDZ(String lXZSXXDZ) {
		LXZSXXDZ = lXZSXXDZ;
	}
	public String getDWSX() {
		return DWSX;
	}
	public void setDWSX(String dWSX) {
		DWSX = dWSX;
	}
	public String getDWMC() {
		return DWMC;
	}
	public void setDWMC(String dWMC) {
		DWMC = dWMC;
	}
	public String getDWDD() {
		return DWDD;
	}
	public void setDWDD(String dWDD) {
		DWDD = dWDD;
	}
	public String getQYBH() {
		return QYBH;
	}
	public void setQYBH(String qYBH) {
		QYBH = qYBH;
	}
	public String getZZJGDM() {
		return ZZJGDM;
	}
	public void setZZJGDM(String zZJGDM) {
		ZZJGDM = zZJGDM;
	}
	public String getXZQHLB() {
		return XZQHLB;
	}
	public void setXZQHLB(String xZQHLB) {
		XZQHLB = xZQHLB;
	}
	public String getTZFSFW() {
		return TZFSFW;
	}
	public void setTZFSFW(String tZFSFW) {
		TZFSFW = tZFSFW;
	}
	public String getSZZSID() {
		return SZZSID;
	}
	public void setSZZSID(String sZZSID) {
		SZZSID = sZZSID;
	}
	public String getSZZSZZ() {
		return SZZSZZ;
	}
	public void setSZZSZZ(String sZZSZZ) {
		SZZSZZ = sZZSZZ;
	}
	public String getSZZSMY() {
		return SZZSMY;
	}
	public void setSZZSMY(String sZZSMY) {
		SZZSMY = sZZSMY;
	}
	public String getSDRQ() {
		return SDRQ;
	}
	public void setSDRQ(String sDRQ) {
		SDRQ = sDRQ;
	}
	public String getSQSJ() {
		return SQSJ;
	}
	public void setSQSJ(String sQSJ) {
		SQSJ = sQSJ;
	}
	public String getZCSJ() {
		return ZCSJ;
	}
	public void setZCSJ(String zCSJ) {
		ZCSJ = zCSJ;
	}
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getJLZT() {
		return JLZT;
	}
	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	public String getZJZMLJ() {
		return ZJZMLJ;
	}
	public void setZJZMLJ(String zJZMLJ) {
		ZJZMLJ = zJZMLJ;
	}
	public String getZJFMLJ() {
		return ZJFMLJ;
	}
	public void setZJFMLJ(String zJFMLJ) {
		ZJFMLJ = zJFMLJ;
	}
	public String getSQZT() {
		return SQZT;
	}
	public void setSQZT(String sQZT) {
		SQZT = sQZT;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIfFirst() {
		return ifFirst;
	}

	public void setIfFirst(String ifFirst) {
		this.ifFirst = ifFirst;
	}

	public String getPoliceNum() {
		return policeNum;
	}

	public void setPoliceNum(String policeNum) {
		this.policeNum = policeNum;
	}
	public String getUserLoginDayLogCountNum() {
		return userLoginDayLogCountNum;
	}
	public void setUserLoginDayLogCountNum(String userLoginDayLogCountNum) {
		this.userLoginDayLogCountNum = userLoginDayLogCountNum;
	}
	public String getDrivingSchool() {
		return drivingSchool;
	}
	public void setDrivingSchool(String drivingSchool) {
		this.drivingSchool = drivingSchool;
	}
}
