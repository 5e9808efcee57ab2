/*
 * Holds a place's ID, name and GPS position as three Strings with plain accessors; nothing is
 * parsed or checked.
 */
package com.norvolix.lzTrafficPolice.vo;

public class BicyclePlaceVO {
	private String bicyclePlaceID;//地点编号
	private String bicyclePlaceName;//地点名称
	private String GPS;//GPS位置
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
	public void setGPS(String gPS) {
		// Parameter gPS differs from GPS only by case, so this bare assignment reaches the field.
		GPS = gPS;
	}
	
}
