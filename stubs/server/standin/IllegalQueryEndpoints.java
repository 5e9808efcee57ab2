// Part of the stand-in for the app's servers: a vehicle's violations by plate (AresInterface/
// SettlingIllegaServlet.do queryIllega) and the count of its unprocessed ones that a truck pass
// checks (illegalInformationServlet.do IllegalCount), from the records "vehicles" and "violations".
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.first;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class IllegalQueryEndpoints {

    static void register(StandInServer server) {
        // illegalInquiry QueryActivity: hpzl, hphm ("桂" + plate); [{"FXCJTWFJXXX":[...]}] newest first, each
        // violation with the lower-case keys IllegalInfoBean maps and the plate in full
        server.on("SettlingIllegaServlet.do", "queryIllega", r -> {
            String hphm = String.valueOf(r.get("hphm")).replaceFirst("^桂", "");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject violation : where("violations", "HPHM", hphm, "HPZL", String.valueOf(r.get("hpzl")))) {
                JsonObject item = new JsonObject();
                for (Map.Entry<String, JsonElement> field : violation.entrySet()) {
                    item.add(field.getKey().toLowerCase(), field.getValue());
                }
                item.remove("table");
                item.addProperty("hphm", "桂" + hphm);
                items.add(item);
            }
            items.sort((a, b) -> str(b, "wfsj").compareTo(str(a, "wfsj")));
            return Reply.text(Reply.wrap("FXCJTWFJXXX", items));
        });

        // passcheck AddVehicleActiivity: HPHM (without "桂"), HPZL; DES text "noVehicle", or the number of the
        // vehicle's violations not yet processed ("0" lets the vehicle onto a pass)
        server.on("illegalInformationServlet.do", "IllegalCount", r -> {
            String hphm = String.valueOf(r.get("HPHM")).trim().toUpperCase();
            String hpzl = String.valueOf(r.get("HPZL"));
            if (first("vehicles", "HPHM", hphm, "HPZL", hpzl) == null) {
                return Reply.des("noVehicle");
            }
            return Reply.des(String.valueOf(where("violations", "HPHM", hphm, "HPZL", hpzl, "CLBJ", "0").size()));
        });
    }
}
