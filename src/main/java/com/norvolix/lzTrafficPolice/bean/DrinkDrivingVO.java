/*
 * Serializable value object for one drink-driving check: the subject's ID number, plate, name and
 * vehicle type, the result, test place, GPS and time, upload time, officer number, a remark and
 * five picture fields. Every field is a String behind a plain getter and setter with no checks, so
 * unset values read back as null.
 */
package com.norvolix.lzTrafficPolice.bean;

import java.io.Serializable;

public class DrinkDrivingVO implements Serializable {

    /**
     * Default Java serialization matches fields by name and, with no serialVersionUID declared, by
     * a computed class hash, so renaming or adding fields breaks reading earlier serialized
     * copies.
     */
    private String SFZMHM;//主体身份证号码
    private String HPHM;// 主体号牌号码
    /**
     * ifDrink and QZCSPZ are Strings, not booleans, so callers compare their text and null means
     * unset.
     */
    private String ifDrink;// 是否酒驾
    /**
     * testGPS keeps the position in one string; nothing here splits it into latitude and
     * longitude.
     */
    private String testGPS;// 检测GPS
    private String testAddress;// 检测地址
    /**
     * testTime and uploadTime are raw strings with no format enforced or parsed.
     */
    private String testTime;// 检测时间
    private String uploadTime;// 上传时间
    private String policeNum;// 执法民警警号
    private String demur;// 备注
    private String picture1;// 照片1
    /**
     * picture11 repeats picture1's remark but is a separate field with its own accessors; setting
     * one never changes the other.
     */
    private String picture11;// 照片1
    private String picture2;// 照片2
    private String picture3;// 照片3
    private String picture4;// 照片4
    private String ZJCX;//主体车型
    private String XM;//主体姓名
    private String QZCSPZ;//是否有强制措施凭证

    public String getSFZMHM() {
        return SFZMHM;
    }

    public void setSFZMHM(String SFZMHM) {
        this.SFZMHM = SFZMHM;
    }

    public String getHPHM() {
        return HPHM;
    }

    public void setHPHM(String HPHM) {
        this.HPHM = HPHM;
    }

    public String getIfDrink() {
        return ifDrink;
    }

    public void setIfDrink(String ifDrink) {
        this.ifDrink = ifDrink;
    }

    public String getTestGPS() {
        return testGPS;
    }

    public void setTestGPS(String testGPS) {
        this.testGPS = testGPS;
    }

    public String getTestAddress() {
        return testAddress;
    }

    public void setTestAddress(String testAddress) {
        this.testAddress = testAddress;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getPoliceNum() {
        return policeNum;
    }

    public void setPoliceNum(String policeNum) {
        this.policeNum = policeNum;
    }

    public String getDemur() {
        return demur;
    }

    public void setDemur(String demur) {
        this.demur = demur;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture11() {
        return picture11;
    }

    public void setPicture11(String picture11) {
        this.picture11 = picture11;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicture4() {
        return picture4;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public String getZJCX() {
        return ZJCX;
    }

    public void setZJCX(String ZJCX) {
        this.ZJCX = ZJCX;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getQZCSPZ() {
        return QZCSPZ;
    }

    public void setQZCSPZ(String QZCSPZ) {
        this.QZCSPZ = QZCSPZ;
    }
}
