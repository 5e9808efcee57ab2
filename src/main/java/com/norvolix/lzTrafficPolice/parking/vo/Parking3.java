/*
 * Holds one row of the cqlntc table as six strings, set by ParkingDAO.getParking3ByCondition from
 * XH, QY, LM, TCCSZDZ, SZBCWQK and TCLX.
 */
package com.norvolix.lzTrafficPolice.parking.vo;

/**
 * Plain holder with no checks; each getter returns exactly what its setter last stored, or null.
 */
public class Parking3 {
    private String XH;
    private String QY;
    private String LM;
    private String TCCSZDZ;

    private String SZBCWQK;
    private String TCLX;
    public String getXH() {
		return XH;
	}

	public void setXH(String xH) {
		XH = xH;
	}

	public String getQY() {
		return QY;
	}

	public void setQY(String qY) {
		QY = qY;
	}

	public String getLM() {
		return LM;
	}

	public void setLM(String lM) {
		LM = lM;
	}

	public String getTCCSZDZ() {
		return TCCSZDZ;
	}

	public void setTCCSZDZ(String tCCSZDZ) {
		TCCSZDZ = tCCSZDZ;
	}

	public String getSZBCWQK() {
		return SZBCWQK;
	}

	public void setSZBCWQK(String sZBCWQK) {
		SZBCWQK = sZBCWQK;
	}

	public String getTCLX() {
		return TCLX;
	}

	public void setTCLX(String tCLX) {
		TCLX = tCLX;
	}

	

   
}
