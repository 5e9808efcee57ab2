// Part of the stand-in for the app's servers: the citizen's truck temporary passes (applyPassCardServlet.do,
// passCardType "0"): the list of a phone number's applications and one application, from the records
// "applyPassCards" (SPZT "0" waiting, "1" approved, "2" refused).
package standin;

import com.google.gson.JsonObject;

import java.util.List;

import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PassportEndpoints {

    static void register(StandInServer server) {
        // MyTruckGuideHistoryActivity: the truck-pass applications of SJHM, newest first, [{"ApplyPassCard":[...]}]
        server.on("applyPassCardServlet.do", "getApplyPassCardListBySJHM", r -> {
            List<JsonObject> mine = where("applyPassCards", "SJHM", String.valueOf(r.get("SJHM")), "passCardType", "0");
            mine.sort((a, b) -> str(b, "SQSJ").compareTo(str(a, "SQSJ")));
            return Reply.des(Reply.wrap("ApplyPassCard", mine));
        });

        // TruckPassportManager: the application applyPassCardID, [{"ApplyPassCard":[...]}]
        server.on("applyPassCardServlet.do", "getApplyPassCardByID", r -> Reply.des(Reply.wrap("ApplyPassCard",
                where("applyPassCards", "applyPassCardID", String.valueOf(r.get("applyPassCardID"))))));
    }
}
