// Part of the stand-in for the app's servers: the officers' offence reports (offenceServlet.do) and their
// photos (uploadOffencePhotoServlet.do), kept in "offenceRecords" and "offencePhotos".
package standin;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class OffenceEndpoints {

    private static final String[] FIELDS = {"plate_number", "plate_number_location", "offence_Type", "offence_Description",
            "offence_GPS", "offence_address", "offence_date", "photo_relation", "otherMessage", "vehicle_type", "SJHM", "userType"};

    static void register(StandInServer server) {
        // UploadOffenceService.uploadFile: multipart " photoname  ", " photo_relation  " (URL-encoded), file;
        // DES "success", "failed" when no picture came
        server.on("uploadOffencePhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("photo_relation", URLDecoder.decode(String.valueOf(r.get("photo_relation")), StandardCharsets.UTF_8));
            photo.addProperty("photoname", URLDecoder.decode(String.valueOf(r.get("photoname")), StandardCharsets.UTF_8));
            photo.addProperty("size", file.bytes.length);
            records("offencePhotos").add(photo);
            return Reply.des("success");
        });

        // UploadOffenceService (form, own client): the report of the officer with that phone (sent as
        // police_userid); DES "success", "failed" without a plate or an offence type
        server.on("offenceServlet.do", "addOffence", r -> {
            JsonObject offence = new JsonObject();
            int id = 0;
            for (JsonObject old : records("offenceRecords")) {
                id = Math.max(id, old.get("offence_ID").getAsInt());
            }
            offence.addProperty("offence_ID", id + 1);
            for (String field : FIELDS) {
                offence.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            offence.addProperty("user_ID", r.get("police_userid"));
            if (str(offence, "plate_number").isEmpty() || str(offence, "offence_Type").isEmpty()) {
                return Reply.des("failed");
            }
            records("offenceRecords").add(offence);
            return Reply.des("success");
        });

        // MyOffenceActivity: MyAsyncTask SJHM; [{"OffenceRecord":[...]}], the reports sent from that phone
        server.on("offenceServlet.do", "findAllOffenceRecordBySJHM",
                r -> Reply.des(Reply.wrap("OffenceRecord", where("offenceRecords", "SJHM", String.valueOf(r.get("SJHM"))))));
    }
}
