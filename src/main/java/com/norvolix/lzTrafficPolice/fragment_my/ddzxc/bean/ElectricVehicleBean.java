package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean;

/**
 * E-bike licence data returned for a scanned e-bike QR code (actiontype=ddcxsz), mapped by Gson.
 * image is a server path, wgzp5 a Base64 photo.
 */
public class ElectricVehicleBean {
	private String image;//行驶证照片路径
	private String sjhm;//联系方式
	private String wgzp5;//外观照片(Base64)

	public String getImage() {
		return image;
	}

	public String getSjhm() {
		return sjhm;
	}

	public String getWgzp5() {
		return wgzp5;
	}
}
