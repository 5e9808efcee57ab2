/*
 * Holds one row of the offencePhoto table: an ID, the photo_relation string that ties the photo to
 * an offence record, a name and a file path. OffenceDAO.addphoto reads the relation, name and path
 * from it and does not read the ID.
 */
package com.norvolix.lzTrafficPolice.offence.vo;

public class OffencePhoto {
    private int offencePhoto_ID;
    private String photo_relation;
    private String offencePhoto_Name;
    private String offencePhoto_path;


    /**
     * Leaves the ID at 0 and every string null until the setters fill them.
     */
    public OffencePhoto(){}

    public OffencePhoto(int offencePhoto_ID, String photo_relation, String offencePhoto_Name,String offencePhoto_path) {
        this.offencePhoto_ID = offencePhoto_ID;
        this.photo_relation = photo_relation;
        this.offencePhoto_Name = offencePhoto_Name;
        this.offencePhoto_path = offencePhoto_path;
    }

    public int getOffencePhoto_ID() {
        return offencePhoto_ID;
    }

    public void setOffencePhoto_ID(int offencePhoto_ID) {
        this.offencePhoto_ID = offencePhoto_ID;
    }

    public String getPhoto_relation() {
        return photo_relation;
    }

    public void setPhoto_relation(String photo_relation) {
        this.photo_relation = photo_relation;
    }

    public String getOffencePhoto_Name() {
        return offencePhoto_Name;
    }

    public void setOffencePhoto_Name(String offencePhoto_Name) {
        this.offencePhoto_Name = offencePhoto_Name;
    }

    public String getOffencePhoto_path() {
        return offencePhoto_path;
    }

    public void setOffencePhoto_path(String offencePhoto_path) {
        this.offencePhoto_path = offencePhoto_path;
    }
}
