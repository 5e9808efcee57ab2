/*
 * Plain, non-Serializable holder for one forbidden-road entry: its ID, type, area, road name,
 * remark and overlay points, each a String with a simple getter and setter.
 */
package com.norvolix.lzTrafficPolice.bean;

public class Road {
    private String forbiddenRoadID;
    /**
     * forbiddenType and forbiddenArea are free text here, with no fixed set of values enforced.
     */
    private String forbiddenType;
    private String forbiddenArea;
    private String roadName;
    private String remark;
    /**
     * overlayPoints keeps all points in one string; this class neither parses nor validates it, so
     * any splitting into coordinates is left to callers.
     */
    private String overlayPoints;

    public String getForbiddenRoadID() {
        return forbiddenRoadID;
    }

    public void setForbiddenRoadID(String forbiddenRoadID) {
        this.forbiddenRoadID = forbiddenRoadID;
    }

    public String getForbiddenType() {
        return forbiddenType;
    }

    public void setForbiddenType(String forbiddenType) {
        this.forbiddenType = forbiddenType;
    }

    public String getForbiddenArea() {
        return forbiddenArea;
    }

    public void setForbiddenArea(String forbiddenArea) {
        this.forbiddenArea = forbiddenArea;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOverlayPoints() {
        return overlayPoints;
    }

    public void setOverlayPoints(String overlayPoints) {
        this.overlayPoints = overlayPoints;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
