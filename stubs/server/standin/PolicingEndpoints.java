// Part of the stand-in for the app's servers: police duty (警务管理) servlets. Check-ins are kept in
// "checkingRecords"; uploaded positions in "policeLocations" and as the officer's last position on
// his "police" record, from which nearby officers are found; the contacts search reads "police" and
// "units".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;

class PolicingEndpoints {

    static void register(StandInServer server) {
        // UploadCheckingService: one check-in of a known officer; "success", else "failed"
        server.on("checkingServlet.do", "addCheckingRecord", r -> {
            JsonObject police = first("police", "police_userid", String.valueOf(r.get("police_userid")));
            String type = r.get("checking_type");
            if (police == null || !("0".equals(type) || "1".equals(type)) || empty(r.get("checking_date"))) {
                return Reply.des("failed");
            }
            List<JsonObject> checks = records("checkingRecords");
            JsonObject check = new JsonObject();
            check.addProperty("checking_ID", String.valueOf(nextId(checks, "checking_ID")));
            check.addProperty("police_userid", str(police, "police_userid"));
            for (String field : new String[] {"checking_GPS", "checking_address", "checking_type", "checking_date"}) {
                check.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            check.addProperty("upload_date", CoreEndpoints.now());
            checks.add(check);
            return Reply.des("success");
        });

        // UploadLocationHistoryService: myPoint "lat,lng" of a known officer becomes his last position
        server.on("policeLocationServlet.do", "uploadLocationMsg", r -> {
            JsonObject police = first("police", "police_userid", String.valueOf(r.get("police_userid")));
            double[] point = point(r.get("myPoint"));
            if (police == null || point == null) {
                return Reply.des("failed");
            }
            police.addProperty("latitude", point[0]);
            police.addProperty("longitude", point[1]);
            police.addProperty("lastLocation", r.get("myPoint"));
            police.addProperty("lactionTime", r.get("locationTime"));
            JsonObject location = new JsonObject();
            location.addProperty("police_userid", str(police, "police_userid"));
            location.addProperty("myPoint", r.get("myPoint"));
            location.addProperty("locationTime", r.get("locationTime"));
            records("policeLocations").add(location);
            return Reply.des("success");
        });

        // NearbyPeople, EmergencyCallingActivity: the other officers on duty within distance metres of myPoint, JSON objects
        // joined by ";", or "null" when there is none
        server.on("policeLocationServlet.do", "nearbyPoliceLocation", r -> {
            double[] me = point(r.get("myPoint"));
            double distance = Double.parseDouble(r.get("distance"));
            List<String> found = new ArrayList<>();
            for (JsonObject police : records("police")) {
                if (str(police, "police_userid").equals(r.get("police_userid")) || !"1".equals(str(police, "states"))) {
                    continue;
                }
                double lat = police.get("latitude").getAsDouble();
                double lng = police.get("longitude").getAsDouble();
                if (metres(me[0], me[1], lat, lng) <= distance) {
                    JsonObject item = new JsonObject();
                    item.addProperty("police_userid", str(police, "police_userid"));
                    item.addProperty("userName", str(police, "name"));
                    item.addProperty("unitID", str(police, "unitID"));
                    item.addProperty("latitude", lat);
                    item.addProperty("longitude", lng);
                    item.addProperty("lactionTime", str(police, "lactionTime"));
                    item.addProperty("tel", str(police, "telephone"));
                    found.add(Reply.toJson(item));
                }
            }
            return Reply.des(found.isEmpty() ? "null" : String.join(";", found));
        });

        // ContactsActivity: officers whose police number or name holds JHXM,
        // [{"PoliceInformation":[{userName,policeNum,telephone,unitName}]}]
        server.on("policeInformationServlet.do", "getPoliceInformationByJHXM", r -> {
            String key = r.get("JHXM") == null ? "" : r.get("JHXM").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject police : records("police")) {
                if (!key.isEmpty() && (str(police, "policeNum").contains(key) || str(police, "name").contains(key))) {
                    JsonObject unit = first("units", "unitID", str(police, "unitID"));
                    JsonObject item = new JsonObject();
                    item.addProperty("userName", str(police, "name"));
                    item.addProperty("policeNum", str(police, "policeNum"));
                    item.addProperty("telephone", str(police, "telephone"));
                    item.addProperty("unitName", unit == null ? "" : str(unit, "unitName"));
                    found.add(item);
                }
            }
            return Reply.des(Reply.wrap("PoliceInformation", found));
        });
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int nextId(List<JsonObject> list, String field) {
        int max = 0;
        for (JsonObject item : list) {
            max = Math.max(max, Integer.parseInt(str(item, field)));
        }
        return max + 1;
    }
}
