/*
 * Pairs ZQMJJH and ZQMJXM with num in a plain get/set bean. num is a String, so any arithmetic on
 * it needs a parse step first.
 */
package com.norvolix.lzTrafficPolice.vo.detainVehicle;

public class CountMJDetainVehicleVO {
	private String ZQMJJH;
	private String ZQMJXM;
	private String num;
	
	public String getZQMJJH() {
		return ZQMJJH;
	}
	public void setZQMJJH(String zQMJJH) {
		ZQMJJH = zQMJJH;
	}
	public String getZQMJXM() {
		return ZQMJXM;
	}
	public void setZQMJXM(String zQMJXM) {
		ZQMJXM = zQMJXM;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
	
}
