/*
 * Serializable holder of nine String fields with upper-case abbreviated names, each exposed by a
 * matching getter and setter with no checks, so unset fields read back as null.
 */
package com.norvolix.lzTrafficPolice.bean;

import java.io.Serializable;

public class MotorcycleDraw implements Serializable {
    /**
     * Field names match the accessor suffixes exactly, and default Java serialization keys fields
     * by these names, so renaming one breaks reading earlier serialized instances.
     */
    private String SFZMHM;
    private String XM;
    private String JSZH;
    private String ZRLX;
    private String BMRQ;
    private String ZQRQ;
    private String SFLQ;
    /**
     * YXQNF and YXQYF are stored separately as Strings; nothing here combines them or checks their
     * range.
     */
    private String YXQNF;
    private String YXQYF;

    public String getSFZMHM() {
        return SFZMHM;
    }

    public void setSFZMHM(String SFZMHM) {
        this.SFZMHM = SFZMHM;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getJSZH() {
        return JSZH;
    }

    public void setJSZH(String JSZH) {
        this.JSZH = JSZH;
    }

    public String getZRLX() {
        return ZRLX;
    }

    public void setZRLX(String ZRLX) {
        this.ZRLX = ZRLX;
    }

    public String getBMRQ() {
        return BMRQ;
    }

    public void setBMRQ(String BMRQ) {
        this.BMRQ = BMRQ;
    }

    public String getZQRQ() {
        return ZQRQ;
    }

    public void setZQRQ(String ZQRQ) {
        this.ZQRQ = ZQRQ;
    }

    public String getSFLQ() {
        return SFLQ;
    }

    public void setSFLQ(String SFLQ) {
        this.SFLQ = SFLQ;
    }

    public String getYXQNF() {
        return YXQNF;
    }

    public void setYXQNF(String YXQNF) {
        this.YXQNF = YXQNF;
    }

    public String getYXQYF() {
        return YXQYF;
    }

    public void setYXQYF(String YXQYF) {
        this.YXQYF = YXQYF;
    }
}
