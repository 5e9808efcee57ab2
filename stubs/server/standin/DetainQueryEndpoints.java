// Part of the stand-in for the app's servers: a citizen's query of a detained vehicle by its enforcement
// voucher (JingMinTongServer detainVehicleInfoServlet.do) and the units it names (unitServlet.do), from
// the records "detainedVehicles" and "units".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class DetainQueryEndpoints {

    /** The keys util.DetainJsonToVO reads, each with getString. */
    private static final String[] KEYS = {"QZCSPZ", "HPHM", "CLLX", "PPXH", "CLYS", "KCYY", "CLSBDM", "DSRXM",
            "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD", "CKJC", "CNZYWP", "WTDW", "RKSJ", "RKZXM", "TCCMC",
            "TCCDH", "FCDBH", "FCSJ", "LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto", "IFInGaragePhoto",
            "IFOutGaragePhoto", "IFPayMoney", "detainVehiclePicture_relation", "CLBGDW"};

    static void register(StandInServer server) {
        // DetainInfoActivity: QZCSPZ ("450200" + 10 digits); the record as [{...}] (the app strips every
        // bracket and reads one object); an unknown voucher gives the same keys, all empty
        server.on("/JingMinTongServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ", r -> {
            JsonObject record = first("detainedVehicles", "QZCSPZ", String.valueOf(r.get("QZCSPZ")));
            JsonObject reply = new JsonObject();
            for (String key : KEYS) {
                reply.addProperty(key, record == null ? "" : str(record, key));
            }
            List<JsonObject> wrapped = new ArrayList<>();
            wrapped.add(reply);
            return Reply.des(Reply.toJson(wrapped));
        });

        // DetainInfoActivity.getUnitData: MyAsyncTask, actionType in the body, unitID;
        // [{"UNIT":[{unitID, unitName, jurisdictionId, GPS, TEL, area, address, allName, busLine, chief,
        // connectionPeople}]}] (the unit's phone is kept as "telphone")
        server.on("unitServlet.do", "findUnitByUnitID", r -> {
            List<JsonObject> units = new ArrayList<>();
            for (JsonObject unit : where("units", "unitID", String.valueOf(r.get("unitID")))) {
                JsonObject copy = unit.deepCopy();
                copy.addProperty("TEL", str(unit, "telphone"));
                units.add(copy);
            }
            return Reply.des(Reply.wrap("UNIT", units));
        });
    }
}
