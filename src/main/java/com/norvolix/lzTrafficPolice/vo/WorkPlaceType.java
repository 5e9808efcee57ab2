package com.norvolix.lzTrafficPolice.vo;

/**
 * One kind of office location (WorkPlaceType item workPlaceTypeID, workPlaceTypeName).
 */
public class WorkPlaceType {
	private String typeID;// workPlaceTypeID
	private String typeName;// workPlaceTypeName

	public String getTypeID() {
		return typeID;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
