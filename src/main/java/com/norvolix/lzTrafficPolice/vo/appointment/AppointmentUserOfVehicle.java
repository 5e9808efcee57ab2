/*
 * Carries one applicant's own identity and contact details, a second set of identity details, and
 * vehicle details, all as String fields. Callers fill the fields through the setters and read them
 * back through the getters. Nothing here is computed or checked: each setter stores the reference
 * it is given, null included, and the matching getter returns it unchanged. Only the default
 * constructor exists, so a new object has every field null until it is set.
 */
package com.norvolix.lzTrafficPolice.vo.appointment;

public class AppointmentUserOfVehicle {
    private String appUserID;

    private String name;

    /**
     * The name is all capitals at the start. Under JavaBean rules getIDType therefore maps to the
     * property IDType, not idType, because the first two letters after "get" are both upper case.
     */
    private String IDType;

    private String IDNumber;

    private String tel;

    private String otherPlaceID_self;

    private String selfhandling;

    private String vehicles_name;

    private String vehicles_IDType;

    private String vehicles_IDNumber;

    private String otherPlaceID_vehicles;

    /**
     * Kept as text with no length or character check, so leading zeros are kept and a value of any
     * length is accepted.
     */
    private String frameLast6Number;

    private String vehicle_Number;

    private String vehicle_Type;
    public String getAppUserID() {
        return appUserID;
    }
    public void setAppUserID(String appUserID) {
        this.appUserID = appUserID;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIDType() {
        return IDType;
    }
    /**
     * The parameter is spelled idType, so the bare assignment targets the field IDType. Renaming
     * the parameter to IDType would turn this into a self-assignment that leaves the field null.
     */
    public void setIDType(String idType) {
        IDType = idType;
    }
    public String getIDNumber() {
        return IDNumber;
    }
    public void setIDNumber(String idNumber) {
        IDNumber = idNumber;
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getOtherPlaceID_self() {
        return otherPlaceID_self;
    }
    public void setOtherPlaceID_self(String otherPlaceID_self) {
        this.otherPlaceID_self = otherPlaceID_self;
    }
    public String getSelfhandling() {
        return selfhandling;
    }
    public void setSelfhandling(String selfhandling) {
        this.selfhandling = selfhandling;
    }
    public String getVehicles_name() {
        return vehicles_name;
    }
    public void setVehicles_name(String vehicles_name) {
        this.vehicles_name = vehicles_name;
    }
    public String getVehicles_IDType() {
        return vehicles_IDType;
    }
    public void setVehicles_IDType(String vehicles_IDType) {
        this.vehicles_IDType = vehicles_IDType;
    }
    public String getVehicles_IDNumber() {
        return vehicles_IDNumber;
    }
    public void setVehicles_IDNumber(String vehicles_IDNumber) {
        this.vehicles_IDNumber = vehicles_IDNumber;
    }
    public String getOtherPlaceID_vehicles() {
        return otherPlaceID_vehicles;
    }
    public void setOtherPlaceID_vehicles(String otherPlaceID_vehicles) {
        this.otherPlaceID_vehicles = otherPlaceID_vehicles;
    }
    public String getFrameLast6Number() {
        return frameLast6Number;
    }
    public void setFrameLast6Number(String frameLast6Number) {
        this.frameLast6Number = frameLast6Number;
    }
    public String getVehicle_Number() {
        return vehicle_Number;
    }
    public void setVehicle_Number(String vehicle_Number) {
        this.vehicle_Number = vehicle_Number;
    }
    public String getVehicle_Type() {
        return vehicle_Type;
    }
    public void setVehicle_Type(String vehicle_Type) {
        this.vehicle_Type = vehicle_Type;
    }
}
