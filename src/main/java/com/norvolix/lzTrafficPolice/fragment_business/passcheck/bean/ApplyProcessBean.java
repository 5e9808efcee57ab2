/*
 * Records one application's progress: an applicant summary, a status string, and, for each review
 * stage, the reviewer's name, remarks and time. The stages are kept as parallel triples of String
 * fields (duizhang, section, branch, captain and reprint), each with a plain getter and setter
 * that store values unchanged. Nothing in the class orders the stages or derives the status from
 * them, and a stage that was never filled simply stays null. It is Serializable, so it can be
 * written out whole by Java serialization.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean;

import java.io.Serializable;

public class ApplyProcessBean implements Serializable {

    /**
     * ApplyInfoBean uses the same field name and type for the application number.
     */
    String applyNo;//流水号

    String applyCompany;//申请单位
    String applyOperatorName;//经办人姓名
    String applyOperatorTel;//经办人电话
    String carNo;//号牌号码
    /**
     * The status is free text; no set of valid states is defined or checked here.
     */
    String applyStatus;  //流水状态
    String applyExpectEndDate;//申请时间

    /**
     * Every stage follows the same Name, Info and Time pattern, so a new stage needs all three
     * fields plus their accessors to keep the pattern parallel.
     */
    String duizhangCheckerName;//工作人员姓名
    String duizhangCheckerInfo;//核实信息
    /**
     * Review times are stored as strings, so comparing or sorting stages by time needs parsing
     * first; string order matches time order only when every value uses the same fixed-width
     * format.
     */
    String duizhangCheckerTime;//审核日期
    /**
     * 分局
     */
    String sectionCheckerName;//工作人员姓名
    String sectionCheckerInfo;//审核信息
    String sectionCheckerTime;//审核日期
    /**
     * The branch triple is separate from the section triple above it, with its own accessors, even
     * though both sit under the same heading comment.
     */
    String branchCheckerName;//大队工作人员姓名
    String branchCheckerInfo;//大队核实信息
    String branchCheckerTime;//大队审核日期

    /**
     * 支队
     */

    String captainCheckerName;//工作人员姓名
    String captainCheckerInfo;//审核信息
    String captainCheckerTime;//审核日期

    /**
     * 重新打印
     */


    String reprintCheckerName;//工作人员姓名
    String reprintCheckerInfo;//审核信息
    String reprintCheckerTime;//审核日期


/**
 * 流水号
 *
 */
public String getApplyNo() {
    // Getters return the stored reference; a stage that was never set returns null, so code that
    // displays it must handle that case.
    return applyNo;
}

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    /**
     * 申请单位
     *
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
     * 标志流水状态的字符串
     *
     */

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Any string is accepted, including null, and it replaces the previous status without any
     * check of whether the transition is valid.
     */
    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * 工作人员姓名
     *
     */

    public String getSectionCheckerName() {
        return sectionCheckerName;
    }

    public void setSectionCheckerName(String sectionCheckerName) {
        this.sectionCheckerName = sectionCheckerName;
    }

    /**
     * 工作人员审核时间
     *
     */

    public String getSectionCheckerTime() {
        return sectionCheckerTime;
    }

    public void setSectionCheckerTime(String sectionCheckerTime) {
        this.sectionCheckerTime = sectionCheckerTime;
    }

    /**
     * 工作人员核实信息
     *
     */

    public String getSectionCheckerInfo() {
        return sectionCheckerInfo;
    }

    public void setSectionCheckerInfo(String sectionCheckerInfo) {
        this.sectionCheckerInfo = sectionCheckerInfo;
    }


    /**
     * 申请时间
     *
     */
    public String getApplyExpectEndDate() {
        return applyExpectEndDate;
    }

    public void setApplyExpectEndDate(String applyExpectEndDate) {
        this.applyExpectEndDate = applyExpectEndDate;
    }

    /**
     * 大队工作人员姓名
     *
     */

    public String getBranchCheckerName() {
        return branchCheckerName;
    }

    public void setBranchCheckerName(String branchCheckerName) {
        this.branchCheckerName = branchCheckerName;
    }

    /**
     * 大队审核时间
     *
     */

    public String getBranchCheckerTime() {
        return branchCheckerTime;
    }

    public void setBranchCheckerTime(String branchCheckerTime) {
        this.branchCheckerTime = branchCheckerTime;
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
     * 支队工作人员姓名
     *
     */

    public String getCaptainCheckerName() {
        return captainCheckerName;
    }

    public void setCaptainCheckerName(String captainCheckerName) {
        this.captainCheckerName = captainCheckerName;
    }

    /**
     * 支队审核时间
     *
     */

    public String getCaptainCheckerTime() {
        return captainCheckerTime;
    }

    public void setCaptainCheckerTime(String captainCheckerTime) {
        this.captainCheckerTime = captainCheckerTime;
    }

    /**
     * 支队核实信息
     *
     */

    public String getCaptainCheckerInfo() {
        return captainCheckerInfo;
    }

    public void setCaptainCheckerInfo(String captainCheckerInfo) {
        this.captainCheckerInfo = captainCheckerInfo;
    }

    /**
     * 重新打印审批人姓名
     *
     */

    public String getReprintCheckerName() {
        return reprintCheckerName;
    }

    public void setReprintCheckerName(String reprintCheckerName) {
        this.reprintCheckerName = reprintCheckerName;
    }

    /**
     * 重新打印审批时间
     *
     */

    public String getReprintCheckerTime() {
        return reprintCheckerTime;
    }

    public void setReprintCheckerTime(String reprintCheckerTime) {
        this.reprintCheckerTime = reprintCheckerTime;
    }

    /**
     * 重新打印审批意见
     *
     */

    public String getReprintCheckerInfo() {
        return reprintCheckerInfo;
    }

    public void setReprintCheckerInfo(String reprintCheckerInfo) {
        this.reprintCheckerInfo = reprintCheckerInfo;
    }

    /**
     * duizhang 审核人员姓名
     *
     */

    public String getDuizhangCheckerName() {
        return duizhangCheckerName;
    }

    public void setDuizhangCheckerName(String duizhangCheckerName) {
        this.duizhangCheckerName = duizhangCheckerName;
    }

    /**
     * duizhang 审核人员核实信息
     *
     */

    public String getDuizhangCheckerInfo() {
        return duizhangCheckerInfo;
    }

    public void setDuizhangCheckerInfo(String duizhangCheckerInfo) {
        this.duizhangCheckerInfo = duizhangCheckerInfo;
    }

    /**
     * duizhang 审核人员核实时间
     *
     */

    public String getDuizhangCheckerTime() {
        return duizhangCheckerTime;
    }

    public void setDuizhangCheckerTime(String duizhangCheckerTime) {
        this.duizhangCheckerTime = duizhangCheckerTime;
    }
}
