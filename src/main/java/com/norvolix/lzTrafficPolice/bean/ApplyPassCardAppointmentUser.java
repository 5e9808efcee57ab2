/*
 * Serializable holder for one appointment record tied to a pass-card application, carrying the
 * appointment, plan and application IDs plus the booking user's details and status flags. Every
 * field is a String reached through a plain getter and setter with no validation, defaulting or
 * parsing, so unset fields read back as null.
 */
package com.norvolix.lzTrafficPolice.bean;

import java.io.Serializable;

public class ApplyPassCardAppointmentUser implements Serializable {
    /**
     * These three IDs are the keys that tie this record to its plan and application; nothing here
     * checks that they exist or match.
     */
    private String appointmentID; //预约序号
    private String planID;//预约计划ID
    private String applyPassCardID;//行车证申请序号

    private String userID;//外勤用户编号
    private String userTel;//用户手机号
    private String userName;//用户名称
    /**
     * Dates and times are stored as raw strings, so their format comes from whoever sets them, and
     * ordering or comparing them needs parsing first.
     */
    private String commitDate;//预约登记日期
    private String acceptanceTime;//受理时间
    private String appointmentState;//预约状态
    /**
     * These flags are Strings rather than booleans, so callers compare their text; null means the
     * flag was never set.
     */
    private String ifCancel;//是否可以取消
    private String ifArrive;//是否到达
    private String ifDelete;//是否删除

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public String getApplyPassCardID() {
        return applyPassCardID;
    }

    public void setApplyPassCardID(String applyPassCardID) {
        this.applyPassCardID = applyPassCardID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(String commitDate) {
        this.commitDate = commitDate;
    }

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getAppointmentState() {
        return appointmentState;
    }

    public void setAppointmentState(String appointmentState) {
        this.appointmentState = appointmentState;
    }

    public String getIfCancel() {
        return ifCancel;
    }

    public void setIfCancel(String ifCancel) {
        this.ifCancel = ifCancel;
    }

    public String getIfArrive() {
        return ifArrive;
    }

    public void setIfArrive(String ifArrive) {
        this.ifArrive = ifArrive;
    }

    public String getIfDelete() {
        return ifDelete;
    }

    public void setIfDelete(String ifDelete) {
        this.ifDelete = ifDelete;
    }
}
