/*
 * Describes one entry of a motorcycle directory: a numeric XH and ten text fields from the
 * catalogue row, plus a picture, a company ID and a rank ID. Most members are plain getters and
 * setters. The name is the exception: it is built from PPMC and SBXH instead of being kept
 * independently.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * 摩托车目录信息
 * 
 */
public class MotorcyclesDirectoryVO {

	/**
	 * XH is the only int field, so it reads as 0 rather than null before it is set.
	 */
	private int XH;// 序号
	private String QYMC;// 企业名称
	private String PPMC;// 品牌名称
	private String SBXH;// 识别型号
	private String WXCC;// 外形尺寸
	private String QHLZXJ;// 前后轮轴距
	private String ZCZL;// 总重量
	private String ZGCS;// 最高车速
	private String JT;// 轴距
	private String DC;// 离地间隙
	private String MLPC;// 目录批次
	
	private String motorName;//电动车名称
	private String motorPicture;//电动车图片
	
	private String companyID;
	
	private String electricBicycleRankID;

	public int getXH() {
		return XH;
	}

	public void setXH(int xH) {
		XH = xH;
	}

	public String getQYMC() {
		return QYMC;
	}

	public void setQYMC(String qYMC) {
		QYMC = qYMC;
	}

	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}

	public String getSBXH() {
		return SBXH;
	}

	public void setSBXH(String sBXH) {
		SBXH = sBXH;
	}

	public String getWXCC() {
		return WXCC;
	}

	public void setWXCC(String wXCC) {
		WXCC = wXCC;
	}

	public String getQHLZXJ() {
		return QHLZXJ;
	}

	public void setQHLZXJ(String qHLZXJ) {
		QHLZXJ = qHLZXJ;
	}

	public String getZCZL() {
		return ZCZL;
	}

	public void setZCZL(String zCZL) {
		ZCZL = zCZL;
	}

	public String getZGCS() {
		return ZGCS;
	}

	public void setZGCS(String zGCS) {
		ZGCS = zGCS;
	}

	public String getJT() {
		return JT;
	}

	public void setJT(String jT) {
		JT = jT;
	}

	public String getDC() {
		return DC;
	}

	public void setDC(String dC) {
		DC = dC;
	}

	public String getMLPC() {
		return MLPC;
	}

	public void setMLPC(String mLPC) {
		MLPC = mLPC;
	}

	/**
	 * Computed on each call as PPMC followed by SBXH, e.g. "A" and "X1" give "AX1", so the result
	 * follows the current values of those two fields; a part that is null shows up as the text
	 * "null".
	 */
	public String getMotorName() {
		return PPMC+SBXH;
	}

	public void setMotorName(String motorName) {
		// Stores PPMC plus SBXH as they stand at the moment of the call, so setPPMC and setSBXH
		// must be called first for the stored value to include them.
		this.motorName = PPMC+SBXH;
	}

	public String getMotorPicture() {
		return motorPicture;
	}

	public void setMotorPicture(String motorPicture) {
		this.motorPicture = motorPicture;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getElectricBicycleRankID() {
		return electricBicycleRankID;
	}

	public void setElectricBicycleRankID(String electricBicycleRankID) {
		this.electricBicycleRankID = electricBicycleRankID;
	}

}
