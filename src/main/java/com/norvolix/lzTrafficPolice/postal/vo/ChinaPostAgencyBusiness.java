package com.norvolix.lzTrafficPolice.postal.vo;

/**
 * One business that can be handled by the postal agency, for one business type (JDC/JSZ).
 */
public class ChinaPostAgencyBusiness {
	private String cpaBusinessID;//业务ID
	private String businessName;//业务名称
	private String businessType;//业务类型
	private String needData;//所需资料
	private String remark;//备注

	public void setCpaBusinessID(String cpaBusinessID) {
		this.cpaBusinessID = cpaBusinessID;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getNeedData() {
		return needData;
	}

	public void setNeedData(String needData) {
		this.needData = needData;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
