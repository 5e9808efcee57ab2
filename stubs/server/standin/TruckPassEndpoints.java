// Part of the stand-in for the app's servers: heavy-truck road passes (applyPassCardServlet.do). An
// application is kept in "truckPassApplications" as one row per vehicle (the application's fields, the
// vehicle's and the approval steps'), the account's record of it in "truckPassApplyRecords", its files in
// "truckPassApplyFiles"; the pass types and time periods in "truckPassKeyValues", the roads in "truckPassRoads".
// The citizen's screens save and follow an application; the officer's list those waiting for approval and
// give the captain's audit.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class TruckPassEndpoints {

    private static final String[] CHECKERS = {"section", "branch", "captain", "reprint", "duizhang"};

    private static final String WAITING = "待审核";

    static void register(StandInServer server) {
        // passcheck screens: license, type and jsonStr; {"code":"200","data":[...]} or {"code":..,"message":..}
        server.on("applyPassCardServlet.do", "aresPassCardApply", r -> {
            if (r.get("type") == null) { // TruckPassApprovalDialog: the captain's audit of application applyNo
                return audit(r);
            }
            JsonObject json = r.get("jsonStr") == null || r.get("jsonStr").isEmpty() ? new JsonObject()
                    : JsonParser.parseString(r.get("jsonStr")).getAsJsonObject();
            switch (String.valueOf(r.get("type"))) {
                case "1": // a new application (新办证 or 换证) with its vehicles in "list"
                    return save(json);
                case "2": // the approval steps of each vehicle of the application
                case "3": // the application, one row per vehicle
                    return data(rows(str(json, "applyNo"), str(json, "carNo")));
                case "4": // the labels (keyCode) and codes (keyValue) of one kind: "1" pass types, "2" time periods
                    return data(where("truckPassKeyValues", "typeValue", str(json, "typeValue")));
                case "5": // the roads whose name holds roadName
                    List<JsonObject> roads = new ArrayList<>();
                    for (JsonObject road : records("truckPassRoads")) {
                        if (str(road, "roadName").contains(r.get("roadName") == null ? "" : r.get("roadName"))) {
                            roads.add(road);
                        }
                    }
                    return data(roads);
                case "10": // Police_VehiclePassListActivity: the applications waiting for approval
                    return data(waiting(json));
                default:
                    return Reply.json(answer("400", "未知的查询类型"));
            }
        });

        // VehiclePassActivity, VehiceleReplacementActivity: the account YHDH made the application LSH
        server.on("applyPassCardServlet.do", "addPassCardApplyRecord", r -> {
            if (empty(r.get("YHDH")) || empty(r.get("LSH"))) {
                return Reply.text("failed");
            }
            JsonObject record = new JsonObject();
            record.addProperty("YHDH", r.get("YHDH"));
            record.addProperty("LSH", r.get("LSH"));
            record.addProperty("HPZL", r.get("HPZL") == null ? "" : r.get("HPZL"));
            record.addProperty("HPHM", r.get("HPHM") == null ? "" : r.get("HPHM"));
            record.addProperty("appDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            record.addProperty("applyIndex", String.valueOf(records("truckPassApplyRecords").size() + 1));
            record.addProperty("state", "0");
            records("truckPassApplyRecords").add(record);
            return Reply.text("success");
        });

        // VehiclePassList: the account's applications, newest first, as a bare array
        server.on("applyPassCardServlet.do", "getPassCardApplyRecord", r -> {
            List<JsonObject> mine = new ArrayList<>(where("truckPassApplyRecords", "YHDH", String.valueOf(r.get("YHDH"))));
            mine.sort((a, b) -> str(b, "appDate").compareTo(str(a, "appDate")));
            return Reply.json(mine);
        });

        // VehiceleReplacementActivity: the account's record of application LSH (empty: not the account's)
        server.on("applyPassCardServlet.do", "getPassCardApplyRecordByYHDHAndLSH", r ->
                Reply.json(where("truckPassApplyRecords", "YHDH", String.valueOf(r.get("YHDH")), "LSH", String.valueOf(r.get("LSH")))));

        // VehiclePassActivity, VehiceleReplacementActivity: multipart applyinfoId (the applyNo) and one file
        server.on("applyPassCardServlet.do", "aresPassCardApplyFile", r -> {
            Request.Part file = r.files.get("file");
            if (empty(r.get("applyinfoId")) || file == null || file.bytes.length == 0) {
                return Reply.json(answer("500", "附件上传失败"));
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("applyNo", r.get("applyinfoId").trim());
            kept.addProperty("fileName", file.fileName);
            kept.addProperty("size", file.bytes.length);
            records("truckPassApplyFiles").add(kept);
            return Reply.json(answer("200", "上传成功"));
        });
    }

    /** Keeps each vehicle of the application as a row waiting for approval. */
    private static Reply save(JsonObject application) {
        String applyNo = str(application, "applyNo");
        JsonArray vehicles = application.has("list") ? application.getAsJsonArray("list") : new JsonArray();
        if (applyNo.isEmpty() || str(application, "applyCompany").isEmpty() || vehicles.size() == 0) {
            return Reply.json(answer("500", "申请信息不完整"));
        }
        if (!where("truckPassApplications", "applyNo", applyNo).isEmpty()) {
            return Reply.json(answer("500", "流水号已存在"));
        }
        for (JsonElement vehicle : vehicles) {
            JsonObject row = new JsonObject();
            copy(application, row);
            copy(vehicle.getAsJsonObject(), row);
            row.addProperty("applyTime", CoreEndpoints.now());
            row.addProperty("applyStatus", WAITING);
            for (String checker : CHECKERS) {
                for (String part : new String[] {"Name", "Info", "Time"}) {
                    row.addProperty(checker + "Checker" + part, "");
                }
            }
            records("truckPassApplications").add(row);
        }
        return Reply.json(answer("200", "提交成功"));
    }

    /**
     * The rows of application applyNo and vehicle carNo (an empty one matches any); a vehicle asked for
     * alone gives its rows in the newest application that holds it.
     */
    private static List<JsonObject> rows(String applyNo, String carNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : records("truckPassApplications")) {
            if ((applyNo.isEmpty() || applyNo.equals(str(row, "applyNo"))) && (carNo.isEmpty() || carNo.equals(str(row, "carNo")))) {
                found.add(row);
            }
        }
        if (applyNo.isEmpty() && !found.isEmpty()) {
            String newest = str(found.get(found.size() - 1), "applyNo");
            found.removeIf(row -> !newest.equals(str(row, "applyNo")));
        }
        return found;
    }

    /**
     * One entry (applyNo, applyCompany, applyTime) per application waiting for approval whose number,
     * company, operator and one of whose vehicles hold what the query gives.
     */
    private static List<JsonObject> waiting(JsonObject query) {
        LinkedHashMap<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject row : where("truckPassApplications", "applyStatus", WAITING)) {
            boolean matches = true;
            for (String field : new String[] {"applyNo", "applyCompany", "applyOperatorName", "carNo"}) {
                matches &= str(row, field).contains(str(query, field));
            }
            if (matches && !found.containsKey(str(row, "applyNo"))) {
                JsonObject entry = new JsonObject();
                for (String field : new String[] {"applyNo", "applyCompany", "applyTime"}) {
                    entry.addProperty(field, str(row, field));
                }
                found.put(str(row, "applyNo"), entry);
            }
        }
        return new ArrayList<>(found.values());
    }

    /** The captain's name, opinion, date and the remarks on every vehicle of the application, which is then audited. */
    private static Reply audit(Request r) {
        List<JsonObject> rows = where("truckPassApplications", "applyNo", String.valueOf(r.get("applyNo")));
        if (rows.isEmpty() || empty(r.get("captainCheckerName")) || empty(r.get("captainCheckerInfo"))) {
            return Reply.json(answer("500", "审核信息不完整"));
        }
        for (JsonObject row : rows) {
            for (String field : new String[] {"applyRemarks", "captainCheckerName", "captainCheckerInfo", "captainCheckerTime"}) {
                row.addProperty(field, String.valueOf(r.get(field)));
            }
            row.addProperty("applyStatus", "已审核");
        }
        return Reply.json(answer("200", "审核成功"));
    }

    /** The fields as text, as the app's beans read them. */
    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> field : from.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                to.addProperty(field.getKey(), field.getValue().getAsString());
            }
        }
    }

    private static Reply data(List<JsonObject> items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("data", Reply.GSON.toJsonTree(items));
        return Reply.json(reply);
    }

    /** {"code":code,"message":message}, the answer form of these servers. */
    static JsonObject answer(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
