/*
 * Flattens one appointment record into a single mutable object of String fields. It holds the plan
 * date, the business name, the vehicle fields and the details of two people, whose fields are
 * prefixed syr and user. Data enters only through the setters and leaves through the getters. No
 * method combines, converts or checks fields, so any consistency between them must come from the
 * code that fills the object. A new instance has every field null.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class CGSYWAppointmentUserVO {
    /**
     * Identifiers are held as text, so they must be compared with equals rather than ==. Numeric
     * order is not kept: "10" sorts before "9".
     */
    private String appointmentID;

    private String planID;

    private String userID;

    /**
     * Stored as text without parsing, so any format passes through unchanged and nothing rejects a
     * malformed value.
     */
    private String commitDate;

    private String acceptanceTime;

    private String appointmentState;

    /**
     * The flags are Strings rather than booleans. Null, an empty string and any other text are all
     * distinct values, and readers must handle each of them.
     */
    private String ifCancel;

    private String ifArrive;

    private String planDate;

    private String businessName;

    private String cllx;

    private String cjhh6w;

    private String cphm;

    private String ifAgent;

    private String syrName;

    private String syrTel;

    private String syrZJHM;

    private String syrZJLX;

    private String syrifNonlocal;

    private String userName;

    private String userTel;

    private String userifNonlocal;

    private String window;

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

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCjhh6w() {
        return cjhh6w;
    }

    public void setCjhh6w(String cjhh6w) {
        this.cjhh6w = cjhh6w;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getIfAgent() {
        return ifAgent;
    }

    public void setIfAgent(String ifAgent) {
        this.ifAgent = ifAgent;
    }

    public String getSyrName() {
        return syrName;
    }

    public void setSyrName(String syrName) {
        this.syrName = syrName;
    }

    public String getSyrTel() {
        return syrTel;
    }

    public void setSyrTel(String syrTel) {
        this.syrTel = syrTel;
    }

    public String getSyrZJHM() {
        return syrZJHM;
    }

    public void setSyrZJHM(String syrZJHM) {
        this.syrZJHM = syrZJHM;
    }

    public String getSyrZJLX() {
        return syrZJLX;
    }

    public void setSyrZJLX(String syrZJLX) {
        this.syrZJLX = syrZJLX;
    }

    public String getSyrifNonlocal() {
        return syrifNonlocal;
    }

    public void setSyrifNonlocal(String syrifNonlocal) {
        this.syrifNonlocal = syrifNonlocal;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserifNonlocal() {
        return userifNonlocal;
    }

    public void setUserifNonlocal(String userifNonlocal) {
        this.userifNonlocal = userifNonlocal;
    }

    public String getWindow() {
        return window;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    /**
     * Bean introspection names this property bussinessName, taken from the accessor names, while
     * the field is businessName. Code that addresses the value by property name must use the
     * accessor spelling.
     */
    public String getBussinessName() {
        return businessName;
    }

    public void setBussinessName(String businessName) {
        this.businessName = businessName;
    }
}
