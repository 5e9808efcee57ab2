package com.norvolix.lzTrafficPolice.vo.appointment;

import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;

/**
 * One vehicle office business slot (CGSYWAppointmentPlan item). placeID holds workPlaceID;
 * workPlace is attached by the place list from the WorkPlace reply.
 */
public class CGSYWAppointmentPlanVO {
	private String planID;
	private String planDate;
	private String placeName;
	private String checkStartTime;
	private String checkEndTime;
	private String peopleCountNum;
	private String peopleSurplusNum;
	private String window;
	private String service;
	private String placeID;// workPlaceID
	private WorkPlaceVO workPlace;

	public String getPlanID() {
		return planID;
	}
	public void setPlanID(String planID) {
		this.planID = planID;
	}
	public String getPlanDate() {
		return planDate;
	}
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public String getCheckStartTime() {
		return checkStartTime;
	}
	public void setCheckStartTime(String checkStartTime) {
		this.checkStartTime = checkStartTime;
	}
	public String getCheckEndTime() {
		return checkEndTime;
	}
	public void setCheckEndTime(String checkEndTime) {
		this.checkEndTime = checkEndTime;
	}
	public String getPeopleCountNum() {
		return peopleCountNum;
	}
	public void setPeopleCountNum(String peopleCountNum) {
		this.peopleCountNum = peopleCountNum;
	}
	public String getPeopleSurplusNum() {
		return peopleSurplusNum;
	}
	public void setPeopleSurplusNum(String peopleSurplusNum) {
		this.peopleSurplusNum = peopleSurplusNum;
	}
	public String getWindow() {
		return window;
	}
	public void setWindow(String window) {
		this.window = window;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getPlaceID() {
		return placeID;
	}
	public void setPlaceID(String placeID) {
		this.placeID = placeID;
	}
	public WorkPlaceVO getWorkPlace() {
		return workPlace;
	}
	public void setWorkPlace(WorkPlaceVO workPlace) {
		this.workPlace = workPlace;
	}
}
