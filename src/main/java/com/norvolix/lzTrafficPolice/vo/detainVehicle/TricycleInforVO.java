package com.norvolix.lzTrafficPolice.vo.detainVehicle;

/**
 * Measures and four photos of a detained tricycle, table Tricycle keyed by QZCSPZ.
 */
public class TricycleInforVO {
	private String QZCSPZ;
	private String length;
	private String width;
	private String height;
	private String weight;
	private String pedal;
	private String picOne;
	private String picTwo;
	private String picThree;
	private String picFour;

	public String getQZCSPZ() {
		return QZCSPZ;
	}
	public void setQZCSPZ(String QZCSPZ) {
		this.QZCSPZ = QZCSPZ;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getPedal() {
		return pedal;
	}
	public void setPedal(String pedal) {
		this.pedal = pedal;
	}
	public String getPicOne() {
		return picOne;
	}
	public void setPicOne(String picOne) {
		this.picOne = picOne;
	}
	public String getPicTwo() {
		return picTwo;
	}
	public void setPicTwo(String picTwo) {
		this.picTwo = picTwo;
	}
	public String getPicThree() {
		return picThree;
	}
	public void setPicThree(String picThree) {
		this.picThree = picThree;
	}
	public String getPicFour() {
		return picFour;
	}
	public void setPicFour(String picFour) {
		this.picFour = picFour;
	}
}
