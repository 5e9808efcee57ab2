/*
 * Serializable bean holding twelve String fields for one electric bicycle record. Each field is
 * read and written through a plain getter and setter pair with no checks, so any field stays null
 * until it is set.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or renaming fields changes it and stops older serialized instances
 * from reading back.
 */
public class ElectricbicycleVO implements Serializable {
	String t_Electricbicycleid;//骑车id主键
	String t_LearningvoucherId;//学习凭证id
	/**
	 * Fields carry no access modifier, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String hphm;
	String hpzl;
	String syr;
	String zz;
	String clpp;
	String cjh;
	String dzjhm;
	String zcrq;
	String djjg;
	String sfzhm;

	public String getT_Electricbicycleid() {
		return t_Electricbicycleid;
	}

	public void setT_Electricbicycleid(String t_Electricbicycleid) {
		this.t_Electricbicycleid = t_Electricbicycleid;
	}

	public String getT_LearningvoucherId() {
		return t_LearningvoucherId;
	}

	public void setT_LearningvoucherId(String t_LearningvoucherId) {
		this.t_LearningvoucherId = t_LearningvoucherId;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getSyr() {
		return syr;
	}

	public void setSyr(String syr) {
		this.syr = syr;
	}

	public String getZz() {
		return zz;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}

	public String getClpp() {
		return clpp;
	}

	public void setClpp(String clpp) {
		this.clpp = clpp;
	}

	public String getCjh() {
		return cjh;
	}

	public void setCjh(String cjh) {
		this.cjh = cjh;
	}

	public String getDzjhm() {
		return dzjhm;
	}

	public void setDzjhm(String dzjhm) {
		this.dzjhm = dzjhm;
	}

	public String getZcrq() {
		return zcrq;
	}

	public void setZcrq(String zcrq) {
		this.zcrq = zcrq;
	}

	public String getDjjg() {
		return djjg;
	}

	public void setDjjg(String djjg) {
		this.djjg = djjg;
	}

	public String getSfzhm() {
		return sfzhm;
	}

	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}
}
