// Part of the stand-in for the app's servers: the vehicle annual-inspection (车检, CJYY) appointments
// (vehicleCheckAppointmentPlanServlet.do, vehicleCheckAppointmentUserServlet.do) and the vehicle lookup by
// plate (vehicleInformationServlet.do), answered from the records "inspectionPlans",
// "inspectionAppointments", "handleBusiness", "vehicles" and "workPlaces" in the form the app's callers parse.
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class InspectionEndpoints {

    static void register(StandInServer server) {
        // VehicleCheckAllTypeActivity: the inspection businesses, [{"HandleBusiness":[...]}]
        server.on("vehicleCheckAppointmentPlanServlet.do", "findCJYYHandleBusiness",
                r -> Reply.des(Reply.wrap("HandleBusiness", where("handleBusiness", "handleBusinessType", "CJYY"))));

        // YearAppointmentPlanActivity: the plans of the vehicle type (code), new or used cars, from
        // startPlanDate to endPlanDate (an empty end = no end), [{"VehicleCheckAppointmentPlan":[...]}]
        server.on("vehicleCheckAppointmentPlanServlet.do", "getVehicleCheckAppointmentPlanListByPlanDate", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject plan : records("inspectionPlans")) {
                String date = str(plan, "planDate");
                if (matches(plan, "vehicleType", r.get("vehicleType")) && matches(plan, "ifNewCar", r.get("ifNewCar"))
                        && (isEmpty(r.get("startPlanDate")) || date.compareTo(r.get("startPlanDate")) >= 0)
                        && (isEmpty(r.get("endPlanDate")) || date.compareTo(r.get("endPlanDate")) <= 0)) {
                    found.add(plan);
                }
            }
            found.sort((a, b) -> (str(a, "planDate") + str(a, "checkStartTime")).compareTo(str(b, "planDate") + str(b, "checkStartTime")));
            return Reply.des(Reply.wrap("VehicleCheckAppointmentPlan", found));
        });

        // YearAppointmentRegisterActivity: another's vehicle by plate type, plate and the last four of the
        // engine number (also the plate queries of the other screens), [{"JDCJXXX":[...]}]
        server.on("vehicleInformationServlet.do", "findVehicleInformationListByHPZlandHPHM", r -> {
            List<JsonObject> found = new ArrayList<>();
            String fdjh4w = r.get("FDJH4W");
            for (JsonObject vehicle : where("vehicles", "HPHM", String.valueOf(r.get("HPHM")), "HPZL", String.valueOf(r.get("HPZL")))) {
                if (!isEmpty(fdjh4w) && str(vehicle, "FDJH").endsWith(fdjh4w)) {
                    found.add(vehicle);
                }
            }
            return Reply.des(Reply.wrap("JDCJXXX", found));
        });

        // YearReservationActivity, YearReservationHistoryActivity (and MyAppointmentActivity): the
        // appointments of YHDH (the ID number), newest plan date first
        server.on("vehicleCheckAppointmentUserServlet.do", "findVehicleCheckAppointmentUserByYHDH", r -> {
            List<JsonObject> mine = new ArrayList<>(where("inspectionAppointments", "userID", String.valueOf(r.get("YHDH"))));
            mine.sort((a, b) -> str(b, "planDate").compareTo(str(a, "planDate")));
            return Reply.des(Reply.wrap("VehicleCheckAppointmentUser", mine));
        });

        // YearAppointmentManager: [{"VehicleCheckAppointment":[appointment, plan with workPlaceVO]}], empty
        // when unknown
        server.on("vehicleCheckAppointmentUserServlet.do", "findVehicleCheckAppointmentUserByAppointmentID", r -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject appointment = first("inspectionAppointments", "appointmentID", String.valueOf(r.get("appointmentID")));
            if (appointment != null) {
                JsonObject plan = first("inspectionPlans", "planID", str(appointment, "planID"));
                if (plan != null) {
                    JsonObject planWithPlace = plan.deepCopy();
                    planWithPlace.add("workPlaceVO", first("workPlaces", "workPlaceID", str(plan, "workPlaceID")));
                    found.add(appointment);
                    found.add(planWithPlace);
                }
            }
            return Reply.des(Reply.wrap("VehicleCheckAppointment", found));
        });

        // YearAppointmentRegisterActivity: books the vehicle HPHM into the plan and takes one of its places
        server.on("vehicleCheckAppointmentUserServlet.do", "addVehicleCheckAppointmentUser", InspectionEndpoints::add);

        // YearAppointmentManager: cancels a confirmed appointment of YHDH and frees its place in the plan;
        // "failed2" for missing parameters, "failed1" when it is not the user's or not cancellable
        server.on("vehicleCheckAppointmentUserServlet.do", "cancelVehicleCheckAppointmentUser", r -> {
            String planID = r.get("planID");
            String yhdh = r.get("YHDH");
            String appointmentID = r.get("appointmentID");
            if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(appointmentID)) {
                return Reply.des("failed2");
            }
            JsonObject appointment = first("inspectionAppointments", "appointmentID", appointmentID, "userID", yhdh, "planID", planID);
            JsonObject plan = first("inspectionPlans", "planID", planID);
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

    /**
     * failed4 empty parameters, failed1 unknown plan or vehicle, failed3 no place left, failed7 another's
     * vehicle without the agent option, failed5 the vehicle already has an open appointment, failed6 three
     * appointments of the vehicle made today.
     */
    private static Reply add(Request r) {
        String planID = r.get("planID");
        String yhdh = r.get("YHDH");
        String hphm = r.get("HPHM");
        if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(hphm) || isEmpty(r.get("userName"))) {
            return Reply.des("failed4");
        }
        JsonObject plan = first("inspectionPlans", "planID", planID);
        JsonObject vehicle = first("vehicles", "HPHM", hphm);
        if (plan == null || vehicle == null) {
            return Reply.des("failed1");
        }
        int surplus = Integer.parseInt(str(plan, "peopleSurplusNum"));
        if (surplus <= 0) {
            return Reply.des("failed3");
        }
        if (!yhdh.equals(str(vehicle, "SFZMHM")) && !"1".equals(r.get("agent"))) {
            return Reply.des("failed7");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int madeToday = 0;
        for (JsonObject old : where("inspectionAppointments", "userID", yhdh, "HPHM", hphm)) {
            if ("2".equals(str(old, "appointmentState")) && "0".equals(str(old, "ifArrive"))) {
                return Reply.des("failed5");
            }
            if (str(old, "commitDate").startsWith(today)) {
                madeToday++;
            }
        }
        if (madeToday >= 3) {
            return Reply.des("failed6");
        }
        String now = CoreEndpoints.now();
        JsonObject appointment = new JsonObject();
        appointment.addProperty("appointmentID", "CJ" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        appointment.addProperty("userID", yhdh);
        appointment.addProperty("planID", planID);
        appointment.addProperty("commitDate", now);
        appointment.addProperty("acceptanceTime", now);
        appointment.addProperty("appointmentState", "2");
        appointment.addProperty("ifCancel", "0");
        appointment.addProperty("ifArrive", "0");
        appointment.addProperty("HPHM", hphm);
        appointment.addProperty("planDate", str(plan, "planDate"));
        appointment.addProperty("userName", r.get("userName"));
        appointment.addProperty("tel", r.get("tel"));
        appointment.addProperty("agent", r.get("agent"));
        records("inspectionAppointments").add(appointment);
        plan.addProperty("peopleSurplusNum", String.valueOf(surplus - 1));
        return Reply.des("success");
    }

    /** An empty or absent value does not filter. */
    private static boolean matches(JsonObject record, String field, String value) {
        return isEmpty(value) || value.equals(str(record, field));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
