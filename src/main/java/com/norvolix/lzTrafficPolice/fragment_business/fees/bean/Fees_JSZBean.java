package com.norvolix.lzTrafficPolice.fragment_business.fees.bean;

import java.io.Serializable;

/**
 * Driving-licence fee bill returned by BarCodeServlet (queryJSZBarCode), mapped by Gson, so the
 * field names are the JSON keys. jfxm is a string holding a JSON array of fee items
 * (see Fees_JfxmBean). Serializable because it travels in the "jszbean" Intent extra.
 */
public class Fees_JSZBean implements Serializable {
    private String lsh;//流水号
    private String sfzmhm;//身份证明号码
    private String xm;//姓名
    private String zjcx;//准驾车型
    private String ywlx;//业务类型
    private String jfxm;//缴费项目(JSON数组文本)

    public String getLsh() {
        return lsh;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public String getXm() {
        return xm;
    }

    public String getZjcx() {
        return zjcx;
    }

    public String getYwlx() {
        return ywlx;
    }

    public String getJfxm() {
        return jfxm;
    }
}
