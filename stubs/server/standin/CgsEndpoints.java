// Part of the stand-in for the app's servers: the vehicle-office (车管所, CGS) business appointments
// (cgsywAppointmentPlanServlet.do, cgsywAppointmentUserServlet.do), answered from the records
// "handleBusiness" (the businesses of types JDC, JSZ, DDC), "cgsPlans" (time slots of the type-1
// "workPlaces", joined by placeName == workPlaceName; "service" lists the businesses a slot takes,
// split by ";") and "cgsAppointments". The app's calendar reaches only the coming twelve months, so
// the seed gives a plan's day as "dayOffset" (days from today) and an appointment's commit day as
// "commitOffset"; on first use they become the plain dates every query filters and changes.
// The e-bike and education bookings keep their records in the same form ("elePlans" and
// "eleAppointments", "eduPlans" and "eduAppointments") and are answered by the same helpers below,
// named by the kind "cgs", "ele" or "edu".
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class CgsEndpoints {

    static void register(StandInServer server) {
        // AppointmentAllTypeActivity: the businesses of one type (JDC/JSZ/DDC), [{"HandleBusiness":[...]}]
        server.on("cgsywAppointmentPlanServlet.do", "findHandleBusinessByHandleBusinessType",
                r -> Reply.des(Reply.wrap("HandleBusiness", where("handleBusiness", "handleBusinessType", String.valueOf(r.get("handleBusinessType"))))));

        // ECBAppTypeActivity / ECBANotification: the e-bike (DDC) businesses, [{"HandleBusiness":[...]}]
        server.on("eleBicycleAppointmentPlanServlet.do", "findEleBicycleHandleBusiness",
                r -> Reply.des(Reply.wrap("HandleBusiness", where("handleBusiness", "handleBusinessType", "DDC"))));

        // CGSNotification: every business the vehicle office books, [{"HandleBusiness":[...]}]
        server.on("cgsywAppointmentPlanServlet.do", "findAllHandleBusiness", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject business : records("handleBusiness")) {
                if (Arrays.asList("JDC", "JSZ", "DDC").contains(str(business, "handleBusinessType"))) {
                    found.add(business);
                }
            }
            return Reply.des(Reply.wrap("HandleBusiness", found));
        });

        // CGSAppointmentPlaceListActivity: one row per office with slots for the business from
        // startPlanDate on, its places left summed, [{"CGSYWAppointmentPlan":[...]}]
        server.on("cgsywAppointmentPlanServlet.do", "countCGSYWAppointmentPlanByPlaceName",
                r -> Reply.des(Reply.wrap("CGSYWAppointmentPlan", countByPlace("cgs", r))));

        // CGSAppointmentTimeChooseActivity: the slots of the business at the office on the days asked,
        // [{"CGSYWAppointmentPlan":[...]}]
        server.on("cgsywAppointmentPlanServlet.do", "getCGSYWAppointmentPlanListByConditions",
                r -> Reply.des(Reply.wrap("CGSYWAppointmentPlan", plans("cgs", r))));

        // CGSAppointmentRegisterActivity: books the slot planID for YHDH and takes one place of it
        server.on("cgsywAppointmentUserServlet.do", "addCGSYWAppointmentUser",
                r -> add(r, "cgs", "CG", 3, true, "businessType", "tel", "userName", "userTel", "cjhh6w", "cphm", "cllx",
                        "userifNonlocal", "ifAgent", "syrName", "syrZJLX", "syrZJHM", "syrifNonlocal"));

        // MyCGSBusinessAppointment, CGSBusinessAppointmentHistory, MyAppointmentActivity: the user's
        // appointments (YHDH = ID number), [{"CGSYWAppointmentUser":[...]}]
        server.on("cgsywAppointmentUserServlet.do", "findCGSYWAppointmentUserByYHDH",
                r -> Reply.des(Reply.wrap("CGSYWAppointmentUser", mine("cgs", r))));

        // CGSAppointmentManager: [{"CGSYWAppointment":[appointment, plan with workPlaceVO]}], empty when unknown
        server.on("cgsywAppointmentUserServlet.do", "findCGSYWAppointmentUserByAppointmentID",
                r -> Reply.des(Reply.wrap("CGSYWAppointment", detail("cgs", "1", r))));

        // CGSAppointmentManager: cancels a confirmed coming appointment of YHDH and frees its place;
        // "failed2" for missing parameters, "failed1" when it is not the user's or not cancellable
        server.on("cgsywAppointmentUserServlet.do", "cancelCGSYWAppointmentUser", r -> cancel("cgs", r));
    }

    /** The appointments of the kind of the user YHDH (the ID number). */
    static List<JsonObject> mine(String kind, Request r) {
        dates(kind);
        return where(kind + "Appointments", "userID", String.valueOf(r.get("YHDH")));
    }

    /** One row per place with plans of the kind for the business from startPlanDate on, its places summed. */
    static List<JsonObject> countByPlace(String kind, Request r) {
        Map<String, JsonObject> byPlace = new LinkedHashMap<>();
        for (JsonObject plan : plans(kind, r)) {
            JsonObject row = byPlace.get(str(plan, "placeName"));
            if (row == null) {
                byPlace.put(str(plan, "placeName"), plan.deepCopy());
            } else {
                row.addProperty("peopleCountNum", String.valueOf(number(row, "peopleCountNum") + number(plan, "peopleCountNum")));
                row.addProperty("peopleSurplusNum", String.valueOf(number(row, "peopleSurplusNum") + number(plan, "peopleSurplusNum")));
            }
        }
        return new ArrayList<>(byPlace.values());
    }

    /**
     * Books the slot planID of the kind for YHDH and takes one place of it, keeping the fields
     * sent. failed4 missing parameters (with byBusiness also businessName and businessType),
     * failed1 no such coming slot (for the business), failed6 perDay bookings of the user today
     * already (cancelled ones count), failed5 an open appointment of the user for the same
     * business (without one: in the same slot), failed3 the slot is full.
     */
    static Reply add(Request r, String kind, String prefix, int perDay, boolean byBusiness, String... fields) {
        dates(kind);
        String planID = r.get("planID");
        String yhdh = r.get("YHDH");
        String businessName = byBusiness ? r.get("businessName") : null;
        if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(r.get("userName"))
                || byBusiness && (isEmpty(businessName) || isEmpty(r.get("businessType")))) {
            return Reply.des("failed4");
        }
        JsonObject plan = first(kind + "Plans", "planID", planID);
        if (plan == null || byBusiness && !services(plan).contains(businessName) || str(plan, "planDate").compareTo(today()) < 0) {
            return Reply.des("failed1");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int today = 0;
        for (JsonObject appointment : where(kind + "Appointments", "userID", yhdh)) {
            if (str(appointment, "commitDate").startsWith(today())) {
                today++;
            }
            if ("2".equals(str(appointment, "appointmentState")) && "0".equals(str(appointment, "ifArrive"))
                    && (byBusiness ? businessName.equals(str(appointment, "bussinessName")) : planID.equals(str(appointment, "planID")))
                    && str(appointment, "planDate").compareTo(today()) >= 0) {
                return Reply.des("failed5");
            }
        }
        if (today >= perDay) {
            return Reply.des("failed6");
        }
        if (number(plan, "peopleSurplusNum") <= 0) {
            return Reply.des("failed3");
        }
        plan.addProperty("peopleSurplusNum", String.valueOf(number(plan, "peopleSurplusNum") - 1));

        JsonObject appointment = new JsonObject();
        String idPrefix = prefix + today().replace("-", "");
        int serial = 1;
        while (first(kind + "Appointments", "appointmentID", idPrefix + String.format("%02d", serial)) != null) {
            serial++;
        }
        appointment.addProperty("appointmentID", idPrefix + String.format("%02d", serial));
        appointment.addProperty("userID", yhdh);
        appointment.addProperty("planID", planID);
        appointment.addProperty("commitDate", now);
        appointment.addProperty("acceptanceTime", now);
        appointment.addProperty("appointmentState", "2");
        appointment.addProperty("planDate", str(plan, "planDate"));
        appointment.addProperty("ifCancel", "0");
        appointment.addProperty("ifArrive", "0");
        if (byBusiness) {
            appointment.addProperty("bussinessName", businessName);
        }
        for (String field : fields) {
            if (r.get(field) != null) {
                appointment.addProperty(field, r.get(field));
            }
        }
        records(kind + "Appointments").add(appointment);
        return Reply.des("success");
    }

    /** [appointment, its plan with the workPlaceVO of placeType named like it], empty when unknown. */
    static List<JsonObject> detail(String kind, String placeType, Request r) {
        dates(kind);
        List<JsonObject> found = new ArrayList<>();
        JsonObject appointment = first(kind + "Appointments", "appointmentID", String.valueOf(r.get("appointmentID")));
        if (appointment != null) {
            JsonObject plan = first(kind + "Plans", "planID", str(appointment, "planID"));
            if (plan != null) {
                JsonObject planWithPlace = plan.deepCopy();
                planWithPlace.add("workPlaceVO", first("workPlaces", "workPlaceTypeID", placeType, "workPlaceName", str(plan, "placeName")));
                found.add(appointment);
                found.add(planWithPlace);
            }
        }
        return found;
    }

    /**
     * Cancels a confirmed coming appointment of YHDH and frees its place; "failed2" for missing
     * parameters, "failed1" when it is not the user's or not cancellable.
     */
    static Reply cancel(String kind, Request r) {
        dates(kind);
        String planID = r.get("planID");
        String yhdh = r.get("YHDH");
        String appointmentID = r.get("appointmentID");
        if (isEmpty(planID) || isEmpty(yhdh) || isEmpty(appointmentID)) {
            return Reply.des("failed2");
        }
        JsonObject appointment = first(kind + "Appointments", "appointmentID", appointmentID, "userID", yhdh, "planID", planID);
        JsonObject plan = first(kind + "Plans", "planID", planID);
        if (appointment == null || plan == null || !"2".equals(str(appointment, "appointmentState"))
                || !"0".equals(str(appointment, "ifArrive")) || str(plan, "planDate").compareTo(today()) < 0) {
            return Reply.des("failed1");
        }
        appointment.addProperty("appointmentState", "4");
        appointment.addProperty("ifCancel", "1");
        plan.addProperty("peopleSurplusNum", String.valueOf(number(plan, "peopleSurplusNum") + 1));
        return Reply.des("success");
    }

    /** The plans of the kind for the business ("service") at placeName (any when empty) from startPlanDate to endPlanDate (open when empty), by day and time. */
    static List<JsonObject> plans(String kind, Request r) {
        dates(kind);
        String service = String.valueOf(r.get("service"));
        String placeName = r.get("placeName");
        String start = r.get("startPlanDate");
        String end = r.get("endPlanDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject plan : records(kind + "Plans")) {
            String day = str(plan, "planDate");
            if (services(plan).contains(service)
                    && (isEmpty(placeName) || placeName.equals(str(plan, "placeName")))
                    && (isEmpty(start) || day.compareTo(start) >= 0)
                    && (isEmpty(end) || day.compareTo(end) <= 0)) {
                found.add(plan);
            }
        }
        found.sort(Comparator.comparing((JsonObject plan) -> str(plan, "planDate")).thenComparing(plan -> str(plan, "checkStartTime")));
        return found;
    }

    /** Turns the seed's day offsets of the kind into dates (once per record) and gives appointments their plan's day. */
    static void dates(String kind) {
        for (JsonObject plan : records(kind + "Plans")) {
            if (plan.has("dayOffset")) {
                plan.addProperty("planDate", LocalDate.now().plusDays(plan.remove("dayOffset").getAsInt()).toString());
            }
        }
        for (JsonObject appointment : records(kind + "Appointments")) {
            if (appointment.has("commitOffset")) {
                String day = LocalDate.now().plusDays(appointment.remove("commitOffset").getAsInt()).toString();
                appointment.addProperty("commitDate", day + " " + str(appointment, "commitTime"));
                appointment.addProperty("acceptanceTime", day + " " + str(appointment, "commitTime"));
                appointment.remove("commitTime");
                JsonObject plan = first(kind + "Plans", "planID", str(appointment, "planID"));
                appointment.addProperty("planDate", plan == null ? "" : str(plan, "planDate"));
            }
        }
    }

    private static List<String> services(JsonObject plan) {
        return Arrays.asList(str(plan, "service").split(";"));
    }

    private static int number(JsonObject record, String field) {
        return Integer.parseInt(str(record, field));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
