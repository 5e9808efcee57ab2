/*
 * Holds one row of dxgjpjtcc as five strings, set by ParkingDAO.getParking2ByCondition from XH,
 * XQ, DD, TCCMC and JDCBWS.
 */
package com.norvolix.lzTrafficPolice.parking.vo;

/**
 * Getters return null for any field whose setter was never called.
 */
public class Parking2 {
    private String XH;

    private String XQ;
    private String DD;
    private String TCCMC;

    private String JDCBWS;
    
    public String getXQ() {
		return XQ;
	}

	public void setXQ(String xQ) {
		XQ = xQ;
	}

	public String getXH() {
        return XH;
    }

    public void setXH(String xh) {
        this.XH = xh;
    }

	public String getDD() {
		return DD;
	}

	public void setDD(String dD) {
		DD = dD;
	}

	public String getTCCMC() {
		return TCCMC;
	}

	public void setTCCMC(String tCCMC) {
		TCCMC = tCCMC;
	}

	public String getJDCBWS() {
		return JDCBWS;
	}

	public void setJDCBWS(String jDCBWS) {
		JDCBWS = jDCBWS;
	}

	
   
}
