/*
 * Holds one push message: an int ID and an int type, plus title, date and content as text, each
 * with a plain getter and setter.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 *
 * 推送消息实体类
 */
public class PushMessageVO {

    /**
     * The two int fields read as 0 until set, so 0 cannot be told apart from an unset ID or type.
     */
    private int pushMessageID;
    private int pushMessageType;// 推送消息分类
    private String pushMessageTitle;// 消息标题
    private String pushMessageDate;// 推送时间
    private String pushMessageContent;// 推送内容

    public int getPushMessageID() {
        return pushMessageID;
    }

    public void setPushMessageID(int pushMessageID) {
        this.pushMessageID = pushMessageID;
    }

    public int getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public String getPushMessageTitle() {
        return pushMessageTitle;
    }

    public void setPushMessageTitle(String pushMessageTitle) {
        this.pushMessageTitle = pushMessageTitle;
    }

    /**
     * The date is text, so sorting messages by it only works if every writer uses one format that
     * orders correctly as text.
     */
    public String getPushMessageDate() {
        return pushMessageDate;
    }

    public void setPushMessageDate(String pushMessageDate) {
        this.pushMessageDate = pushMessageDate;
    }

    public String getPushMessageContent() {
        return pushMessageContent;
    }

    public void setPushMessageContent(String pushMessageContent) {
        this.pushMessageContent = pushMessageContent;
    }
}
