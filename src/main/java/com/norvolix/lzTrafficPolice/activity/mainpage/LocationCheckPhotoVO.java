/*
 * Describes one photo attached to a location-check appeal: its own ID, the ID of the appeal it
 * belongs to, its name, type, path and upload time. All of these are strings with plain getters
 * and setters that add no checks.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

public class LocationCheckPhotoVO {
	// 定位核查照片_ID
	private String locationCheckPhoto_ID;
	// 定位核查申诉_ID
	private String locationCheck_relation;
	// 定位核查照片名称
	private String locationCheckPhoto_Name;
	// 定位核查照片类型
	private String locationCheckPhoto_Type;
	// 定位核查照片路径
	private String locationCheckPhoto_path;
	// 上传时间
	private String upload_date;


	public String getLocationCheckPhoto_ID() {
		return locationCheckPhoto_ID;
	}

	public void setLocationCheckPhoto_ID(String locationCheckPhoto_ID) {
		this.locationCheckPhoto_ID = locationCheckPhoto_ID;
	}

	/**
	 * Links the photo to its appeal by ID only. Several photos may carry the same value, and
	 * nothing here checks that the appeal exists.
	 */
	public String getLocationCheck_relation() {
		return locationCheck_relation;
	}

	public void setLocationCheck_relation(String locationCheck_relation) {
		this.locationCheck_relation = locationCheck_relation;
	}

	public String getLocationCheckPhoto_Name() {
		return locationCheckPhoto_Name;
	}

	public void setLocationCheckPhoto_Name(String locationCheckPhoto_Name) {
		this.locationCheckPhoto_Name = locationCheckPhoto_Name;
	}

	public String getLocationCheckPhoto_path() {
		return locationCheckPhoto_path;
	}

	public void setLocationCheckPhoto_path(String locationCheckPhoto_path) {
		this.locationCheckPhoto_path = locationCheckPhoto_path;
	}

	public String getUpload_date() {
		return upload_date;
	}

	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}

	/**
	 * The Type accessors sit after upload_date's, out of field declaration order.
	 */
	public String getLocationCheckPhoto_Type() {
		return locationCheckPhoto_Type;
	}

	public void setLocationCheckPhoto_Type(String locationCheckPhoto_Type) {
		this.locationCheckPhoto_Type = locationCheckPhoto_Type;
	}
}
