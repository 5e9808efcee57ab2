// Part of the stand-in for the app's servers: the 我的 tab's own jobs. Binding a motor vehicle at once
// (own, or somebody else's with an SMS code sent to the owner) into "vehicleBindings"; the profile's
// name and phone ("users"); the e-bike theory exam ("eBikeExamQuestions"), the learning vouchers it
// earns ("learningVouchers") and binding a registered e-bike ("eBikeRegistrations") to one
// ("electricBicycles"); the e-insurance policies a police officer checks ("insurancePolicies"); a
// plain page in place of the VR tour of the vehicle-administration hall.
package standin;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PersonalEndpoints {

    static void register(StandInServer server) {
        // BindingOneselfActivity (type 1) and BindingNotMyselfActivity (type 0, captchaNum), Retrofit query;
        // DES "success" or failed1 (bound already) / failed3 (a value missing) / failed4 (no such vehicle) /
        // failed5 (not the owner) / failed6 (three accounts bound it) / failed7 (wrong code) /
        // failed8 (three vehicles of others bound)
        server.on("vehicleRegisterServlet.do", "fastBDVehicleInformationNew", PersonalEndpoints::bindVehicle);

        // BindingNotMyselfActivity: an SMS code to the phone of the vehicle's owner; plain success /
        // exists (bound by this account) / failed1 (no such vehicle) / failed (the owner has no phone)
        server.on("captchaServlet.do", "getBDCaptcha", r -> {
            JsonObject vehicle = vehicle(r);
            if (vehicle == null) {
                return Reply.text("failed1");
            }
            if (first("vehicleBindings", "YHDH", String.valueOf(r.get("YHDH")), "HPZL", str(vehicle, "HPZL"),
                    "HPHM", str(vehicle, "HPHM")) != null) {
                return Reply.text("exists");
            }
            if (str(vehicle, "SJHM").isEmpty()) {
                return Reply.text("failed");
            }
            StandInServer.newCode(str(vehicle, "SJHM"));
            return Reply.text("success");
        });

        // UpdateUserInfoActivity (Retrofit query, XM URL-encoded by the app as well): the account of the ID
        // number and old phone gets the name and phone; DES "true", "exists" when another account has
        // that phone, "false" when a value is empty or no account matches
        server.on("userServlet.do", "updateAppUserMsg", r -> {
            String xm = r.get("XM") == null ? "" : URLDecoder.decode(r.get("XM"), StandardCharsets.UTF_8).trim();
            String tel = r.get("TEL") == null ? "" : r.get("TEL").trim();
            JsonObject user = first("users", "SFZMHM", String.valueOf(r.get("SFZHM")), "SJHM", String.valueOf(r.get("oldTEL")));
            if (user == null || xm.isEmpty() || tel.isEmpty()) {
                return Reply.des("false");
            }
            JsonObject holder = first("users", "SJHM", tel);
            if (holder != null && holder != user) {
                return Reply.des("exists");
            }
            user.addProperty("XM", xm);
            user.addProperty("SJHM", tel);
            user.addProperty("GXSJ", CoreEndpoints.now());
            return Reply.des("true");
        });

        // Dzzxc_exam (MyAsyncTask, which decrypts): the question bank, {code:"1000", data:[testquestionsVO...]}
        server.on("Ddzxc_exam.do", "exam", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "1000");
            reply.add("data", Reply.GSON.toJsonTree(records("eBikeExamQuestions")));
            return Reply.des(Reply.toJson(reply));
        });

        // Ddzxc_ExamCj: a passed exam earns a learning voucher; {code:"1000"} or {code:"1001", message}
        server.on("Learningvoucher.do", "savexxpz", r -> {
            if (blank(r, "sfzhm", "xm", "DateTime")) {
                return Reply.json(code("1001", "信息不完整"));
            }
            String id = String.format("LV%s%03d", r.get("DateTime").replaceAll("\\D", "").substring(0, 8),
                    records("learningVouchers").size() + 1);
            JsonObject voucher = new JsonObject();
            voucher.addProperty("t_LearningvoucherId", id);
            voucher.addProperty("dateTime", r.get("DateTime"));
            voucher.addProperty("xserId", r.get("UserId") == null ? "" : r.get("UserId"));
            voucher.addProperty("sfzhm", r.get("sfzhm"));
            voucher.addProperty("xm", r.get("xm"));
            voucher.addProperty("zpdz", "ddzxc/xxpz_" + id + ".jpg");
            records("learningVouchers").add(voucher);
            return Reply.json(code("1000", "保存成功"));
        });

        // Ddzxc_select: the newest learning voucher of sfzhm, {code:"1000", data:{LearningvoucherVO}}
        server.on("Learningvoucher.do", "selectxxpz", r -> {
            JsonObject newest = null;
            for (JsonObject voucher : where("learningVouchers", "sfzhm", String.valueOf(r.get("sfzhm")))) {
                if (newest == null || str(voucher, "dateTime").compareTo(str(newest, "dateTime")) > 0) {
                    newest = voucher;
                }
            }
            if (newest == null) {
                return Reply.json(code("1001", "未查询到学习凭证"));
            }
            JsonObject reply = code("1000", "查询成功");
            reply.add("data", newest);
            return Reply.json(reply);
        });

        // Ddzxc_Bd: binds the registered e-bike (plate, type, motor number, owner's ID number) to an unused
        // learning voucher of sfzhm; {code:"1000"} or {code:"1001", message}
        server.on("Electricbicycle.do", "dzzjbd", PersonalEndpoints::bindEBike);

        // EleCardActivity (xUtils GET): the e-insurance policies of the plate, type and insured ID number
        // (policy and VIN when sent), {datas:[PolicyResponse...]}; empty when none
        server.on("TicServiceImp", null, r -> {
            if (blank(r, "hphm", "hpzl", "bbxrsfzmhm")) {
                return Reply.text("");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject policy : where("insurancePolicies", "hphm", r.get("hphm"), "hpzl", r.get("hpzl"),
                    "bbxrsfzmhm", r.get("bbxrsfzmhm"))) {
                if ((blank(r, "bxdh") || r.get("bxdh").equals(str(policy, "bxdh")))
                        && (blank(r, "clsbdh") || r.get("clsbdh").equals(str(policy, "clsbdh")))) {
                    found.add(policy);
                }
            }
            if (found.isEmpty()) {
                return Reply.text("");
            }
            JsonObject reply = new JsonObject();
            reply.add("datas", Reply.GSON.toJsonTree(found));
            return Reply.json(reply);
        });

        // VRNavigationActivity's WebView: a placeholder of the hall's VR tour
        server.on("view.php", null, r -> Reply.html("<html><head><meta charset=\"utf-8\"><title>车管VR导航</title></head>"
                + "<body><h1>车管所办事大厅VR导航</h1><p>全景导航（场景 " + r.get("id") + "）</p></body></html>"));
    }

    private static Reply bindVehicle(Request r) {
        if (blank(r, "YHDH", "SJHM", "HPZL", "HPHM", "FDJH", "type")) {
            return Reply.des("failed3");
        }
        JsonObject vehicle = vehicle(r);
        JsonObject user = first("users", "YHDH", r.get("YHDH"));
        if (vehicle == null || user == null) {
            return Reply.des("failed4");
        }
        if (first("vehicleBindings", "YHDH", r.get("YHDH"), "HPZL", r.get("HPZL"), "HPHM", r.get("HPHM")) != null) {
            return Reply.des("failed1");
        }
        if (where("vehicleBindings", "HPZL", r.get("HPZL"), "HPHM", r.get("HPHM")).size() >= 3) {
            return Reply.des("failed6");
        }
        boolean own = str(vehicle, "SFZMHM").equals(str(user, "SFZMHM"));
        if ("1".equals(r.get("type")) && !own) {
            return Reply.des("failed5");
        }
        if (!"1".equals(r.get("type"))) {
            if (!StandInServer.useCode(str(vehicle, "SJHM"), r.get("captchaNum"))) {
                return Reply.des("failed7");
            }
            int others = 0;
            for (JsonObject binding : where("vehicleBindings", "YHDH", r.get("YHDH"))) {
                if (!str(binding, "SFZMHM").equals(str(first("vehicles", "XH", str(binding, "JDCXH")), "SFZMHM"))) {
                    others++;
                }
            }
            if (others >= 3) {
                return Reply.des("failed8");
            }
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("YHDH", r.get("YHDH"));
        binding.addProperty("SFZMHM", str(user, "SFZMHM"));
        binding.addProperty("SJHM", r.get("SJHM"));
        binding.addProperty("YHLX", str(user, "YHLX"));
        binding.addProperty("HPZL", str(vehicle, "HPZL"));
        binding.addProperty("HPHM", str(vehicle, "HPHM"));
        binding.addProperty("FDJH", str(vehicle, "FDJH"));
        binding.addProperty("XSZ1LJ", "");
        binding.addProperty("XSZ2LJ", "");
        binding.addProperty("JDCXH", str(vehicle, "XH"));
        binding.addProperty("BDSH", "2");
        binding.addProperty("SQSJ", CoreEndpoints.now());
        records("vehicleBindings").add(binding);
        return Reply.des("success");
    }

    /** The vehicle of the plate and type sent, when the engine number sent is its own. */
    private static JsonObject vehicle(Request r) {
        JsonObject vehicle = first("vehicles", "HPHM", String.valueOf(r.get("HPHM")), "HPZL", String.valueOf(r.get("HPZL")));
        return vehicle == null || !str(vehicle, "FDJH").equalsIgnoreCase(String.valueOf(r.get("FDJH")).trim()) ? null : vehicle;
    }

    private static Reply bindEBike(Request r) {
        if (blank(r, "hphm", "hpzl", "fdjh", "t_learningvoucherid", "sfzhm", "clsfzhm")) {
            return Reply.json(code("1001", "请填写完整的车辆信息"));
        }
        String hphm = URLDecoder.decode(r.get("hphm"), StandardCharsets.UTF_8).trim().toUpperCase();
        if (first("learningVouchers", "t_LearningvoucherId", r.get("t_learningvoucherid"), "sfzhm", r.get("sfzhm")) == null) {
            return Reply.json(code("1001", "未查询到学习凭证"));
        }
        if (first("electricBicycles", "t_LearningvoucherId", r.get("t_learningvoucherid")) != null) {
            return Reply.json(code("1001", "该学习凭证已绑定电动自行车，请重新学习"));
        }
        JsonObject bike = first("eBikeRegistrations", "hphm", hphm, "hpzl", r.get("hpzl"));
        if (bike == null || !str(bike, "dzjhm").equalsIgnoreCase(r.get("fdjh").trim())
                || !str(bike, "syrsfzmhm").equalsIgnoreCase(r.get("clsfzhm").trim())) {
            return Reply.json(code("1001", "车辆信息与登记信息不符"));
        }
        if (first("electricBicycles", "hphm", hphm, "hpzl", r.get("hpzl")) != null) {
            return Reply.json(code("1001", "该电动自行车已绑定"));
        }
        int last = 0;
        for (JsonObject other : records("electricBicycles")) {
            last = Math.max(last, Integer.parseInt(str(other, "t_Electricbicycleid").substring(2)));
        }
        JsonObject bound = new JsonObject();
        bound.addProperty("t_Electricbicycleid", String.format("EB%04d", last + 1));
        bound.addProperty("t_LearningvoucherId", r.get("t_learningvoucherid"));
        for (String name : new String[] { "hphm", "hpzl", "syr", "zz", "clpp", "cjh", "dzjhm", "zcrq", "djjg" }) {
            bound.addProperty(name, str(bike, name));
        }
        bound.addProperty("sfzhm", r.get("sfzhm"));
        records("electricBicycles").add(bound);
        return Reply.json(code("1000", "绑定成功"));
    }

    private static JsonObject code(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static boolean blank(Request r, String... names) {
        for (String name : names) {
            if (r.get(name) == null || r.get(name).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
