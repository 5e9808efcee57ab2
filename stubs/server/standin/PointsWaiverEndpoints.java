// Part of the stand-in for the app's servers: the "learn the law, waive points" (学法免分) calls of
// integralServlet.do, answerSortingServlet.do and DriverAndVeh writeIllega, answered from the records
// "examConfigs" (the exam's settings), "examQuestions" (the question bank), "integrals" (waiver
// credits a passed exam earns: inegralScore, of which usedScore are spent) and "revocationScoreApps"
// (the waiver applications; appState 0 submitted, 1 granted, 2 refused, 3 expired).
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PointsWaiverEndpoints {

    /** Applications a user may make for one vehicle in a scoring cycle. */
    private static final int APPS_PER_VEHICLE = 3;

    static void register(StandInServer server) {
        // DtqfActivity_select (xUtils, decrypts): [ExamConfigBean]
        server.on("integralServlet.do", "getExamConfig", r -> Reply.des(Reply.toJson(records("examConfigs"))));

        // DtqfActivity_select (xUtils, decrypts): the user's credits, [MyIntegral...]
        server.on("integralServlet.do", "getMyIntegral",
                r -> Reply.des(Reply.toJson(where("integrals", "userID", String.valueOf(r.get("userID"))))));

        // DtqfActivity_1: a passed exam earns inegralScore credits
        server.on("integralServlet.do", "addIntegral", r -> {
            JsonObject credit = new JsonObject();
            credit.addProperty("userID", r.get("userID"));
            credit.addProperty("inegralID", String.valueOf(records("integrals").size() + 1));
            credit.addProperty("inegralDate", CoreEndpoints.now());
            credit.addProperty("inegralScore", r.get("inegralScore"));
            credit.addProperty("usedScore", 0);
            credit.addProperty("validTime", 1);
            records("integrals").add(credit);
            return Reply.des("success");
        });

        // DtqfActivity_1 (no actionType): XZCount single-choice and PDCount true/false questions, drawn at random
        server.on("answerSortingServlet.do", null, r -> {
            List<JsonObject> drawn = draw("xz", r.get("XZCount"));
            drawn.addAll(draw("pd", r.get("PDCount")));
            return Reply.des(Reply.toJson(drawn));
        });

        // Dtqf_qxf (xUtils, plain JSON): code = the applications already made for the vehicle; 3 or more stops
        server.on("integralServlet.do", "checkUserAppRecord", r -> {
            int made = where("revocationScoreApps", "userID", String.valueOf(r.get("SFZMHM")), "HPHM", String.valueOf(r.get("HPHM"))).size();
            JsonObject reply = new JsonObject();
            reply.addProperty("code", String.valueOf(made));
            reply.addProperty("message", made < APPS_PER_VEHICLE ? "可以申请" : "该车辆清分次数已达到三次");
            return Reply.json(reply);
        });

        // mfcl: the violation is handled online without points; a decision number is made
        server.on("DriverAndVeh", "writeIllega", PointsWaiverEndpoints::writeIllega);

        // mfcl: spends one credit on the violation; success / exist / outOfCount
        server.on("integralServlet.do", "addRevocationScoreApp", PointsWaiverEndpoints::addRevocationScoreApp);

        // Dtqf_qfjl: the user's applications, newest first
        server.on("integralServlet.do", "getRevocationScoreAppByID", r -> {
            List<JsonObject> apps = new ArrayList<>(where("revocationScoreApps", "userID", String.valueOf(r.get("userID"))));
            apps.sort((a, b) -> str(b, "appTime").compareTo(str(a, "appTime")));
            return Reply.des(Reply.toJson(apps));
        });
    }

    private static List<JsonObject> draw(String type, String count) {
        List<JsonObject> pool = new ArrayList<>(where("examQuestions", "questionType", type));
        Collections.shuffle(pool);
        return new ArrayList<>(pool.subList(0, Math.min(pool.size(), Integer.parseInt(count))));
    }

    private static Reply writeIllega(Request r) {
        JsonObject reply = new JsonObject();
        JsonObject violation = first("violations", "XH", String.valueOf(r.get("xh")));
        JsonObject licence = first("licences", "SFZMHM", String.valueOf(r.get("jszh")));
        if (violation == null || licence == null || !str(violation, "HPHM").equals(r.get("hphm"))) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "未查询到违法或驾驶证信息");
        } else if (!"0".equals(str(violation, "CLBJ"))) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "该违法已处理");
        } else {
            String jdsbh = "620102" + new SimpleDateFormat("yyMMddHHmmss").format(new Date());
            violation.addProperty("CLBJ", "1");
            violation.addProperty("JDSBH", jdsbh);
            violation.addProperty("JSZH", str(licence, "SFZMHM"));
            violation.addProperty("GXSJ", CoreEndpoints.now());
            reply.addProperty("code", 1000);
            reply.addProperty("data", jdsbh);
        }
        return Reply.json(reply);
    }

    private static Reply addRevocationScoreApp(Request r) {
        String user = String.valueOf(r.get("userID"));
        if (!where("revocationScoreApps", "XH", String.valueOf(r.get("XH"))).isEmpty()) {
            return Reply.des("exist");
        }
        JsonObject credit = null;
        for (JsonObject c : where("integrals", "userID", user)) {
            if (Integer.parseInt(str(c, "inegralScore")) > c.get("usedScore").getAsInt()) {
                credit = c;
            }
        }
        if (credit == null || where("revocationScoreApps", "userID", user, "HPHM", String.valueOf(r.get("HPHM"))).size() >= APPS_PER_VEHICLE) {
            return Reply.des("outOfCount");
        }
        credit.addProperty("usedScore", credit.get("usedScore").getAsInt() + 1);
        JsonObject app = new JsonObject();
        for (String field : new String[] {"WFBH", "HPHM", "WFSJ", "WFDZ", "WFXW", "WFJFS", "FKJE", "XH", "userID", "userName"}) {
            app.addProperty(field, r.get(field) == null ? "" : r.get(field));
        }
        app.addProperty("appID", String.valueOf(records("revocationScoreApps").size() + 1));
        app.addProperty("appState", "0");
        app.addProperty("appTime", CoreEndpoints.now());
        records("revocationScoreApps").add(app);
        return Reply.des("success");
    }
}
