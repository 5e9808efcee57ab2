package com.norvolix.lzTrafficPolice.bean;

/**
 * One bookable time slot of the pass-card appointment plan (applyPassCardAppointmentPlanServlet).
 * Filled by hand from the JSON keys of the same names; every value is kept as text.
 */
public class ApplyPassCardAppointmentPlan {
    private String planID;//预约计划ID
    private String planDate;//计划日期
    private String placeName;//办理地点
    private String workPlaceID;//办理点ID
    private String checkStartTime;//开始时间
    private String checkEndTime;//结束时间
    private String peopleCountNum;//可预约总人数
    private String peopleSurplusNum;//剩余人数

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setWorkPlaceID(String workPlaceID) {
        this.workPlaceID = workPlaceID;
    }

    public void setCheckStartTime(String checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    public void setPeopleCountNum(String peopleCountNum) {
        this.peopleCountNum = peopleCountNum;
    }

    public String getPeopleSurplusNum() {
        return peopleSurplusNum;
    }

    public void setPeopleSurplusNum(String peopleSurplusNum) {
        this.peopleSurplusNum = peopleSurplusNum;
    }
}
