// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the map's location layer is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, COMPASS
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	/** The icon of the user's position; null for the default one. */
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
