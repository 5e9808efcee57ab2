/*
 * Holds one traffic-facility suggestion as string fields, each with a plain getter and setter and
 * no other logic; both suggestion screens fill and read it.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

/***
 * 交通设施建议类
 *
 */
public class TrafficAdviceVO {
	/**
	 * The key that the list screen passes to the detail screen and also sends in the delete
	 * request.
	 */
	private String trafFacSuggestionID;
	/**
	 * Sent with the delete request; photo records carry a field of the same name.
	 */
	private String trafFacSuggestion_relation;
	/**
	 * The user code: the list is queried by it, and the delete request sends it back.
	 */
	private String YHDH;
	private String SJHM;
	private String userType;

	/**
	 * describe, GPS, address, suggestionType and facilitiesType are filled only by the detail
	 * screen, which shows them in its text boxes.
	 */
	private String describe;
	private String GPS;
	private String address;
	private String suggestionType;
	private String facilitiesType;
	private String suggestionDate;

	/**
	 * Shown as the row label on the list screen and as the time on the detail screen.
	 */
	private String upload_date;
	private String ifDelete;
	/**
	 * The list screen shows "0" as not handled and "1" as handled; any other value gets no label.
	 */
	private String ifHandle;
	private String area;
	private String faultDescription;
	private String dispatchPersonnel;
	private String completeDate;
	private String completePic;
	private String completeDescription;
	private String ifSZCGCF;
	private String ifSSLAJ;
	private String ifSGAJDHBJCF;
	
	
	
	/**
	 * Each accessor just stores or returns the reference, with no check or copy, so any string,
	 * including null, is accepted.
	 */
	public String getTrafFacSuggestionID() {
		return trafFacSuggestionID;
	}
	public void setTrafFacSuggestionID(String trafFacSuggestionID) {
		this.trafFacSuggestionID = trafFacSuggestionID;
	}
	public String getTrafFacSuggestion_relation() {
		return trafFacSuggestion_relation;
	}
	public void setTrafFacSuggestion_relation(String trafFacSuggestion_relation) {
		this.trafFacSuggestion_relation = trafFacSuggestion_relation;
	}
	public String getYHDH() {
		return YHDH;
	}
	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSuggestionType() {
		return suggestionType;
	}
	public void setSuggestionType(String suggestionType) {
		this.suggestionType = suggestionType;
	}
	public String getFacilitiesType() {
		return facilitiesType;
	}
	public void setFacilitiesType(String facilitiesType) {
		this.facilitiesType = facilitiesType;
	}
	public String getSuggestionDate() {
		return suggestionDate;
	}
	public void setSuggestionDate(String suggestionDate) {
		this.suggestionDate = suggestionDate;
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
	public String getIfHandle() {
		return ifHandle;
	}
	public void setIfHandle(String ifHandle) {
		this.ifHandle = ifHandle;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getFaultDescription() {
		return faultDescription;
	}
	public void setFaultDescription(String faultDescription) {
		this.faultDescription = faultDescription;
	}
	public String getDispatchPersonnel() {
		return dispatchPersonnel;
	}
	public void setDispatchPersonnel(String dispatchPersonnel) {
		this.dispatchPersonnel = dispatchPersonnel;
	}
	public String getCompleteDate() {
		return completeDate;
	}
	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}
	public String getCompletePic() {
		return completePic;
	}
	public void setCompletePic(String completePic) {
		this.completePic = completePic;
	}
	public String getCompleteDescription() {
		return completeDescription;
	}
	public void setCompleteDescription(String completeDescription) {
		this.completeDescription = completeDescription;
	}
	public String getIfSZCGCF() {
		return ifSZCGCF;
	}
	public void setIfSZCGCF(String ifSZCGCF) {
		this.ifSZCGCF = ifSZCGCF;
	}
	public String getIfSSLAJ() {
		return ifSSLAJ;
	}
	public void setIfSSLAJ(String ifSSLAJ) {
		this.ifSSLAJ = ifSSLAJ;
	}
	public String getIfSGAJDHBJCF() {
		return ifSGAJDHBJCF;
	}
	public void setIfSGAJDHBJCF(String ifSGAJDHBJCF) {
		this.ifSGAJDHBJCF = ifSGAJDHBJCF;
	}
	
	
}
