/*
 * Holds one row of the pass list shown by VehiclePassListAdapter, with seven String fields and
 * plain accessors. Unlike the other beans in this package, it does not implement Serializable.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean;

public class VehicleLsjlBean {

    String HPHM;//号牌号码
    String HPZL;
    /**
     * VehiclePassListAdapter sends this value to both the details and the process screens as the
     * "applyNo" extra.
     */
    String LSH;
    String YHDH;
    /**
     * The adapter displays only its first ten characters, so the value must be at least that long
     * and not null.
     */
    String appDate;
    String applyIndex;
    String state;

    public String getHPHM() {
        return HPHM;
    }

    public void setHPHM(String HPHM) {
        this.HPHM = HPHM;
    }

    public String getHPZL() {
        return HPZL;
    }

    public void setHPZL(String HPZL) {
        this.HPZL = HPZL;
    }

    public String getLSH() {
        return LSH;
    }

    public void setLSH(String LSH) {
        this.LSH = LSH;
    }

    public String getYHDH() {
        return YHDH;
    }

    public void setYHDH(String YHDH) {
        this.YHDH = YHDH;
    }

    public String getAppDate() {
        return appDate;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public String getApplyIndex() {
        return applyIndex;
    }

    public void setApplyIndex(String applyIndex) {
        this.applyIndex = applyIndex;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
