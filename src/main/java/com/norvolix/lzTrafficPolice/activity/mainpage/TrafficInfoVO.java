/*
 * Holds one traffic-information record as ten String properties, each exposed through a plain
 * getter and setter pair. There is no validation, conversion or rule linking one field to another,
 * so callers decide what each value means and how it is formatted.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

public class TrafficInfoVO {
	/**
	 * Every field starts as null and stays null until its setter runs, so a reader must allow for
	 * null on any property. Flag-like fields such as ifCheck and isUseful are kept as text rather
	 * than booleans.
	 */
	private String trafficInfoReport_relation;
	private String ifCheck;
	private String isUseful;
	private String remark;
	private String trafficInfo_ID;
	private String trafficInfo_type;
	private String trafficInfo;
	private String location;
	private String address;
	private String pic_TrafficInfo;
	
	public String getTrafficInfoReport_relation() {
		return trafficInfoReport_relation;
	}
	public void setTrafficInfoReport_relation(String trafficInfoReport_relation) {
		this.trafficInfoReport_relation = trafficInfoReport_relation;
	}
	public String getIfCheck() {
		return ifCheck;
	}
	public void setIfCheck(String ifCheck) {
		this.ifCheck = ifCheck;
	}
	public String getIsUseful() {
		return isUseful;
	}
	public void setIsUseful(String isUseful) {
		this.isUseful = isUseful;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTrafficInfo_ID() {
		return trafficInfo_ID;
	}
	public void setTrafficInfo_ID(String trafficInfo_ID) {
		this.trafficInfo_ID = trafficInfo_ID;
	}
	public String getTrafficInfo_type() {
		return trafficInfo_type;
	}
	public void setTrafficInfo_type(String trafficInfo_type) {
		this.trafficInfo_type = trafficInfo_type;
	}
	public String getTrafficInfo() {
		return trafficInfo;
	}
	public void setTrafficInfo(String trafficInfo) {
		this.trafficInfo = trafficInfo;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPic_TrafficInfo() {
		return pic_TrafficInfo;
	}
	public void setPic_TrafficInfo(String pic_TrafficInfo) {
		this.pic_TrafficInfo = pic_TrafficInfo;
	}

	
}
