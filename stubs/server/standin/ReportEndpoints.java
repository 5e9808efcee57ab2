// Part of the stand-in for the app's servers: a citizen's reports of vehicles and drivers (举报随手拍),
// kept in "reportVehicleDrivers" with their photos in "reportVehicleDriverPhotos" (joined by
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

    static void register(StandInServer server) {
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
