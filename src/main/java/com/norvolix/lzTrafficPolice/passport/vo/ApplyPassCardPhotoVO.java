/*
 * Carries one photo entry of a pass-card application as six String fields with plain getters and
 * setters; nothing is checked or converted, so each getter returns exactly what was last set, or
 * null if it was never set.
 */
package com.norvolix.lzTrafficPolice.passport.vo;

public class ApplyPassCardPhotoVO {
	/**
	 * ApplyPassCardPhoto_ID ApplyPassCard_relation ApplyPassCardPhoto_Name
	 * ApplyPassCardPhoto_path ApplyPassCardPhoto_Type upload_date
	 */
	private String applyPassCardPhoto_ID;
	/**
	 * ApplyPassCardVO declares a String field with this same name.
	 */
	private String applyPassCard_relation;
	private String applyPassCardPhoto_Name;
	private String applyPassCardPhoto_path;
	private String applyPassCardPhoto_Type;
	/**
	 * Kept as text: no date format is parsed or enforced here, so ordering or comparing it depends
	 * on the format the caller supplies.
	 */
	private String upload_date;

	public String getApplyPassCardPhoto_ID() {
		return applyPassCardPhoto_ID;
	}

	public void setApplyPassCardPhoto_ID(String applyPassCardPhoto_ID) {
		this.applyPassCardPhoto_ID = applyPassCardPhoto_ID;
	}

	public String getApplyPassCard_relation() {
		return applyPassCard_relation;
	}

	public void setApplyPassCard_relation(String applyPassCard_relation) {
		this.applyPassCard_relation = applyPassCard_relation;
	}

	public String getApplyPassCardPhoto_Name() {
		return applyPassCardPhoto_Name;
	}

	public void setApplyPassCardPhoto_Name(String applyPassCardPhoto_Name) {
		this.applyPassCardPhoto_Name = applyPassCardPhoto_Name;
	}

	public String getApplyPassCardPhoto_path() {
		return applyPassCardPhoto_path;
	}

	public void setApplyPassCardPhoto_path(String applyPassCardPhoto_path) {
		this.applyPassCardPhoto_path = applyPassCardPhoto_path;
	}

	public String getApplyPassCardPhoto_Type() {
		return applyPassCardPhoto_Type;
	}

	public void setApplyPassCardPhoto_Type(String applyPassCardPhoto_Type) {
		this.applyPassCardPhoto_Type = applyPassCardPhoto_Type;
	}

	public String getUpload_date() {
		return upload_date;
	}

	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}

}
