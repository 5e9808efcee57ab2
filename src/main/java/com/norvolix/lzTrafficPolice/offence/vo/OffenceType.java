package com.norvolix.lzTrafficPolice.offence.vo;

/**
 * One row of the local offencetype table: offence code and its name.
 */
public class OffenceType {
    private String offenceCode;//违法代码
    private String offenceName;//违法名称

    public OffenceType(String offenceCode, String offenceName) {
        this.offenceCode = offenceCode;
        this.offenceName = offenceName;
    }

    public String getOffenceCode() {
        return offenceCode;
    }

    public String getOffenceName() {
        return offenceName;
    }
}
