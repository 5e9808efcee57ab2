/*
 * Holds one policy record as eighteen String properties, each reached through a plain getter and
 * setter pair with no validation, conversion or defaulting, so every value stays null until set
 * and reads back exactly as stored. No property depends on another; toString is the only method
 * that reads them together, printing all of them for logs or debugging. Three names, hphm, hpzl
 * and clsbdh, also appear in upper case in VehicleInformationVO in the same package, but no code
 * here relates the two classes.
 */
package com.norvolix.lzTrafficPolice.fragment_my.dzzj.bean;

public class PolicyResponse {

    /**
     * All eighteen fields are Strings, so any parsing into numbers or other types is left to the
     * code that reads them.
     */
    private String bxdh;
    private String bxgsdm;
    private String bxgs;
    private String hpzl;
    private String hphm;
    private String clsbdh;
    private String sxrq;
    private String zzrq;
    private String bbxr;
    private String bbxrsfzmhm;
    private String jqxtbzt;
    private String wspzhm;
    private String ccsnsqk;
    private String ccsnsje;
    private String nsrsbh;
    private String ccsnsrq;
    private String ccsnsqsrq;
    private String ccsnszzrq;

    public String getBxdh() {
        return bxdh;
    }

    /**
     * Setters accept null and empty strings alike, and a later call simply replaces the earlier
     * value.
     */
    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getBxgsdm() {
        return bxgsdm;
    }

    public void setBxgsdm(String bxgsdm) {
        this.bxgsdm = bxgsdm;
    }

    public String getBxgs() {
        return bxgs;
    }

    public void setBxgs(String bxgs) {
        this.bxgs = bxgs;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getSxrq() {
        return sxrq;
    }

    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    public String getZzrq() {
        return zzrq;
    }

    public void setZzrq(String zzrq) {
        this.zzrq = zzrq;
    }

    public String getBbxr() {
        return bbxr;
    }

    public void setBbxr(String bbxr) {
        this.bbxr = bbxr;
    }

    public String getBbxrsfzmhm() {
        return bbxrsfzmhm;
    }

    public void setBbxrsfzmhm(String bbxrsfzmhm) {
        this.bbxrsfzmhm = bbxrsfzmhm;
    }

    public String getJqxtbzt() {
        return jqxtbzt;
    }

    public void setJqxtbzt(String jqxtbzt) {
        this.jqxtbzt = jqxtbzt;
    }

    public String getWspzhm() {
        return wspzhm;
    }

    public void setWspzhm(String wspzhm) {
        this.wspzhm = wspzhm;
    }

    public String getCcsnsqk() {
        return ccsnsqk;
    }

    public void setCcsnsqk(String ccsnsqk) {
        this.ccsnsqk = ccsnsqk;
    }

    public String getCcsnsje() {
        return ccsnsje;
    }

    public void setCcsnsje(String ccsnsje) {
        this.ccsnsje = ccsnsje;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getCcsnsrq() {
        return ccsnsrq;
    }

    public void setCcsnsrq(String ccsnsrq) {
        this.ccsnsrq = ccsnsrq;
    }

    public String getCcsnsqsrq() {
        return ccsnsqsrq;
    }

    public void setCcsnsqsrq(String ccsnsqsrq) {
        this.ccsnsqsrq = ccsnsqsrq;
    }

    public String getCcsnszzrq() {
        return ccsnszzrq;
    }

    public void setCcsnszzrq(String ccsnszzrq) {
        this.ccsnszzrq = ccsnszzrq;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each wrapped in single quotes; string
        // concatenation turns an unset field into the text null, so with only bxdh set to A the
        // output starts PolicyResponse{bxdh='A', bxgsdm='null' and shows 'null' for the other
        // sixteen. A quote inside a value is not escaped, so the output cannot be parsed back
        // reliably. A newly added field must be added here too, or it will be missing from the
        // printout.
        return "PolicyResponse{" +
                "bxdh='" + bxdh + '\'' +
                ", bxgsdm='" + bxgsdm + '\'' +
                ", bxgs='" + bxgs + '\'' +
                ", hpzl='" + hpzl + '\'' +
                ", hphm='" + hphm + '\'' +
                ", clsbdh='" + clsbdh + '\'' +
                ", sxrq='" + sxrq + '\'' +
                ", zzrq='" + zzrq + '\'' +
                ", bbxr='" + bbxr + '\'' +
                ", bbxrsfzmhm='" + bbxrsfzmhm + '\'' +
                ", jqxtbzt='" + jqxtbzt + '\'' +
                ", wspzhm='" + wspzhm + '\'' +
                ", ccsnsqk='" + ccsnsqk + '\'' +
                ", ccsnsje='" + ccsnsje + '\'' +
                ", nsrsbh='" + nsrsbh + '\'' +
                ", ccsnsrq='" + ccsnsrq + '\'' +
                ", ccsnsqsrq='" + ccsnsqsrq + '\'' +
                ", ccsnszzrq='" + ccsnszzrq + '\'' +
                '}';
    }
}
