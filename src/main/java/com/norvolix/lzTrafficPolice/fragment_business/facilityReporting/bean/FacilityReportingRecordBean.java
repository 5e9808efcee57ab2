package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean;

import java.io.Serializable;

/**
 * 一条道路设施上报记录（RoadWork/getRoadWork 返回的 data 数组元素，Gson 按字段名映射）
 */
public class FacilityReportingRecordBean implements Serializable {
    private String state;//1 未处理 2 已处理
    private String phone;
    private String uploadTime;
    private String roads;
    private String companyName;
    private String time;
    private String gps1;
    private String gps2;
    private String pic1;
    private String pic2;
    private String pic3;

    public String getState() {
        return state;
    }

    public String getPhone() {
        return phone;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getRoads() {
        return roads;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTime() {
        return time;
    }

    public String getGps1() {
        return gps1;
    }

    public String getGps2() {
        return gps2;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }
}
