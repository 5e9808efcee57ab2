// Part of the stand-in for the app's servers: the officer's own desk: traffic-information reports
// (trafficInfoReportServlet.do and its photo upload), traffic-facility suggestions
// (trafficFacilitiesSuggestionServlet.do, viewed and deleted) and meeting notices
// (meetingNoticeUserServlet.do), from the records "trafficInfoReports", "trafficInfoReportPhotos",
// "trafficFacilitiesSuggestions", "trafficFacilitiesSuggestionPhotos", "meetingNotices" and
// "meetingNoticeUsers" (one per officer invited, joined by meetingNoticeID).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PoliceDeskEndpoints {

    private static final String[] REPORT_FIELDS = {"trafficInfoReport_relation", "SJHM", "trafficInfo_type", "trafficInfo", "location", "address"};

    static void register(StandInServer server) {
        // ReportTrafficPictrue: multipart ifAdd, picName, trafficInfoReport_relation, file; "success" once kept
        server.on("uploadTrafficInfoReportPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (isEmpty(r.get("trafficInfoReport_relation")) || file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            List<JsonObject> photos = records("trafficInfoReportPhotos");
            JsonObject photo = new JsonObject();
            photo.addProperty("traInfoRepPhoto_ID", nextId(photos, "traInfoRepPhoto_ID"));
            photo.addProperty("trafficInfoReport_relation", r.get("trafficInfoReport_relation"));
            photo.addProperty("picName", r.get("picName"));
            photo.addProperty("picType", file.fileName.substring(file.fileName.lastIndexOf('.') + 1));
            photo.addProperty("picPath", "../JingMinTongServer/upload/trafficInfoReport/" + file.fileName);
            photos.add(photo);
            return Reply.des("success");
        });

        // ReportTrafficPictrue: a new report waiting to be read; "failed" when a field is missing or
        // no photo of it arrived
        server.on("trafficInfoReportServlet.do", "addTrafficInfoReport", r -> {
            JsonObject report = new JsonObject();
            for (String field : REPORT_FIELDS) {
                if (isEmpty(r.get(field))) {
                    return Reply.des("failed");
                }
                report.addProperty(field, r.get(field));
            }
            if (first("trafficInfoReportPhotos", "trafficInfoReport_relation", r.get("trafficInfoReport_relation")) == null) {
                return Reply.des("failed");
            }
            List<JsonObject> reports = records("trafficInfoReports");
            report.addProperty("trafficInfo_ID", nextId(reports, "trafficInfo_ID"));
            report.addProperty("ifCheck", "0");
            report.addProperty("upload_date", CoreEndpoints.now());
            reports.add(report);
            return Reply.des("success");
        });

        // ReportTrafficSelect: the reports of SJHM, newest first, [{"TrafficInfoReport":[...]}]
        server.on("trafficInfoReportServlet.do", "findAllTrafficInfoReportBySJHM",
                r -> Reply.des(Reply.wrap("TrafficInfoReport", newestFirst(where("trafficInfoReports", "SJHM", String.valueOf(r.get("SJHM"))), "trafficInfo_ID"))));

        // ReportTrafficSelectList: [{"TrafficInfoReport":[...],"TrafficInfoReportPhoto":[...]}]
        server.on("trafficInfoReportServlet.do", "findTrafficInfoReportById",
                r -> withPhotos("TrafficInfoReport", where("trafficInfoReports", "trafficInfo_ID", String.valueOf(r.get("trafficInfo_ID"))),
                        "trafficInfoReport_relation", "TrafficInfoReportPhoto", "trafficInfoReportPhotos"));

        // ReportTrafficSelect: removes the report of SJHM with its photos; "failed" when it is not theirs
        server.on("trafficInfoReportServlet.do", "deleteTrafficInfoReport", r -> remove("trafficInfoReports", "trafficInfoReportPhotos",
                "trafficInfoReport_relation", r, "trafficInfo_ID", "trafficInfoReport_relation", "SJHM"));

        // TrafficAdviceSelect: the suggestions of YHDH, newest first, [{"TrafficFacilitiesSuggestion":[...]}]
        server.on("trafficFacilitiesSuggestionServlet.do", "findAllTrafficFacilitiesSuggestionByYHDH",
                r -> Reply.des(Reply.wrap("TrafficFacilitiesSuggestion",
                        newestFirst(where("trafficFacilitiesSuggestions", "YHDH", String.valueOf(r.get("YHDH"))), "trafFacSuggestionID"))));

        // TrafficAdviceSelectList: [{"TrafficFacilitiesSuggestion":[...],"TrafficFacilitiesSuggestionPhoto":[...]}]
        server.on("trafficFacilitiesSuggestionServlet.do", "findTrafficFacilitiesSuggestionById",
                r -> withPhotos("TrafficFacilitiesSuggestion", where("trafficFacilitiesSuggestions", "trafFacSuggestionID",
                        String.valueOf(r.get("trafFacSuggestionID"))), "trafFacSuggestion_relation", "TrafficFacilitiesSuggestionPhoto",
                        "trafficFacilitiesSuggestionPhotos"));

        // TrafficAdviceSelect: removes the suggestion of YHDH with its photos; "failed" when it is not theirs
        server.on("trafficFacilitiesSuggestionServlet.do", "deleteTrafficFacilitiesSuggestion", r -> remove("trafficFacilitiesSuggestions",
                "trafficFacilitiesSuggestionPhotos", "trafFacSuggestion_relation", r, "trafFacSuggestionID", "trafFacSuggestion_relation", "YHDH"));

        // BanhuiCzActivity: the notices sent to SJHM and not deleted, each with its meetingNoticeVO,
        // [{"MeetingNoticeUser":[...]}]
        server.on("meetingNoticeUserServlet.do", "getMeetingNoticeUserBySJHM", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject invite : where("meetingNoticeUsers", "SJHM", String.valueOf(r.get("SJHM")), "ifDelete", "0")) {
                JsonObject row = invite.deepCopy();
                row.add("meetingNoticeVO", first("meetingNotices", "meetingNoticeID", str(invite, "meetingNoticeID")));
                mine.add(row);
            }
            return Reply.des(Reply.wrap("MeetingNoticeUser", mine));
        });

        // BanhuihuifuActivity: the notice was read
        server.on("meetingNoticeUserServlet.do", "checkMeetingNoticeUser", r -> {
            JsonObject invite = first("meetingNoticeUsers", "meetingNoticeUserID", String.valueOf(r.get("meetingNoticeUserID")));
            if (invite == null) {
                return Reply.des("failed");
            }
            if (!"1".equals(str(invite, "ifCheck"))) {
                invite.addProperty("ifCheck", "1");
                invite.addProperty("checkDate", CoreEndpoints.now());
            }
            return Reply.des("success");
        });

        // BanhuihuifuActivity: ifAttend "1" attends, "0" asks for leave with a reason; answered once
        server.on("meetingNoticeUserServlet.do", "replyMeetingNoticeUser", r -> {
            JsonObject invite = first("meetingNoticeUsers", "meetingNoticeUserID", String.valueOf(r.get("meetingNoticeUserID")));
            String attend = r.get("ifAttend");
            if (invite == null || !str(invite, "ifAttend").isEmpty() || !"0".equals(attend) && !"1".equals(attend)) {
                return Reply.des("failed");
            }
            invite.addProperty("ifAttend", attend);
            invite.addProperty("reason", "0".equals(attend) ? String.valueOf(r.get("reason")) : "");
            return Reply.des("success");
        });

        // BanhuiDialog: an answered notice of SJHM leaves the list
        server.on("meetingNoticeUserServlet.do", "deleteMeetingNoticeUser", r -> {
            JsonObject invite = first("meetingNoticeUsers", "meetingNoticeUserID", String.valueOf(r.get("meetingNoticeUserID")),
                    "SJHM", String.valueOf(r.get("SJHM")));
            if (invite == null || str(invite, "ifAttend").isEmpty()) {
                return Reply.des("failed");
            }
            invite.addProperty("ifDelete", "1");
            return Reply.des("success");
        });
    }

    /** [{key: items, photoKey: the photos of those items (joined by relation)}] */
    private static Reply withPhotos(String key, List<JsonObject> items, String relation, String photoKey, String photoRecords) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonObject item : items) {
            photos.addAll(where(photoRecords, relation, str(item, relation)));
        }
        JsonObject inner = new JsonObject();
        inner.add(key, Reply.GSON.toJsonTree(items));
        inner.add(photoKey, Reply.GSON.toJsonTree(photos));
        JsonArray outer = new JsonArray();
        outer.add(inner);
        return Reply.des(Reply.toJson(outer));
    }

    /** Removes the record matching every field sent (id, relation, owner) and its photos. */
    private static Reply remove(String name, String photoRecords, String relation, Request r, String... fields) {
        String[] match = new String[fields.length * 2];
        for (int i = 0; i < fields.length; i++) {
            match[2 * i] = fields[i];
            match[2 * i + 1] = String.valueOf(r.get(fields[i]));
        }
        JsonObject record = first(name, match);
        if (record == null) {
            return Reply.des("failed");
        }
        records(name).remove(record);
        records(photoRecords).removeAll(where(photoRecords, relation, str(record, relation)));
        return Reply.des("success");
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String idField) {
        list.sort((a, b) -> Integer.parseInt(str(b, idField)) - Integer.parseInt(str(a, idField)));
        return list;
    }

    /** One more than the largest number in the field. */
    static String nextId(List<JsonObject> list, String field) {
        int max = 0;
        for (JsonObject item : list) {
            max = Math.max(max, Integer.parseInt(str(item, field)));
        }
        return String.valueOf(max + 1);
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
