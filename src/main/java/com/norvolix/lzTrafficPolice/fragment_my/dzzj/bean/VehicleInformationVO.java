/*
 * Holds one vehicle record as twenty-five String properties with upper-case names, each exposed
 * through a getter and setter named after the field verbatim, such as getXH and setXH. Each
 * accessor only reads or writes its own field, so the object is a passive container: values are
 * null until a setter runs and come back exactly as stored. Unlike PolicyResponse there is no
 * toString, so printing an instance shows only the class name and hash code.
 */
package com.norvolix.lzTrafficPolice.fragment_my.dzzj.bean;

public class VehicleInformationVO {
    /**
     * The order of the field declarations differs from the order of the accessors below; nothing
     * in this class depends on either order.
     */
    private String CCDJRQ;
    private String SYXZ;
    private String CLSBDH;
    private String ZSXXDZ;
    private String CLXH;
    private String XSZHM;
    private String GXSJ;
    private String SYR;
    private String FDJH;
    private String CLPP1;
    private String DZYX;
    private String SJHM;
    private String ZT;
    private String FZJG;
    private String QZBFQZ;
    private String YQJYQZBFQZ;
    private String YYQZ;
    private String SFZMMC;
    private String SFZMHM;
    private String DJZSBH;
    private String HPHM;
    private String HPZL;
    private String XH;
    private String YXQZ;
    private String FZRQ;

    public String getXH() {
        return XH;
    }

    /**
     * Every setter takes a parameter called value and assigns it without checks, so null, empty or
     * padded strings are stored unchanged, and any trimming or validation has to happen before the
     * call.
     */
    public void setXH(String value) {
        this.XH = value;
    }

    public String getHPZL() {
        return HPZL;
    }

    public void setHPZL(String value) {
        this.HPZL = value;
    }

    public String getHPHM() {
        return HPHM;
    }

    public void setHPHM(String value) {
        this.HPHM = value;
    }

    public String getDJZSBH() {
        return DJZSBH;
    }

    public void setDJZSBH(String value) {
        this.DJZSBH = value;
    }

    /**
     * SFZMHM here and bbxrsfzmhm in PolicyResponse are independent fields; nothing in either class
     * copies one into the other.
     */
    public String getSFZMHM() {
        return SFZMHM;
    }

    public void setSFZMHM(String value) {
        this.SFZMHM = value;
    }

    public String getSFZMMC() {
        return SFZMMC;
    }

    public void setSFZMMC(String value) {
        this.SFZMMC = value;
    }

    public String getYYQZ() {
        return YYQZ;
    }

    public void setYYQZ(String value) {
        this.YYQZ = value;
    }

    public String getYQJYQZBFQZ() {
        return YQJYQZBFQZ;
    }

    /**
     * YQJYQZBFQZ and QZBFQZ share a suffix but are separate fields with separate accessors, so
     * setting one leaves the other untouched.
     */
    public void setYQJYQZBFQZ(String value) {
        this.YQJYQZBFQZ = value;
    }

    public String getQZBFQZ() {
        return QZBFQZ;
    }

    public void setQZBFQZ(String value) {
        this.QZBFQZ = value;
    }

    public String getFZJG() {
        return FZJG;
    }

    public void setFZJG(String value) {
        this.FZJG = value;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String value) {
        this.ZT = value;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String value) {
        this.SJHM = value;
    }

    public String getDZYX() {
        return DZYX;
    }

    public void setDZYX(String value) {
        this.DZYX = value;
    }

    public String getCLPP1() {
        return CLPP1;
    }

    public void setCLPP1(String value) {
        this.CLPP1 = value;
    }

    public String getFDJH() {
        return FDJH;
    }

    public void setFDJH(String value) {
        this.FDJH = value;
    }

    public String getSYR() {
        return SYR;
    }

    public void setSYR(String value) {
        this.SYR = value;
    }

    public String getGXSJ() {
        return GXSJ;
    }

    public void setGXSJ(String value) {
        this.GXSJ = value;
    }

    public String getXSZHM() {
        return XSZHM;
    }

    public void setXSZHM(String value) {
        this.XSZHM = value;
    }

    public String getCLXH() {
        return CLXH;
    }

    public void setCLXH(String value) {
        this.CLXH = value;
    }

    public String getYXQZ() {
        return YXQZ;
    }

    public void setYXQZ(String value) {
        this.YXQZ = value;
    }

    public String getZSXXDZ() {
        return ZSXXDZ;
    }

    public void setZSXXDZ(String value) {
        this.ZSXXDZ = value;
    }

    public String getCLSBDH() {
        return CLSBDH;
    }

    public void setCLSBDH(String value) {
        this.CLSBDH = value;
    }

    public String getSYXZ() {
        return SYXZ;
    }

    public void setSYXZ(String value) {
        this.SYXZ = value;
    }

    public String getCCDJRQ() {
        return CCDJRQ;
    }

    public void setCCDJRQ(String value) {
        this.CCDJRQ = value;
    }

    public String getFZRQ() {
        return FZRQ;
    }

    public void setFZRQ(String value) {
        this.FZRQ = value;
    }
}
