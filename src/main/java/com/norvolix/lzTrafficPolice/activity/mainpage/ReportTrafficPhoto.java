/*
 * Describes one uploaded photo and links it to its report through trafficInfoReport_relation, with
 * its name, path and type. All fields are strings, and every field except ifAdd starts as null.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

/**
 * 上报信息照片
 */
public class ReportTrafficPhoto {
    /**
     * Starts as an empty string rather than null, so reading it before any set gives "" and no
     * null check is needed.
     */
    private String ifAdd = "";
    private String photo_ID;
    private String trafficInfoReport_relation;
    private String photo_Name;
    private String photo_path;
    private String photo_type;

    public ReportTrafficPhoto() {
    }

    /**
     * Fills the link key, name, path and type; photo_ID stays null and ifAdd stays "" until a
     * setter assigns them.
     */
    public ReportTrafficPhoto(String trafficInfoReport_relation, String photo_Name, String photo_path,
                              String photo_type) {
        this.trafficInfoReport_relation = trafficInfoReport_relation;
        this.photo_Name = photo_Name;
        this.photo_path = photo_path;
        this.photo_type = photo_type;
    }

    public String getIfAdd() {
        return ifAdd;
    }

    public void setIfAdd(String ifAdd) {
        this.ifAdd = ifAdd;
    }

    public String getPhoto_ID() {
        return photo_ID;
    }

    public void setPhoto_ID(String photo_ID) {
        this.photo_ID = photo_ID;
    }

    public String gettrafficInfoReport_relation() {
        return trafficInfoReport_relation;
    }

    public void settrafficInfoReport_relation(String trafficInfoReport_relation) {
        this.trafficInfoReport_relation = trafficInfoReport_relation;
    }

    public String getPhoto_Name() {
        return photo_Name;
    }

    public void setPhoto_Name(String photo_Name) {
        this.photo_Name = photo_Name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    /**
     * Joins the fields as semicolon-separated name=value pairs and leaves out ifAdd; a field that
     * was never set prints as "null", e.g. "photo_ID=null;trafficInfoReport_relation=...".
     */
    public String toString() {
        return "photo_ID=" + photo_ID + ";trafficInfoReport_relation=" + trafficInfoReport_relation
                + ";photo_Name=" + photo_Name + ";photo_path=" + photo_path + ";photo_type="
                + photo_type;
    }
}
