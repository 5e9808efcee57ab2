// Part of the stand-in for the app's servers: the education (审验教育, SYJYXX) appointment records
// (syjyxxAppointmentUserServlet.do), answered from the records "eduPlans" and "eduAppointments" (and
// the plan's place from "workPlaces") in the form the app's callers parse.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class EducationEndpoints {

    static void register(StandInServer server) {
        // MyEducationActivity, EduBusinessAppointmentHistory: the user's appointments (YHDH = ID number),
        // [{"SYJYXXAppointmentUser":[...]}]
        server.on("syjyxxAppointmentUserServlet.do", "findSYJYXXAppointmentUserByYHDH",
                r -> Reply.des(Reply.wrap("SYJYXXAppointmentUser", where("eduAppointments", "userID", String.valueOf(r.get("YHDH"))))));

        // EduAppointmentManager: [{"SYJYXXAppointment":[appointment, plan with workPlaceVO]}], empty when unknown
        server.on("syjyxxAppointmentUserServlet.do", "findSYJYXXAppointmentUserByAppointmentID", r -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject appointment = first("eduAppointments", "appointmentID", String.valueOf(r.get("appointmentID")));
            if (appointment != null) {
                JsonObject plan = first("eduPlans", "planID", str(appointment, "planID"));
                if (plan != null) {
                    JsonObject planWithPlace = plan.deepCopy();
                    planWithPlace.add("workPlaceVO", first("workPlaces", "workPlaceID", str(plan, "workPlaceID")));
                    found.add(appointment);
                    found.add(planWithPlace);
                }
            }
            return Reply.des(Reply.wrap("SYJYXXAppointment", found));
        });

        // EduAppointmentManager: cancels a confirmed appointment of YHDH and frees its place in the plan;
        // "failed2" for missing parameters, "failed1" when it is not the user's or not cancellable
        server.on("syjyxxAppointmentUserServlet.do", "cancelSYJYXXAppointmentUser", r -> {
            String planID = r.get("planID");
            String yhdh = r.get("YHDH");
            String appointmentID = r.get("appointmentID");
            if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(appointmentID)) {
                return Reply.des("failed2");
            }
            JsonObject appointment = first("eduAppointments", "appointmentID", appointmentID, "userID", yhdh, "planID", planID);
            JsonObject plan = first("eduPlans", "planID", planID);
            if (appointment == null || plan == null || !"2".equals(str(appointment, "appointmentState"))
                    || !"0".equals(str(appointment, "ifArrive"))) {
                return Reply.des("failed1");
            }
            appointment.addProperty("appointmentState", "4");
            appointment.addProperty("ifCancel", "1");
            plan.addProperty("peopleSurplusNum", String.valueOf(Integer.parseInt(str(plan, "peopleSurplusNum")) + 1));
            return Reply.des("success");
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
