// Part of the stand-in for the app's servers: the face-matching server (MyConstant.facerecongnition,
// .../TextWebService/text). No faces are compared: a photo sent with the ID number of a known user
// counts as a match. Each check is kept in "faceChecks".
package standin;

import com.google.gson.JsonObject;

import static standin.StandInServer.first;
import static standin.StandInServer.records;

class FaceEndpoints {

    static void register(StandInServer server) {
        // activity/rlsb/FaceRecognition: multipart SFZMHM + file (JPEG); plain JSON {code, message}
        server.on("text", null, FaceEndpoints::compare);
    }

    private static Reply compare(Request r) {
        String sfzmhm = r.get("SFZMHM");
        Request.Part photo = r.files.get("file");
        JsonObject reply = new JsonObject();
        if (photo == null || !isJpeg(photo.bytes)) {
            reply.addProperty("code", 1002);
            reply.addProperty("message", "未收到照片，请重新拍摄");
        } else if (sfzmhm == null || sfzmhm.isEmpty() || first("users", "SFZMHM", sfzmhm) == null) {
            reply.addProperty("code", 1001);
            reply.addProperty("message", "比对失败，照片与本人身份信息不符");
        } else {
            reply.addProperty("code", 1000);
            reply.addProperty("message", "比对成功");
        }
        JsonObject check = new JsonObject();
        check.addProperty("SFZMHM", sfzmhm);
        check.addProperty("photoSize", photo == null ? 0 : photo.bytes.length);
        check.addProperty("code", reply.get("code").getAsInt());
        check.addProperty("time", CoreEndpoints.now());
        records("faceChecks").add(check);
        return Reply.json(reply);
    }

    private static boolean isJpeg(byte[] bytes) {
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }
}
