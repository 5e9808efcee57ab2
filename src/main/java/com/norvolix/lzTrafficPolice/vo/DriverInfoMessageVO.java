/*
 * Holds one driver record as nineteen String fields with plain getters and setters; values pass
 * through unchanged and any field never set reads null. Accessors for XH, SFZMHM and SFZMMC come
 * first even though those fields are declared last, so getter order does not follow field order.
 */
package com.norvolix.lzTrafficPolice.vo;

public class DriverInfoMessageVO {
	private String DABH;//档案编号
	private String XM;//姓名
	private String ZJCX;//准驾车型
	private String XCZJCX;//现准驾车型
	private String FZJG;//发证机关
	private String SYRQ;//首次领证日期
	private String SYYXQZ;//驾驶人有效期止
	private String ZT;//状态
	private String QFRQ;//签发日期
	/**
	 * Scores are stored as text, so a caller that needs a number must parse it; Integer.parseInt
	 * on an unset, null value throws NumberFormatException.
	 */
	private String LJJF;//累积记分
	private String YXQZ;//驾驶证有效期止
	private String SXQLJJF1;//已使用1年内记分
	private String SXQLJJF2;//已使用2年内记分
	private String SJHM;//手机号码
	private String DZYX;//电子邮箱
	private String GXSJ;//更新时间
	/**
	 * XH, SFZMHM and SFZMMC carry no gloss; use them as named.
	 */
	private String XH;
	private String SFZMHM;
	private String SFZMMC;
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		// Each parameter differs from its field only by the case of the first letter, so the bare
		// assignment reaches the field; matching the field name exactly would make it a
		// self-assignment.
		XH = xH;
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
	public String getDABH() {
		return DABH;
	}
	public void setDABH(String dABH) {
		DABH = dABH;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getZJCX() {
		return ZJCX;
	}
	public void setZJCX(String zJCX) {
		ZJCX = zJCX;
	}
	public String getXCZJCX() {
		return XCZJCX;
	}
	public void setXCZJCX(String xCZJCX) {
		XCZJCX = xCZJCX;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getSYRQ() {
		return SYRQ;
	}
	public void setSYRQ(String sYRQ) {
		SYRQ = sYRQ;
	}
	public String getSYYXQZ() {
		return SYYXQZ;
	}
	public void setSYYXQZ(String sYYXQZ) {
		SYYXQZ = sYYXQZ;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getQFRQ() {
		return QFRQ;
	}
	public void setQFRQ(String qFRQ) {
		QFRQ = qFRQ;
	}
	public String getLJJF() {
		return LJJF;
	}
	public void setLJJF(String lJJF) {
		LJJF = lJJF;
	}
	public String getYXQZ() {
		return YXQZ;
	}
	public void setYXQZ(String yXQZ) {
		YXQZ = yXQZ;
	}
	public String getSXQLJJF1() {
		return SXQLJJF1;
	}
	public void setSXQLJJF1(String sXQLJJF1) {
		SXQLJJF1 = sXQLJJF1;
	}
	public String getSXQLJJF2() {
		return SXQLJJF2;
	}
	public void setSXQLJJF2(String sXQLJJF2) {
		SXQLJJF2 = sXQLJJF2;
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
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	
}
