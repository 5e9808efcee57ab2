/*
 * Holds one news item as plain String fields that are set and read through getters and setters,
 * and orders items by their level text so a list of them can be sorted. No field is checked or
 * converted. Every value stays null until its setter runs, and dates, colours and levels are kept
 * exactly as the caller supplies them.
 */
package com.norvolix.lzTrafficPolice.vo;

public class TopNews implements Comparable<TopNews>{
    private String topNewsID;
    private String topNewsTitle;
    private String topNewsDate;
    private String topNewsContent;
    private String topNewsType;
    private String topNewsColor;
    private String topNewsLevel;
    private String picPath;
    private String textPlayType;





    public String getTopNewsID() {
        return topNewsID;
    }

    public void setTopNewsID(String topNewsID) {
        this.topNewsID = topNewsID;
    }

    public String getTopNewsContent() {
        return topNewsContent;
    }

    public void setTopNewsContent(String topNewsContent) {
        this.topNewsContent = topNewsContent;
    }

    public String getTopNewsTitle() {
        return topNewsTitle;
    }

    public void setTopNewsTitle(String topNewsTitle) {
        this.topNewsTitle = topNewsTitle;
    }

    public String getTopNewsDate() {
        return topNewsDate;
    }

    public void setTopNewsDate(String topNewsDate) {
        this.topNewsDate = topNewsDate;
    }

    public String getTopNewsType() {
        return topNewsType;
    }

    public void setTopNewsType(String topNewsType) {
        this.topNewsType = topNewsType;
    }

    public String getTopNewsColor() {
        return topNewsColor;
    }

    public void setTopNewsColor(String topNewsColor) {
        this.topNewsColor = topNewsColor;
    }

    public String getTopNewsLevel() {
        return topNewsLevel;
    }

    public void setTopNewsLevel(String topNewsLevel) {
        this.topNewsLevel = topNewsLevel;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTextPlayType(){
        return textPlayType;
    }

    public void setTextPlayType(String date){
        this.textPlayType = date;
    }


    @Override
    public int compareTo(TopNews another) {
        return this.getTopNewsLevel().compareTo(another.getTopNewsLevel());
    }


}
