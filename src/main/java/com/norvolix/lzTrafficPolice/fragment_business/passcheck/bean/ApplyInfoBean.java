/*
 * Holds one pass application as plain data: the applicant, the application type and reasons, the
 * condition flags, the attachment, the route and one vehicle's details. Every field is a String
 * with a getter and setter that store and return the value unchanged, with no validation, defaults
 * or conversion, so null stays null. The fields are package-private, so other classes in this
 * package can also read and write them directly, bypassing the accessors.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean;

import java.io.Serializable;

/**
 * Implements Serializable so the whole record can be written out by Java serialization, for
 * example as an Intent extra; any field added later must itself be serializable for this to keep
 * working.
 */
public class ApplyInfoBean implements Serializable {

    /**
     * The same name is used as the Intent extra key in VehiclePassListAdapter.
     */
    String applyNo;//流水号
    String applyCompany;//申请单位
    String applyOperatorName;//经办人姓名
    String applyOperatorTel;//经办人电话
    String applyType;//申请类型
    /**
     * Nothing here ties applyType, applyTypeSeason and applyReason together; any rule about which
     * of them must be filled is not enforced by this class.
     */
    String applyTypeSeason;//申请理由
    String applyReason;//其他理由
    /**
     * The five flag fields each hold one condition as a string; their accepted values are neither
     * defined nor checked here, so every writer and reader must agree on them.
     */
    String flagIsguib;
    String flagUnguib;
    String flagUnnumber;
    String flagBusytime;
    String flagBeton;
    /**
     * The attachment is kept as a single String; how it refers to or encodes a file is not defined
     * in this class.
     */
    String applyDoc;//附件
    String applyStartPlace;//起始地点
    String applyEndPlace;//经过地点
    /**
     * The vehicle count is text, so arithmetic on it needs parsing first, and a non-numeric value
     * such as an empty string fails only at that point.
     */
    String applyCarNumber;//车辆数目
    String applyExpectEndDate;//申请时间
    String branchCheckerInfo;//大队核实信息
    /**
     * These car fields share their names with VehicleBean's fields, but carIllegalNum is a String
     * here and an int there, so copying between the two needs a conversion, for example the text
     * "3" parsed to 3.
     */
    String carTypeCode;//号牌种类
    String carNo;//号牌号码
    String carWeight;//核定总重
    String carStartValidity;//有效期开始时间
    String carEndValidity;//有效期结束时间
    String carPasscardType;//通行证类型
    String carPasscardDate;//通行证期限
    String carIllegalNum;//未处理事项
    String carRoadLine;//路线

    /**
     * 流水号
     */
    public String getApplyNo() {
        return applyNo;
    }

    /**
     * Each setter assigns its argument as is, so passing null clears the value and an empty string
     * is kept as empty.
     */
    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    /**
     * 申请单位
     */

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    /**
     * 经办人姓名
     *
     */

    public String getApplyOperatorName() {
        return applyOperatorName;
    }

    public void setApplyOperatorName(String applyOperatorName) {
        this.applyOperatorName = applyOperatorName;
    }

    /**
     * 经办人电话
     *
     */

    public String getApplyOperatorTel() {
        return applyOperatorTel;
    }

    public void setApplyOperatorTel(String applyOperatorTel) {
        this.applyOperatorTel = applyOperatorTel;
    }

    /**
     * 申请类型
     *
     */
    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    /**
     * 申请理由
     *
     */
    public String getApplyTypeSeason() {
        return applyTypeSeason;
    }

    public void setApplyTypeSeason(String applyTypeSeason) {
        this.applyTypeSeason = applyTypeSeason;
    }

    /**
     * 其他理由
     *
     */

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * 桂林市户籍
     *
     */


    public String getFlagIsguib() {
        return flagIsguib;
    }

    public void setFlagIsguib(String flagIsguib) {
        this.flagIsguib = flagIsguib;
    }

    /**
     * 非桂林户籍
     *
     */


    public String getFlagUnguib() {
        return flagUnguib;
    }

    public void setFlagUnguib(String flagUnguib) {
        this.flagUnguib = flagUnguib;
    }

    /**
     * 车辆是否缺号牌
     *
     */

    public String getFlagUnnumber() {
        return flagUnnumber;
    }

    public void setFlagUnnumber(String flagUnnumber) {
        this.flagUnnumber = flagUnnumber;
    }

    /**
     * 整车运输货物为特殊零担(货物装运时间要求急三日到达的货物需当日起程)
     *
     */

    public String getFlagBusytime() {
        return flagBusytime;
    }

    public void setFlagBusytime(String flagBusytime) {
        this.flagBusytime = flagBusytime;
    }

    /**
     * 水泥运输车辆是否取得行业管理部门颁发的特种车辆运输证件
     *
     */


    public String getFlagBeton() {
        return flagBeton;
    }

    public void setFlagBeton(String flagBeton) {
        this.flagBeton = flagBeton;
    }

    /**
     * 附件
     *
     */

    public String getApplyDoc() {
        return applyDoc;
    }

    public void setApplyDoc(String applyDoc) {
        this.applyDoc = applyDoc;
    }

    /**
     * 起始地点
     *
     */
    public String getApplyStartPlace() {
        return applyStartPlace;
    }

    public void setApplyStartPlace(String applyStartPlace) {
        this.applyStartPlace = applyStartPlace;
    }

    /**
     * 经过地点
     *
     */


    public String getApplyEndPlace() {
        return applyEndPlace;
    }

    public void setApplyEndPlace(String applyEndPlace) {
        this.applyEndPlace = applyEndPlace;
    }

    /**
     * 申请车辆数目
     *
     */
    public String getApplyCarNumber() {
        return applyCarNumber;
    }

    public void setApplyCarNumber(String applyCarNumber) {
        this.applyCarNumber = applyCarNumber;
    }

    /**
     * 申请日期
     *
     */

    public String getApplyExpectEndDate() {
        return applyExpectEndDate;
    }

    public void setApplyExpectEndDate(String applyExpectEndDate) {
        this.applyExpectEndDate = applyExpectEndDate;
    }

    /**
     * 大队核实信息
     *
     */


    public String getBranchCheckerInfo() {
        return branchCheckerInfo;
    }

    public void setBranchCheckerInfo(String branchCheckerInfo) {
        this.branchCheckerInfo = branchCheckerInfo;
    }

    /**
     * 号牌种类
     *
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
     * 有效期起始时间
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
     * 当前通行证类型
     *
     */
    public String getCarPasscardType() {
        return carPasscardType;
    }

    public void setCarPasscardType(String carPasscardType) {
        this.carPasscardType = carPasscardType;
    }

    /**
     * 当前通行证期限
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

    public String getCarIllegalNum() {
        return carIllegalNum;
    }

    public void setCarIllegalNum(String carIllegalNum) {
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
