package com.norvolix.lzTrafficPolice.activity.main.checkin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条输入历史：输入的文字和输入时的经纬度。
 * toString()给出JSON文本，EditTextHistoryUtil把它存进SharedPreferences，再按同样的键读回来。
 */
public class EditTextHistoryWithGPS {
	private String stringID;
	private String editTextString;
	private double latitude;
	private double longitude;

	public String getStringID() {
		return stringID;
	}

	public void setStringID(String stringID) {
		this.stringID = stringID;
	}

	public String getEditTextString() {
		return editTextString;
	}

	public void setEditTextString(String editTextString) {
		this.editTextString = editTextString;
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

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("stringID", stringID);
			json.put("editTextString", editTextString);
			json.put("latitude", latitude);
			json.put("longitude", longitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
