package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean;

import java.io.Serializable;

/**
 * One scrap-vehicle record of the scrap service, mapped by Gson (field names = JSON keys).
 * The photo fields hold file names under scrapIP/image/. Serializable because it travels in
 * the "scrap" Intent extra.
 */
public class ScrapBean implements Serializable {
    private String scrap_id;
    private String hphm;//号牌号码
    private String hpzl;//号牌种类
    private String type;//状态
    private String address;//地址
    private String jurisdiction_name;//辖区名称
    private String addtime;//添加时间
    private String driving_photo;//行驶证照片
    private String idcard_photo;//身份证照片
    private String car_photo;//车辆照片

    public String getScrap_id() {
        return scrap_id;
    }

    public String getHphm() {
        return hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getJurisdiction_name() {
        return jurisdiction_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getDriving_photo() {
        return driving_photo;
    }

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public String getCar_photo() {
        return car_photo;
    }
}
