/*
 * Holds an entry id, a user's id, name and phone, an ifAgent flag, and a group of syr-prefixed
 * fields. All are Strings set and read through plain accessors. Nothing validates them or derives
 * one field from another.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class ECBUserVO {
    /**
     * The accessor names keep the underscore, so the bean property is exactly
     * eleBicAptUser_saveID. Mappers that match by property name need that spelling.
     */
    private String eleBicAptUser_saveID;

    private String userID;

    private String userTel;

    private String userName;

    /**
     * A String, not a boolean. Nothing here clears, fills or requires the syr fields based on its
     * value.
     */
    private String ifAgent;

    private String syrName;

    private String syrZJLX;

    private String syrZJHM;

    private String syrTel;

    public String getEleBicAptUser_saveID() {
        return eleBicAptUser_saveID;
    }

    public void setEleBicAptUser_saveID(String eleBicAptUser_saveID) {
        this.eleBicAptUser_saveID = eleBicAptUser_saveID;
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

    public String getSyrZJLX() {
        return syrZJLX;
    }

    public void setSyrZJLX(String syrZJLX) {
        this.syrZJLX = syrZJLX;
    }

    public String getSyrZJHM() {
        return syrZJHM;
    }

    public void setSyrZJHM(String syrZJHM) {
        this.syrZJHM = syrZJHM;
    }

    public String getSyrTel() {
        return syrTel;
    }

    public void setSyrTel(String syrTel) {
        this.syrTel = syrTel;
    }
}
