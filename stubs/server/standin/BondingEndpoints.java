// Part of the stand-in for the app's servers: binding a vehicle with photos of its licence (kept in
// "bindingPhotos" and "vehicleBindings"), and the e-bike certificates: the user's e-bikes
// ("electricBicycles"), their unbinding, the learning vouchers ("learningVouchers") and the
// certificate pictures of AppletInterface/ddzxc_xsz.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class BondingEndpoints {

    static void register(StandInServer server) {
        // VehicleBondingMoreActivity: one photo per multipart request (picName, picture_relation, picType,
        // file); DES "{path,picType}" whose first item is the stored path, or "failed"
        server.on("vehicleRegisterFileServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0 || r.get("picType") == null) {
                return Reply.des("failed");
            }
            String path = "upload/vehicle/" + (r.get("picName") == null ? file.fileName : r.get("picName"));
            JsonObject photo = new JsonObject();
            photo.addProperty("path", path);
            photo.addProperty("picType", r.get("picType"));
            photo.addProperty("picture_relation", r.get("picture_relation"));
            photo.addProperty("size", file.bytes.length);
            records("bindingPhotos").add(photo);
            return Reply.des("{" + path + "," + r.get("picType") + "}");
        });

        // VehicleBondingMoreActivity: a binding for review; "failed2" when no vehicle has that plate, type and
        // engine number, "failed1" when the account has bound it already or it waits for review,
        // "failed3" when a parameter or an uploaded photo is missing
        server.on("vehicleRegisterServlet.do", "generalBDVehicleInformation", BondingEndpoints::generalBinding);

        // Ddzxc_dzzj: the e-bikes of the ID number, {code:1000, data:[ElectricbicycleVO...]}
        server.on("Electricbicycle.do", "dzzjselect", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1000);
            reply.add("data", Reply.GSON.toJsonTree(where("electricBicycles", "sfzhm", String.valueOf(r.get("sfzhm")))));
            return Reply.json(reply);
        });

        // ElectricVehicleUnbindingDialog (Retrofit query): removes the e-bike, plain JSON {code, message}
        server.on("Electricbicycle.do", "dzzjjb", r -> {
            JsonObject reply = new JsonObject();
            JsonObject bike = first("electricBicycles", "t_Electricbicycleid", String.valueOf(r.get("t_Electricbicycleid")));
            if (bike == null) {
                reply.addProperty("code", "1001");
                reply.addProperty("message", "未查询到该车辆");
            } else {
                records("electricBicycles").remove(bike);
                reply.addProperty("code", "1000");
                reply.addProperty("message", "解绑成功");
            }
            return Reply.json(reply);
        });

        // StudyTimeActivity (Retrofit query): the learning vouchers of sfzhm, newest first,
        // {code:"1000", data:[LearningvoucherVO...]}
        server.on("Learningvoucher.do", "selectXxpzDateTime", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "1000");
            reply.add("data", Reply.GSON.toJsonTree(vouchers(String.valueOf(r.get("sfzhm")))));
            return Reply.json(reply);
        });

        // Ddzxc_xxpz / Ddzxc_xsz (and the police scan in EleCardActivity), key "actiontype" in lower case:
        // xxpz -> {code:1000, data:<photo of the newest voucher>}; ddcxsz -> {code:1000, data:{image,sjhm,wgzp5}}
        server.on("ddzxc_xsz", null, BondingEndpoints::eBikeCertificate);
    }

    private static Reply generalBinding(Request r) {
        String[] required = { "YHDH", "SFZMHM", "HPZL", "HPHM", "FDJH", "XSZ1LJ", "XSZ2LJ" };
        for (String name : required) {
            if (r.get(name) == null || r.get(name).trim().isEmpty()) {
                return Reply.des("failed3");
            }
        }
        if (first("bindingPhotos", "path", r.get("XSZ1LJ")) == null || first("bindingPhotos", "path", r.get("XSZ2LJ")) == null) {
            return Reply.des("failed3");
        }
        JsonObject vehicle = first("vehicles", "HPHM", r.get("HPHM"), "HPZL", r.get("HPZL"));
        if (vehicle == null || !str(vehicle, "FDJH").equalsIgnoreCase(r.get("FDJH").trim())) {
            return Reply.des("failed2");
        }
        if (first("vehicleBindings", "YHDH", r.get("YHDH"), "HPHM", r.get("HPHM"), "HPZL", r.get("HPZL")) != null) {
            return Reply.des("failed1");
        }
        JsonObject binding = new JsonObject();
        for (String name : new String[] { "YHDH", "SFZMHM", "SJHM", "YHLX", "HPZL", "HPHM", "FDJH", "XSZ1LJ", "XSZ2LJ" }) {
            binding.addProperty(name, r.get(name) == null ? "" : r.get(name));
        }
        binding.addProperty("JDCXH", str(vehicle, "XH"));
        binding.addProperty("BDSH", "1");
        binding.addProperty("SQSJ", CoreEndpoints.now());
        records("vehicleBindings").add(binding);
        return Reply.des("success");
    }

    private static List<JsonObject> vouchers(String sfzhm) {
        List<JsonObject> found = new ArrayList<>(where("learningVouchers", "sfzhm", sfzhm));
        found.sort((a, b) -> str(b, "dateTime").compareTo(str(a, "dateTime")));
        return found;
    }

    private static Reply eBikeCertificate(Request r) {
        JsonObject reply = new JsonObject();
        String type = String.valueOf(r.get("actiontype"));
        if ("xxpz".equals(type)) {
            List<JsonObject> found = vouchers(String.valueOf(r.get("sfzhm")));
            if (found.isEmpty()) {
                reply.addProperty("code", 1001);
                reply.addProperty("data", "未查询到学习凭证");
            } else {
                reply.addProperty("code", 1000);
                reply.addProperty("data", str(found.get(0), "zpdz"));
            }
        } else if ("ddcxsz".equals(type)) {
            JsonObject bike = first("electricBicycles", "hphm", String.valueOf(r.get("hphm")), "hpzl", String.valueOf(r.get("hpzl")));
            if (bike == null) {
                reply.addProperty("code", 1001);
                reply.addProperty("data", "未查询到电动自行车行驶证");
            } else {
                JsonObject owner = first("users", "SFZMHM", str(bike, "sfzhm"));
                JsonObject data = new JsonObject();
                data.addProperty("image", "ddzxc/xsz_" + str(bike, "t_Electricbicycleid") + ".png");
                data.addProperty("sjhm", owner == null ? "" : str(owner, "SJHM"));
                data.addProperty("wgzp5", "");
                reply.addProperty("code", 1000);
                reply.add("data", data);
            }
        } else {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "未知的查询类型");
        }
        return Reply.json(reply);
    }
}
