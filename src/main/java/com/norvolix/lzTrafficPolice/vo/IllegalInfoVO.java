/*
 * Holds one traffic violation record as twenty String fields with plain getters and setters, and
 * is Serializable so an instance can travel whole through Java serialization. Every field is a
 * String, which is itself serializable, so no field blocks that; unset fields read null and
 * nothing is parsed or validated.
 */
package com.norvolix.lzTrafficPolice.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape; adding,
 * removing or retyping a field changes it, and data serialized before the change then fails to
 * deserialize with InvalidClassException.
 */
public class IllegalInfoVO implements Serializable{

	private String WFBH;//违法编号
	private String JDSBH;//机动车ID
	private String JSZH;//驾驶证号
	private String HPZL;//号牌种类
	private String HPHM;//号牌号码
	private String WFSJ;//违法时间
	private String WFDZ;//违法地址
	private String WFXW;//违法内容
	private String CLJGMC;//处理机构
	private String JKBJ;//缴款标记
	private String GXSJ;// 综合授权平台更新时间
	private String PZBH;//凭证编号
	private String WFJFS;//应处分违法记分数
	/**
	 * The amount is text, so no rounding or arithmetic happens here; a caller summing fines must
	 * parse each value first.
	 */
	private String FKJE;//合计罚款金额（元）
	private String XH;//序号
	private String FZJG;//发证机关
	private String CLBJ;//处理标记
	private String CJJG;//处罚机构
	private String CJJGMC;//处罚机构名称
	private String table;
	public String getWFBH() {
		return WFBH;
	}
	public void setWFBH(String wFBH) {
		// Setter parameters differ from fields only by the first letter's case, which is what lets
		// the bare assignment reach the field.
		WFBH = wFBH;
	}
	public String getJDSBH() {
		return JDSBH;
	}
	public void setJDSBH(String jDSBH) {
		JDSBH = jDSBH;
	}
	public String getJSZH() {
		return JSZH;
	}
	public void setJSZH(String jSZH) {
		JSZH = jSZH;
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
	public String getCLJGMC() {
		return CLJGMC;
	}
	public void setCLJGMC(String cLJGMC) {
		CLJGMC = cLJGMC;
	}
	public String getJKBJ() {
		return JKBJ;
	}
	public void setJKBJ(String jKBJ) {
		JKBJ = jKBJ;
	}
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	public String getPZBH() {
		return PZBH;
	}
	public void setPZBH(String pZBH) {
		PZBH = pZBH;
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
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		XH = xH;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getCLBJ() {
		return CLBJ;
	}
	public void setCLBJ(String cLBJ) {
		CLBJ = cLBJ;
	}
	public String getCJJG() {
		return CJJG;
	}
	public void setCJJG(String cJJG) {
		CJJG = cJJG;
	}
	public String getCJJGMC() {
		return CJJGMC;
	}
	public void setCJJGMC(String cJJGMC) {
		CJJGMC = cJJGMC;
	}
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	
}
