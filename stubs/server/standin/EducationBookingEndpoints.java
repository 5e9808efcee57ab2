// Part of the stand-in for the app's servers: booking an education (审验教育, SYJYXX) appointment
// (syjyxxAppointmentPlanServlet.do, syjyxxAppointmentUserServlet.do): the businesses of type SYJYXX
// in "handleBusiness", the slots in "eduPlans" at the type-4 "workPlaces", the bookings in
// "eduAppointments", answered by CgsEndpoints' helpers.
package standin;

import static standin.CgsEndpoints.add;
import static standin.CgsEndpoints.countByPlace;
import static standin.CgsEndpoints.plans;
import static standin.StandInServer.where;

class EducationBookingEndpoints {

    static void register(StandInServer server) {
        // EduAppTypeActivity, EduNotification: [{"HandleBusiness":[...]}]
        server.on("syjyxxAppointmentPlanServlet.do", "findSYJYXXHandleBusiness",
                r -> Reply.des(Reply.wrap("HandleBusiness", where("handleBusiness", "handleBusinessType", "SYJYXX"))));

        // EduAppointmentPlaceListActivity: one row per place, [{"SYJYXXAppointmentPlan":[...]}]
        server.on("syjyxxAppointmentPlanServlet.do", "countSYJYXXAppointmentPlanByPlaceName",
                r -> Reply.des(Reply.wrap("SYJYXXAppointmentPlan", countByPlace("edu", r))));

        // EduAppointmentTimeChooseActivity: the slots of one day at one place, [{"SYJYXXAppointmentPlan":[...]}]
        server.on("syjyxxAppointmentPlanServlet.do", "getSYJYXXAppointmentPlanListByConditions",
                r -> Reply.des(Reply.wrap("SYJYXXAppointmentPlan", plans("edu", r))));

        // EduAppointmentRegisterActivity: success / failed1-6 (two bookings a day, as the app says)
        server.on("syjyxxAppointmentUserServlet.do", "addSYJYXXAppointmentUser",
                r -> add(r, "edu", "SY", 2, false, "userName", "userZJLX", "userZJHM", "userTel", "tel", "ZJCX"));
    }
}
