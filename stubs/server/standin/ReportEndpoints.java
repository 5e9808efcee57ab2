// Part of the stand-in for the app's servers: a citizen's reports of vehicles and drivers (举报随手拍),
// made and kept in "reportVehicleDrivers" with their photos in "reportVehicleDriverPhotos" (joined by
// reportVeDr_relation).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class ReportEndpoints {

    private static final String[] FIELDS = {"reportVeDr_relation", "reportDeviation", "reportAddress", "reportGPS", "YHDH", "SJHM",
            "vehicleNumber", "vehicleType", "vehicleDescribe", "licenseNumber", "driverDescribe", "otherInfor"};

    static void register(StandInServer server) {
        // PictureDescriptionActivity via PictureUploadUtil: multipart photoname, photo_relation, file;
        // the server path of the kept photo, "failed" without a file
        server.on("uploadReportVehicleDriverPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("reportVeDrPhoto_ID", PoliceDeskEndpoints.nextId(records("reportVehicleDriverPhotos"), "reportVeDrPhoto_ID"));
            photo.addProperty("reportVeDr_relation", r.get("photo_relation"));
            photo.addProperty("reportVeDrPhoto_Name", file.fileName);
            photo.addProperty("reportVeDrPhoto_path", "..\\upload\\report\\" + file.fileName);
            records("reportVehicleDriverPhotos").add(photo);
            return Reply.des(str(photo, "reportVeDrPhoto_path"));
        });

        // PictureDescriptionActivity: a new, unhandled report of YHDH whose photos share its
        // reportVeDr_relation; "failed" without the account, the relation or an uploaded photo
        server.on("reportVehicleDriverServlet.do", "addReportVehicleDriver", r -> {
            String relation = r.get("reportVeDr_relation");
            if (PoliceDeskEndpoints.isEmpty(r.get("YHDH")) || PoliceDeskEndpoints.isEmpty(relation)
                    || first("reportVehicleDriverPhotos", "reportVeDr_relation", relation) == null) {
                return Reply.des("failed");
            }
            JsonObject report = new JsonObject();
            report.addProperty("reportVehicleDriverID", PoliceDeskEndpoints.nextId(records("reportVehicleDrivers"), "reportVehicleDriverID"));
            for (String field : FIELDS) {
                report.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            report.addProperty("reportTime", CoreEndpoints.now());
            report.addProperty("ifHandle", "0");
            records("reportVehicleDrivers").add(report);
            return Reply.des("success");
        });

        // ReportListActivity: the reports of the account YHDH, newest first
        server.on("reportVehicleDriverServlet.do", "getReportVehicleDriverByYHDH", r -> {
            List<JsonObject> mine = new ArrayList<>(where("reportVehicleDrivers", "YHDH", String.valueOf(r.get("YHDH"))));
            mine.sort((a, b) -> str(b, "reportTime").compareTo(str(a, "reportTime")));
            return Reply.des(Reply.wrap("ReportVehicleDriver", mine));
        });

        // ReportInforActivity: one report and its photos
        server.on("reportVehicleDriverServlet.do", "getReportVehicleDriverById", r -> {
            List<JsonObject> found = where("reportVehicleDrivers", "reportVehicleDriverID", String.valueOf(r.get("reportVehicleDriverID")));
            String relation = found.isEmpty() ? "-" : str(found.get(0), "reportVeDr_relation");
            return AccidentEndpoints.details("ReportVehicleDriver", found,
                    "ReportVehicleDriverPhoto", where("reportVehicleDriverPhotos", "reportVeDr_relation", relation));
        });

        // ReportListActivity: the owner's report of this id and relation goes, with its photos
        server.on("reportVehicleDriverServlet.do", "deleteReportVehicleDriver", r -> {
            String id = r.get("reportVehicleDriverID");
            String relation = r.get("reportVeDr_relation");
            if (id == null || id.isEmpty() || relation == null || relation.isEmpty() || r.get("YHDH") == null) {
                return Reply.des("failed");
            }
            JsonObject report = first("reportVehicleDrivers", "reportVehicleDriverID", id, "reportVeDr_relation", relation, "YHDH", r.get("YHDH"));
            if (report == null) {
                return Reply.des("failedDB");
            }
            records("reportVehicleDrivers").remove(report);
            records("reportVehicleDriverPhotos").removeAll(where("reportVehicleDriverPhotos", "reportVeDr_relation", relation));
            return Reply.des("success");
        });
    }
}
