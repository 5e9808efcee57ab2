/*
 * Gathers the fields of one vehicle information update as String fields with upper-case names,
 * each with a getter and setter that copy the value in and out unchanged. No field is parsed or
 * validated here, so any format rules are left to the code that fills and reads the object, and an
 * unset field reads back as null.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * Unlike VehicleInforVO, this class does not implement Serializable, so as written it cannot go
 * through Java serialization.
 */
public class UpdateVehicleInforVO {
	/**
	 * Each setter takes a parameter whose first letter is lower case, such as xH for XH. Because
	 * the names differ, the setter assigns the field without this.
	 */
	private String XH;			
	private String HPZL;		
	private String HPHM;		
	private String DJZSBH;		
	private String SFZMHM;		
	private String SFZMMC;		
	private String YYQZ;		
	private String YQJYQZBFQZ;	
	private String QZBFQZ;	
	private String FZJG;
	private String ZT;
	private String SJHM;
	private String DZYX;
	private String CLPP1;  //车辆名称
	private String FDJH;
	private String SYR; 
	/**
	 * Bean tools derive property names from the accessors, and a name with two leading capitals is
	 * kept as written, so getXH maps to a property named XH and getCLPP1 maps to CLPP1.
	 */
	private String GXSJ;
	private String BGSJHM;
	private String BGDZYX;
	private String SQSJ;
	private String SQZT; 
	private String BZ;
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		XH = xH;
	}
	public String getHPZL() {
		return HPZL;
	}
	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}
	public String getHPHM() {
		return HPHM;
	}
	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}
	public String getDJZSBH() {
		return DJZSBH;
	}
	public void setDJZSBH(String dJZSBH) {
		DJZSBH = dJZSBH;
	}
	public String getSFZMHM() {
		return SFZMHM;
	}
	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}
	public String getSFZMMC() {
		return SFZMMC;
	}
	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}
	public String getYYQZ() {
		return YYQZ;
	}
	public void setYYQZ(String yYQZ) {
		YYQZ = yYQZ;
	}
	public String getYQJYQZBFQZ() {
		return YQJYQZBFQZ;
	}
	public void setYQJYQZBFQZ(String yQJYQZBFQZ) {
		YQJYQZBFQZ = yQJYQZBFQZ;
	}
	public String getQZBFQZ() {
		return QZBFQZ;
	}
	public void setQZBFQZ(String qZBFQZ) {
		QZBFQZ = qZBFQZ;
	}
	public String getFZJG() {
		return FZJG;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getSJHM() {
		return SJHM;
	}
	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}
	public String getDZYX() {
		return DZYX;
	}
	public void setDZYX(String dZYX) {
		DZYX = dZYX;
	}
	public String getCLPP1() {
		return CLPP1;
	}
	public void setCLPP1(String cLPP1) {
		CLPP1 = cLPP1;
	}
	public String getFDJH() {
		return FDJH;
	}
	public void setFDJH(String fDJH) {
		FDJH = fDJH;
	}
	public String getSYR() {
		return SYR;
	}
	public void setSYR(String sYR) {
		SYR = sYR;
	}
	public String getGXSJ() {
		return GXSJ;
	}
	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}
	public String getBGSJHM() {
		return BGSJHM;
	}
	public void setBGSJHM(String bGSJHM) {
		BGSJHM = bGSJHM;
	}
	public String getBGDZYX() {
		return BGDZYX;
	}
	public void setBGDZYX(String bGDZYX) {
		BGDZYX = bGDZYX;
	}
	public String getSQSJ() {
		return SQSJ;
	}
	public void setSQSJ(String sQSJ) {
		SQSJ = sQSJ;
	}
	public String getSQZT() {
		return SQZT;
	}
	public void setSQZT(String sQZT) {
		SQZT = sQZT;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	
	

}
