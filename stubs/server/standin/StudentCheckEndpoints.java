// Part of the stand-in for the app's servers: the check-ins of driving-school students by officers
// (drivingTestStudentServlet.do, records "drivingTestStudents", "drivingTestStudentPlaces",
// "studentStandPlans") and the officer's code and server time for the end-of-training QR (captchaServlet.do).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class StudentCheckEndpoints {

    static void register(StandInServer server) {
        // StudentCheckActivity: MyAsyncTask, unitID left out when the officer's unit is unknown;
        // [{"DrivingTestStudentPlace":[...]}], the training places of that unit (all without one)
        server.on("drivingTestStudentServlet.do", "getDrivingTestStudentPlaceByUintID", r -> Reply.des(Reply.wrap(
                "DrivingTestStudentPlace", r.get("unitID") == null ? records("drivingTestStudentPlaces")
                        : where("drivingTestStudentPlaces", "unitID", r.get("unitID")))));

        // StudentCheckPresenterImpl (Retrofit, plain JSON): the training plans of the student, YHDH = his ID
        // number; state 0 is the current one
        server.on("drivingTestStudentServlet.do", "getUserStandPlan",
                r -> Reply.json(where("studentStandPlans", "YHDH", String.valueOf(r.get("YHDH")))));

        // StudentCheckActivity.submit: MyAsyncTask; the student's check-in by the officer; DES "success",
        // "existRecord" when he was already checked in today, "failed" when a value is missing
        server.on("drivingTestStudentServlet.do", "addDrivingTestStudentNew", StudentCheckEndpoints::checkIn);

        // PoliceCheckQuery: MyAsyncTask policeUserID; [{"DrivingTestStudent":[...]}], that officer's check-ins of today
        server.on("drivingTestStudentServlet.do", "getDrivingTestStudentListByPoliceID", r -> {
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject check : where("drivingTestStudents", "police_userid", String.valueOf(r.get("policeUserID")))) {
                if (str(check, "checkDate").startsWith(CoreEndpoints.now().substring(0, 10))) {
                    today.add(check);
                }
            }
            return Reply.des(Reply.wrap("DrivingTestStudent", today));
        });

        // StudentCheckActivity end of training (Retrofit, plain text): a code to the officer's phone tel,
        // its check ("error" when wrong), and the server's time
        server.on("captchaServlet.do", "policeEndRemind", r -> {
            StandInServer.newCode(r.get("tel"));
            return Reply.text("success");
        });
        server.on("captchaServlet.do", "checkPoliceEndRemind",
                r -> Reply.text(StandInServer.useCode(r.get("tel"), r.get("captchaNum")) ? "success" : "error"));
        server.on("captchaServlet.do", "SystemTime", r -> {
            JsonObject time = new JsonObject();
            time.addProperty("systemTime", CoreEndpoints.now());
            return Reply.json(time);
        });
    }

    private static Reply checkIn(Request r) {
        String[] fields = {"SFZMHM", "checkDate", "checkType", "place", "GPS", "police_userid", "JXMC", "imei"};
        JsonObject check = new JsonObject();
        int id = 0;
        for (JsonObject old : records("drivingTestStudents")) {
            id = Math.max(id, Integer.parseInt(str(old, "drivingTestStudentID")));
        }
        check.addProperty("drivingTestStudentID", String.valueOf(id + 1));
        for (String field : fields) {
            String value = r.get(field);
            if (value == null || value.trim().isEmpty()) {
                return Reply.des("failed");
            }
            check.addProperty(field, value);
        }
        String day = str(check, "checkDate").substring(0, 10);
        for (JsonObject old : where("drivingTestStudents", "SFZMHM", str(check, "SFZMHM"), "checkType", str(check, "checkType"))) {
            if (str(old, "checkDate").startsWith(day)) {
                return Reply.des("existRecord");
            }
        }
        JsonObject student = first("users", "SFZMHM", str(check, "SFZMHM"));
        check.addProperty("studentName", student == null ? "" : str(student, "XM"));
        records("drivingTestStudents").add(check);
        return Reply.des("success");
    }
}
