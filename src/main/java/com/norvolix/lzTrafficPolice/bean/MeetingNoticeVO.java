/*
 * Plain data holder for a meeting notice: its ID, title, content, date, commit time and submitter,
 * plus a second group keyed by meetingNoticeUserID with SJHM and check, attendance, approval,
 * reason and check-date values. All values are Strings with simple accessors and no validation. It
 * does not implement Serializable, so it cannot be placed in an Intent or Bundle as a Serializable
 * extra as it stands.
 */
package com.norvolix.lzTrafficPolice.bean;

public class MeetingNoticeVO {
    private String meetingNoticeID;
    private String meetingNoticeTitle;

    private String meetingNoticeContent;
    private String meetingNoticeDate;
    private String commitTime;
    private String commitPeople;
    /**
     * The fields from here on have package access, so other classes in this package can read or
     * write them directly without going through the setters.
     */
    String meetingNoticeUserID;
    String SJHM;
    String ifCheck;
    String reason;
    String ifAttend;
    String ifApproval;
    /**
     * checkDate is a raw string; no date format is enforced or parsed here.
     */
    String checkDate;

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getIfApproval() {
        return ifApproval;
    }

    public void setIfApproval(String ifApproval) {
        this.ifApproval = ifApproval;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIfAttend() {
        return ifAttend;
    }

    public void setIfAttend(String ifAttend) {
        this.ifAttend = ifAttend;
    }

    public String getMeetingNoticeUserID() {
        return meetingNoticeUserID;
    }

    public void setMeetingNoticeUserID(String meetingNoticeUserID) {
        this.meetingNoticeUserID = meetingNoticeUserID;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getIfCheck() {
        return ifCheck;
    }

    public void setIfCheck(String ifCheck) {
        this.ifCheck = ifCheck;
    }


    public String getMeetingNoticeID() {
        return meetingNoticeID;
    }

    public void setMeetingNoticeID(String meetingNoticeID) {
        this.meetingNoticeID = meetingNoticeID;
    }

    public String getMeetingNoticeTitle() {
        return meetingNoticeTitle;
    }

    public void setMeetingNoticeTitle(String meetingNoticeTitle) {
        this.meetingNoticeTitle = meetingNoticeTitle;
    }

    public String getMeetingNoticeContent() {
        return meetingNoticeContent;
    }

    public void setMeetingNoticeContent(String meetingNoticeContent) {
        this.meetingNoticeContent = meetingNoticeContent;
    }

    public String getMeetingNoticeDate() {
        return meetingNoticeDate;
    }

    public void setMeetingNoticeDate(String meetingNoticeDate) {
        this.meetingNoticeDate = meetingNoticeDate;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getCommitPeople() {
        return commitPeople;
    }

    public void setCommitPeople(String commitPeople) {
        this.commitPeople = commitPeople;
    }
}
