/*
 * Describes one work place by name, ids, phone, introduction, services, hours, address and GPS
 * text, all kept as String fields with a plain getter and setter each and no checks.
 */
package com.norvolix.lzTrafficPolice.vo;

public class WorkPlaceVO {
	private String workPlaceName;
	private String workPlaceID;
	private String tel;
	/**
	 * The type is held only as an id string; this class does not resolve it to any other record.
	 */
	private String workPlaceTypeID;
	private String introduction;
	private String workService;
	private String workTime;
	private String address;
	/**
	 * GPS is one String, as in UnitVO, so splitting it into coordinates is left to callers. setGPS
	 * assigns it without this because its parameter is named gPS.
	 */
	private String GPS;
	public String getWorkPlaceID() {
		return workPlaceID;
	}
	public void setWorkPlaceID(String workPlaceID) {
		this.workPlaceID = workPlaceID;
	}
	public String getWorkPlaceName() {
		return workPlaceName;
	}
	public void setWorkPlaceName(String workPlaceName) {
		this.workPlaceName = workPlaceName;
	}
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getWorkPlaceTypeID() {
		return workPlaceTypeID;
	}
	public void setWorkPlaceTypeID(String workPlaceTypeID) {
		this.workPlaceTypeID = workPlaceTypeID;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getWorkService() {
		return workService;
	}
	public void setWorkService(String workService) {
		this.workService = workService;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	
}
