/*
 * Holds a no-accident proof request: the driver's identity and licence fields, phone and request
 * time, and a set of counters kept as Strings. It also holds a start date for selection and a
 * handling flag. NoAccidentDriverWF and NoAccidentDriverQF each hold a noAccidentProofID field of
 * the same type. All members are plain accessors with no checks.
 */
package com.norvolix.lzTrafficPolice.vo;

public class NoAccidentProofVO {
	private String noAccidentProofID;
	private String SFZMHM;// 身份证明号码
	private String DABH;// 档案编号
	private String XM;// 姓名
	private String XB;// 性别
	private String CCLZRQ;// 初次领证时间
	private String ZJCX;// 准驾车型
	private String LJJF;// 累计记分
	private String SJHM;//手机号码
	private String SQSJ;//申请时间
	
	/**
	 * The counts are Strings, not numbers, so they can hold null or any text; arithmetic on them
	 * needs parsing first, e.g. "3" becomes 3 only after Integer.parseInt.
	 */
	private String wfNum;// 违法数量
	private String qfNum;// 签分数量
	private String yearCount;// 年审数量
	private String printNum;// 打印次数
	private String typeOneNum;// 一类数量
	
	
	public String getYearCount() {
		return yearCount;
	}

	public void setYearCount(String yearCount) {
		this.yearCount = yearCount;
	}

	public String getQfNum() {
		return qfNum;
	}

	public void setQfNum(String qfNum) {
		this.qfNum = qfNum;
	}

	public String getWfNum() {
		return wfNum;
	}

	public void setWfNum(String wfNum) {
		this.wfNum = wfNum;
	}

	public String getPrintNum() {
		return printNum;
	}

	public void setPrintNum(String printNum) {
		this.printNum = printNum;
	}

	public String getNoAccidentProofID() {
		return noAccidentProofID;
	}

	public void setNoAccidentProofID(String noAccidentProofID) {
		this.noAccidentProofID = noAccidentProofID;
	}

	public String getSFZMHM() {
		return SFZMHM;
	}

	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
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

	public String getXB() {
		return XB;
	}

	public void setXB(String xB) {
		XB = xB;
	}

	public String getCCLZRQ() {
		return CCLZRQ;
	}

	public void setCCLZRQ(String cCLZRQ) {
		CCLZRQ = cCLZRQ;
	}

	public String getZJCX() {
		return ZJCX;
	}

	public void setZJCX(String zJCX) {
		ZJCX = zJCX;
	}

	public String getLJJF() {
		return LJJF;
	}

	public void setLJJF(String lJJF) {
		LJJF = lJJF;
	}
	/**
	 * selectDateStart is declared further down with the type counts; Java allows a method to use a
	 * field declared below it.
	 */
	public String getSelectDateStart() {
		return selectDateStart;
	}
	public void setSelectDateStart(String selectDateStart) {
		this.selectDateStart = selectDateStart;
	}
	public String getTypeOneNum() {
		return typeOneNum;
	}
	public void setTypeOneNum(String typeOneNum) {
		this.typeOneNum = typeOneNum;
	}
	public String getTypeTwoNum() {
		return typeTwoNum;
	}
	public void setTypeTwoNum(String typeTwoNum) {
		this.typeTwoNum = typeTwoNum;
	}
	public String getTypeThreeNum() {
		return typeThreeNum;
	}
	public void setTypeThreeNum(String typeThreeNum) {
		this.typeThreeNum = typeThreeNum;
	}
	public String getTypeFourNum() {
		return typeFourNum;
	}
	public void setTypeFourNum(String typeFourNum) {
		this.typeFourNum = typeFourNum;
	}
	/**
	 * These fields sit after the accessors but behave the same as those declared at the top;
	 * declaration order has no effect on their values.
	 */
	private String selectDateStart;
	private String typeTwoNum;// 二类数量
	private String typeThreeNum;// 三类数量
	private String typeFourNum;// 四类数量
	private String ifHandle;// 是否处理

	public String getIfHandle() {
		return ifHandle;
	}

	public void setIfHandle(String ifHandle) {
		this.ifHandle = ifHandle;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}

	public String getSQSJ() {
		return SQSJ;
	}

	public void setSQSJ(String sQSJ) {
		SQSJ = sQSJ;
	}
}
