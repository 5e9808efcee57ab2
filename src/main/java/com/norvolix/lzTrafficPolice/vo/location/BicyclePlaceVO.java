/*
 * Stores one bicycle parking spot as an ID, a name and a GPS value, all plain Strings set and read
 * through getters and setters without any checks.
 */
package com.norvolix.lzTrafficPolice.vo.location;

/**
 * 自行车停放点（储存对象）
 */
public class BicyclePlaceVO {
	
	private String bicyclePlaceID; //自行车停放点号
	private String bicyclePlaceName; //停放点名称
	/**
	 * Kept as one string; nothing here splits it into separate coordinates.
	 */
	private String GPS;
	
	public String getBicyclePlaceID() {
		return bicyclePlaceID;
	}
	public void setBicyclePlaceID(String bicyclePlaceID) {
		this.bicyclePlaceID = bicyclePlaceID;
	}
	public String getBicyclePlaceName() {
		return bicyclePlaceName;
	}
	public void setBicyclePlaceName(String bicyclePlaceName) {
		this.bicyclePlaceName = bicyclePlaceName;
	}
	public String getGPS() {
		return GPS;
	}
	/**
	 * Assignment works without this. only because the parameter's case differs from the field.
	 */
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	
	
}
