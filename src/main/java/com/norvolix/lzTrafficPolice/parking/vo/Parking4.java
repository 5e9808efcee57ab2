/*
 * Holds one row of shggtccbws as eight strings, filled by ParkingDAO.getParking4ByCondition from
 * TCCBH, TCCMC, DLWZ, SSPQ, YDGM, GHBCWS, TCFS and BZ.
 */
package com.norvolix.lzTrafficPolice.parking.vo;

/**
 * Fields start null and are only changed through the setters below.
 */
public class Parking4 {
    /**
     * The DAO sorts Parking4 results by this column, as it sorts the other tables by XH.
     */
    private String TCCBH;

    private String TCCMC;
    private String DLWZ;
    private String SSPQ;

    private String YDGM;
    private String GHBCWS;
    private String TCFS;
    private String BZ;
    public String getTCCBH() {
		return TCCBH;
	}

	public void setTCCBH(String tCCBH) {
		TCCBH = tCCBH;
	}

	public String getTCCMC() {
		return TCCMC;
	}

	public void setTCCMC(String tCCMC) {
		TCCMC = tCCMC;
	}

	public String getDLWZ() {
		return DLWZ;
	}

	public void setDLWZ(String dLWZ) {
		DLWZ = dLWZ;
	}

	public String getSSPQ() {
		return SSPQ;
	}

	public void setSSPQ(String sSPQ) {
		SSPQ = sSPQ;
	}

	public String getYDGM() {
		return YDGM;
	}

	public void setYDGM(String yDGM) {
		YDGM = yDGM;
	}

	public String getGHBCWS() {
		return GHBCWS;
	}

	public void setGHBCWS(String gHBCWS) {
		GHBCWS = gHBCWS;
	}

	public String getTCFS() {
		return TCFS;
	}

	public void setTCFS(String tCFS) {
		TCFS = tCFS;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	

   
}
