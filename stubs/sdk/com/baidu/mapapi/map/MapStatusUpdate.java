// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status (whole status, centre or zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final MapStatus status;
	private final LatLng target;
	private final Float zoom;

	MapStatusUpdate(MapStatus status, LatLng target, Float zoom) {
		this.status = status;
		this.target = target;
		this.zoom = zoom;
	}

	/** The status the map has after this update is applied to current. */
	MapStatus applyTo(MapStatus current) {
		if (status != null) {
			return status;
		}
		return new MapStatus(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
	}
}
