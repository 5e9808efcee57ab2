/*
 * Carries one int counter per app function, each reachable only through its own getter and setter
 * pair, so a caller fills it field by field and reads it back the same way. No method touches more
 * than one field and none derives a value, so members share no state and the only call order is
 * set before get. Every counter starts at 0 because Java zeroes int fields, so a function that is
 * never set reads as 0 rather than failing.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * An instance is a plain mutable holder with no synchronization, so threads sharing one must
 * coordinate any read-modify-write of a counter themselves.
 */
public class AppFunctionCountVO {
	private int GGXX;//广告信息(公共广告接口)
	private int WFJK;//违法监控(监控详细)
	private int JTGG;//交通广告(交通广告主题界面)
	private int SSSP;//实时视频(实时视频)
	private int LKSP;//路口视频(路口视频)
	private int SGSP;//高速视频(高速视频)
	private int JBSSP;//交巡警实时视频(交巡警实时视频)
	private int DDCML;//到达倒车摄像头(到达倒车摄像头)
	private int ZXCZLD;//在线操作点点评指挥流程(教育普法点点评界面)
	private int GJ;//勾缉(勾缉)
	private int TLHB;
	private int TCWCX;//泊车位车辆查询
	private int JDCDLJY;//机动车登录测验
	private int DJFBD;//登记服务点
	private int JXJS;//接线教师
	private int SSLK;//实时路况
	private int TXZSQ;//通行证申请
	private int WSGZM;//完税验证码
	private int KCCX;//卡车查询
	private int BSZN;//便捷指南（新）
	private int BSDD;//办事大厅地点（新）
	private int MTCCQ;
	private int TPCSACS;
	private int YY;
	private int SGKCKP;
	private int LKBB;
	private int KCKPD;
	private int XXLD;
	private int ZDZRX;
	private int TJYY;
	private int MNKS;//模拟考试
	private int JJZX;//接警中心（新）
	public int getGGXX() {
		return GGXX;
	}
	/**
	 * Setters overwrite rather than add, so a count is bumped with setGGXX(getGGXX() + 1): from 0
	 * that stores 1, and at Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE because int
	 * arithmetic overflows silently.
	 */
	public void setGGXX(int gGXX) {
		// The parameter differs from the field only in the case of its first letter, which is why
		// the bare assignment reaches the field; renaming the parameter to GGXX would make this a
		// self-assignment and leave the field unchanged. The same holds for every setter below.
		GGXX = gGXX;
	}
	public int getWFJK() {
		return WFJK;
	}
	public void setWFJK(int wFJK) {
		WFJK = wFJK;
	}
	public int getJTGG() {
		return JTGG;
	}
	public void setJTGG(int jTGG) {
		JTGG = jTGG;
	}
	public int getSSSP() {
		return SSSP;
	}
	public void setSSSP(int sSSP) {
		SSSP = sSSP;
	}
	public int getLKSP() {
		return LKSP;
	}
	public void setLKSP(int lKSP) {
		LKSP = lKSP;
	}
	public int getSGSP() {
		return SGSP;
	}
	public void setSGSP(int sGSP) {
		SGSP = sGSP;
	}
	public int getJBSSP() {
		return JBSSP;
	}
	public void setJBSSP(int jBSSP) {
		JBSSP = jBSSP;
	}
	public int getDDCML() {
		return DDCML;
	}
	public void setDDCML(int dDCML) {
		DDCML = dDCML;
	}
	public int getZXCZLD() {
		return ZXCZLD;
	}
	public void setZXCZLD(int zXCZLD) {
		ZXCZLD = zXCZLD;
	}
	public int getGJ() {
		return GJ;
	}
	public void setGJ(int gJ) {
		GJ = gJ;
	}
	public int getTLHB() {
		return TLHB;
	}
	public void setTLHB(int tLHB) {
		TLHB = tLHB;
	}
	public int getTCWCX() {
		return TCWCX;
	}
	public void setTCWCX(int tCWCX) {
		TCWCX = tCWCX;
	}
	public int getJDCDLJY() {
		return JDCDLJY;
	}
	public void setJDCDLJY(int jDCDLJY) {
		JDCDLJY = jDCDLJY;
	}
	public int getDJFBD() {
		return DJFBD;
	}
	public void setDJFBD(int dJFBD) {
		DJFBD = dJFBD;
	}
	public int getJXJS() {
		return JXJS;
	}
	public void setJXJS(int jXJS) {
		JXJS = jXJS;
	}
	public int getSSLK() {
		return SSLK;
	}
	public void setSSLK(int sSLK) {
		SSLK = sSLK;
	}
	public int getTXZSQ() {
		return TXZSQ;
	}
	public void setTXZSQ(int tXZSQ) {
		TXZSQ = tXZSQ;
	}
	public int getWSGZM() {
		return WSGZM;
	}
	public void setWSGZM(int wSGZM) {
		WSGZM = wSGZM;
	}
	public int getKCCX() {
		return KCCX;
	}
	public void setKCCX(int kCCX) {
		KCCX = kCCX;
	}
	public int getBSZN() {
		return BSZN;
	}
	public void setBSZN(int bSZN) {
		BSZN = bSZN;
	}
	public int getBSDD() {
		return BSDD;
	}
	public void setBSDD(int bSDD) {
		BSDD = bSDD;
	}
	public int getMTCCQ() {
		return MTCCQ;
	}
	public void setMTCCQ(int mTCCQ) {
		MTCCQ = mTCCQ;
	}
	public int getTPCSACS() {
		return TPCSACS;
	}
	public void setTPCSACS(int tPCSACS) {
		TPCSACS = tPCSACS;
	}
	public int getYY() {
		return YY;
	}
	public void setYY(int yY) {
		YY = yY;
	}
	public int getSGKCKP() {
		return SGKCKP;
	}
	public void setSGKCKP(int sGKCKP) {
		SGKCKP = sGKCKP;
	}
	public int getLKBB() {
		return LKBB;
	}
	public void setLKBB(int lKBB) {
		LKBB = lKBB;
	}
	public int getKCKPD() {
		return KCKPD;
	}
	public void setKCKPD(int kCKPD) {
		KCKPD = kCKPD;
	}
	public int getXXLD() {
		return XXLD;
	}
	public void setXXLD(int xXLD) {
		XXLD = xXLD;
	}
	public int getZDZRX() {
		return ZDZRX;
	}
	public void setZDZRX(int zDZRX) {
		ZDZRX = zDZRX;
	}
	public int getTJYY() {
		return TJYY;
	}
	public void setTJYY(int tJYY) {
		TJYY = tJYY;
	}
	public int getMNKS() {
		return MNKS;
	}
	public void setMNKS(int mNKS) {
		MNKS = mNKS;
	}
	public int getJJZX() {
		return JJZX;
	}
	public void setJJZX(int jJZX) {
		JJZX = jJZX;
	}
	
	
}
