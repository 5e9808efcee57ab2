/*
 * Holds one photo record for a vehicle-and-driver report as five plain strings, read and written
 * through getter and setter pairs with no validation, so null or empty values are stored
 * unchanged.
 */
package com.norvolix.lzTrafficPolice.vo.report;

public class ReportVehicleDriverPhotoVO {
	private String reportVeDrPhoto_ID;		//车和驾驶员照片ID
	/**
	 * This field has the same name and type as the relation field in ReportVehicleDriverVO, but
	 * nothing here checks that the two values match.
	 */
	private String reportVeDr_relation;		//三个表关联ID
	private String reportVeDrPhoto_Name;	//车和驾驶员照片名称
	private String reportVeDrPhoto_path;	//车和驾驶员照片路径
	/**
	 * Stored as text rather than a date type, so its format is whatever the caller supplies.
	 */
	private String upload_date;				//上传时间
	public String getReportVeDrPhoto_ID() {
		return reportVeDrPhoto_ID;
	}
	public void setReportVeDrPhoto_ID(String reportVeDrPhotoID) {
		reportVeDrPhoto_ID = reportVeDrPhotoID;
	}
	public String getReportVeDr_relation() {
		return reportVeDr_relation;
	}
	public void setReportVeDr_relation(String reportVeDrRelation) {
		reportVeDr_relation = reportVeDrRelation;
	}
	public String getReportVeDrPhoto_Name() {
		return reportVeDrPhoto_Name;
	}
	public void setReportVeDrPhoto_Name(String reportVeDrPhotoName) {
		reportVeDrPhoto_Name = reportVeDrPhotoName;
	}
	public String getReportVeDrPhoto_path() {
		return reportVeDrPhoto_path;
	}
	public void setReportVeDrPhoto_path(String reportVeDrPhotoPath) {
		reportVeDrPhoto_path = reportVeDrPhotoPath;
	}
	public String getUpload_date() {
		return upload_date;
	}
	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}
}
