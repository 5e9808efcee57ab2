// Stand-in for the Baidu map SDK's TextOptions: a text label at a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

	private String text;
	private LatLng position;
	private int bgColor;
	private int fontColor;
	private int fontSize;
	private float rotate;

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public TextOptions bgColor(int bgColor) {
		this.bgColor = bgColor;
		return this;
	}

	public TextOptions fontColor(int fontColor) {
		this.fontColor = fontColor;
		return this;
	}

	public TextOptions fontSize(int fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public TextOptions rotate(float rotate) {
		this.rotate = rotate;
		return this;
	}

	public String getText() {
		return text;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getFontColor() {
		return fontColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public float getRotate() {
		return rotate;
	}
}
