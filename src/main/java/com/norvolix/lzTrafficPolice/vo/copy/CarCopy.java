/*
 * Holds twenty-two String fields, each with a getter and setter and no other behaviour. The fields
 * from TP_DSR to TP_WFDD reuse the suffixes of ApplyPassTpVO's DSR to WFDD, with TP_CPHM where
 * that class has CLHP. The PIC_ fields reuse the suffixes of its picture fields and its BARZJZM to
 * JDCXSZFM fields. ifOneself has no prefix in either class, and nothing in this class converts
 * between them.
 */
package com.norvolix.lzTrafficPolice.vo.copy;

public class CarCopy {
	/**
	 * Every field starts as null, and each setter stores its argument as given, including null or
	 * an empty string.
	 */
	private String TP_DSR;
	private String TP_SJHM;
	private String TP_CLLX;
	private String TP_CPHM;
	private String TP_LXDZ;
	private String TP_GZR;
	private String TP_GZDD;
	private String TP_WFSJ;
	private String TP_WFDD;
	private String ifOneself;
	/**
	 * A PIC_ field holds only a String, and no format is checked on what is stored there.
	 */
	private String PIC_FRONT;
	private String PIC_BACK;
	private String PIC_LEFT;
	private String PIC_RIGHT;
	private String PIC_QT;
	private String PIC_BARZJZM;
	private String PIC_BARZJFM;
	private String PIC_JDCSYRSFZMZM;
	private String PIC_JDCSYRSFZMFM;
	private String PIC_SMWT;
	private String PIC_JDCXSZZM;
	private String PIC_JDCXSZFM;
	
	/**
	 * getIfOneself gives the property ifOneself, the only bean property in this class whose name
	 * starts in lower case.
	 */
	public String getIfOneself() {
		return ifOneself;
	}
	public void setIfOneself(String ifOneself) {
		this.ifOneself = ifOneself;
	}
	/**
	 * Underscores survive into bean property names: getTP_DSR yields TP_DSR and getPIC_FRONT
	 * yields PIC_FRONT, because the leading capitals keep java.beans from lower-casing them.
	 */
	public String getTP_DSR() {
		return TP_DSR;
	}
	public void setTP_DSR(String tpDSR) {
		// This assignment works only because the parameter tpDSR differs from the field TP_DSR.
		// The PIC_ setters likewise use names such as pICFRONT, so the bare field name on the left
		// still means the field.
		TP_DSR = tpDSR;
	}
	public String getTP_SJHM() {
		return TP_SJHM;
	}
	public void setTP_SJHM(String tpSJHM) {
		TP_SJHM = tpSJHM;
	}
	public String getTP_CLLX() {
		return TP_CLLX;
	}
	public void setTP_CLLX(String tpCLLX) {
		TP_CLLX = tpCLLX;
	}
	public String getTP_CPHM() {
		return TP_CPHM;
	}
	public void setTP_CPHM(String tpCPHM) {
		TP_CPHM = tpCPHM;
	}
	public String getTP_LXDZ() {
		return TP_LXDZ;
	}
	public void setTP_LXDZ(String tpLXDZ) {
		TP_LXDZ = tpLXDZ;
	}
	public String getTP_GZR() {
		return TP_GZR;
	}
	public void setTP_GZR(String tpGZR) {
		TP_GZR = tpGZR;
	}
	public String getTP_GZDD() {
		return TP_GZDD;
	}
	public void setTP_GZDD(String tpGZDD) {
		TP_GZDD = tpGZDD;
	}
	public String getTP_WFSJ() {
		return TP_WFSJ;
	}
	public void setTP_WFSJ(String tpWFSJ) {
		TP_WFSJ = tpWFSJ;
	}
	public String getTP_WFDD() {
		return TP_WFDD;
	}
	public void setTP_WFDD(String tpWFDD) {
		TP_WFDD = tpWFDD;
	}
	public String getPIC_FRONT() {
		return PIC_FRONT;
	}
	public void setPIC_FRONT(String pICFRONT) {
		PIC_FRONT = pICFRONT;
	}
	public String getPIC_BACK() {
		return PIC_BACK;
	}
	public void setPIC_BACK(String pICBACK) {
		PIC_BACK = pICBACK;
	}
	public String getPIC_LEFT() {
		return PIC_LEFT;
	}
	public void setPIC_LEFT(String pICLEFT) {
		PIC_LEFT = pICLEFT;
	}
	public String getPIC_RIGHT() {
		return PIC_RIGHT;
	}
	public void setPIC_RIGHT(String pICRIGHT) {
		PIC_RIGHT = pICRIGHT;
	}
	public String getPIC_QT() {
		return PIC_QT;
	}
	public void setPIC_QT(String pICQT) {
		PIC_QT = pICQT;
	}
	public String getPIC_BARZJZM() {
		return PIC_BARZJZM;
	}
	public void setPIC_BARZJZM(String pICBARZJZM) {
		PIC_BARZJZM = pICBARZJZM;
	}
	public String getPIC_BARZJFM() {
		return PIC_BARZJFM;
	}
	public void setPIC_BARZJFM(String pICBARZJFM) {
		PIC_BARZJFM = pICBARZJFM;
	}
	public String getPIC_JDCSYRSFZMZM() {
		return PIC_JDCSYRSFZMZM;
	}
	public void setPIC_JDCSYRSFZMZM(String pICJDCSYRSFZMZM) {
		PIC_JDCSYRSFZMZM = pICJDCSYRSFZMZM;
	}
	public String getPIC_JDCSYRSFZMFM() {
		return PIC_JDCSYRSFZMFM;
	}
	public void setPIC_JDCSYRSFZMFM(String pICJDCSYRSFZMFM) {
		PIC_JDCSYRSFZMFM = pICJDCSYRSFZMFM;
	}
	public String getPIC_SMWT() {
		return PIC_SMWT;
	}
	public void setPIC_SMWT(String pICSMWT) {
		PIC_SMWT = pICSMWT;
	}
	public String getPIC_JDCXSZZM() {
		return PIC_JDCXSZZM;
	}
	public void setPIC_JDCXSZZM(String pICJDCXSZZM) {
		PIC_JDCXSZZM = pICJDCXSZZM;
	}
	public String getPIC_JDCXSZFM() {
		return PIC_JDCXSZFM;
	}
	public void setPIC_JDCXSZFM(String pICJDCXSZFM) {
		PIC_JDCXSZFM = pICJDCXSZFM;
	}
}
