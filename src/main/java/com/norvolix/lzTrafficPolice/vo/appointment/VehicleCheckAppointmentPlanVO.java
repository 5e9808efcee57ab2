package com.norvolix.lzTrafficPolice.vo.appointment;

/**
 * One vehicle inspection plan (VehicleCheckAppointmentPlan item).
 */
public class VehicleCheckAppointmentPlanVO {
	private String planID;
	private String planDate;
	private String vehicleType;
	private String placeName;
	private String checkStartTime;
	private String checkEndTime;
	private String peopleCountNum;
	private String peopleSurplusNum;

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
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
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
}
