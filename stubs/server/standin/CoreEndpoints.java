// Part of the stand-in for the app's servers: the core endpoints (update check, login, units and
// the login SMS step), answered from the records in the form each caller in the app parses.
package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class CoreEndpoints {

    static void register(StandInServer server) {
        // network/DownloadManager: MyAsyncTask, reply JSON object of the newest version
        server.on("appUpdateForLZJJServlet.do", null, r -> {
            List<JsonObject> versions = records("apkVersions");
            JsonObject apk = versions.get(versions.size() - 1).deepCopy();
            apk.addProperty("apkDownloadUrl", server.url() + str(apk, "apkDownloadUrl"));
            return Reply.des(Reply.toJson(apk));
        });

        // LoginPresenterImpl.login: Retrofit query YHDH, MM (md5), IMEI; DES {code, message, data}
        server.on("newloginServlet.do", null, CoreEndpoints::login);

        // LoginPresenterImpl.getUnitData (Gson: the phone as "telphone") and LosingVehicleShowActivity (the
        // phone as "TEL"): plain JSON array of the unit
        server.on("/LZKouCheServer/unitServlet.do", "findUnitByUnitID", r -> {
            List<JsonObject> units = new ArrayList<>();
            for (JsonObject unit : where("units", "unitID", String.valueOf(r.get("unitID")))) {
                JsonObject copy = unit.deepCopy();
                copy.addProperty("TEL", str(unit, "telphone"));
                units.add(copy);
            }
            return Reply.json(units);
        });

        // LoginPresenterImpl.sendSMS: code for the phone of the account asking to log in
        server.on("captchaServlet.do", "getLoginCaptcha", r -> {
            String phone = r.get("SJHM");
            if (phone == null || first("users", "SJHM", phone) == null) {
                return Reply.des("failed");
            }
            StandInServer.newCode(phone);
            return Reply.des("success");
        });

        // LoginPresenterImpl.checkLoginCaptcha: "error" on a wrong code
        server.on("captchaServlet.do", "checkLoginCaptcha",
                r -> Reply.des(StandInServer.useCode(r.get("SJHM"), r.get("captchaNum")) ? "success" : "error"));

        // LoginPresenterImpl.policeLoginRemind: notes the officer's login (reply ignored by the app)
        server.on("captchaServlet.do", "policeLoginRemind", r -> {
            JsonObject remind = new JsonObject();
            remind.addProperty("tel", r.get("tel"));
            remind.addProperty("time", now());
            records("loginReminders").add(remind);
            return Reply.des("success");
        });
    }

    /**
     * The user name may be the account's YHDH (a citizen's is the ID number, an officer's his police
     * number), its phone number or its ID number.
     */
    private static Reply login(Request r) {
        String name = r.get("YHDH");
        String password = r.get("MM");
        JsonObject reply = new JsonObject();
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return answer(reply, "0", "用户名或密码为空");
        }
        JsonObject user = first("users", "YHDH", name);
        if (user == null) {
            user = first("users", "SJHM", name);
        }
        if (user == null) {
            user = first("users", "SFZMHM", name);
        }
        if (user == null) {
            return answer(reply, "-1", "用户不存在");
        }
        if (!password.equalsIgnoreCase(str(user, "MM"))) {
            return answer(reply, "-2", "密码错误");
        }
        JsonObject log = new JsonObject();
        log.addProperty("YHDH", str(user, "YHDH"));
        log.addProperty("IMEI", r.get("IMEI"));
        log.addProperty("time", now());
        records("logins").add(log);

        if ("jj01".equals(str(user, "userType"))) {
            JsonObject data = new JsonObject();
            data.add("police", first("police", "userName", str(user, "YHDH")));
            JsonObject kcPTUser = first("kcPTUsers", "userName", str(user, "YHDH"));
            data.add("kcPTUser", kcPTUser == null ? JsonNull.INSTANCE : kcPTUser);
            data.add("user", user);
            reply.add("data", data);
        } else {
            reply.add("data", user);
        }
        if ("1".equals(str(user, "smsLogin"))) {
            return answer(reply, "-4", "请输入短信验证码");
        }
        return answer(reply, "1", "登录成功");
    }

    private static Reply answer(JsonObject reply, String code, String message) {
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return Reply.des(Reply.toJson(reply));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
