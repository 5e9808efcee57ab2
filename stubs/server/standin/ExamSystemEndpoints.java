// Part of the stand-in for the app's servers: a plain placeholder page in place of the exam web application
// (ExamSystem), which is not rebuilt. It does the sign-in for real: a citizen by ID number, an officer
// (userType jj01) by police number, each with the password as the app keeps it (md5); the page shows whose
// exam it is, or a refusal.
package standin;

import com.google.gson.JsonObject;

import static standin.StandInServer.records;
import static standin.StandInServer.str;

class ExamSystemEndpoints {

    static void register(StandInServer server) {
        // ExamActivity's WebView: userName (SFZMHM or YHDH) and password
        server.on("loginServlet.do", null, r -> page(r, "SFZMHM", false));
        server.on("loginServlet_police.do", null, r -> page(r, "YHDH", true));
    }

    private static Reply page(Request r, String key, boolean police) {
        for (JsonObject user : records("users")) {
            if (str(user, key).equals(r.get("userName")) && "jj01".equals(str(user, "userType")) == police
                    && str(user, "MM").equalsIgnoreCase(String.valueOf(r.get("password")))) {
                String title = police ? "业务考试" : "模拟考试";
                return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>考生：" + str(user, "XM")
                        + "</p><p>考试系统为占位页面，不出题。</p></body></html>");
            }
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>登录失败</title></head>"
                + "<body><h1>登录失败</h1><p>用户名或密码错误</p></body></html>");
    }
}
