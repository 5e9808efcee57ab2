// Part of the stand-in for the app's servers: the booking notices each appointment flow shows before
// its form (appointmentNoticeServlet), from the records "appointmentNotices".
package standin;

import static standin.StandInServer.where;

class NoticeEndpoints {

    static void register(StandInServer server) {
        // CGS/ECB/Edu/Year announcement screens and MotorNotice: MyAsyncTask, aptNoticeType;
        // [{"AppointmentNotice":[...]}], the last one is shown
        server.on("appointmentNoticeServlet.do", "getAppointmentNoticeByType",
                r -> Reply.des(Reply.wrap("AppointmentNotice", where("appointmentNotices", "aptNoticeType", r.get("aptNoticeType")))));
    }
}
