/*
 * Holds a driving school's ID, code and name as three separate Strings with plain accessors; ID
 * and code are distinct fields, neither is derived from the other, and each reads null until set.
 */
package com.norvolix.lzTrafficPolice.vo;

public class DriverSchoolVO {
	private String drivingSchoolID;//驾校编号
	private String drivingSchoolCode;//驾校代码
	private String drivingSchoolName;//驾校名称
	public String getDrivingSchoolID() {
		return drivingSchoolID;
	}
	public void setDrivingSchoolID(String drivingSchoolID) {
		this.drivingSchoolID = drivingSchoolID;
	}
	public String getDrivingSchoolCode() {
		return drivingSchoolCode;
	}
	public void setDrivingSchoolCode(String drivingSchoolCode) {
		this.drivingSchoolCode = drivingSchoolCode;
	}
	public String getDrivingSchoolName() {
		return drivingSchoolName;
	}
	public void setDrivingSchoolName(String drivingSchoolName) {
		this.drivingSchoolName = drivingSchoolName;
	}
	
}
