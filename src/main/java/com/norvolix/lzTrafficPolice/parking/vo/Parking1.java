/*
 * Holds one row of the dxggtcc table as six strings, filled by ParkingDAO.getParking1ByCondition
 * from XH, XQ, TCCMC, DZ, JDCBWSL and BZ.
 */
package com.norvolix.lzTrafficPolice.parking.vo;

/**
 * Every field stays null until its setter runs; the DAO sets all six for each row it returns.
 */
public class Parking1 {
    private String XH;

    private String XQ;

    private String TCCMC;

    private String DZ;
    
    private String JDCBWSL;
    
    private String BZ;

    public String getXH() {
        return XH;
    }

    public void setXH(String xh) {
        this.XH = xh;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String xq) {
        this.XQ = xq;
    }

    public String getTCCMC() {
        return TCCMC;
    }

    public void setTCCMC(String tccmc) {
        this.TCCMC = tccmc;
    }

    public String getDZ() {
        return DZ;
    }

    public void setDZ(String dz) {
        this.DZ = dz;
    }

	public String getJDCBWSL() {
		return JDCBWSL;
	}

	public void setJDCBWSL(String jDCBWSL) {
		JDCBWSL = jDCBWSL;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

   
}
