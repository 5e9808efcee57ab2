/*
 * Describes one unit by name, ids, location, contact and staff details, all kept as String fields
 * with a plain getter and setter each and no checks, so an unset field reads back as null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class UnitVO {
	private String unitID;
	private String unitName;
	private String jurisdictionId;
	/**
	 * GPS is a single String, so any coordinates in it must be split and parsed by the caller;
	 * nothing in this class does that.
	 */
	private String GPS;
	private String area;
	private String address;
	
	
	
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	/**
	 * This field and the four declared at the end sit apart from the others, but the order of
	 * declaration does not change how any accessor works.
	 */
	private String telphone;
	
	public String getUnitID() {
		return unitID;
	}
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}
	public String getJurisdictionId() {
		return jurisdictionId;
	}
	public void setJurisdictionId(String jurisdictionId) {
		this.jurisdictionId = jurisdictionId;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAllName() {
		return allName;
	}
	public void setAllName(String allName) {
		this.allName = allName;
	}
	public String getBusLine() {
		return busLine;
	}
	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}
	public String getConnectionPeople() {
		return connectionPeople;
	}
	public void setConnectionPeople(String connectionPeople) {
		this.connectionPeople = connectionPeople;
	}
	public String getChief() {
		return chief;
	}
	public void setChief(String chief) {
		this.chief = chief;
	}
	private String allName;
	private String busLine;
	private String connectionPeople;
	private String chief;

}
