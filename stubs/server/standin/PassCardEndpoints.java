// Part of the stand-in for the app's servers: the citizen's special-vehicle passes
// (applyPassCardServlet.do and its photo upload), the appointments to collect an approved pass
// (applyPassCardAppointmentPlanServlet.do, applyPassCardAppointmentUserServlet.do, the slots "passPlans"
// and bookings "passAppointments" in CgsEndpoints' form, answered by its helpers as kind "pass"),
// every office (workPlaceServlet.do getWorkPlaceList) and the list, detail and delete of the
// clone-plate appeals (clonePlateCarAppealServlet.do). Records: "applyPassCards",
// "applyPassCardPhotos", "passPlans", "passAppointments", "workPlaces", "clonePlateCarAppeals".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.CgsEndpoints.add;
import static standin.CgsEndpoints.cancel;
import static standin.CgsEndpoints.dates;
import static standin.CgsEndpoints.mine;
import static standin.PoliceDeskEndpoints.isEmpty;
import static standin.PoliceDeskEndpoints.newestFirst;
import static standin.PoliceDeskEndpoints.nextId;
import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class PassCardEndpoints {

    /** The keys the application list reads; those not sent are kept empty. */
    private static final String[] APPLY_FIELDS = {"applyPassCard_relation", "CLSYR", "JBRXM", "LXDH", "HWMC", "KSTXSJ", "JSTXSJ",
            "YSQD", "YSZD", "CLLX", "CLHM", "HDZZL", "XSLX", "SQSJ", "SJHM", "YHDH", "passCardType"};

    static void register(StandInServer server) {
        // PassDataUploadActivity, TruckPassportPictureUploadActivity: multipart applyPassCardPhoto_Name,
        // applyPassCard_relation, applyPassCardPhoto_Type, file; "success" once kept
        server.on("uploadApplyPassCardPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (isEmpty(r.get("applyPassCard_relation")) || file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            List<JsonObject> photos = records("applyPassCardPhotos");
            JsonObject photo = new JsonObject();
            photo.addProperty("applyPassCardPhoto_ID", nextId(photos, "applyPassCardPhoto_ID"));
            photo.addProperty("applyPassCard_relation", r.get("applyPassCard_relation"));
            photo.addProperty("applyPassCardPhoto_Name", r.get("applyPassCardPhoto_Name"));
            photo.addProperty("applyPassCardPhoto_Type", r.get("applyPassCardPhoto_Type"));
            photo.addProperty("applyPassCardPhoto_path", "../JingMinTongServer/upload/applyPassCard/" + file.fileName);
            photos.add(photo);
            return Reply.des("success");
        });

        // PassDataUploadActivity, TruckPassportPictureUploadActivity: a new application waiting for its
        // check; "failed" without the applicant, the user or a photo under its relation
        server.on("applyPassCardServlet.do", "addApplyPassCard", r -> {
            if (isEmpty(r.get("CLSYR")) || isEmpty(r.get("YHDH")) || isEmpty(r.get("passCardType"))
                    || first("applyPassCardPhotos", "applyPassCard_relation", String.valueOf(r.get("applyPassCard_relation"))) == null) {
                return Reply.des("failed");
            }
            List<JsonObject> applies = records("applyPassCards");
            JsonObject apply = new JsonObject();
            apply.addProperty("applyPassCardID", nextId(applies, "applyPassCardID"));
            for (String field : APPLY_FIELDS) {
                apply.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            apply.addProperty("LSH", "TXZ" + CoreEndpoints.now().replaceAll("\\D", "") + str(apply, "applyPassCardID"));
            for (String field : new String[]{"SCSJ", "CNBJR", "SPSJ", "SPYJ", "SPR"}) {
                apply.addProperty(field, "");
            }
            apply.addProperty("SPZT", "0");
            applies.add(apply);
            return Reply.des("success");
        });

        // SelectAuditListActivity: the applications of YHDH of one passCardType, newest first, [{"ApplyPassCard":[...]}]
        server.on("applyPassCardServlet.do", "getApplyPassCardListByYHDHAndType", r -> Reply.des(Reply.wrap("ApplyPassCard",
                newestFirst(where("applyPassCards", "YHDH", String.valueOf(r.get("YHDH")), "passCardType", String.valueOf(r.get("passCardType"))),
                        "applyPassCardID"))));

        // SelectAuditListActivity, MyTruckGuideHistoryActivity: removes the application of SJHM and its photos
        server.on("applyPassCardServlet.do", "deleteApplyPassCard", r -> {
            JsonObject apply = first("applyPassCards", "applyPassCardID", String.valueOf(r.get("applyPassCardID")),
                    "applyPassCard_relation", String.valueOf(r.get("applyPassCard_relation")), "SJHM", String.valueOf(r.get("SJHM")));
            if (apply == null) {
                return Reply.des("failed");
            }
            records("applyPassCards").remove(apply);
            records("applyPassCardPhotos").removeAll(where("applyPassCardPhotos", "applyPassCard_relation", str(apply, "applyPassCard_relation")));
            return Reply.des("success");
        });

        // PassCardAppointment: the slots from startPlanDate to endPlanDate, by time, [{"ApplyPassCardAppointmentPlan":[...]}]
        server.on("applyPassCardAppointmentPlanServlet.do", "getApplyPassCardAppointmentPlanListByPlanDate", r -> {
            dates("pass");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject plan : records("passPlans")) {
                String day = str(plan, "planDate");
                if (day.compareTo(String.valueOf(r.get("startPlanDate"))) >= 0 && day.compareTo(String.valueOf(r.get("endPlanDate"))) <= 0) {
                    found.add(plan);
                }
            }
            found.sort((a, b) -> (str(a, "planDate") + str(a, "checkStartTime")).compareTo(str(b, "planDate") + str(b, "checkStartTime")));
            return Reply.des(Reply.wrap("ApplyPassCardAppointmentPlan", found));
        });

        // PassCarAppointmentData: the slot planID with its office as workPlaceVO
        server.on("applyPassCardAppointmentPlanServlet.do", "findApplyPassCardAppointmentPlanByPlanID", r -> {
            dates("pass");
            List<JsonObject> found = new ArrayList<>();
            JsonObject plan = first("passPlans", "planID", String.valueOf(r.get("planID")));
            if (plan != null) {
                JsonObject withPlace = plan.deepCopy();
                withPlace.add("workPlaceVO", first("workPlaces", "workPlaceID", str(plan, "workPlaceID")));
                found.add(withPlace);
            }
            return Reply.des(Reply.wrap("ApplyPassCardAppointmentPlan", found));
        });

        // PassCardAppointment: books the slot for the user's approved application applyPassCardID;
        // failed1 when the application is not the user's or not approved, else as CgsEndpoints.add
        // (two a day)
        server.on("applyPassCardAppointmentUserServlet.do", "addApplyPassCardAppointmentUser", r -> {
            JsonObject apply = first("applyPassCards", "applyPassCardID", String.valueOf(r.get("applyPassCardID")),
                    "YHDH", String.valueOf(r.get("YHDH")));
            if (!isEmpty(r.get("planID")) && (apply == null || !"1".equals(str(apply, "SPZT")))) {
                return Reply.des("failed1");
            }
            return add(r, "pass", "TX", 2, false, "applyPassCardID", "userTel", "userName");
        });

        // MyAppointmentActivity (activity.pass): the user's bookings (YHDH = ID number), [{"ApplyPassCardAppointmentUser":[...]}]
        server.on("applyPassCardAppointmentUserServlet.do", "findApplyPassCardAppointmentUserByYHDH", r -> {
            List<JsonObject> list = mine("pass", r);
            for (JsonObject appointment : list) {
                if (!appointment.has("ifDelete")) {
                    appointment.addProperty("ifDelete", "0");
                }
            }
            return Reply.des(Reply.wrap("ApplyPassCardAppointmentUser", list));
        });

        // PassCarAppointmentData: cancels a coming booking and frees its place (success / failed1 / failed2)
        server.on("applyPassCardAppointmentUserServlet.do", "cancelApplyPassCardAppointmentUser", r -> cancel("pass", r));

        // PassCardAppointment, OfficeLocationActivity: every office, [{"WorkPlace":[...]}]
        server.on("workPlaceServlet.do", "getWorkPlaceList", r -> Reply.des(Reply.wrap("WorkPlace", records("workPlaces"))));

        // AppealActivityList: the appeals of SJHM not deleted, newest first, [{"ClonePlateCarAppeal":[...]}]
        server.on("clonePlateCarAppealServlet.do", "getClonePlateCarAppealListBySJHM", r -> Reply.des(Reply.wrap("ClonePlateCarAppeal",
                newestFirst(where("clonePlateCarAppeals", "SJHM", String.valueOf(r.get("SJHM")), "ifDelete", "0"), "clonePlateCarAppealID"))));

        // TaoPaiPassport: one appeal, [{"ClonePlateCarAppeal":[...]}]
        server.on("clonePlateCarAppealServlet.do", "getClonePlateCarAppealByID", r -> Reply.des(Reply.wrap("ClonePlateCarAppeal",
                where("clonePlateCarAppeals", "clonePlateCarAppealID", String.valueOf(r.get("clonePlateCarAppealID")), "ifDelete", "0"))));

        // AppealActivityList: the appeal of SJHM submitted at submitDate leaves the list
        server.on("clonePlateCarAppealServlet.do", "delClonePlateCarAppeal", r -> {
            JsonObject appeal = first("clonePlateCarAppeals", "clonePlateCarAppealID", String.valueOf(r.get("clonePlateCarAppealID")),
                    "SJHM", String.valueOf(r.get("SJHM")), "submitDate", String.valueOf(r.get("submitDate")), "ifDelete", "0");
            if (appeal == null) {
                return Reply.des("failed");
            }
            appeal.addProperty("ifDelete", "1");
            return Reply.des("success");
        });
    }
}
