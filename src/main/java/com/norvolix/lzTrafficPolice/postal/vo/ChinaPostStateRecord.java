package com.norvolix.lzTrafficPolice.postal.vo;

/**
 * One step of a postal order's state timeline. recordDate is the server's date text; the
 * timeline sorts and groups on it as a string.
 */
public class ChinaPostStateRecord {
	private String orderNo;//订单号
	private String cpsrecordID;//记录ID
	private String recordContent;//记录内容
	private String recordDate;//记录时间
	private String recordState;//记录状态

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setCpsrecordID(String cpsrecordID) {
		this.cpsrecordID = cpsrecordID;
	}

	public String getRecordContent() {
		return recordContent;
	}

	public void setRecordContent(String recordContent) {
		this.recordContent = recordContent;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public void setRecordState(String recordState) {
		this.recordState = recordState;
	}
}
