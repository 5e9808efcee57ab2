package com.norvolix.lzTrafficPolice.activity.main.baidu_map;

/**
 * A position (Baidu bd09ll latitude/longitude) of this device or of another police officer.
 */
public class MyPoint {
	private double latitude;//纬度
	private double longitude;//经度

	public MyPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * "latitude,longitude", the text sent to the server as myPoint.
	 */
	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
