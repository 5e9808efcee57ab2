// Stand-in for the Baidu map SDK's Marker: the overlay added for MarkerOptions; its icon can be changed.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private BitmapDescriptor icon;

	Marker(MarkerOptions options) {
		super(options);
		this.icon = options.getIcon();
	}

	public LatLng getPosition() {
		return ((MarkerOptions) getOptions()).getPosition();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}
}
