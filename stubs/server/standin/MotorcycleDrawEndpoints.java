// Part of the stand-in for the app's servers: the motorcycle plate draw (motorcycleDrawServlet.do and
// its photo upload). Entries are kept in "motorcycleDraws" (ZT "0" waiting for the draw, "1" drawn;
// ZQRQ set when won), unit registrations in "motorUnitRegisters", uploaded licence photos in
// "motorcycleDrawPhotos". The reply words are the ones the app compares, typos included.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.PostalEndpoints.empty;
import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class MotorcycleDrawEndpoints {

    static void register(StandInServer server) {
        // MotorNumberApplication: the entries of SFZMHM, [{"MotorcycleDraw":[...]}], or "noFound"
        server.on("motorcycleDrawServlet.do", "getMotorcycleDrawBMBySFZMHM",
                r -> found(where("motorcycleDraws", "SFZMHM", String.valueOf(r.get("SFZMHM")))));

        // MotorNumberApplication: the entries of SFZMHM that won, or "noFound"
        server.on("motorcycleDrawServlet.do", "getMotorcycleDrawZQBySFZMHM", r -> {
            List<JsonObject> won = new ArrayList<>();
            for (JsonObject draw : where("motorcycleDraws", "SFZMHM", String.valueOf(r.get("SFZMHM")))) {
                if (!str(draw, "ZQRQ").isEmpty()) {
                    won.add(draw);
                }
            }
            return found(won);
        });

        // MotorcycleCQBySDFZMH: enters the holder of the licence of SFZMHM for the next draw; "success",
        // "falied" without an ID number, else the reason as text
        server.on("motorcycleDrawServlet.do", "addMotorcycleDrawCQBySFZMHM", r -> {
            String id = r.get("SFZMHM");
            if (empty(id)) {
                return Reply.des("falied");
            }
            JsonObject licence = first("licences", "SFZMHM", id);
            if (licence == null) {
                return Reply.des("该身份证号没有驾驶证信息，不能报名");
            }
            if (first("motorcycleDraws", "SFZMHM", id, "ZT", "0") != null) {
                return Reply.des("您已报名本期摩托车抽签，请勿重复报名");
            }
            JsonObject draw = new JsonObject();
            draw.addProperty("SFZMHM", id);
            draw.addProperty("XM", str(licence, "XM"));
            draw.addProperty("JSZH", id);
            draw.addProperty("ZRLX", "个人");
            draw.addProperty("BMRQ", CoreEndpoints.now().substring(0, 10));
            draw.addProperty("ZT", "0");
            for (String field : new String[] {"ZQRQ", "SFLQ", "YXQNF", "YXQYF"}) {
                draw.addProperty(field, "");
            }
            records("motorcycleDraws").add(draw);
            return Reply.des("success");
        });

        // MotorcycleCQByDanWei: multipart filename, file; DES "{stored name}", or "failed"
        server.on("uploadMotorcycleDrawServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            String name = r.get("filename");
            if (file == null || file.bytes.length == 0 || empty(name)) {
                return Reply.des("failed");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("fileName", name);
            photo.addProperty("size", file.bytes.length);
            records("motorcycleDrawPhotos").add(photo);
            return Reply.des("{" + name + "}");
        });

        // MotorcycleCQByDanWei: a unit registered with its uploaded licence photo; "success", "faled"
        // when a value is empty or the photo was not uploaded, "false" when the unit is registered already
        server.on("motorcycleDrawServlet.do", "addMotorUnitRegister", r -> {
            String[] fields = {"uploaderTel", "uploaderIDCard", "unitTel", "unitAddress", "unitName", "unitID", "registPicture"};
            JsonObject unit = new JsonObject();
            for (String field : fields) {
                if (empty(r.get(field))) {
                    return Reply.des("faled");
                }
                unit.addProperty(field, r.get(field));
            }
            if (first("motorcycleDrawPhotos", "fileName", r.get("registPicture")) == null) {
                return Reply.des("faled");
            }
            if (first("motorUnitRegisters", "unitID", r.get("unitID")) != null) {
                return Reply.des("false");
            }
            unit.addProperty("registDate", CoreEndpoints.now());
            records("motorUnitRegisters").add(unit);
            return Reply.des("success");
        });
    }

    private static Reply found(List<JsonObject> draws) {
        return Reply.des(draws.isEmpty() ? "noFound" : Reply.wrap("MotorcycleDraw", draws));
    }
}
