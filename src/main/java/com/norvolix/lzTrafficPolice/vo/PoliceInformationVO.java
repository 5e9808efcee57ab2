package com.norvolix.lzTrafficPolice.vo;

/**
 * One police officer (PoliceInformation item; the "police" object of the login reply, read by Gson,
 * so the field names are the JSON keys). Cached in table PoliceInformation, where police_userid is userID.
 */
public class PoliceInformationVO {
	private String police_userid;
	private String userName;
	private String name;
	private String password;
	private String createDate;
	private String updateDate;
	private String telephone;
	private String telephoneID;
	private String unitID;
	private String status;
	private String birthDay;
	private String sex;
	private String isAdmin;
	private String address;
	private String deptID;
	private String deptName;
	private String postID;
	private String postName;
	private String lastLocation;
	private double latitude;
	private double longitude;
	private String lactionTime;// time of the last position
	private String states;
	private String policeNumber;// policeNum in the replies

	public String getPolice_userid() {
		return police_userid;
	}
	public void setPolice_userid(String police_userid) {
		this.police_userid = police_userid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getTelephoneID() {
		return telephoneID;
	}
	public void setTelephoneID(String telephoneID) {
		this.telephoneID = telephoneID;
	}
	public String getUnitID() {
		return unitID;
	}
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDeptID() {
		return deptID;
	}
	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getPostID() {
		return postID;
	}
	public void setPostID(String postID) {
		this.postID = postID;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public String getLastLocation() {
		return lastLocation;
	}
	public void setLastLocation(String lastLocation) {
		this.lastLocation = lastLocation;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getLactionTime() {
		return lactionTime;
	}
	public void setLactionTime(String lactionTime) {
		this.lactionTime = lactionTime;
	}
	public String getStates() {
		return states;
	}
	public void setStates(String states) {
		this.states = states;
	}
	public String getPoliceNumber() {
		return policeNumber;
	}
	public void setPoliceNumber(String policeNumber) {
		this.policeNumber = policeNumber;
	}
}
