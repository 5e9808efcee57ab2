/*
 * Carries a single vehicle-and-driver report as seventeen string fields, exposed through getter
 * and setter pairs with no constructor logic, validation or conversion. Time, GPS data, speed
 * deviation and the handled and deleted flags all stay raw text, so any parsing or checking falls
 * to whoever fills or reads the object. Its relation field shares its name with the one in
 * ReportVehicleDriverPhotoVO.
 */
package com.norvolix.lzTrafficPolice.vo.report;

public class ReportVehicleDriverVO {
	/**
	 * Kept separate from reportVeDr_relation, and neither value is set from the other, so each
	 * must be assigned on its own.
	 */
	private String reportVehicleDriverID;	//三个表同时关联一个ID
	private String reportVeDr_relation;		//三个表关联的ID
	private String reportTime;		//投诉时间
	private String reportAddress;	//投诉地点
	/**
	 * Held as text, so this class enforces no numeric range or unit.
	 */
	private String reportDeviation;	//超速偏差
	private String otherInfor;		//其他情况
	private String YHDH;			//用户电话
	private String SJHM;			//司机号码
	private String reportGPS;		//GPS数据
	private String vehicleNumber;	//车牌号码
	private String vehicleType;		//车辆类型
	private String vehicleDescribe; //车辆自述信息
	private String licenseNumber;	//驾驶证号码
	private String driverDescribe;	//驾驶员自述信息
	/**
	 * Both flags are strings rather than booleans, and the class does not restrict which values
	 * mean handled or deleted.
	 */
	private String ifHandle;		//是否已处理
	private String ifDelete;		//是否被删除
	private String upload_date;		//upload_date 上传时间
	
	
	
	public String getReportVehicleDriverID() {
		return reportVehicleDriverID;
	}
	public void setReportVehicleDriverID(String reportVehicleDriverID) {
		this.reportVehicleDriverID = reportVehicleDriverID;
	}
	public String getReportVeDr_relation() {
		return reportVeDr_relation;
	}
	public void setReportVeDr_relation(String reportVeDrRelation) {
		reportVeDr_relation = reportVeDrRelation;
	}
	/**
	 * Under JavaBeans naming, getYHDH maps to a property called YHDH, because a name that starts
	 * with two capitals is not decapitalized.
	 */
	public String getYHDH() {
		return YHDH;
	}
	public void setYHDH(String yhdh) {
		YHDH = yhdh;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sjhm) {
		SJHM = sjhm;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public String getReportAddress() {
		return reportAddress;
	}
	public void setReportAddress(String reportAddress) {
		this.reportAddress = reportAddress;
	}
	public String getReportGPS() {
		return reportGPS;
	}
	public void setReportGPS(String reportGPS) {
		this.reportGPS = reportGPS;
	}
	public String getVehicleNumber() {
		return vehicleNumber;
	}
	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public String getVehicleDescribe() {
		return vehicleDescribe;
	}
	public void setVehicleDescribe(String vehicleDescribe) {
		this.vehicleDescribe = vehicleDescribe;
	}
	public String getLicenseNumber() {
		return licenseNumber;
	}
	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}
	public String getDriverDescribe() {
		return driverDescribe;
	}
	public void setDriverDescribe(String driverDescribe) {
		this.driverDescribe = driverDescribe;
	}
	public String getReportDeviation() {
		return reportDeviation;
	}
	public void setReportDeviation(String reportDeviation) {
		this.reportDeviation = reportDeviation;
	}
	public String getOtherInfor() {
		return otherInfor;
	}
	public void setOtherInfor(String otherInfor) {
		this.otherInfor = otherInfor;
	}
	public String getIfHandle() {
		return ifHandle;
	}
	public void setIfHandle(String ifHandle) {
		this.ifHandle = ifHandle;
	}
	public String getIfDelete() {
		return ifDelete;
	}
	public void setIfDelete(String ifDelete) {
		this.ifDelete = ifDelete;
	}
	/**
	 * Like reportTime, this is an unparsed string, and the class does not relate or order the two
	 * times.
	 */
	public String getUpload_date() {
		return upload_date;
	}
	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}
	
	
}
