package com.norvolix.lzTrafficPolice.bean;

import java.io.Serializable;

/**
 * A backup request sent by a police officer (policeRescueServlet), shown by FcInfoActivity.
 * Serializable because it travels in the "policeRescue" Intent extra; field names are the
 * server's JSON keys, so Gson can fill it.
 */
public class PoliceRescue implements Serializable {
    private String policeRescueID;//求援序列号
    private String sendPolice_userid;//发送的警员ID
    private String latitude;//纬度
    private String longitude;//经度
    private String addrstr;//地址
    private String type;//求援类型
    private String typeName;//求援类型名称
    private String describe;//描述
    private String rescueDate;//求援时间

    public String getPoliceRescueID() {
        return policeRescueID;
    }

    public String getSendPolice_userid() {
        return sendPolice_userid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddrstr() {
        return addrstr;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRescueDate() {
        return rescueDate;
    }
}
