/*
 * Holds one appointment's identifiers, plan and commit dates, acceptance time, state and two flags
 * as String fields with plain getters and setters. There are no checks or derived values: each
 * setter stores what it is given, null included, and each getter returns it as is.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class ECBAppointmentUserVO {
    private String appointmentID;

    private String planID;

    private String userID;

    private String planDate;

    private String commitDate;

    /**
     * Stored separately from commitDate; nothing here relates or orders the two values.
     */
    private String acceptanceTime;

    private String appointmentState;

    /**
     * Text flags with no default, so an unset flag reads as null rather than as any particular
     * "no" value.
     */
    private String ifCancel;

    private String ifArrive;

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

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
}
