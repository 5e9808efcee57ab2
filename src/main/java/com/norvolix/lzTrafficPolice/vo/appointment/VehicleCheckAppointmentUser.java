/*
 * Holds one appointment's identifiers, plan and commit dates, acceptance time, state, two text
 * flags and an HPHM value, all as String fields behind plain getters and setters. Nothing is
 * validated or derived: whatever a setter receives, null included, is what the getter returns.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class VehicleCheckAppointmentUser {
    private String appointmentID;

    private String planID;

    private String userID;

    private String planDate;

    /**
     * Held as text without parsing, so any format or malformed value passes through as given.
     */
    private String commitDate;

    private String acceptanceTime;

    private String appointmentState;

    private String ifCancel;

    private String ifArrive;

    /**
     * The name is all capitals. Bean introspection keeps it as the property HPHM, since the first
     * two letters after "get" are capitals.
     */
    private String HPHM;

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

    public String getHPHM() {
        return HPHM;
    }

    /**
     * The parameter is lower-case hphm and the assignment uses this.HPHM explicitly. Java names
     * are case-sensitive, so the two never clash.
     */
    public void setHPHM(String hphm) {
        this.HPHM = hphm;
    }
}
