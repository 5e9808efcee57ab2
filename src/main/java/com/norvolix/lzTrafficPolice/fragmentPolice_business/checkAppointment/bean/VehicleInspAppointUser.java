package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.bean;

/**
 * A vehicle-inspection appointment found by its scanned code (vehicleInspServlet findUserByXLH),
 * mapped by Gson from the reply's "data" object. ownerType 1 is a person (czName), any other
 * value a unit (dwmc).
 */
public class VehicleInspAppointUser {
    private String appointmentID;//预约序号
    private int ownerType;//车主类型
    private String czName;//车主姓名
    private String dwmc;//单位名称
    private String cphm;//车牌号码
    private Plan plan;//预约计划

    public String getAppointmentID() {
        return appointmentID;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getCzName() {
        return czName;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getCphm() {
        return cphm;
    }

    public Plan getPlan() {
        return plan;
    }

    /**
     * The inspection plan the appointment belongs to (JSON object "plan").
     */
    public static class Plan {
        private String planDate;//计划日期
        private String placeName;//查验地点

        public String getPlanDate() {
            return planDate;
        }

        public String getPlaceName() {
            return placeName;
        }
    }
}
