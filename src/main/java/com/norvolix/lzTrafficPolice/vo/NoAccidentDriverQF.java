/*
 * Holds one QF record linked to a no-accident proof through noAccidentProofID, alongside its own
 * ID and five text fields. Scores such as QFFZ and WQFFZ are Strings, so any sum or comparison
 * must parse them first and handle null.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * 签发信息
 * 
 */
public class NoAccidentDriverQF {

	private String QFRQ;// 签发日期
	
	private String noAccidentDriverQFID;
	/**
	 * Nothing here checks that the referenced proof exists or that the value is non-empty.
	 */
	private String noAccidentProofID;
	
	private String JFND;// 记分年度

	private String QFFZ;// 签发分值

	private String WQFFZ;// 未签发分值

	private String CLJG;// 处理结果

	public String getNoAccidentDriverQFID() {
		return noAccidentDriverQFID;
	}

	public void setNoAccidentDriverQFID(String noAccidentDriverQFID) {
		this.noAccidentDriverQFID = noAccidentDriverQFID;
	}

	public String getNoAccidentProofID() {
		return noAccidentProofID;
	}

	public void setNoAccidentProofID(String noAccidentProofID) {
		this.noAccidentProofID = noAccidentProofID;
	}

	public String getQFRQ() {
		return QFRQ;
	}

	public void setQFRQ(String qFRQ) {
		QFRQ = qFRQ;
	}

	public String getJFND() {
		return JFND;
	}

	public void setJFND(String jFND) {
		JFND = jFND;
	}

	public String getQFFZ() {
		return QFFZ;
	}

	public void setQFFZ(String qFFZ) {
		QFFZ = qFFZ;
	}

	public String getWQFFZ() {
		return WQFFZ;
	}

	public void setWQFFZ(String wQFFZ) {
		WQFFZ = wQFFZ;
	}

	public String getCLJG() {
		return CLJG;
	}

	public void setCLJG(String cLJG) {
		CLJG = cLJG;
	}

}
