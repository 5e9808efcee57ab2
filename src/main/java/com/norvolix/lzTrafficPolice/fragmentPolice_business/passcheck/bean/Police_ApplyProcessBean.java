/*
 * Holds one application record as three plain strings: its number, company and time. It is
 * Serializable, so it can be put into an Intent or Bundle extra.
 * Police_VehiclePassListPresenterImpl fills it with Gson, which matches JSON keys to these field
 * names, so renaming a field breaks that mapping.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.bean;

import java.io.Serializable;

public class Police_ApplyProcessBean implements Serializable {

    String applyNo;
    String applyCompany;
    String applyTime;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

}
