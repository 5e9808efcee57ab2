/*
 * Holds one location check record as plain String fields, flags and dates included, with no checks
 * on the values. LocationSignSelect sets the ID, relation, date and ifCheck of each record, and
 * LocationSignSelectList sets relation, ifCheck, checkDate, upload_date, GPS and address.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

public class LocationSignVO {
	private String locationCheck_ID;//监控盯查ID
	private String locationCheck_relation;
	/**
	 * The police ID and telephone, type, remark, ifResponse and ifDelete fields are not set by
	 * either of the shown screens.
	 */
	private String police_userid;//警员ID
	private String police_tel;//警员手机
	private String locationCheck_GPS;//位置经纬度
	  private String locationCheck_address;//位置
	 private String locationCheck_date;//监控确认时间
	 private String locationCheck_type;//数据来源
	 /**
	  * LocationSignSelectList treats "0" as not viewed and "1" as viewed, and shows any other
	  * value as empty text.
	  */
	 private String ifCheck;//是否被查看
	 private String remark;//备注1
	 private String checkDate;//查看时间
	 private String ifResponse;//是否被回复
	 /**
	  * It is set from the "upload_date" key and shown on the detail screen.
	  */
	 private String upload_date;//上传时间
	 private String ifDelete;//是否删除
	public String getIfCheck() {
		return ifCheck;
	}
	public void setIfCheck(String ifCheck) {
		this.ifCheck = ifCheck;
	}
	public String getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	public String getIfResponse() {
		return ifResponse;
	}
	public void setIfResponse(String ifResponse) {
		this.ifResponse = ifResponse;
	}
	public String getUpload_date() {
		return upload_date;
	}
	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}
	public String getIfDelete() {
		return ifDelete;
	}
	public void setIfDelete(String ifDelete) {
		this.ifDelete = ifDelete;
	}
	public String getLocationCheck_ID() {
		return locationCheck_ID;
	}
	public void setLocationCheck_ID(String locationCheck_ID) {
		this.locationCheck_ID = locationCheck_ID;
	}
	public String getLocationCheck_relation() {
		return locationCheck_relation;
	}
	public void setLocationCheck_relation(String locationCheck_relation) {
		this.locationCheck_relation = locationCheck_relation;
	}
	public String getPolice_userid() {
		return police_userid;
	}
	public void setPolice_userid(String police_userid) {
		this.police_userid = police_userid;
	}
	public String getPolice_tel() {
		return police_tel;
	}
	public void setPolice_tel(String police_tel) {
		this.police_tel = police_tel;
	}
	public String getLocationCheck_GPS() {
		return locationCheck_GPS;
	}
	public void setLocationCheck_GPS(String locationCheck_GPS) {
		this.locationCheck_GPS = locationCheck_GPS;
	}
	public String getLocationCheck_address() {
		return locationCheck_address;
	}
	public void setLocationCheck_address(String locationCheck_address) {
		this.locationCheck_address = locationCheck_address;
	}
	public String getLocationCheck_date() {
		return locationCheck_date;
	}
	public void setLocationCheck_date(String locationCheck_date) {
		this.locationCheck_date = locationCheck_date;
	}
	public String getLocationCheck_type() {
		return locationCheck_type;
	}
	public void setLocationCheck_type(String locationCheck_type) {
		this.locationCheck_type = locationCheck_type;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
