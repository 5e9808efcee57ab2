package com.norvolix.lzTrafficPolice.vo.detainVehicle;

/**
 * One row of the detained vehicle ranking by unit (keys num, unitName, wtdw). num is text.
 */
public class CountUnitDetainVehicleVO {
	private String num;
	private String unitName;
	private String wtdw;

	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getWtdw() {
		return wtdw;
	}
	public void setWtdw(String wtdw) {
		this.wtdw = wtdw;
	}
}
