// Part of the stand-in for the app's servers: reports of road works and road facilities (RoadWork/
// addMyRoadWork, RoadWork/getRoadWork), kept in "roadWorks" with the names of their photos.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.TruckPassEndpoints.answer;

class RoadWorkEndpoints {

    /** The fields a report needs, with the names the form gives them. */
    private static final String[][] REQUIRED = {{"roads", "施工路段"}, {"phone", "联系人电话"}, {"time", "施工时长"},
            {"companyName", "公司名称"}, {"GPS1", "施工起点"}, {"GPS2", "施工终点"}};

    static void register(StandInServer server) {
        // FacilityReportingActivity: multipart parts "files" (the photos) and the query roads, phone, yhdh,
        // time, companyName, GPS1, GPS2; the report waits for review (state "1"); {"code":200} or 400 with why
        server.on("addMyRoadWork", null, r -> {
            for (String[] field : REQUIRED) {
                if (r.get(field[0]) == null || r.get(field[0]).trim().isEmpty()) {
                    return Reply.json(answer("400", field[1] + "不能为空"));
                }
            }
            if (r.fileParts.isEmpty()) {
                return Reply.json(answer("400", "请上传现场照片"));
            }
            List<JsonObject> works = records("roadWorks");
            int id = 1;
            for (JsonObject work : works) {
                id = Math.max(id, Integer.parseInt(str(work, "roadWorkID")) + 1);
            }
            JsonObject work = new JsonObject();
            work.addProperty("roadWorkID", String.valueOf(id));
            for (String name : new String[] {"roads", "phone", "yhdh", "time", "companyName"}) {
                work.addProperty(name, r.get(name) == null ? "" : r.get(name));
            }
            work.addProperty("gps1", r.get("GPS1"));
            work.addProperty("gps2", r.get("GPS2"));
            for (int i = 0; i < 3; i++) {
                work.addProperty("pic" + (i + 1), i < r.fileParts.size() ? "/roadwork/" + id + "_" + r.fileParts.get(i).fileName : "");
                if (i < r.fileParts.size()) {
                    StandInServer.keep(str(work, "pic" + (i + 1)), r.fileParts.get(i).bytes);
                }
            }
            work.addProperty("uploadTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            work.addProperty("state", "1");
            works.add(work);
            return Reply.json(answer("200", "上报成功"));
        });

        // FacilityReportingRecordActivity: page pageNow of pageSize reports, newest first
        server.on("getRoadWork", null, r -> {
            int size = Integer.parseInt(r.get("pageSize") == null ? "10" : r.get("pageSize"));
            int page = Integer.parseInt(r.get("pageNow") == null ? "1" : r.get("pageNow"));
            List<JsonObject> works = new ArrayList<>(records("roadWorks"));
            works.sort((a, b) -> str(b, "uploadTime").compareTo(str(a, "uploadTime")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(works.size(), page * size); i++) {
                data.add(works.get(i));
            }
            JsonObject reply = answer("200", "查询成功");
            reply.add("data", data);
            return Reply.json(reply);
        });
    }
}
