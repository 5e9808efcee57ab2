// Part of the stand-in for the app's servers: the officer's checks: the arrival at a vehicle-inspection
// appointment (vehicleInspServlet.do), the scrap service's on-site attendance (selectJurisdiction,
// selectScrapByJurisdictionId, updateAttendancePhoto) and the auxiliary police added through
// Electricbicycle.do. Records: "vehicleInspAppointments", "scrapJurisdictions", "scraps",
// "auxiliaryPolice". Retrofit callers read plain JSON. The truck-pass audit is served by TruckPassEndpoints.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.PoliceDeskEndpoints.isEmpty;
import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PoliceCheckEndpoints {

    static void register(StandInServer server) {
        // CheckAppointmentActivity: the appointment of the scanned serial number XLH, code "1"; "0" unknown,
        // "2" already arrived
        server.on("vehicleInspServlet.do", "findUserByXLH", r -> {
            JsonObject appointment = first("vehicleInspAppointments", "XLH", String.valueOf(r.get("XLH")));
            JsonObject reply = new JsonObject();
            if (appointment == null || "1".equals(str(appointment, "ifArrive"))) {
                reply.addProperty("code", appointment == null ? "0" : "2");
                reply.addProperty("msg", appointment == null ? "没有该预约" : "已确认到场");
            } else {
                reply.addProperty("code", "1");
                reply.add("data", appointment);
            }
            return Reply.json(reply);
        });

        // CheckAppointmentActivity: the owner arrived for the appointment
        server.on("vehicleInspServlet.do", "handleUser", r -> {
            JsonObject appointment = first("vehicleInspAppointments", "appointmentID", String.valueOf(r.get("appointmentID")));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", appointment == null ? "0" : "1");
            if (appointment != null) {
                appointment.addProperty("ifArrive", "1");
                appointment.addProperty("arriveTime", CoreEndpoints.now());
            }
            return Reply.json(reply);
        });

        // ScrapActivity: {"code":"2000","data":[{jurisdiction_id, jurisdiction_name}]}
        server.on("selectJurisdiction", null, r -> scrapReply("2000", records("scrapJurisdictions")));

        // ScrapActivity: the scrap vehicles of jurisdiction_id
        server.on("selectScrapByJurisdictionId", null,
                r -> scrapReply("2000", where("scraps", "jurisdiction_id", String.valueOf(r.get("jurisdiction_id")))));

        // ScrapDetailsActivity: multipart attendancePhoto for scrap_id; the vehicle is then on site
        server.on("updateAttendancePhoto", null, r -> {
            JsonObject scrap = first("scraps", "scrap_id", String.valueOf(r.get("scrap_id")));
            Request.Part photo = r.files.get("attendancePhoto");
            if (scrap == null || photo == null || photo.bytes.length == 0) {
                return scrapReply("4000", new ArrayList<>());
            }
            scrap.addProperty("type", "已到场");
            scrap.addProperty("attendance_photo", photo.fileName);
            scrap.addProperty("attendance_time", CoreEndpoints.now());
            return scrapReply("2000", new ArrayList<>());
        });

        // AddAuxiliaryPolice (Retrofit, no actionType): userName, phone, idCard; one officer per ID number
        server.on("Electricbicycle.do", null, r -> {
            JsonObject reply = new JsonObject();
            if (isEmpty(r.get("userName")) || isEmpty(r.get("phone")) || isEmpty(r.get("idCard"))
                    || first("auxiliaryPolice", "idCard", r.get("idCard")) != null) {
                reply.addProperty("code", "0");
                return Reply.json(reply);
            }
            JsonObject officer = new JsonObject();
            for (String field : new String[]{"userName", "phone", "idCard"}) {
                officer.addProperty(field, r.get(field));
            }
            officer.addProperty("addTime", CoreEndpoints.now());
            records("auxiliaryPolice").add(officer);
            reply.addProperty("code", "1");
            return Reply.json(reply);
        });
    }

    private static Reply scrapReply(String code, List<JsonObject> data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("data", Reply.GSON.toJsonTree(data));
        return Reply.json(reply);
    }
}
