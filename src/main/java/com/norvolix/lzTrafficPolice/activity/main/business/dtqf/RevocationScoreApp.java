/*
 * Data holder for one score-clearing application, combining the violation's details (record
 * numbers, plate, time, place, act, points and fine) with the application's id, applicant, time
 * and state. Every field is a String, including the points, the fine amount and the state code, so
 * any arithmetic or comparison needs parsing by the caller.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

/*
 * 清分信息
 */
public class RevocationScoreApp {
	private String WFBH; //处理事实执法编号
	private String XH; //事实编号值
	private String HPHM; //号牌号码
	private String WFSJ; //违法时间
	private String WFDZ; //违法地址
	private String WFXW; //违法行为
	/**
	 * Text rather than a number, so summing points needs parsing first.
	 */
	private String WFJFS; //违法分数
	private String FKJE; //罚款金额
	private String appID; //申请id
	private String userID; //申请人
	/**
	 * Applicant's display name, kept next to the userID.
	 */
	private String userName;
	private String appTime; //申请时间
	/**
	 * Compared as text, so callers must test for "1" or "2" as strings.
	 */
	private String appState; //申请状态（1待审核2申请处理结果）
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getAppTime() {
		return appTime;
	}
	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}
	public String getAppState() {
		return appState;
	}
	public void setAppState(String appState) {
		this.appState = appState;
	}
	public String getWFBH() {
		return WFBH;
	}
	public void setWFBH(String wFBH) {
		WFBH = wFBH;
	}
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		XH = xH;
	}
	public String getHPHM() {
		return HPHM;
	}
	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}
	public String getWFSJ() {
		return WFSJ;
	}
	public void setWFSJ(String wFSJ) {
		WFSJ = wFSJ;
	}
	public String getWFDZ() {
		return WFDZ;
	}
	public void setWFDZ(String wFDZ) {
		WFDZ = wFDZ;
	}
	public String getWFXW() {
		return WFXW;
	}
	public void setWFXW(String wFXW) {
		WFXW = wFXW;
	}
	public String getWFJFS() {
		return WFJFS;
	}
	public void setWFJFS(String wFJFS) {
		WFJFS = wFJFS;
	}
	public String getFKJE() {
		return FKJE;
	}
	public void setFKJE(String fKJE) {
		FKJE = fKJE;
	}
	
}
