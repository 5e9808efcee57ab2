package com.norvolix.lzTrafficPolice.postal.vo;

/**
 * One postal-agency (邮政代办) order as returned by chinaPostAgencyServlet. Callers copy the JSON
 * keys in by hand (orderNo goes to setOrderNO); state is the numeric state code as text.
 */
public class ChinaPostAgency {
	private String orderNO;//订单号
	private String name;//姓名
	private String tel;//手机号
	private String SFZHM;//身份证号
	private String address;//地址
	private String ifOneself;//是否本人
	private String businessType;//业务类型
	private String businessName;//业务名称
	private String needData;//所需资料
	private String applyDate;//申请时间
	private String ifHandle;//是否办理
	private String state;//状态
	private String sendExpressNum;//寄出快递单号
	private String backExpressNum;//寄回快递单号
	private String ifCompleteData;//资料是否齐全
	private String recipientName;//收件人
	private String recipientTel;//收件人电话
	private String recipientDate;//收件时间
	private String confirm;//确认
	private String remark;//备注
	private String picOne;//图片1
	private String picTwo;//图片2

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setSFZHM(String SFZHM) {
		this.SFZHM = SFZHM;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIfOneself(String ifOneself) {
		this.ifOneself = ifOneself;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setNeedData(String needData) {
		this.needData = needData;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setIfHandle(String ifHandle) {
		this.ifHandle = ifHandle;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSendExpressNum() {
		return sendExpressNum;
	}

	public void setSendExpressNum(String sendExpressNum) {
		this.sendExpressNum = sendExpressNum;
	}

	public void setBackExpressNum(String backExpressNum) {
		this.backExpressNum = backExpressNum;
	}

	public void setIfCompleteData(String ifCompleteData) {
		this.ifCompleteData = ifCompleteData;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getRecipientTel() {
		return recipientTel;
	}

	public void setRecipientTel(String recipientTel) {
		this.recipientTel = recipientTel;
	}

	public String getRecipientDate() {
		return recipientDate;
	}

	public void setRecipientDate(String recipientDate) {
		this.recipientDate = recipientDate;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPicOne() {
		return picOne;
	}

	public void setPicOne(String picOne) {
		this.picOne = picOne;
	}

	public String getPicTwo() {
		return picTwo;
	}

	public void setPicTwo(String picTwo) {
		this.picTwo = picTwo;
	}
}
