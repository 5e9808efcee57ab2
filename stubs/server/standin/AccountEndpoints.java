// Part of the stand-in for the app's servers: the account endpoints (the privacy page and the update's
// APK as plain placeholders, registration, sign-in through QQ/Weibo/WeChat, forgotten and changed
// passwords, a new phone number, closing the account), answered from the user records in the form each
// caller parses. SMS codes are made by StandInServer.newCode and used up when the change is made.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;

class AccountEndpoints {

    static void register(StandInServer server) {
        // PrivacyPolicyDialog and PrivacyActivity load /APKDownload/yinsi.html (from two hosts)
        server.on("yinsi.html", null, r -> Reply.html("<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head>"
                + "<body><h1>隐私政策</h1><p>本应用仅为办理交管业务收集您的姓名、身份证号、手机号、车辆与驾驶证信息、位置和照片，"
                + "不向第三方提供。</p></body></html>"));

        // DownloadAsyncTask: the APK of the version whose apkDownloadUrl is this path (a placeholder file)
        server.on("lzTrafficPolice.apk", null, r -> {
            JsonObject found = null;
            for (JsonObject version : records("apkVersions")) {
                if (r.path.equals(str(version, "apkDownloadUrl"))) {
                    found = version;
                }
            }
            return found == null ? Reply.status(404, "no such APK")
                    : Reply.text("placeholder APK " + str(found, "apkName") + " version " + str(found, "apkVersion"));
        });

        // TelIdentificationActivity: "success" / "failed" / "exists"
        server.on("captchaServlet.do", "getRegisterLZJJCaptcha", r -> {
            String phone = r.get("SJHM");
            if (blank(phone)) {
                return Reply.des("failed");
            }
            if (first("users", "SJHM", phone) != null) {
                return Reply.des("exists");
            }
            StandInServer.newCode(phone);
            return Reply.des("success");
        });

        // TelIdentificationActivity: "error", or [{"CAPTCHA":[{SJHM, captchaNum}]}]; the code stays for the registration
        server.on("captchaServlet.do", "checkRegisterCaptcha", r -> {
            String code = r.get("captchaNum");
            if (code == null || !code.equals(StandInServer.lastCode(r.get("SJHM")))) {
                return Reply.des("error");
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("SJHM", r.get("SJHM"));
            captcha.addProperty("captchaNum", code);
            return Reply.des(Reply.wrap("CAPTCHA", Collections.singletonList(captcha)));
        });

        // RegisterActivity: SFZHM, SJHM, MM, captchaNum -> "success" / failed1 (missing) / failed2 (code)
        // / failed3 (ID number registered) / failed4 (phone registered)
        server.on("registerUserServlet.do", "registerUser", r -> {
            if (blank(r.get("SFZHM")) || blank(r.get("SJHM")) || blank(r.get("MM")) || blank(r.get("captchaNum"))) {
                return Reply.des("failed1");
            }
            if (!StandInServer.useCode(r.get("SJHM"), r.get("captchaNum"))) {
                return Reply.des("failed2");
            }
            if (first("users", "SFZMHM", r.get("SFZHM")) != null) {
                return Reply.des("failed3");
            }
            if (first("users", "SJHM", r.get("SJHM")) != null) {
                return Reply.des("failed4");
            }
            newUser(r.get("SFZHM"), r.get("SJHM"), r.get("MM"));
            return Reply.des("success");
        });

        // dsfdlbdsj: the code for the phone to bind, "success" / "failed"
        server.on("captchaServlet.do", "getThirdLoginCaptcha", r -> {
            if (blank(r.get("SJHM"))) {
                return Reply.des("failed");
            }
            StandInServer.newCode(r.get("SJHM"));
            return Reply.des("success");
        });

        // dsfdlbdsj: "error" on a wrong code
        server.on("captchaServlet.do", "checkThirdLoginCaptcha",
                r -> Reply.des(StandInServer.useCode(r.get("SJHM"), r.get("captchaNum")) ? "success" : "error"));

        // LoginActivity (Retrofit, plain reply): the account bound to the platform's token
        server.on("thirdLoginServlet.do", "thirdLoginByToken", r -> {
            if (blank(r.get("tokenType")) || blank(r.get("token"))) {
                return Reply.text("error1");
            }
            JsonObject binding = first("thirdLogins", "tokenType", r.get("tokenType"), "token", r.get("token"));
            if (binding == null) {
                return Reply.text("noRecord");
            }
            JsonObject user = first("users", "SJHM", str(binding, "SJHM"));
            return Reply.text(user == null ? "noUser" : Reply.wrap("HLWFWPTZCYHXX", user));
        });

        // dsfdlbdsj: binds the token to the account of the phone, "不存在用户" when there is none
        server.on("thirdLoginServlet.do", "addTokenToUser", r -> {
            JsonObject user = first("users", "SJHM", r.get("SJHM"));
            if (user == null) {
                return Reply.des("不存在用户");
            }
            bind(r.get("tokenType"), r.get("token"), r.get("SJHM"));
            return Reply.des(Reply.wrap("HLWFWPTZCYHXX", user));
        });

        // dsfdlbdsfzhm: a new account of the phone and ID number, bound to the token
        server.on("thirdLoginServlet.do", "registerByThirdLogin", r -> {
            if (blank(r.get("SJHM")) || blank(r.get("SFZMHM")) || first("users", "SFZMHM", r.get("SFZMHM")) != null
                    || first("users", "SJHM", r.get("SJHM")) != null) {
                return Reply.des("failed");
            }
            JsonObject user = newUser(r.get("SFZMHM"), r.get("SJHM"), "");
            bind(r.get("tokenType"), r.get("token"), r.get("SJHM"));
            return Reply.des(Reply.wrap("HLWFWPTZCYHXX", user));
        });

        // ForgetPasswordVerify: the account of the phone; officers reset theirs elsewhere
        server.on("userServlet.do", "getFindPasswordUserBySJHM", r -> {
            String refused = canReset(r.get("SJHM"));
            return Reply.des(refused != null ? refused
                    : Reply.wrap("HLWFWPTZCYHXX", Collections.singletonList(first("users", "SJHM", r.get("SJHM")))));
        });

        server.on("userServlet.do", "getFindPasswordUserCaptcha", r -> {
            String refused = canReset(r.get("SJHM"));
            if (refused != null) {
                return Reply.des(refused);
            }
            StandInServer.newCode(r.get("SJHM"));
            return Reply.des("success");
        });

        // ForgetPasswordVerify: newMM, SJHM, captchaNum, SFZHM
        server.on("userServlet.do", "findForgetPasswordToChange", r -> {
            if (blank(r.get("newMM")) || blank(r.get("SJHM")) || blank(r.get("captchaNum")) || blank(r.get("SFZHM"))) {
                return Reply.des("userMessageNull");
            }
            JsonObject user = first("users", "SJHM", r.get("SJHM"), "SFZMHM", r.get("SFZHM"));
            if (user == null) {
                return Reply.des("userMessageError");
            }
            if (!StandInServer.useCode(r.get("SJHM"), r.get("captchaNum"))) {
                return Reply.des("captchaNumError");
            }
            user.addProperty("MM", r.get("newMM"));
            return Reply.des("success");
        });

        // ResetPassword: the account of the ID number, old password checked
        server.on("userServlet.do", "changeUserPassword", r -> changePassword(r, "SFZMHM", r.get("SFZHM")));

        // ResetPasswordForPolice: the officer's account YHDH
        server.on("userServlet.do", "changePolicePassword", r -> changePassword(r, "YHDH", r.get("YHDH")));

        // UpdateNumberActivity: checks the account and sends the code to the new number
        server.on("userServlet.do", "updateUserTelCaptcha", r -> {
            if (blank(r.get("SFZHM")) || blank(r.get("password")) || blank(r.get("oldTel")) || blank(r.get("newTel"))) {
                return Reply.des("failed1");
            }
            if (account(r) == null) {
                return Reply.des("failed2");
            }
            if (first("users", "SJHM", r.get("newTel")) != null) {
                return Reply.des("exists");
            }
            StandInServer.newCode(r.get("newTel"));
            return Reply.des("success");
        });

        // UpdateNumberActivity: the new number with its code becomes the account's phone
        server.on("userServlet.do", "updateUserTel", r -> {
            if (blank(r.get("SFZHM")) || blank(r.get("password")) || blank(r.get("oldTel")) || blank(r.get("newTel"))
                    || blank(r.get("captchaNum"))) {
                return Reply.des("userMessageNull");
            }
            JsonObject user = account(r);
            if (user == null) {
                return Reply.des("userMessageError");
            }
            if (!StandInServer.useCode(r.get("newTel"), r.get("captchaNum"))) {
                return Reply.des("captchaNumError");
            }
            user.addProperty("SJHM", r.get("newTel"));
            for (JsonObject binding : records("thirdLogins")) {
                if (str(binding, "SJHM").equals(r.get("oldTel"))) {
                    binding.addProperty("SJHM", r.get("newTel"));
                }
            }
            return Reply.des("success");
        });

        // CancellationPresenterImpl (Retrofit): DES {code, message}; the account and its bindings go
        server.on("userServlet.do", "cancelUser", r -> {
            JsonObject user = first("users", "YHDH", r.get("YHDH"));
            JsonObject result = new JsonObject();
            if (user == null) {
                result.addProperty("code", "0");
                result.addProperty("message", "用户不存在");
            } else {
                records("users").remove(user);
                records("thirdLogins").removeIf(binding -> str(binding, "SJHM").equals(str(user, "SJHM")));
                result.addProperty("code", "1");
                result.addProperty("message", "注销成功");
            }
            return Reply.des(Reply.toJson(result));
        });
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Null when the phone's account may reset its password, else the app's refusal word. */
    private static String canReset(String phone) {
        JsonObject user = blank(phone) ? null : first("users", "SJHM", phone);
        if (user == null) {
            return "notFoundUser";
        }
        return "jj01".equals(str(user, "userType")) ? "userCanNotAllow" : null;
    }

    /** newMM, oldMM: "success" / failed1 (missing) / failed2 (no such account or wrong old password). */
    private static Reply changePassword(Request r, String field, String value) {
        if (blank(r.get("newMM")) || blank(r.get("oldMM")) || blank(value)) {
            return Reply.des("failed1");
        }
        JsonObject user = first("users", field, value);
        if (user == null || !r.get("oldMM").equalsIgnoreCase(str(user, "MM"))) {
            return Reply.des("failed2");
        }
        user.addProperty("MM", r.get("newMM"));
        return Reply.des("success");
    }

    /** The account of SFZHM and oldTel whose password is "password" (md5), or null. */
    private static JsonObject account(Request r) {
        JsonObject user = first("users", "SFZMHM", r.get("SFZHM"), "SJHM", r.get("oldTel"));
        return user != null && r.get("password").equalsIgnoreCase(str(user, "MM")) ? user : null;
    }

    private static void bind(String tokenType, String token, String phone) {
        records("thirdLogins").removeIf(b -> str(b, "tokenType").equals(tokenType) && str(b, "token").equals(token));
        JsonObject binding = new JsonObject();
        binding.addProperty("tokenType", tokenType);
        binding.addProperty("token", token);
        binding.addProperty("SJHM", phone);
        records("thirdLogins").add(binding);
    }

    /** A citizen account with every key a user record has; its user name (YHDH) is the ID number. */
    private static JsonObject newUser(String idNumber, String phone, String password) {
        JsonObject user = new JsonObject();
        for (Map.Entry<String, JsonElement> key : records("users").get(0).entrySet()) {
            user.addProperty(key.getKey(), "");
        }
        user.addProperty("YHDH", idNumber);
        user.addProperty("SFZMMC", "A");
        user.addProperty("SFZMHM", idNumber);
        user.addProperty("SJHM", phone);
        user.addProperty("MM", password);
        user.addProperty("YHLX", "5");
        user.addProperty("ZT", "1");
        user.addProperty("JLZT", "1");
        user.addProperty("SQZT", "0");
        user.addProperty("ZCSJ", CoreEndpoints.now());
        user.addProperty("GXSJ", CoreEndpoints.now());
        user.addProperty("ifFirst", "1");
        user.addProperty("userLoginDayLogCountNum", "0");
        records("users").add(user);
        return user;
    }
}
