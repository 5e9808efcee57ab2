/*
 * Holds one pass-card application as twenty-four String fields, each with a getter and setter that
 * store and return the value unchanged. The class is Serializable, so a whole instance can be
 * written and read through Java object serialization. No field is validated, defaulted or
 * converted.
 */
package com.norvolix.lzTrafficPolice.passport.vo;

import java.io.Serializable;

public class ApplyPassCardVO implements Serializable {

	/**
	 * Most fields are upper-case abbreviations used as they stand. Their setters take a lower-case
	 * parameter, which Java treats as a different name, so the plain assignment sets the field
	 * without needing this.
	 */
	private String LSH;
	private String SPR;
	private String passCardType;
	private String applyPassCardID;
	private String applyPassCard_relation;
	private String CLSYR;
	private String JBRXM;
	private String LXDH;
	private String HWMC;
	private String KSTXSJ;
	private String JSTXSJ;
	private String YSQD;
	private String YSZD;
	private String CLLX;
	private String CLHM;
	private String HDZZL;
	private String XSLX;
	private String SQSJ;
	private String SCSJ;
	private String CNBJR;
	private String SPSJ;
	private String SPYJ;
	private String SPZT;
	private String SJHM;

	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
	 * so getLSH and setLSH expose a property named LSH rather than lSH.
	 */
	public String getLSH() {
		return LSH;
	}

	public void setLSH(String lsh) {
		LSH = lsh;
	}

	public String getSPR() {
		return SPR;
	}

	public void setSPR(String spr) {
		SPR = spr;
	}

	public String getPassCardType() {
		return passCardType;
	}

	/**
	 * Unlike the abbreviated fields, the three camel-case fields are set through this, because
	 * their setter parameters share the field's exact name and would otherwise shadow it.
	 */
	public void setPassCardType(String passCardType) {
		this.passCardType = passCardType;
	}

	public String getApplyPassCardID() {
		return applyPassCardID;
	}

	public void setApplyPassCardID(String applyPassCardID) {
		this.applyPassCardID = applyPassCardID;
	}

	public String getApplyPassCard_relation() {
		return applyPassCard_relation;
	}

	public void setApplyPassCard_relation(String applyPassCard_relation) {
		this.applyPassCard_relation = applyPassCard_relation;
	}

	public String getCLSYR() {
		return CLSYR;
	}

	public void setCLSYR(String clsyr) {
		CLSYR = clsyr;
	}

	public String getJBRXM() {
		return JBRXM;
	}

	public void setJBRXM(String jbrxm) {
		JBRXM = jbrxm;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String lxdh) {
		LXDH = lxdh;
	}

	public String getHWMC() {
		return HWMC;
	}

	public void setHWMC(String hwmc) {
		HWMC = hwmc;
	}

	public String getKSTXSJ() {
		return KSTXSJ;
	}

	public void setKSTXSJ(String kstxsj) {
		KSTXSJ = kstxsj;
	}

	public String getJSTXSJ() {
		return JSTXSJ;
	}

	public void setJSTXSJ(String jstxsj) {
		JSTXSJ = jstxsj;
	}

	public String getYSQD() {
		return YSQD;
	}

	public void setYSQD(String ysqd) {
		YSQD = ysqd;
	}

	public String getYSZD() {
		return YSZD;
	}

	public void setYSZD(String yszd) {
		YSZD = yszd;
	}

	public String getCLLX() {
		return CLLX;
	}

	public void setCLLX(String cllx) {
		CLLX = cllx;
	}

	public String getCLHM() {
		return CLHM;
	}

	public void setCLHM(String clhm) {
		CLHM = clhm;
	}

	public String getHDZZL() {
		return HDZZL;
	}

	public void setHDZZL(String hdzzl) {
		HDZZL = hdzzl;
	}

	public String getXSLX() {
		return XSLX;
	}

	public void setXSLX(String xslx) {
		XSLX = xslx;
	}

	public String getSQSJ() {
		return SQSJ;
	}

	public void setSQSJ(String sqsj) {
		SQSJ = sqsj;
	}

	public String getSCSJ() {
		return SCSJ;
	}

	public void setSCSJ(String scsj) {
		SCSJ = scsj;
	}

	public String getCNBJR() {
		return CNBJR;
	}

	public void setCNBJR(String cnbjr) {
		CNBJR = cnbjr;
	}

	public String getSPSJ() {
		return SPSJ;
	}

	public void setSPSJ(String spsj) {
		SPSJ = spsj;
	}

	public String getSPYJ() {
		return SPYJ;
	}

	public void setSPYJ(String spyj) {
		SPYJ = spyj;
	}

	public String getSPZT() {
		return SPZT;
	}

	public void setSPZT(String spzt) {
		SPZT = spzt;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sjhm) {
		SJHM = sjhm;
	}
}
