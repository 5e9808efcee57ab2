/*
 * Describes one service item by ID, name, window type, required materials and business type; all
 * are plain Strings passed through unchanged by their accessors.
 */
package com.norvolix.lzTrafficPolice.vo;

public class HandleBusinessVO {
	private String handleBusinessID;//业务ID
	private String handleBusinessName;//业务名称
	/**
	 * Stores only the window type's ID as text; no window details are kept on this object.
	 */
	private String workPlaceTypeID;//窗口类型
	/**
	 * Free text; the class imposes no list structure or length limit.
	 */
	private String needContent;//需要的资料
	private String handleBusinessType;//业务类型
	public String getHandleBusinessID() {
		return handleBusinessID;
	}
	public void setHandleBusinessID(String handleBusinessID) {
		this.handleBusinessID = handleBusinessID;
	}
	public String getHandleBusinessName() {
		return handleBusinessName;
	}
	public void setHandleBusinessName(String handleBusinessName) {
		this.handleBusinessName = handleBusinessName;
	}
	public String getWorkPlaceTypeID() {
		return workPlaceTypeID;
	}
	public void setWorkPlaceTypeID(String workPlaceTypeID) {
		this.workPlaceTypeID = workPlaceTypeID;
	}
	public String getNeedContent() {
		return needContent;
	}
	public void setNeedContent(String needContent) {
		this.needContent = needContent;
	}
	public String getHandleBusinessType() {
		return handleBusinessType;
	}
	public void setHandleBusinessType(String handleBusinessType) {
		this.handleBusinessType = handleBusinessType;
	}
	
}
