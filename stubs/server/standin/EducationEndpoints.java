// Part of the stand-in for the app's servers: the education (审验教育, SYJYXX) appointment records
// (syjyxxAppointmentUserServlet.do), answered from the records "eduPlans" and "eduAppointments" (and
// the plan's type-4 place from "workPlaces") in the form the app's callers parse; the seed gives
// their days as offsets from today, as CgsEndpoints reads them.
package standin;

import static standin.CgsEndpoints.cancel;
import static standin.CgsEndpoints.detail;
import static standin.CgsEndpoints.mine;

class EducationEndpoints {

    static void register(StandInServer server) {
        // MyEducationActivity, EduBusinessAppointmentHistory: the user's appointments (YHDH = ID number),
        // [{"SYJYXXAppointmentUser":[...]}]
        server.on("syjyxxAppointmentUserServlet.do", "findSYJYXXAppointmentUserByYHDH",
                r -> Reply.des(Reply.wrap("SYJYXXAppointmentUser", mine("edu", r))));

        // EduAppointmentManager: [{"SYJYXXAppointment":[appointment, plan with workPlaceVO]}], empty when unknown
        server.on("syjyxxAppointmentUserServlet.do", "findSYJYXXAppointmentUserByAppointmentID",
                r -> Reply.des(Reply.wrap("SYJYXXAppointment", detail("edu", "4", r))));

        // EduAppointmentManager: cancels a confirmed coming appointment of YHDH and frees its place in
        // the plan; "failed2" for missing parameters, "failed1" when it is not the user's or not cancellable
        server.on("syjyxxAppointmentUserServlet.do", "cancelSYJYXXAppointmentUser", r -> cancel("edu", r));
    }
}
