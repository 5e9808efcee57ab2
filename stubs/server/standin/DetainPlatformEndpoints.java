// Part of the stand-in for the app's servers: the detain platform (LZKouCheServer) that the police's
// detained-vehicle module talks to: detained vehicles (detainVehicleInfoServlet.do, the records
// "detainedVehicles" that the citizen's query reads too), the ownerless vehicles the police move
// (noOwnerVehicleMoveInfoServlet.do, "ownerlessVehicles"), their photos ("detainPictures",
// "ownerlessPictures") and the detention rankings. A seed record with "daysAgo" holds only the times
// of day in CHSJ/RKSJ/FCSJ; on first use they become dates that many days back, so that the rankings
// of this month and of today have records.
package standin;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;

class DetainPlatformEndpoints {

    private static final String DETAIN = "/LZKouCheServer/detainVehicleInfoServlet.do";
    private static final String OWNERLESS = "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do";

    /** The keys of a detained vehicle, each read with getString by util.DetainJsonToVO. */
    private static final String[] DETAIN_KEYS = {"QZCSPZ", "HPHM", "CLLX", "PPXH", "CLYS", "KCYY", "CLSBDM",
            "DSRXM", "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD", "CKJC", "CNZYWP", "WTDW", "RKSJ", "RKZXM", "TCCMC",
            "TCCDH", "FCDBH", "FCSJ", "LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto", "IFInGaragePhoto",
            "IFOutGaragePhoto", "IFPayMoney", "detainVehiclePicture_relation", "CLBGDW", "KCFS"};

    /** The keys of an ownerless vehicle: the same, its serial (ZFXLH) under noOwnerVehicleMove_relation. */
    private static final String[] OWNERLESS_KEYS = {"noOwnerVehicleMove_relation", "HPHM", "CLLX", "PPXH", "CLYS",
            "KCYY", "CLSBDM", "DSRXM", "DSRSFZ", "ZQMJJH", "ZQMJXM", "CHSJ", "CHDD", "CKJC", "CNZYWP", "WTDW", "RKSJ",
            "RKZXM", "TCCMC", "TCCDH", "FCDBH", "FCSJ", "LCRXM", "EWM", "CKTS", "IFhandle", "IFDetainPhoto",
            "IFInGaragePhoto", "IFOutGaragePhoto", "IFPayMoney", "CLBGDW", "KCFS"};

    /** Sent by the pound entry of a tricycle. */
    private static final String[] TRICYCLE_KEYS = {"length", "width", "height", "weight", "pedal"};

    static void register(StandInServer server) {
        // AddInGarageInfoActivity, AddOutboundInForActivity, NoDataInGarageUploadActivity: plain [{...}];
        // an unknown voucher gives the same keys, all empty
        on(server, DETAIN, "getDetainVehicleRecordByQZCSPZ",
                r -> found(first("detainedVehicles", "QZCSPZ", String.valueOf(r.get("QZCSPZ"))), DETAIN_KEYS));

        // UploadDetainCarInfoService: a registration (IFhandle "10"); HTTP 200 is success
        on(server, DETAIN, "addDetainVehicleInfo", r -> store("detainedVehicles", "QZCSPZ", DETAIN_KEYS, r)
                ? Reply.text("true") : Reply.status(400, "no QZCSPZ"));

        // UpdateDetainCarInfoService: the pound entry (rk) and exit (ck); NoDataInGarageUploadActivity:
        // a temporary pound entry laid onto the registration (update); "false" for an unknown voucher
        on(server, DETAIN, "rkDetainVehicleRecord", r -> change("detainedVehicles", "QZCSPZ", r,
                "CLLX", "CLBGDW", "RKSJ", "RKZXM", "TCCMC", "TCCDH", "IFhandle", "IFInGaragePhoto"));
        on(server, DETAIN, "ckDetainVehicleRecord", r -> change("detainedVehicles", "QZCSPZ", r,
                "FCSJ", "LCRXM", "IFhandle", "IFOutGaragePhoto"));
        on(server, DETAIN, "updateDetainVehicleInfo", r -> {
            JsonObject record = first("detainedVehicles", "QZCSPZ", String.valueOf(r.get("QZCSPZ")));
            if (record == null) {
                return Reply.status(404, "no such voucher");
            }
            for (String key : DETAIN_KEYS) {
                if (!sent(r, key).isEmpty()) {
                    record.addProperty(key, sent(r, key));
                }
            }
            return Reply.text("true");
        });

        // DetainRankingActivity: time = "month" or "day"; rows [{"num","ZQMJJH","ZQMJXM"}] or
        // [{"num","unitName","wtdw"}], most detentions first, with no space between the objects
        on(server, DETAIN, "getCountDetainVehicleRankingByUnit", r -> ranking(r, "ZQMJJH", r.get("unitID")));
        on(server, DETAIN, "getCountDetainVehicleRankingByALL", r -> ranking(r, "ZQMJJH", null));
        on(server, DETAIN, "getUnitCountDetainVehicleRanking", r -> ranking(r, "WTDW", null));

        // AddLosingInGarageActivity, AddLosingOutBoundActivity, LosingVehicleShowActivity
        on(server, OWNERLESS, "getNoOwnerVehicleMoveRecordByNOVM_relation", r -> found(first("ownerlessVehicles",
                "noOwnerVehicleMove_relation", String.valueOf(r.get("noOwnerVehicleMove_relation"))), OWNERLESS_KEYS));

        // UploadLosingVehicleInfoService: a reported tow (IFhandle "10"); the app decrypts the answer
        on(server, OWNERLESS, "addNoOwnerVehicleMoveInfo", r -> store("ownerlessVehicles", "noOwnerVehicleMove_relation",
                OWNERLESS_KEYS, r) ? Reply.des("success") : Reply.status(400, "no noOwnerVehicleMove_relation"));

        // UpdateLosingVehicleInfoService: the pound entry and exit
        on(server, OWNERLESS, "rkNoOwnerVehicleMoveRecord", r -> change("ownerlessVehicles", "noOwnerVehicleMove_relation",
                r, "CLLX", "CLBGDW", "RKSJ", "RKZXM", "TCCMC", "TCCDH", "IFhandle", "IFInGaragePhoto"));
        on(server, OWNERLESS, "ckNoOwnerVehicleMoveRecord", r -> change("ownerlessVehicles", "noOwnerVehicleMove_relation",
                r, "FCSJ", "LCRXM", "IFhandle", "IFOutGaragePhoto"));

        // PictureUploadUtil (detained) and the ownerless services' own multipart: one photo, "true" when kept
        server.on("uploadDetainVehiclePictureServlet.do", null,
                r -> picture(r, "detainPictures", "DetainVehiclePicture_relation"));
        server.on("uploadNoOwnerVehicleMovePictureServlet.do", null,
                r -> picture(r, "ownerlessPictures", "NoOwnerVehicleMovePicture_relation"));
    }

    private static void on(StandInServer server, String path, String action, StandInServer.Endpoint endpoint) {
        server.on(path, action, r -> {
            datesOfSeed();
            return endpoint.answer(r);
        });
    }

    private static void datesOfSeed() {
        for (JsonObject record : records("detainedVehicles")) {
            if (record.has("daysAgo")) {
                String day = LocalDate.now().minusDays(record.remove("daysAgo").getAsInt()).toString();
                for (String key : new String[]{"CHSJ", "RKSJ", "FCSJ"}) {
                    if (!str(record, key).isEmpty()) {
                        record.addProperty(key, day + " " + str(record, key));
                    }
                }
            }
        }
    }

    /** A parameter as sent; the registration sends the photo relation as "DetainVehiclePicture_relation". */
    private static String sent(Request r, String key) {
        String value = r.get(key);
        if (value == null && key.equals("detainVehiclePicture_relation")) {
            value = r.get("DetainVehiclePicture_relation");
        }
        return value == null ? "" : value;
    }

    private static Reply found(JsonObject record, String[] keys) {
        JsonObject reply = new JsonObject();
        for (String key : keys) {
            reply.addProperty(key, record == null ? "" : str(record, key));
        }
        List<JsonObject> wrapped = new ArrayList<>();
        wrapped.add(reply);
        return Reply.json(wrapped);
    }

    /** Stores the record as sent, in place of the one with the same key; false when the key is missing. */
    private static boolean store(String collection, String key, String[] keys, Request r) {
        if (sent(r, key).isEmpty()) {
            return false;
        }
        JsonObject record = first(collection, key, sent(r, key));
        if (record == null) {
            record = new JsonObject();
            records(collection).add(record);
        }
        for (String field : keys) {
            record.addProperty(field, sent(r, field));
        }
        return true;
    }

    /** Sets the given fields (and a tricycle's measures when sent) on the record named by its key. */
    private static Reply change(String collection, String key, Request r, String... fields) {
        JsonObject record = first(collection, key, String.valueOf(r.get(key)));
        if (record == null) {
            return Reply.text("false");
        }
        for (String field : fields) {
            record.addProperty(field, sent(r, field));
        }
        for (String field : TRICYCLE_KEYS) {
            if (r.get(field) != null) {
                record.addProperty(field, r.get(field));
            }
        }
        return Reply.text("true");
    }

    /** Detentions of this month or today counted per officer (ZQMJJH) or per unit (WTDW). */
    private static Reply ranking(Request r, String by, String unitID) {
        String today = LocalDate.now().toString();
        String period = "day".equals(r.get("time")) ? today : today.substring(0, 7);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject record : records("detainedVehicles")) {
            if (!str(record, "CHSJ").startsWith(period) || (unitID != null && !unitID.equals(str(record, "WTDW")))) {
                continue;
            }
            JsonObject row = rows.get(str(record, by));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("num", "0");
                if (by.equals("WTDW")) {
                    JsonObject unit = first("units", "unitID", str(record, "WTDW"));
                    row.addProperty("unitName", unit == null ? "" : str(unit, "unitName"));
                    row.addProperty("wtdw", str(record, "WTDW"));
                } else {
                    row.addProperty("ZQMJJH", str(record, "ZQMJJH"));
                    row.addProperty("ZQMJXM", str(record, "ZQMJXM"));
                }
                rows.put(str(record, by), row);
            }
            row.addProperty("num", String.valueOf(Integer.parseInt(str(row, "num")) + 1));
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        list.sort((a, b) -> Integer.parseInt(str(b, "num")) - Integer.parseInt(str(a, "num")));
        return Reply.json(list);
    }

    /** One photo (the part "file") with its name, relation and type; the app URL-encodes the values. */
    private static Reply picture(Request r, String collection, String relationKey) throws Exception {
        Request.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.text("false");
        }
        JsonObject picture = new JsonObject();
        for (String key : new String[]{"picName", relationKey, "QZCSPZ", "pictureType"}) {
            if (r.get(key) != null) {
                picture.addProperty(key, URLDecoder.decode(r.get(key), "UTF-8"));
            }
        }
        picture.addProperty("size", file.bytes.length);
        records(collection).add(picture);
        return Reply.text("true");
    }
}
