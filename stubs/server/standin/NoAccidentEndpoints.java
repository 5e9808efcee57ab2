// Part of the stand-in for the app's servers: the no-accident proofs (noAccidentProofServlet.do, the
// actionType in the body) and their receipt page, answered from the records "noAccidentProofs",
// "noAccidentResults", "noAccidentDriverQF", "noAccidentDriverWF" and the drivers' "licences".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class NoAccidentEndpoints {

    private static final String SERVLET = "/JingMinTongServer/noAccidentProofServlet.do";

    static void register(StandInServer server) {
        // NoAccidentActivity: the proofs of the account YHDH, [{"NoAccidentProof":[...]}]
        server.on(SERVLET, "getNoAccidentProofListByYHDH",
                r -> Reply.des(Reply.wrap("NoAccidentProof", where("noAccidentProofs", "YHDH", r.get("YHDH")))));

        // NoAccidentApply: a new proof waiting to be matched with the driver's records, for the
        // licence of SFZMHM whose file number ends with DABH; noJSZ without such a licence,
        // existApply while one of the driver's proofs still waits
        server.on(SERVLET, "addNoAccidentProof", NoAccidentEndpoints::apply);

        // NoAccidentManager: the proof with its accidents, score clearings and violations, the four
        // keys always present
        server.on(SERVLET, "getNoAccidentProofByID", r -> {
            String id = r.get("noAccidentProofID");
            List<JsonObject> qf = where("noAccidentDriverQF", "noAccidentProofID", id);
            List<JsonObject> wf = where("noAccidentDriverWF", "noAccidentProofID", id);
            JsonObject reply = new JsonObject();
            JsonObject proof = first("noAccidentProofs", "noAccidentProofID", id);
            JsonArray proofs = new JsonArray();
            if (proof != null) {
                JsonObject shown = proof.deepCopy();
                shown.addProperty("qfNum", String.valueOf(qf.size()));
                shown.addProperty("wfNum", String.valueOf(wf.size()));
                proofs.add(shown);
            }
            reply.add("NoAccidentProof", proofs);
            reply.add("NoAccidentResult", Reply.GSON.toJsonTree(where("noAccidentResults", "noAccidentProofID", id)));
            reply.add("NoAccidentDriverQF", Reply.GSON.toJsonTree(qf));
            reply.add("NoAccidentDriverWF", Reply.GSON.toJsonTree(wf));
            return Reply.des("[" + Reply.toJson(reply) + "]");
        });

        // NoAccidentActivity: deletes the proof of noAccidentProofID when it is the driver's (SFZMHM)
        server.on(SERVLET, "deleteNoAccidentProof", r -> {
            String id = r.get("noAccidentProofID");
            JsonObject proof = first("noAccidentProofs", "noAccidentProofID", id, "SFZMHM", r.get("SFZMHM"));
            if (proof == null) {
                return Reply.des("failed");
            }
            records("noAccidentProofs").remove(proof);
            for (String part : new String[]{"noAccidentResults", "noAccidentDriverQF", "noAccidentDriverWF"}) {
                records(part).removeAll(where(part, "noAccidentProofID", id));
            }
            return Reply.des("success");
        });

        // NoAccidentPaper (WebView GET, another web app): the receipt of printNum, a plain page
        server.on("/LZJiaoJing/noAccidentProofServlet.do", "doShowPrintPage", r -> {
            JsonObject proof = first("noAccidentProofs", "printNum", r.get("printNum"));
            return Reply.text(proof == null ? "没有该回执单" : "无事故证明回执单 " + str(proof, "printNum") + " " + str(proof, "XM"));
        });
    }

    private static Reply apply(Request r) {
        String sfzmhm = String.valueOf(r.get("SFZMHM"));
        JsonObject licence = null;
        for (JsonObject candidate : where("licences", "SFZMHM", sfzmhm)) {
            if (str(candidate, "DABH").endsWith(String.valueOf(r.get("DABH")))) {
                licence = candidate;
            }
        }
        if (licence == null) {
            return Reply.des("noJSZ");
        }
        if (first("noAccidentProofs", "SFZMHM", sfzmhm, "ifHandle", "0") != null) {
            return Reply.des("existApply");
        }
        int id = 0;
        for (JsonObject old : records("noAccidentProofs")) {
            id = Math.max(id, Integer.parseInt(str(old, "noAccidentProofID")));
        }
        int years = Integer.parseInt(r.get("yearCount"));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -years);
        JsonObject proof = new JsonObject();
        proof.addProperty("noAccidentProofID", String.valueOf(id + 1));
        proof.addProperty("YHDH", r.get("YHDH"));
        proof.addProperty("SFZMHM", sfzmhm);
        proof.addProperty("SJHM", r.get("SJHM"));
        proof.addProperty("XM", str(licence, "XM"));
        proof.addProperty("XB", r.get("XB"));
        proof.addProperty("DABH", str(licence, "DABH"));
        proof.addProperty("CCLZRQ", str(licence, "CCLZRQ"));
        proof.addProperty("ZJCX", str(licence, "ZJCX"));
        proof.addProperty("LJJF", str(licence, "LJJF"));
        proof.addProperty("SQSJ", CoreEndpoints.now());
        proof.addProperty("selectDateStart", new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()));
        proof.addProperty("ifHandle", "0");
        for (String count : new String[]{"typeOneNum", "typeTwoNum", "typeThreeNum", "typeFourNum"}) {
            proof.addProperty(count, "0");
        }
        proof.addProperty("printNum", "");
        proof.addProperty("yearCount", String.valueOf(years));
        records("noAccidentProofs").add(proof);
        return Reply.des("success");
    }
}
