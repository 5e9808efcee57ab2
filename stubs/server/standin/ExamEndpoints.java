// Part of the stand-in for the app's servers: the driving-licence exam appointments
// (examAppointmentPlanServlet.do, examAppointmentUserServlet.do), answered from the records "examNameList"
// (who may book which subject), "examPlans" (sessions with their seats) and "examAppointments" in the form
// the app's callers parse.
package standin;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.util.TypeUtil;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class ExamEndpoints {

    static void register(StandInServer server) {
        // AppointmentMemberQueryActivity: the person's open entry on the exam list for the subject (examType
        // as its display text), [{"ExamNameList":[...]}], empty when not eligible
        server.on("examAppointmentPlanServlet.do", "getExamUserByUserMsg",
                r -> Reply.des(Reply.wrap("ExamNameList", where("examNameList", "userID", String.valueOf(r.get("userID")),
                        "userName", String.valueOf(r.get("userName")), "examType", String.valueOf(r.get("examType")),
                        "status", "0"))));

        // AppointmentPlanActivity: the sessions of the subject (code) for the licence type (a plan's "0" serves
        // every type) from startPlanDate on, up to endPlanDate when one is given, by date
        server.on("examAppointmentPlanServlet.do", "getExamAppointmentPlanListByConditions", r -> {
            String licenseType = String.valueOf(r.get("licenseType"));
            String start = r.get("startPlanDate");
            String end = r.get("endPlanDate");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject plan : where("examPlans", "examType", String.valueOf(r.get("examType")))) {
                String date = str(plan, "planDate");
                if ((str(plan, "licenseType").equals("0") || str(plan, "licenseType").equals(licenseType))
                        && (isEmpty(start) || date.compareTo(start) >= 0) && (isEmpty(end) || date.compareTo(end) <= 0)) {
                    found.add(plan);
                }
            }
            found.sort((a, b) -> (str(a, "planDate") + str(a, "examStartTime")).compareTo(str(b, "planDate") + str(b, "examStartTime")));
            return Reply.des(Reply.wrap("ExamAppointmentPlan", found));
        });

        // PreregisteredExaminationActivity (and MyAppointmentActivity): the appointments of YHDH (ID number)
        server.on("examAppointmentUserServlet.do", "findExamAppointmentUserByYHDH",
                r -> Reply.des(Reply.wrap("ExamAppointmentUser", where("examAppointments", "userID", String.valueOf(r.get("YHDH"))))));

        // AppointmentManager: [{"ExamAppointment":[appointment, plan]}], empty when unknown
        server.on("examAppointmentUserServlet.do", "findExamAppointmentUserByAppointmentID", r -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject appointment = first("examAppointments", "appointmentID", String.valueOf(r.get("appointmentID")));
            if (appointment != null) {
                JsonObject plan = first("examPlans", "planID", str(appointment, "planID"));
                if (plan != null) {
                    found.add(appointment);
                    found.add(plan);
                }
            }
            return Reply.des(Reply.wrap("ExamAppointment", found));
        });

        // ExamRegisterActivity: books a seat of the session for the person's exam-list entry. failed4 missing
        // parameters, failed1 no such session or entry (or the entry is for another subject), failed5 an open
        // appointment on that entry already, failed3 no seat left
        server.on("examAppointmentUserServlet.do", "addExamAppointmentUser", r -> {
            String planID = r.get("planID");
            String yhdh = r.get("YHDH");
            String examNameListID = r.get("examNameListID");
            if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(examNameListID) || isEmpty(r.get("kskm"))) {
                return Reply.des("failed4");
            }
            JsonObject plan = first("examPlans", "planID", planID);
            JsonObject entry = first("examNameList", "examNameListID", examNameListID, "userID", yhdh, "status", "0");
            if (plan == null || entry == null || !str(entry, "examType").equals(TypeUtil.getExamTypeStrByCode(str(plan, "examType")))) {
                return Reply.des("failed1");
            }
            for (JsonObject open : where("examAppointments", "examNameListID", examNameListID, "ifArrive", "0")) {
                if (str(open, "appointmentState").equals("1") || str(open, "appointmentState").equals("2")) {
                    return Reply.des("failed5");
                }
            }
            int surplus = Integer.parseInt(str(plan, "peopleSurplusNum"));
            if (surplus <= 0) {
                return Reply.des("failed3");
            }
            plan.addProperty("peopleSurplusNum", String.valueOf(surplus - 1));
            List<JsonObject> appointments = records("examAppointments");
            String now = CoreEndpoints.now();
            JsonObject appointment = new JsonObject();
            appointment.addProperty("appointmentID", "EA" + now.replaceAll("\\D", "") + (appointments.size() + 1));
            appointment.addProperty("userID", yhdh);
            appointment.addProperty("planID", planID);
            appointment.addProperty("commitDate", now);
            appointment.addProperty("acceptanceTime", now);
            appointment.addProperty("appointmentState", "2");
            appointment.addProperty("ifCancel", "0");
            appointment.addProperty("ifArrive", "0");
            appointment.addProperty("examNameListID", examNameListID);
            appointment.addProperty("kskm", r.get("kskm"));
            appointment.addProperty("userName", r.get("userName"));
            appointment.addProperty("trainType", r.get("trainType"));
            appointment.addProperty("drivingSchoolName", r.get("drivingSchoolName"));
            appointment.addProperty("drivingSchoolCode", r.get("drivingSchoolCode"));
            appointments.add(appointment);
            return Reply.des("success");
        });

        // AppointmentManager: cancels a cancellable appointment of YHDH and frees its seat; "failed2" for
        // missing parameters, "failed1" when it is not the user's or may not be cancelled
        server.on("examAppointmentUserServlet.do", "cancelExamAppointmentUser", r -> {
            String planID = r.get("planID");
            String yhdh = r.get("YHDH");
            String appointmentID = r.get("appointmentID");
            if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(appointmentID)) {
                return Reply.des("failed2");
            }
            JsonObject appointment = first("examAppointments", "appointmentID", appointmentID, "userID", yhdh,
                    "planID", planID, "examNameListID", String.valueOf(r.get("examNameListID")));
            JsonObject plan = first("examPlans", "planID", planID);
            if (appointment == null || plan == null || !"2".equals(str(appointment, "appointmentState"))
                    || !"0".equals(str(appointment, "ifCancel"))) {
                return Reply.des("failed1");
            }
            appointment.addProperty("appointmentState", "4");
            appointment.addProperty("ifCancel", "2");
            plan.addProperty("peopleSurplusNum", String.valueOf(Integer.parseInt(str(plan, "peopleSurplusNum")) + 1));
            return Reply.des("success");
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
