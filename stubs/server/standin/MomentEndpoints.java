// Part of the stand-in for the app's servers: road broadcasts (trafficBroadcastServlet.do) and the
// clone-plate appeal (its photo upload and the appeal itself), answered from the records
// "trafficBroadcasts", "clonePlateCarAppealPhotos" and "clonePlateCarAppeals".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class MomentEndpoints {

    private static final String[] APPEAL_FIELDS = {"DSR", "SJHM", "CLLX", "CLHP", "LXDZ", "GZR", "GZDD", "WFSJ", "WFDD", "ifOneself"};
    private static final String[] APPEAL_PICTURES = {"picFront", "picBack", "picLeft", "picRight", "picQT", "BARZJZM", "BARZJFM",
            "JDCSYRSFZMZM", "JDCSYRSFZMFM", "SMWT", "JDCXSZZM", "JDCXSZFM"};

    static void register(StandInServer server) {
        // RoadBroadcastActivity (MyAsyncTask, functionName=LKBB) and MessageActivity (Retrofit, no
        // parameters): [{"TrafficBroadcast":[...]}], newest first
        server.on("trafficBroadcastServlet.do", "getTrafficBroadcastList", r -> {
            List<JsonObject> list = new ArrayList<>(records("trafficBroadcasts"));
            list.sort((a, b) -> str(b, "trafficBroadcastDate").compareTo(str(a, "trafficBroadcastDate")));
            return Reply.des(Reply.wrap("TrafficBroadcast", list));
        });

        // RoadBroadcastDateShowActivity: the broadcast of trafficBroadcastID, an empty list when none has it
        server.on("trafficBroadcastServlet.do", "findTrafficBroadcastByID", r -> Reply.des(
                Reply.wrap("TrafficBroadcast", where("trafficBroadcasts", "trafficBroadcastID", r.get("trafficBroadcastID")))));

        // AppealActivityThree via PictureUploadUtil: multipart photoname, photo_relation, file; the
        // server path of the stored photo, "failed" without a file
        server.on("uploadClonePlateCarAppealPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("photo_relation", r.get("photo_relation"));
            photo.addProperty("photoname", r.get("photoname"));
            photo.addProperty("path", "..\\upload\\clonePlateCarAppeal\\" + file.fileName);
            photo.addProperty("size", file.bytes.length);
            records("clonePlateCarAppealPhotos").add(photo);
            return Reply.des(str(photo, "path"));
        });

        // AppealActivityThree via MyUpload (actionType in the body): a new appeal waiting for its check;
        // "failed" when a photo path sent was never uploaded or the party, phone or plate is missing
        server.on("clonePlateCarAppealServlet.do", "addClonePlateCarAppeal", MomentEndpoints::addAppeal);
    }

    private static Reply addAppeal(Request r) {
        JsonObject appeal = new JsonObject();
        int id = 0;
        for (JsonObject old : records("clonePlateCarAppeals")) {
            id = Math.max(id, Integer.parseInt(str(old, "clonePlateCarAppealID")));
        }
        appeal.addProperty("clonePlateCarAppealID", String.valueOf(id + 1));
        for (String field : APPEAL_FIELDS) {
            appeal.addProperty(field, r.get(field) == null ? "" : r.get(field));
        }
        if (str(appeal, "DSR").isEmpty() || str(appeal, "SJHM").isEmpty() || str(appeal, "CLHP").isEmpty()) {
            return Reply.des("failed");
        }
        for (String picture : APPEAL_PICTURES) {
            String path = r.get(picture) == null ? "" : r.get(picture);
            if (!path.isEmpty() && first("clonePlateCarAppealPhotos", "path", path) == null) {
                return Reply.des("failed");
            }
            appeal.addProperty(picture, path);
        }
        appeal.addProperty("submitDate", CoreEndpoints.now());
        appeal.addProperty("ifCheck", "0");
        appeal.addProperty("checkDate", "");
        appeal.addProperty("checkName", "");
        appeal.addProperty("checkRemarks", "");
        appeal.addProperty("ifDelete", "0");
        records("clonePlateCarAppeals").add(appeal);
        return Reply.des("success");
    }
}
