/*
 * Holds one appointment's identifiers, commit date, acceptance time, state, two text flags, an
 * extra list identifier and a kskm value, all as Strings. Each field is written by its setter and
 * read by its getter with no validation, conversion or link between fields. A new object has every
 * field null.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class ExamAppointmentUser {
    private String appointmentID;

    private String planID;

    private String userID;

    /**
     * Stored as a String with no parsing, so the format is whatever the caller sets.
     */
    private String commitDate;

    private String acceptanceTime;

    private String appointmentState;

    private String ifCancel;

    private String ifArrive;

    /**
     * A further identifier alongside appointmentID and planID. Like them it is a String, so "007"
     * and "7" stay different values.
     */
    private String examNameListID;

    /**
     * Stored and returned unchanged with no check on its content.
     */
    private String kskm;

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getExamNameListID() {
        return examNameListID;
    }

    public void setExamNameListID(String examNameListID) {
        this.examNameListID = examNameListID;
    }

    public String getKskm() {
        return kskm;
    }

    public void setKskm(String kskm) {
        this.kskm = kskm;
    }
}
