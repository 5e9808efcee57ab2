/*
 * Stores one medical location as ID, name, GPS and telephone Strings, each set and read through
 * its own getter and setter; there is no validation, and unset fields read as null.
 */
package com.norvolix.lzTrafficPolice.vo.location;

public class MedicalPlaceVO {
	
	private String medicalPlaceID;
	private String medicalPlaceName;
	private String GPS;
	/**
	 * Held as a String, so leading zeros and symbols such as hyphens are kept exactly as given.
	 */
	private String tel;
	
	public String getMedicalPlaceID() {
		return medicalPlaceID;
	}
	public void setMedicalPlaceID(String medicalPlaceID) {
		this.medicalPlaceID = medicalPlaceID;
	}
	public String getMedicalPlaceName() {
		return medicalPlaceName;
	}
	public void setMedicalPlaceName(String medicalPlaceName) {
		this.medicalPlaceName = medicalPlaceName;
	}
	public String getGPS() {
		return GPS;
	}
	/**
	 * The parameter name differs in case from the field, so plain assignment reaches the field.
	 */
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	
	
}
