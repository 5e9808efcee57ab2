package com.norvolix.lzTrafficPolice.vo;

/**
 * One stored photo: table picturePath (picID, pictureType, detainVehiclePicture_relation, picPath).
 * picture_relation ties the photo to its record (detain serial, licence bonding, ...).
 */
public class PicturePathVO {
	private int picID;
	private String pictureType;
	private String picture_relation;// column detainVehiclePicture_relation
	private String picPath;// local file path

	public int getPicID() {
		return picID;
	}
	public void setPicID(int picID) {
		this.picID = picID;
	}
	public String getPictureType() {
		return pictureType;
	}
	public void setPictureType(String pictureType) {
		this.pictureType = pictureType;
	}
	public String getPicture_relation() {
		return picture_relation;
	}
	public void setPicture_relation(String picture_relation) {
		this.picture_relation = picture_relation;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
