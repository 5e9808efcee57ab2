/*
 * Serializable holder for one 随手拍 report: its id, description, case relation number, picture paths
 * and picture names, exposed through plain getters and setters.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import java.io.Serializable;
import java.util.List;

public class PictureMoment implements Serializable{

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    // 随手拍ID
    private String pictureID;

    // 随手拍描述
    private String pictureDescribe;

    // 所属案件关联编号
    private String pictureRelation;

    // 路径中包含的图片所对应的内容
    private List<String> picturePathList;

    // 图片名称
    private List<String> pictureName;

    public String getPictureID() {
        return pictureID;
    }

    public void setPictureID(String pictureID) {
        this.pictureID = pictureID;
    }

    public String getPictureDescribe() {
        return pictureDescribe;
    }

    public void setPictureDescribe(String pictureDescribe) {
        this.pictureDescribe = pictureDescribe;
    }

    public String getPictureRelation() {
        return pictureRelation;
    }

    public void setPictureRelation(String pictureRelation) {
        this.pictureRelation = pictureRelation;
    }

    public List<String> getPicturePathList() {
        return picturePathList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * this object. The same holds for setPictureName.
     */
    public void setPicturePathList(List<String> picturePathList) {
        this.picturePathList = picturePathList;
    }

    public List<String> getPictureName() {
        return pictureName;
    }

    public void setPictureName(List<String> pictureName) {
        this.pictureName = pictureName;
    }
}
