/*
 * Holds one WF record linked to a no-accident proof through noAccidentProofID, with its own ID and
 * seven text fields. All values are passed through unchanged as Strings, with no checks.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * 违法信息
 * 
 */
public class NoAccidentDriverWF {

	private String WFSJ;// 违法时间
	
	private String noAccidentDriverWFID;
	private String noAccidentProofID;
	
	private String WFDD;// 违法地点

	private String WFXW;// 违法行为

	/**
	 * JF and FKJE are text, so any total of points or fines needs the caller to parse them and to
	 * cope with null or non-numeric values first.
	 */
	private String JF;// 扣分
 
	private String FKJE;// 罚款金额

	private String CFZL;// 处罚种类
	private String CLBJ;// 处理标记

	public String getNoAccidentDriverWFID() {
		return noAccidentDriverWFID;
	}

	public void setNoAccidentDriverWFID(String noAccidentDriverWFID) {
		this.noAccidentDriverWFID = noAccidentDriverWFID;
	}

	public String getNoAccidentProofID() {
		return noAccidentProofID;
	}

	public void setNoAccidentProofID(String noAccidentProofID) {
		this.noAccidentProofID = noAccidentProofID;
	}

	public String getWFSJ() {
		return WFSJ;
	}

	public void setWFSJ(String wFSJ) {
		WFSJ = wFSJ;
	}

	public String getWFDD() {
		return WFDD;
	}

	public void setWFDD(String wFDD) {
		WFDD = wFDD;
	}

	public String getWFXW() {
		return WFXW;
	}

	public void setWFXW(String wFXW) {
		WFXW = wFXW;
	}

	public String getJF() {
		return JF;
	}

	public void setJF(String jF) {
		JF = jF;
	}

	public String getFKJE() {
		return FKJE;
	}

	public void setFKJE(String fKJE) {
		FKJE = fKJE;
	}

	public String getCFZL() {
		return CFZL;
	}

	public void setCFZL(String cFZL) {
		CFZL = cFZL;
	}

	public String getCLBJ() {
		return CLBJ;
	}

	public void setCLBJ(String cLBJ) {
		CLBJ = cLBJ;
	}

}
