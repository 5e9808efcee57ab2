/*
 * Carries one row of the offenceRecord table between OffenceDAO and its callers: an int primary
 * key and eleven text fields, with date and GPS kept as plain strings. OffenceDAO builds instances
 * with the twelve-argument constructor from cursor columns and reads them back through the getters
 * for add and update. The photo_relation value is the key OffenceDAO uses to find and delete the
 * matching offencePhoto rows.
 */
package com.norvolix.lzTrafficPolice.offence.vo;

public class OffenceRecord {
    // 违法记录主键ID
    private int offence_ID;
    //车牌号码
    private String plate_number;
    /**
     * Stored in and read from the plate_number_location column, which comes right after
     * plate_number in OffenceDAO's projection.
     */
    private String plate_number_location;
    // 违法类型
    private String offence_Type;
    // 违法描述
    private String offence_Description;
    // 违法行为地点GPS坐标
    private String offence_GPS;
    // 违法行为地点
    private String offence_address;
    // 违法行为发生日期
    private String offence_date;
    //创建者
    private String user_ID;
    //照片关系
    private String photo_relation;
    //备注
    private String OtherMessage;
    //车辆类型
    private String vehicle_type;

    /**
     * Leaves offence_ID at 0 and all strings null; OffenceDAO.update writes any string left null
     * as NULL.
     */
    public OffenceRecord(){}

    /**
     * The parameter order is the column order OffenceDAO selects, index 0 through 11. Reordering
     * either side silently swaps fields, because every parameter after the first is a String.
     */
    public OffenceRecord(int offence_ID,String plate_number,String plate_number_location, String offence_Type,
                         String offence_Description, String offence_GPS, String offence_address, String offence_date,String user_ID,
                         String photo_relation, String OtherMessage, String vehicle_type) {
        this.offence_ID = offence_ID;
        this.plate_number = plate_number;
        this.plate_number_location = plate_number_location;
        this.offence_Type = offence_Type;
        this.offence_Description = offence_Description;
        this.offence_GPS = offence_GPS;
        this.offence_address = offence_address;
        this.offence_date = offence_date;
        this.user_ID = user_ID;
        this.photo_relation = photo_relation;
        this.OtherMessage = OtherMessage;
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getUser_ID() {
        return user_ID;
    }

    public String getPlate_number_location() {
        return plate_number_location;
    }

    public void setPlate_number_location(String plate_number_location) {
        this.plate_number_location = plate_number_location;
    }

    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }

    public String getPhoto_relation() {
        return photo_relation;
    }

    public void setPhoto_relation(String photo_relation) {
        this.photo_relation = photo_relation;
    }


    public int getOffence_ID() {
        return offence_ID;
    }

    /**
     * OffenceDAO.update uses this value to pick the row to change, while add ignores it.
     */
    public void setOffence_ID(int offence_ID) {
        this.offence_ID = offence_ID;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getOffence_Type() {
        return offence_Type;
    }

    public void setOffence_Type(String offence_Type) {
        this.offence_Type = offence_Type;
    }

    public String getOffence_Description() {
        return offence_Description;
    }

    public void setOffence_Description(String offence_Description) {
        this.offence_Description = offence_Description;
    }

    public String getOffence_GPS() {
        return offence_GPS;
    }

    public void setOffence_GPS(String offence_GPS) {
        this.offence_GPS = offence_GPS;
    }

    public String getOffence_address() {
        return offence_address;
    }

    public void setOffence_address(String offence_address) {
        this.offence_address = offence_address;
    }

    public String getOffence_date() {
        return offence_date;
    }

    public void setOffence_date(String offence_date) {
        this.offence_date = offence_date;
    }

    public String getOtherMessage() {
        return OtherMessage;
    }

    /**
     * The parameter differs from the field only in case, so the field can be assigned without
     * this.
     */
    public void setOtherMessage(String otherMessage) {
        OtherMessage = otherMessage;
    }

    @Override
    public String toString() {
        // Joins all twelve fields as name=value pairs separated by semicolons, for example
        // offence_ID=5;plate_number=null;…, where a null field prints as the text null.
        return  "offence_ID="+offence_ID+";plate_number="+plate_number+";plate_number_location="+plate_number_location+
                ";offence_Type="+offence_Type+";offence_Description="+offence_Description+
                ";offence_GPS="+offence_GPS+";offence_address="+offence_address+";offence_date="+offence_date+
                ";user_ID="+user_ID+";photo_relation="+photo_relation+";OtherMessage="+OtherMessage+";vehicle_type="+vehicle_type;
    }
}
