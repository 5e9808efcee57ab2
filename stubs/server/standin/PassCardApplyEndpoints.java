// Part of the stand-in for the app's servers: a pass application with its photos and its delete
// (uploadApplyPassCardPhotoServlet.do, applyPassCardServlet.do), kept in "applyPassCards" (a new one
// waits for its check, SPZT "0") and "applyPassCardPhotos" (by applyPassCard_relation).
package standin;

import com.google.gson.JsonObject;

import java.util.List;

import static standin.PostalEndpoints.empty;
import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PassCardApplyEndpoints {

    /** The keys an application is sent with; those not sent are kept empty. */
    private static final String[] FIELDS = {"applyPassCard_relation", "CLSYR", "JBRXM", "LXDH", "HWMC", "KSTXSJ", "JSTXSJ",
            "YSQD", "YSZD", "CLLX", "CLHM", "HDZZL", "XSLX", "SQSJ", "SJHM", "YHDH", "passCardType"};

    static void register(StandInServer server) {
        // TruckPassportPictureUploadActivity: multipart applyPassCardPhoto_Name, applyPassCard_relation,
        // applyPassCardPhoto_Type, file; "success" once kept, else "failed"
        server.on("uploadApplyPassCardPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (empty(r.get("applyPassCard_relation")) || file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            List<JsonObject> photos = records("applyPassCardPhotos");
            JsonObject photo = new JsonObject();
            photo.addProperty("applyPassCardPhoto_ID", String.valueOf(PolicingEndpoints.nextId(photos, "applyPassCardPhoto_ID")));
            for (String field : new String[] {"applyPassCard_relation", "applyPassCardPhoto_Name", "applyPassCardPhoto_Type"}) {
                photo.addProperty(field, r.get(field));
            }
            photo.addProperty("applyPassCardPhoto_path", "../JingMinTongServer/upload/applyPassCard/" + file.fileName);
            photos.add(photo);
            return Reply.des("success");
        });

        // TruckPassportPictureUploadActivity: a new application waiting for its check; "failed" without
        // the owner, the user, the kind or a photo under its relation
        server.on("applyPassCardServlet.do", "addApplyPassCard", r -> {
            if (empty(r.get("CLSYR")) || empty(r.get("YHDH")) || empty(r.get("passCardType"))
                    || first("applyPassCardPhotos", "applyPassCard_relation", String.valueOf(r.get("applyPassCard_relation"))) == null) {
                return Reply.des("failed");
            }
            List<JsonObject> applies = records("applyPassCards");
            JsonObject apply = new JsonObject();
            apply.addProperty("applyPassCardID", String.valueOf(PolicingEndpoints.nextId(applies, "applyPassCardID")));
            for (String field : FIELDS) {
                apply.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            apply.addProperty("LSH", "TXZ" + CoreEndpoints.now().replaceAll("\\D", "") + str(apply, "applyPassCardID"));
            for (String field : new String[] {"SCSJ", "CNBJR", "SPSJ", "SPYJ", "SPR"}) {
                apply.addProperty(field, "");
            }
            apply.addProperty("SPZT", "0");
            applies.add(apply);
            return Reply.des("success");
        });

        // MyTruckGuideHistoryActivity: removes the application of SJHM and its photos; "success", else "failed"
        server.on("applyPassCardServlet.do", "deleteApplyPassCard", r -> {
            JsonObject apply = first("applyPassCards", "applyPassCardID", String.valueOf(r.get("applyPassCardID")),
                    "applyPassCard_relation", String.valueOf(r.get("applyPassCard_relation")), "SJHM", String.valueOf(r.get("SJHM")));
            if (apply == null) {
                return Reply.des("failed");
            }
            records("applyPassCards").remove(apply);
            records("applyPassCardPhotos").removeAll(where("applyPassCardPhotos", "applyPassCard_relation", str(apply, "applyPassCard_relation")));
            return Reply.des("success");
        });
    }
}
