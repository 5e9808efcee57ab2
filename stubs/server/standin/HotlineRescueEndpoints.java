// Part of the stand-in for the app's servers: the detachment-chief hotline (captainHotlineServlet.do,
// records "captainHotlines": a question is shown once answered, isView "1") and the police backup calls
// (policeRescueServlet.do; the nearby officers are PolicingEndpoints'), answered from "rescueTypes",
// "police" (their last position), "policeRescues" and "policeRescuesToOther" (one per officer a call
// reached: those within the distance chosen).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class HotlineRescueEndpoints {

    static void register(StandInServer server) {
        // AnswerQuestionsListActivity: the answered questions, [{"CaptainHotline":[...]}]
        server.on("captainHotlineServlet.do", "findAllIsViewCaptainHotline",
                r -> Reply.des(Reply.wrap("CaptainHotline", where("captainHotlines", "isView", "1"))));

        // AnswerQuestionsActivity: a new question waits for its answer; success / failed2
        server.on("captainHotlineServlet.do", "addCaptainHotline", r -> {
            String question = r.get("captainHotlineQuestion");
            String tel = r.get("SJHM");
            if (question == null || question.trim().isEmpty() || tel == null || tel.isEmpty()) {
                return Reply.des("failed2");
            }
            JsonObject user = first("users", "YHDH", String.valueOf(r.get("YHDH")));
            JsonObject asked = new JsonObject();
            asked.addProperty("captainHotlineID", nextId("captainHotlines", "captainHotlineID"));
            asked.addProperty("captainHotlineQuestion", question);
            asked.addProperty("captainHotlineAnswer", "");
            asked.addProperty("captainHotlineQuestioner", user == null ? "" : str(user, "XM"));
            asked.addProperty("captainHotlineQuestionerTel", tel);
            asked.addProperty("isView", "0");
            asked.addProperty("askDate", CoreEndpoints.now());
            records("captainHotlines").add(asked);
            return Reply.des("success");
        });

        // EmergencyCallingActivity: [{"RescueType":[...]}]
        server.on("policeRescueServlet.do", "getRescueTypeAllList", r -> Reply.des(Reply.wrap("RescueType", records("rescueTypes"))));

        // EmergencyCallingActivity: the call is kept and reaches every other officer within distance metres
        server.on("policeRescueServlet.do", "addPoliceRescue", r -> {
            String sender = String.valueOf(r.get("sendPolice_userid"));
            double lat = Double.parseDouble(r.get("latitude"));
            double lng = Double.parseDouble(r.get("longitude"));
            JsonObject type = first("rescueTypes", "rescueTypeName", String.valueOf(r.get("type")));
            JsonObject call = new JsonObject();
            call.addProperty("policeRescueID", nextId("policeRescues", "policeRescueID"));
            call.addProperty("sendPolice_userid", sender);
            call.addProperty("latitude", r.get("latitude"));
            call.addProperty("longitude", r.get("longitude"));
            call.addProperty("addrstr", "");
            call.addProperty("type", r.get("type"));
            call.addProperty("typeName", type == null ? "" : str(type, "rescueTypeName"));
            call.addProperty("describe", r.get("describe"));
            call.addProperty("distance", r.get("distance"));
            call.addProperty("rescueDate", CoreEndpoints.now());
            records("policeRescues").add(call);
            JsonObject senderRecord = first("police", "police_userid", sender);
            for (JsonObject police : near(lat, lng, r.get("distance"), sender)) {
                JsonObject reached = new JsonObject();
                reached.addProperty("policeRescueToOtherID", nextId("policeRescuesToOther", "policeRescueToOtherID"));
                reached.addProperty("receivePolice_userid", str(police, "police_userid"));
                reached.addProperty("SJHM", senderRecord == null ? "" : str(senderRecord, "telephone"));
                reached.addProperty("policeRescueID", str(call, "policeRescueID"));
                reached.addProperty("rescueDate", str(call, "rescueDate"));
                reached.addProperty("ifDelete", "0");
                records("policeRescuesToOther").add(reached);
            }
            return Reply.des("success");
        });

        // Callingsdqy: the calls that reached the officer, newest first, each with its call as policeRescueVO
        server.on("policeRescueServlet.do", "getPoliceRescueToOtherByPolice_userid", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject reached : where("policeRescuesToOther", "receivePolice_userid", String.valueOf(r.get("receivePolice_userid")), "ifDelete", "0")) {
                JsonObject item = reached.deepCopy();
                item.add("policeRescueVO", first("policeRescues", "policeRescueID", str(reached, "policeRescueID")));
                found.add(item);
            }
            found.sort((a, b) -> str(b, "rescueDate").compareTo(str(a, "rescueDate")));
            return Reply.des(Reply.wrap("PoliceRescueToOther", found));
        });
    }

    /** The officers other than the one asking whose last position lies within distance metres. */
    private static List<JsonObject> near(double lat, double lng, String distance, String except) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject police : records("police")) {
            if (!str(police, "police_userid").equals(except)
                    && metres(lat, lng, police.get("latitude").getAsDouble(), police.get("longitude").getAsDouble()) <= Double.parseDouble(distance)) {
                found.add(police);
            }
        }
        return found;
    }

    private static String nextId(String collection, String field) {
        int max = 0;
        for (JsonObject record : records(collection)) {
            max = Math.max(max, Integer.parseInt(str(record, field)));
        }
        return String.valueOf(max + 1);
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
