// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap, made from OverlayOptions.
package com.baidu.mapapi.map;

public class Overlay {

	private final OverlayOptions options;

	Overlay(OverlayOptions options) {
		this.options = options;
	}

	/** The options this overlay was added with. */
	public OverlayOptions getOptions() {
		return options;
	}
}
