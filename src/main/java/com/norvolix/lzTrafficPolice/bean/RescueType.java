/*
 * Plain, non-Serializable holder for one rescue type: an ID, a name, a rescueTypeNeed value and a
 * remark, all Strings with direct getters and setters and no validation.
 */
package com.norvolix.lzTrafficPolice.bean;

public class RescueType {
    private String rescueTypeID;
    private String rescueTypeName;
    /**
     * rescueTypeNeed is stored as given; this class gives it no format or meaning.
     */
    private String rescueTypeNeed;
    private String remark;

    public String getRescueTypeID() {
        return rescueTypeID;
    }

    public void setRescueTypeID(String rescueTypeID) {
        this.rescueTypeID = rescueTypeID;
    }

    public String getRescueTypeName() {
        return rescueTypeName;
    }

    public void setRescueTypeName(String rescueTypeName) {
        this.rescueTypeName = rescueTypeName;
    }

    public String getRescueTypeNeed() {
        return rescueTypeNeed;
    }

    public void setRescueTypeNeed(String rescueTypeNeed) {
        this.rescueTypeNeed = rescueTypeNeed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
