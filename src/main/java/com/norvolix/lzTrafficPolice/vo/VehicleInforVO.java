/*
 * Holds one vehicle record as String fields with a plain getter and setter each, and marks the
 * class Serializable so whole instances can go through Java serialization.
 */
package com.norvolix.lzTrafficPolice.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written with the older structure then
 * fail to deserialize with InvalidClassException.
 */
public class VehicleInforVO implements Serializable{
	/**
	 * Every field is a String, which is itself serializable, so no field needs to be transient for
	 * serialization to succeed. A new field of a non-serializable type would make writing fail
	 * with NotSerializableException.
	 */
	private String YHDH;		//用户电话
	private String YHLX;		//用户类型
	private String SXH;			//顺序号
	private String JDCXH;	//机动车形号
	private String HPZL;	//号牌种类
	private String HPHM;		//号牌号码
	private String SYR;		//所有人
	private String FZJG;	//发证机构
	private String CCBDSJ;	//初次绑定时间
	private String GXSJ;	//更新时间
	private String BZ;	//备注
	private String JLZT;	//记录状态
	private String XSZCLLJ;  //行驶证存放路径
	private String XSZ1LJ;
	private String XSZ2LJ;
	private String BDSH;
	/**
	 * FDJH also exists in UpdateVehicleInforVO; the two are separate fields in unrelated classes,
	 * so setting one never changes the other.
	 */
	private String FDJH;
	private String CLDJZSLJ;
	
	
	public String getYHDH() {
		return YHDH;
	}
	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}
	public String getYHLX() {
		return YHLX;
	}
	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}
	public String getSXH() {
		return SXH;
	}
	public void setSXH(String sXH) {
		SXH = sXH;
	}
	public String getJDCXH() {
		return JDCXH;
	}
	public void setJDCXH(String jDCXH) {
		JDCXH = jDCXH;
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
	public String getSYR() {
		return SYR;
	}
	public void setSYR(String sYR) {
		SYR = sYR;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getCCBDSJ() {
		return CCBDSJ;
	}
	public void setCCBDSJ(String cCBDSJ) {
		CCBDSJ = cCBDSJ;
	}
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	public String getJLZT() {
		return JLZT;
	}
	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}
	public String getXSZCLLJ() {
		return XSZCLLJ;
	}
	public void setXSZCLLJ(String xSZCLLJ) {
		XSZCLLJ = xSZCLLJ;
	}
	public String getXSZ1LJ() {
		return XSZ1LJ;
	}
	public void setXSZ1LJ(String xSZ1LJ) {
		XSZ1LJ = xSZ1LJ;
	}
	public String getXSZ2LJ() {
		return XSZ2LJ;
	}
	public void setXSZ2LJ(String xSZ2LJ) {
		XSZ2LJ = xSZ2LJ;
	}
	public String getBDSH() {
		return BDSH;
	}
	public void setBDSH(String bDSH) {
		BDSH = bDSH;
	}
	public String getFDJH() {
		return FDJH;
	}
	public void setFDJH(String fDJH) {
		FDJH = fDJH;
	}
	public String getCLDJZSLJ() {
		return CLDJZSLJ;
	}
	public void setCLDJZSLJ(String cLDJZSLJ) {
		CLDJZSLJ = cLDJZSLJ;
	}
}
