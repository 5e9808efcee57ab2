/*
 * Holds a QZCSPZ voucher number with an int index, a relation string, a storage time, an officer
 * name and a canUpload String marker, each behind a plain getter and setter.
 */
package com.norvolix.lzTrafficPolice.vo.detainVehicle;

public class InGarageData {
	/**
	 * index is a primitive int and reads 0 until set; the other fields read null. Fields declared
	 * after the methods behave the same as those declared before them.
	 */
	private int index;
	private String QZCSPZ;		//强制措施凭证编号
	
	private String relation;
	
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getQZCSPZ() {
		return QZCSPZ;
	}
	public void setQZCSPZ(String qZCSPZ) {
		QZCSPZ = qZCSPZ;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	


	private String RKSJ;	//入库时间
	private String RKZXM;	//入库执行民警姓名
	
	private String canUpload;
	
	
	
	public String getRKSJ() {
		return RKSJ;
	}
	public void setRKSJ(String rKSJ) {
		RKSJ = rKSJ;
	}
	public String getRKZXM() {
		return RKZXM;
	}
	public void setRKZXM(String rKZXM) {
		RKZXM = rKZXM;
	}
	public String getCanUpload() {
		return canUpload;
	}
	public void setCanUpload(String canUpload) {
		this.canUpload = canUpload;
	}
}
