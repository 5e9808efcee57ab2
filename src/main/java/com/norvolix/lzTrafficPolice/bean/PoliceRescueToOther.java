/*
 * Serializable record linking a rescue request, by policeRescueID, to a receiving officer's user
 * ID, with the driver or vehicle number, the request time and a delete flag, all as Strings behind
 * plain accessors.
 */
package com.norvolix.lzTrafficPolice.bean;

import java.io.Serializable;

public class PoliceRescueToOther implements Serializable {
    private String policeRescueToOtherID;
    /**
     * The underscore in receivePolice_userid carries into its accessor names, so callers must use
     * getReceivePolice_userid with this exact spelling.
     */
    private String receivePolice_userid;
    private String SJHM;//司机或者事故车辆号码
    private String policeRescueID;//请求救援id
    private String rescueDate;//申请救援时间
    /**
     * Setting ifDelete only stores the string; nothing here removes or hides the record.
     */
    private String ifDelete;//是否删除

    public String getPoliceRescueToOtherID() {
        return policeRescueToOtherID;
    }

    public void setPoliceRescueToOtherID(String policeRescueToOtherID) {
        this.policeRescueToOtherID = policeRescueToOtherID;
    }

    public String getReceivePolice_userid() {
        return receivePolice_userid;
    }

    public void setReceivePolice_userid(String receivePolice_userid) {
        this.receivePolice_userid = receivePolice_userid;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getPoliceRescueID() {
        return policeRescueID;
    }

    public void setPoliceRescueID(String policeRescueID) {
        this.policeRescueID = policeRescueID;
    }

    public String getRescueDate() {
        return rescueDate;
    }

    public void setRescueDate(String rescueDate) {
        this.rescueDate = rescueDate;
    }

    public String getIfDelete() {
        return ifDelete;
    }

    public void setIfDelete(String ifDelete) {
        this.ifDelete = ifDelete;
    }
}
