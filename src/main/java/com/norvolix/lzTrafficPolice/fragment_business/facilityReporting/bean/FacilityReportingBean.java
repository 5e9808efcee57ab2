/*
 * Plain data holder for one facility report: two GPS strings, roads, phone, yhdh, a company name
 * and an int time. It has no logic, and every field defaults to null, or 0 for time, until its
 * setter runs.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean;

/**
 * Data for one facility report. time is int, so it cannot hold values above 2147483647.
 */
public class FacilityReportingBean {

    String GPS1;
    String GPS2;
    String roads;
    String phone;
    String yhdh;
    int time;
    String companyName;

    public String getGPS1() {
        return GPS1;
    }

    public void setGPS1(String GPS1) {
        this.GPS1 = GPS1;
    }

    public String getGPS2() {
        return GPS2;
    }

    public void setGPS2(String GPS2) {
        this.GPS2 = GPS2;
    }

    public String getRoads() {
        return roads;
    }

    public void setRoads(String roads) {
        this.roads = roads;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getYhdh() {
        return yhdh;
    }

    public void setYhdh(String yhdh) {
        this.yhdh = yhdh;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
