// Part of the stand-in for the app's servers: accidents (随手拍 snapshots and 快处快赔 quick claims).
// An accident is kept in "accidents", its parties in "accidentPeople" and its photos in
// "accidentPhotos", joined by accident_relation; the parties' SMS codes are StandInServer's codes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static standin.PolicingEndpoints.nextId;
import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class AccidentEndpoints {

    private static final String[] ACCIDENT_FIELDS = {"accident_province", "accident_plate_number", "accident_date",
            "accident_weather", "accident_address", "accident_GPS", "accident_type", "accident_typeDescription",
            "accident_result", "accident_remarks", "ifBridge", "ifDispute"};
    private static final String[] PEOPLE_FIELDS = {"accidentPeople_Name", "accidentPeople_license", "accidentPeople_vehicleType",
            "accidentPeople_insurance", "accidentPeople_responsibility", "accidentPeople_Telephone",
            "accidentPeople_plantnumber", "accidentPeople_Behavior", "accidentPeople_insCompany"};

    static void register(StandInServer server) {
        // UploadAccidentService, AccidentAddActivity: multipart photoname, photo_relation,
        // [accidentPhoto_Type], file; "success" once the photo is kept
        server.on("uploadAccidentPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (empty(r.get("photo_relation")) || file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            List<JsonObject> photos = records("accidentPhotos");
            JsonObject photo = new JsonObject();
            photo.addProperty("accidentPhoto_ID", nextId(photos, "accidentPhoto_ID"));
            photo.addProperty("accident_relation", r.get("photo_relation"));
            photo.addProperty("accidentPhoto_Name", r.get("photoname"));
            photo.addProperty("accidentPhoto_path", "..\\upload\\accident\\" + file.fileName);
            photo.addProperty("accidentPhoto_Type", r.get("accidentPhoto_Type") == null ? "" : r.get("accidentPhoto_Type"));
            photo.addProperty("size", file.bytes.length);
            photos.add(photo);
            return Reply.des("success");
        });

        // the parties: one per relation and phone, sent again = changed
        server.on("accidentPeopleServlet.do", "addAccidentPeople", r -> {
            if (empty(r.get("accident_relation")) || empty(r.get("accidentPeople_Telephone"))) {
                return Reply.des("failed");
            }
            JsonObject people = first("accidentPeople", "accident_relation", r.get("accident_relation"),
                    "accidentPeople_Telephone", r.get("accidentPeople_Telephone"));
            if (people == null) {
                people = new JsonObject();
                people.addProperty("accidentPeople_ID", nextId(records("accidentPeople"), "accidentPeople_ID"));
                people.addProperty("accident_relation", r.get("accident_relation"));
                records("accidentPeople").add(people);
            }
            setPeople(people, r);
            return Reply.des("success");
        });

        // the accident itself, by the SJHM of the user who sends it; sent again = changed
        server.on("accidentServlet.do", "addAccident", r -> {
            if (empty(r.get("accident_relation")) || first("users", "SJHM", String.valueOf(r.get("SJHM"))) == null) {
                return Reply.des("failed");
            }
            JsonObject accident = first("accidents", "accident_relation", r.get("accident_relation"));
            if (accident == null) {
                accident = new JsonObject();
                accident.addProperty("accident_ID", nextId(records("accidents"), "accident_ID"));
                accident.addProperty("accident_relation", r.get("accident_relation"));
                accident.addProperty("ifEvacuation", "0");
                accident.addProperty("ifVerify", "0");
                records("accidents").add(accident);
            }
            accident.addProperty("SJHM", r.get("SJHM"));
            accident.addProperty("userType", r.get("userType") == null ? "" : r.get("userType"));
            accident.addProperty("police_userid", r.get("police_userid") == null ? "" : r.get("police_userid"));
            setAccident(accident, r);
            return Reply.des("success");
        });

        // AccidentVerify: a code by SMS to a party of the accident
        server.on("accidentPeopleServlet.do", "getAccidentPeopleCaptcha", r -> {
            String phone = String.valueOf(r.get("accidentPeople_Telephone"));
            if (first("accidentPeople", "accident_relation", String.valueOf(r.get("accident_relation")),
                    "accidentPeople_Telephone", phone) == null) {
                return Reply.des("failed");
            }
            StandInServer.newCode(phone);
            return Reply.des("success");
        });

        // AccidentVerify: every party's code must be the one sent; then the parties have agreed
        server.on("accidentPeopleServlet.do", "checkAccidentPeopleCaptcha", AccidentEndpoints::checkCaptcha);

        // MyAccidentActivity: the accidents the user sent, newest first
        server.on("accidentServlet.do", "findAllAccidentRecordBySJHM", r -> {
            List<JsonObject> mine = new ArrayList<>(where("accidents", "SJHM", String.valueOf(r.get("SJHM"))));
            mine.sort((a, b) -> str(b, "accident_date").compareTo(str(a, "accident_date")));
            return Reply.des(Reply.wrap("AccidentRecord", mine));
        });

        // AccidentInfor, AccidentInforUpdate: one accident with its parties and photos
        server.on("accidentServlet.do", "findAccidentRecordById", r -> {
            List<JsonObject> found = where("accidents", "accident_ID", String.valueOf(r.get("accident_ID")));
            String relation = found.isEmpty() ? "-" : str(found.get(0), "accident_relation");
            return details("AccidentRecord", found, "AccidentPeople", where("accidentPeople", "accident_relation", relation),
                    "AccidentPhoto", where("accidentPhotos", "accident_relation", relation));
        });

        // MyAccidentActivity: the accident of this id and relation goes, with its parties and photos
        server.on("accidentServlet.do", "deleteAccidentRecord", r -> {
            if (empty(r.get("accident_ID")) || empty(r.get("accident_relation"))) {
                return Reply.des("failed");
            }
            JsonObject accident = first("accidents", "accident_ID", r.get("accident_ID"), "accident_relation", r.get("accident_relation"));
            if (accident == null) {
                return Reply.des("failedDB");
            }
            records("accidents").remove(accident);
            records("accidentPeople").removeAll(where("accidentPeople", "accident_relation", r.get("accident_relation")));
            records("accidentPhotos").removeAll(where("accidentPhotos", "accident_relation", r.get("accident_relation")));
            return Reply.des("success");
        });

        // AccidentInforUpdate: the accident and its parties changed while not yet reviewed
        server.on("accidentPeopleServlet.do", "updateAccidentRecord", r -> {
            JsonObject accident = first("accidents", "accident_ID", String.valueOf(r.get("accident_ID")));
            if (accident == null || !"0".equals(str(accident, "ifEvacuation"))) {
                return Reply.des("failed");
            }
            setAccident(accident, r);
            if (r.get("police_userid") != null) {
                accident.addProperty("police_userid", r.get("police_userid")); // an officer's change
            }
            return Reply.des("success");
        });
        server.on("accidentPeopleServlet.do", "updateAccidentPeople", r -> {
            JsonObject people = first("accidentPeople", "accidentPeople_ID", String.valueOf(r.get("accidentPeople_ID")));
            JsonObject accident = people == null ? null : first("accidents", "accident_relation", str(people, "accident_relation"));
            if (accident == null || !"0".equals(str(accident, "ifEvacuation"))) {
                return Reply.des("failed");
            }
            setPeople(people, r);
            return Reply.des("success");
        });
    }

    private static Reply checkCaptcha(Request r) {
        JsonObject accident = first("accidents", "accident_relation", String.valueOf(r.get("accident_relation")));
        JsonArray parties;
        try {
            parties = JsonParser.parseString(String.valueOf(r.get("accidentPeopleJson"))).getAsJsonObject().getAsJsonArray("accidentPeople");
        } catch (RuntimeException e) {
            return Reply.des("failed");
        }
        if (accident == null || parties.size() != where("accidentPeople", "accident_relation", str(accident, "accident_relation")).size()) {
            return Reply.des("failed");
        }
        for (JsonElement party : parties) {
            String phone = str(party.getAsJsonObject(), "accidentPeople_Telephone");
            String code = str(party.getAsJsonObject(), "captchaNum");
            if (!code.equals(StandInServer.lastCode(phone))) {
                return Reply.des("failed");
            }
        }
        for (JsonElement party : parties) {
            JsonObject p = party.getAsJsonObject();
            StandInServer.useCode(str(p, "accidentPeople_Telephone"), str(p, "captchaNum"));
        }
        accident.addProperty("ifVerify", "1");
        return Reply.des("success");
    }

    /** The fields sent are set, the others kept ("" when new). */
    private static void setFields(JsonObject record, Request r, String... fields) {
        for (String field : fields) {
            if (r.get(field) != null) {
                record.addProperty(field, r.get(field));
            } else if (!record.has(field)) {
                record.addProperty(field, "");
            }
        }
    }

    private static void setAccident(JsonObject accident, Request r) {
        setFields(accident, r, ACCIDENT_FIELDS);
    }

    private static void setPeople(JsonObject people, Request r) {
        setFields(people, r, PEOPLE_FIELDS);
        // the reply names the collision description so
        String description = r.get("accidentPeople_impactDescription");
        if (description != null || !people.has("accPeople_impactDescription")) {
            people.addProperty("accPeople_impactDescription", description == null ? "" : description);
        }
    }

    /** The detail form [{"KEY1":[...],"KEY2":[...],...}] of key, list pairs. */
    static Reply details(Object... keysAndLists) {
        JsonObject inner = new JsonObject();
        for (int i = 0; i < keysAndLists.length; i += 2) {
            inner.add((String) keysAndLists[i], Reply.GSON.toJsonTree(keysAndLists[i + 1]));
        }
        JsonArray outer = new JsonArray();
        outer.add(inner);
        return Reply.des(Reply.toJson(outer));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
