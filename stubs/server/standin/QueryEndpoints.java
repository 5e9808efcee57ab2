// Part of the stand-in for the app's servers: the query screens' vehicle, licence and violation
// look-ups (the citizen forms with the engine or file number's last four, the administrator's by
// plate or ID number alone), answered from the records "vehicles", "licences" and "violations".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.str;
import static standin.StandInServer.where;

class QueryEndpoints {

    static void register(StandInServer server) {
        // special.VehicleInforActivity: the vehicles of the plate and plate type, [{"JDCJXXX":[...]}]
        server.on("vehicleInformationServlet.do", "findVehicleInformationListByAdmin", r -> Reply.des(
                Reply.wrap("JDCJXXX", where("vehicles", "HPHM", String.valueOf(r.get("HPHM")), "HPZL", String.valueOf(r.get("HPZL"))))));

        // special.DriverMessageActivity, special.IllegalQueryActivity: the licence of the ID number
        server.on("driverMessageServlet.do", "getDriverMessageByAdmin",
                r -> Reply.des(Reply.wrap("JSRJXXX", where("licences", "SFZMHM", String.valueOf(r.get("SFZMHM"))))));

        // special.IllegalQueryActivity: the violations of plate and plate type
        server.on("illegalInformationServlet.do", "getIllegalInformationServletByAdmin", r -> {
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("HPHM", r.get("HPHM"));
            vehicle.addProperty("HPZL", r.get("HPZL"));
            return violationsOf(vehicle);
        });
    }

    /**
     * [{"FXCJTWFJXXX":[...]}]: the plate in full as the list screen looks it up ("桂" and the plate
     * the app sends), the points with their unit ("6分").
     */
    private static Reply violationsOf(JsonObject vehicle) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject violation : where("violations", "HPHM", str(vehicle, "HPHM"), "HPZL", str(vehicle, "HPZL"))) {
            JsonObject item = violation.deepCopy();
            item.addProperty("HPHM", "桂" + str(violation, "HPHM"));
            item.addProperty("WFJFS", str(violation, "WFJFS") + "分");
            items.add(item);
        }
        return Reply.des(Reply.wrap("FXCJTWFJXXX", items));
    }
}
