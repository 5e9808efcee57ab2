package com.norvolix.lzTrafficPolice.vo.appointment;

/**
 * Applicant of a licence (driver) business appointment, cached in table AppointmentUserOfLicence.
 * Licence twin of AppointmentUserOfVehicle.
 */
public class AppointmentUserOfLicence {
	private String appUserID;
	private String name;
	private String IDType;
	private String IDNumber;
	private String tel;
	private String ZJCX;// licence class

	public String getAppUserID() {
		return appUserID;
	}
	public void setAppUserID(String appUserID) {
		this.appUserID = appUserID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIDType() {
		return IDType;
	}
	public void setIDType(String IDType) {
		this.IDType = IDType;
	}
	public String getIDNumber() {
		return IDNumber;
	}
	public void setIDNumber(String IDNumber) {
		this.IDNumber = IDNumber;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getZJCX() {
		return ZJCX;
	}
	public void setZJCX(String ZJCX) {
		this.ZJCX = ZJCX;
	}
}
