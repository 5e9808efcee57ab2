/*
 * Describes one restricted road entry by type, section, road name and remark, plus an ID; all five
 * are Strings with plain accessors, none checked or converted.
 */
package com.norvolix.lzTrafficPolice.vo;

public class ForbiddenRoadVO {
	/**
	 * The ID is text, not a number, so any String is accepted and an unset ID reads null.
	 */
	private String forbiddenRoadID;
	private String forbiddenType;	//类别
	private String forbiddenArea;	//地段
	private String roadName;	//道路
	private String remark;//备注说明
	public String getForbiddenRoadID() {
		return forbiddenRoadID;
	}
	public void setForbiddenRoadID(String forbiddenRoadID) {
		this.forbiddenRoadID = forbiddenRoadID;
	}
	public String getForbiddenType() {
		return forbiddenType;
	}
	public void setForbiddenType(String forbiddenType) {
		this.forbiddenType = forbiddenType;
	}
	public String getForbiddenArea() {
		return forbiddenArea;
	}
	public void setForbiddenArea(String forbiddenArea) {
		this.forbiddenArea = forbiddenArea;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
