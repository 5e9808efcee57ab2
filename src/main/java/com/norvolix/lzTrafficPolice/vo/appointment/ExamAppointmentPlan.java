package com.norvolix.lzTrafficPolice.vo.appointment;

/**
 * One driving exam plan (ExamAppointmentPlan item). licenseType "0" means every licence type.
 */
public class ExamAppointmentPlan {
	private String planID;
	private String planDate;
	private String examType;
	private String placeName;
	private String examNumber;
	private String examStartTime;
	private String examEndTime;
	private String licenseType;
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
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public String getExamNumber() {
		return examNumber;
	}
	public void setExamNumber(String examNumber) {
		this.examNumber = examNumber;
	}
	public String getExamStartTime() {
		return examStartTime;
	}
	public void setExamStartTime(String examStartTime) {
		this.examStartTime = examStartTime;
	}
	public String getExamEndTime() {
		return examEndTime;
	}
	public void setExamEndTime(String examEndTime) {
		this.examEndTime = examEndTime;
	}
	public String getLicenseType() {
		return licenseType;
	}
	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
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
