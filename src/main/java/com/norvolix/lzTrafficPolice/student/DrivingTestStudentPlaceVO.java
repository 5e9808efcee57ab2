/*
 * Holds a driving-test student place record as three string fields, set and read through plain
 * accessors that do no checking or conversion.
 */
package com.norvolix.lzTrafficPolice.student;

public class DrivingTestStudentPlaceVO {
	private String drivingTestStuPlaceID;   //主键ID
	private String placeName;   //名称
	private String unitID;   //单位ID
	public String getDrivingTestStuPlaceID() {
		return drivingTestStuPlaceID;
	}
	public void setDrivingTestStuPlaceID(String drivingTestStuPlaceID) {
		this.drivingTestStuPlaceID = drivingTestStuPlaceID;
	}
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public String getUnitID() {
		return unitID;
	}
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}
	
	
	
}
