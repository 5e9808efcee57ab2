package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean;

/**
 * One jurisdiction (辖区) of the scrap service, mapped by Gson.
 */
public class JurisdictionBean {
    private int jurisdiction_id;
    private String jurisdiction_name;

    public int getJurisdiction_id() {
        return jurisdiction_id;
    }

    public String getJurisdiction_name() {
        return jurisdiction_name;
    }
}
