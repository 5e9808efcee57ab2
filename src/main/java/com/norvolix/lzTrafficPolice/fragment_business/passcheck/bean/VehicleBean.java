/*
 * Describes one vehicle for a pass: plate kind and number, validity window, pass type and period,
 * rated total weight, count of unhandled items, and assigned route. Every value is a String except
 * the count, which is an int, and the accessors store and return values unchanged.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean;

import java.io.Serializable;

public class VehicleBean implements Serializable {

    String carTypeCode;//号牌种类
    String carNo;//号牌号码
    /**
     * Start and end are separate strings; nothing checks that the start comes before the end.
     */
    String carStartValidity;//有效期开始时间
    String carEndValidity;//有效期结束时间
    String carPasscardType;//通行证类型
    String carPasscardDate;//通行证期限
    /**
     * Weight is kept as text, so its unit and format are whatever the writer supplied.
     */
    String carWeight;//核定总重
    /**
     * As an int, an unset count reads as 0 rather than null, so a missing value cannot be told
     * apart from zero.
     */
    int carIllegalNum;//未处理事项
    String carRoadLine;//指定通行线路

    /**
     *号牌种类
     */
    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    /**
     * 号牌号码
     *
     */

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * 有效期开始时间
     *
     */

    public String getCarStartValidity() {
        return carStartValidity;
    }

    public void setCarStartValidity(String carStartValidity) {
        this.carStartValidity = carStartValidity;
    }

    /**
     * 有效期结束时间
     *
     */


    public String getCarEndValidity() {
        return carEndValidity;
    }

    public void setCarEndValidity(String carEndValidity) {
        this.carEndValidity = carEndValidity;
    }

    /**
     * 通行证类型
     *
     */

    public String getCarPasscardType() {
        return carPasscardType;
    }

    public void setCarPasscardType(String carPasscardType) {
        this.carPasscardType = carPasscardType;
    }

    /**
     * 通行证期限
     *
     */


    public String getCarPasscardDate() {
        return carPasscardDate;
    }

    public void setCarPasscardDate(String carPasscardDate) {
        this.carPasscardDate = carPasscardDate;
    }

    /**
     * 核定总重
     *
     */

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    /**
     * 未处理事项
     *
     */

    public int getCarIllegalNum() {
        return carIllegalNum;
    }

    public void setCarIllegalNum(int carIllegalNum) {
        this.carIllegalNum = carIllegalNum;
    }

    /**
     * 指定通行线路
     *
     */

    public String getCarRoadLine() {
        return carRoadLine;
    }

    public void setCarRoadLine(String carRoadLine) {
        this.carRoadLine = carRoadLine;


    }
}
