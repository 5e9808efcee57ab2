// Part of the stand-in for the app's servers: the police location sign-in (位置签到) servlets, keeping
// the sign-ins in "locationCheckRecords" and their photos in "locationCheckPhotos" (joined by
// locationCheck_relation).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PoliceMiscEndpoints {

    static void register(StandInServer server) {
        // mainpage/LocationSign: multipart locationCheckPhoto_Name, locationCheck_relation,
        // locationCheckPhoto_Type, file; "success" once the photo is kept
        server.on("uploadLocationCheckPhotoServlet.do", null, r -> {
            String relation = r.get("locationCheck_relation");
            Request.Part file = r.files.get("file");
            if (relation == null || relation.isEmpty() || file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            List<JsonObject> photos = records("locationCheckPhotos");
            JsonObject photo = new JsonObject();
            photo.addProperty("locationCheckPhoto_ID", String.valueOf(nextId(photos, "locationCheckPhoto_ID")));
            photo.addProperty("locationCheck_relation", relation);
            photo.addProperty("locationCheckPhoto_Name", r.get("locationCheckPhoto_Name"));
            photo.addProperty("locationCheckPhoto_Type", r.get("locationCheckPhoto_Type"));
            photo.addProperty("locationCheckPhoto_path", "../JingMinTongServer/upload/locationCheckPhoto/" + file.fileName);
            photo.addProperty("size", file.bytes.length);
            photo.addProperty("upload_date", CoreEndpoints.now());
            photos.add(photo);
            return Reply.des("success");
        });

        // mainpage/LocationSign: MyAsyncTask form; the officer must be known; "success" or "failed"
        server.on("locationCheckRecordServlet.do", "addLocationCheckRecord", r -> {
            JsonObject police = first("police", "police_userid", String.valueOf(r.get("police_userid")));
            String relation = r.get("locationCheck_relation");
            if (police == null || relation == null || relation.isEmpty()) {
                return Reply.des("failed");
            }
            List<JsonObject> checks = records("locationCheckRecords");
            JsonObject check = new JsonObject();
            check.addProperty("locationCheck_ID", String.valueOf(nextId(checks, "locationCheck_ID")));
            check.addProperty("locationCheck_relation", relation);
            check.addProperty("police_userid", str(police, "police_userid"));
            check.addProperty("police_tel", r.get("police_tel"));
            check.addProperty("locationCheck_GPS", r.get("locationCheck_GPS"));
            check.addProperty("locationCheck_address", r.get("locationCheck_address"));
            check.addProperty("locationCheck_date", r.get("locationCheck_date"));
            check.addProperty("locationCheck_type", "1");
            check.addProperty("ifCheck", "0");
            check.addProperty("remark", r.get("remark") == null ? "" : r.get("remark"));
            check.addProperty("checkDate", "");
            check.addProperty("ifResponse", "0");
            check.addProperty("upload_date", CoreEndpoints.now());
            check.addProperty("ifDelete", "0");
            checks.add(check);
            return Reply.des("success");
        });

        // mainpage/LocationSignSelect: the officer's sign-ins, newest first, [{"LocationCheckRecord":[...]}]
        server.on("locationCheckRecordServlet.do", "getLocationCheckRecordListByPoliceID", r -> {
            List<JsonObject> mine = new ArrayList<>(where("locationCheckRecords",
                    "police_userid", String.valueOf(r.get("police_userid")), "ifDelete", "0"));
            mine.sort((a, b) -> str(b, "locationCheck_date").compareTo(str(a, "locationCheck_date")));
            return Reply.des(Reply.wrap("LocationCheckRecord", mine));
        });

        // mainpage/LocationSignSelectList: one sign-in and its photos,
        // [{"LocationCheckRecord":[...],"LocationCheckPhoto":[...]}]
        server.on("locationCheckRecordServlet.do", "getLocationCheckRecordByID", r -> {
            List<JsonObject> found = where("locationCheckRecords", "locationCheck_ID", String.valueOf(r.get("locationCheck_ID")));
            List<JsonObject> photos = new ArrayList<>();
            for (JsonObject check : found) {
                photos.addAll(where("locationCheckPhotos", "locationCheck_relation", str(check, "locationCheck_relation")));
            }
            JsonObject inner = new JsonObject();
            inner.add("LocationCheckRecord", Reply.GSON.toJsonTree(found));
            inner.add("LocationCheckPhoto", Reply.GSON.toJsonTree(photos));
            JsonArray outer = new JsonArray();
            outer.add(inner);
            return Reply.des(Reply.toJson(outer));
        });
    }

    private static int nextId(List<JsonObject> list, String field) {
        int max = 0;
        for (JsonObject item : list) {
            max = Math.max(max, Integer.parseInt(str(item, field)));
        }
        return max + 1;
    }
}
