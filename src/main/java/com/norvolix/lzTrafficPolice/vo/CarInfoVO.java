/*
 * Holds one vehicle record as seventeen String fields, each with a getter and setter that pass the
 * reference straight through. Dates, status and contact fields stay as text, so nothing is parsed,
 * compared or validated here, and any field not set reads null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class CarInfoVO {
	private String XH;//序号
	private String HPZL;//号码种类
	private String HPHM;//号牌号码
	private String DJZSBH;//登记证书编号
	private String SFZMHM;//身份证明号码
	private String SFZMMC;//身份证明名称
	private String YYQZ;//初次登记日期	
	private String YQJYQZBFQZ;//检验有效期止
	private String QZBFQZ;//强制报废期止
	private String FZJG;//发证机关
	/**
	 * Status is free text; the setter accepts any String, including null or empty.
	 */
	private String ZT;//状态
	private String SJHM;//手机号码
	private String DZYX;//电子邮箱
	private String CLPP1;//厂牌型号
	private String FDJH;//发动机号
	private String SYR;//所有人
	private String GXSJ;//更新时间
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		// Setter parameters differ from their fields only in the first letter's case, which lets
		// the bare assignment reach the field; giving a parameter the field's exact name would
		// turn it into a self-assignment and silently drop the value.
		XH = xH;
	}
	public String getHPZL() {
		return HPZL;
	}
	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}
	public String getHPHM() {
		return HPHM;
	}
	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}
	public String getDJZSBH() {
		return DJZSBH;
	}
	public void setDJZSBH(String dJZSBH) {
		DJZSBH = dJZSBH;
	}
	public String getSFZMHM() {
		return SFZMHM;
	}
	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}
	public String getSFZMMC() {
		return SFZMMC;
	}
	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}
	public String getYYQZ() {
		return YYQZ;
	}
	public void setYYQZ(String yYQZ) {
		YYQZ = yYQZ;
	}
	public String getYQJYQZBFQZ() {
		return YQJYQZBFQZ;
	}
	public void setYQJYQZBFQZ(String yQJYQZBFQZ) {
		YQJYQZBFQZ = yQJYQZBFQZ;
	}
	public String getQZBFQZ() {
		return QZBFQZ;
	}
	public void setQZBFQZ(String qZBFQZ) {
		QZBFQZ = qZBFQZ;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}
	public String getDZYX() {
		return DZYX;
	}
	public void setDZYX(String dZYX) {
		DZYX = dZYX;
	}
	public String getCLPP1() {
		return CLPP1;
	}
	public void setCLPP1(String cLPP1) {
		CLPP1 = cLPP1;
	}
	public String getFDJH() {
		return FDJH;
	}
	public void setFDJH(String fDJH) {
		FDJH = fDJH;
	}
	public String getSYR() {
		return SYR;
	}
	public void setSYR(String sYR) {
		SYR = sYR;
	}
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	

}
