// Part of the stand-in for the app's servers: a bound vehicle's violations and the unbinding of a
// vehicle (records "vehicles", "violations", "vehicleBindings"), in the form the app's callers parse.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class VehicleBindingEndpoints {

    static void register(StandInServer server) {
        // VehicleListActivity, Wfjk_2_Activity (and IllegalQueryByCar): the violations of the vehicle with that plate, type and
        // engine number ending; [{"FXCJTWFJXXX":[...]}] with the plate as shown ("桂" + HPHM) and the points
        // with their unit ("6分"), or "noVehicle"
        server.on("illegalInformationServlet.do", "getIllegalInformationServletByKey", r -> {
            String fdjh4w = r.get("FDJH4W") == null ? "" : r.get("FDJH4W").trim();
            JsonObject vehicle = first("vehicles", "HPHM", String.valueOf(r.get("HPHM")), "HPZL", String.valueOf(r.get("HPZL")));
            if (vehicle == null || fdjh4w.isEmpty() || !str(vehicle, "FDJH").toUpperCase().endsWith(fdjh4w.toUpperCase())) {
                return Reply.des("noVehicle");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject violation : where("violations", "HPHM", str(vehicle, "HPHM"), "HPZL", str(vehicle, "HPZL"))) {
                JsonObject item = violation.deepCopy();
                item.addProperty("HPHM", "桂" + str(violation, "HPHM"));
                item.addProperty("WFJFS", str(violation, "WFJFS") + "分");
                found.add(item);
            }
            return Reply.des(Reply.wrap("FXCJTWFJXXX", found));
        });

        // VehicleListActivity: removes the account's binding of the vehicle; "failed2" when a parameter is
        // missing, "failed1" when the account has no such binding
        server.on("vehicleRegisterServlet.do", "removeBDVehicleInformation", r -> {
            for (String name : new String[] { "YHDH", "HPZL", "HPHM" }) {
                if (r.get(name) == null || r.get(name).isEmpty()) {
                    return Reply.des("failed2");
                }
            }
            JsonObject binding = first("vehicleBindings", "YHDH", r.get("YHDH"), "HPZL", r.get("HPZL"), "HPHM", r.get("HPHM"));
            if (binding == null) {
                return Reply.des("failed1");
            }
            records("vehicleBindings").remove(binding);
            return Reply.des("success");
        });
    }
}
