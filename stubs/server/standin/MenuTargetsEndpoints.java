// Part of the stand-in for the app's servers: the endpoints of the screens opened from the home
// menus (violation handling, e-certificates, backup requests, driving schools, e-bike brands, my
// driving-test check-ins), answered from the records in the form each caller parses; a driving school's
// own page is a plain placeholder, as its web application is not rebuilt.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class MenuTargetsEndpoints {

    static void register(StandInServer server) {
        // CallingInfo: MyAsyncTask sendPolice_userid; [{"PoliceRescue":[...]}], newest first
        server.on("policeRescueServlet.do", "getPoliceRescueBySendPolice_userid", r -> {
            List<JsonObject> sent = where("policeRescues", "sendPolice_userid", String.valueOf(r.get("sendPolice_userid")));
            List<JsonObject> newestFirst = new ArrayList<>(sent);
            newestFirst.sort((a, b) -> str(b, "rescueDate").compareTo(str(a, "rescueDate")));
            return Reply.des(Reply.wrap("PoliceRescue", newestFirst));
        });

        // DrivingSchoolListActivity (and ExamRegisterActivity): [{"DrivingSchool":[...]}]
        server.on("drivingSchoolServlet.do", "getAllDrivingSchoolList",
                r -> Reply.des(Reply.wrap("DrivingSchool", records("drivingSchools"))));

        // DrivingSchoolListActivity's WebView: a placeholder of the school's page (LZChangDiShow is not
        // rebuilt) with the school of servicePlaceID as kept, or a plain "not found" page
        server.on("ceshiindexServlet.do", "getIndex", r -> {
            JsonObject school = first("drivingSchools", "drivingSchoolID", String.valueOf(r.get("servicePlaceID")));
            String name = school == null ? "未找到驾校" : str(school, "drivingSchoolName");
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                    + (school == null ? "<p>没有这所驾校的信息</p>"
                    : "<p>地址：" + str(school, "address") + "</p><p>电话：" + str(school, "telphone") + "</p>") + "</body></html>");
        });

        // MotorListActivity (and MotorcyclesDirectoryActivity): [{"ElectricBicycleBrand":[...]}] by rank
        server.on("electricBicycleServlet.do", "getElectricBicycleBrandAllList", r -> {
            List<JsonObject> brands = new ArrayList<>(records("eBicycleBrands"));
            brands.sort((a, b) -> Integer.compare(Integer.parseInt(str(a, "eBicycleBrandRankID")),
                    Integer.parseInt(str(b, "eBicycleBrandRankID"))));
            return Reply.des(Reply.wrap("ElectricBicycleBrand", brands));
        });

        // StudentEndActivity (and StudentCheckQuery, StudentReceiptVerify): the student's check-ins
        server.on("drivingTestStudentServlet.do", "getDrivingTestStudentListBySFZMHM",
                r -> Reply.des(Reply.wrap("DrivingTestStudent",
                        where("drivingTestStudents", "SFZMHM", String.valueOf(r.get("SFZMHM"))))));

        // Dzzj_activity, wfcl.Vehicle, VehicleListActivity: the vehicle bindings of the account YHDH,
        // [{"SQ_HLWZCYHBDJDCXX":[...]}]
        server.on("vehicleRegisterServlet.do", "getBDVehicleInformationListByYHDH", MenuTargetsEndpoints::boundVehicles);

        // JSZFragment, LicenseInformationActivity, AccidentPeopleAddActivity: the licence bindings of the ID number sent, with their
        // state BDSH (1 under review, 2 bound, 3 refused), [{"SQ_HLWZCYHBDJSZXX":[...]}] (empty when none),
        // with the account of that ID number, HLWFWPTZCYHXX
        server.on("driverRegisterServlet.do", "getDriverRegisterMessageBySFZMHM", MenuTargetsEndpoints::boundLicence);

        // JSZFragment: licence record by ID number and the last four digits of DABH, [{"JSRJXXX":[...]}]
        server.on("driverMessageServlet.do", "getDriverMessageByKey", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject licence : where("licences", "SFZMHM", String.valueOf(r.get("SFZMHM")))) {
                String dabh4w = r.get("DABH4W");
                if (dabh4w != null && !dabh4w.isEmpty() && str(licence, "DABH").endsWith(dabh4w)) {
                    // validity dates with their time, as LicenseInformationActivity parses them
                    JsonObject item = licence.deepCopy();
                    item.addProperty("YXQZ", str(licence, "YXQZ") + " 00:00:00");
                    item.addProperty("SYYXQZ", str(licence, "SYYXQZ") + " 00:00:00");
                    found.add(item);
                }
            }
            return Reply.des(Reply.wrap("JSRJXXX", found));
        });

        // JSZFragment/XSZFragment (xUtils, plain JSON): the e-certificate image and status;
        // the key is "actiontype" in lower case
        server.on("dzzj_jsz_xsz", null, MenuTargetsEndpoints::eCertificate);

        // wfcl.Vehicle (and DtqfActivity_select, xUtils): the bound licence of the account (sfzmhm = YHDH),
        // code 101 without one, 201 without a bound vehicle; plain JSON
        server.on("integralServlet.do", "checkUserInfor", MenuTargetsEndpoints::checkUserInfor);

        // wfcl.Vehicle (and Dtqf_qxf): licence and vehicle both belong to the driver
        server.on("DriverAndVeh", "checkDriverAndVeh", MenuTargetsEndpoints::checkDriverAndVeh);

        // wfcl.wfcl: the violation is handled online; a decision number is made
        server.on("DriverAndVeh", "writeIllegaAndScore", MenuTargetsEndpoints::writeIllegaAndScore);

        // HandleIllegality (and the dtqf screens): violations of one vehicle, by handled mark clbj
        server.on("Illegalinquiries", "queryIllega", MenuTargetsEndpoints::queryIllega);
    }

    private static Reply boundVehicles(Request r) {
        List<JsonObject> bound = new ArrayList<>();
        int sxh = 1;
        for (JsonObject binding : where("vehicleBindings", "YHDH", String.valueOf(r.get("YHDH")))) {
            JsonObject vehicle = first("vehicles", "XH", str(binding, "JDCXH"));
            JsonObject b = new JsonObject();
            b.addProperty("YHDH", str(binding, "YHDH"));
            b.addProperty("YHLX", str(binding, "YHLX"));
            b.addProperty("SXH", String.valueOf(sxh++));
            b.addProperty("JDCXH", str(binding, "JDCXH"));
            b.addProperty("HPZL", str(binding, "HPZL"));
            b.addProperty("HPHM", str(binding, "HPHM"));
            b.addProperty("SYR", vehicle == null ? "" : str(vehicle, "SYR"));
            b.addProperty("FZJG", vehicle == null ? "" : str(vehicle, "FZJG"));
            b.addProperty("CCBDSJ", str(binding, "SQSJ"));
            b.addProperty("GXSJ", vehicle == null ? "" : str(vehicle, "GXSJ"));
            b.addProperty("BZ", "");
            b.addProperty("JLZT", "1");
            b.addProperty("XSZCLLJ", "");
            b.addProperty("XSZ1LJ", str(binding, "XSZ1LJ"));
            b.addProperty("XSZ2LJ", str(binding, "XSZ2LJ"));
            b.addProperty("BDSH", str(binding, "BDSH"));
            b.addProperty("FDJH", str(binding, "FDJH"));
            b.addProperty("CLDJZSLJ", "");
            bound.add(b);
        }
        return Reply.des(Reply.wrap("SQ_HLWZCYHBDJDCXX", bound));
    }

    private static Reply boundLicence(Request r) {
        JsonObject user = first("users", "SFZMHM", String.valueOf(r.get("SFZMHM")));
        List<JsonObject> bound = new ArrayList<>();
        for (JsonObject binding : where("licenceBindings", "SFZMHM", String.valueOf(r.get("SFZMHM")))) {
            JsonObject licence = first("licences", "SFZMHM", str(binding, "SFZMHM"), "DABH", str(binding, "DABH"));
            JsonObject b = new JsonObject();
            b.addProperty("SFZMHM", str(binding, "SFZMHM"));
            b.addProperty("YHDH", str(binding, "YHDH"));
            b.addProperty("YHLX", str(binding, "YHLX"));
            b.addProperty("SXH", "1");
            b.addProperty("SFZMMC", licence == null ? "A" : str(licence, "SFZMMC"));
            b.addProperty("DABH", str(binding, "DABH"));
            b.addProperty("XH", licence == null ? "" : str(licence, "XH"));
            b.addProperty("XM", str(binding, "XM"));
            b.addProperty("FZJG", licence == null ? "" : str(licence, "FZJG"));
            b.addProperty("CCBDSJ", str(binding, "SQSJ"));
            b.addProperty("GXSJ", licence == null ? "" : str(licence, "GXSJ"));
            b.addProperty("BZ", "");
            b.addProperty("JLZT", "1");
            b.addProperty("JSZ1LJ", str(binding, "JSZ1LJ"));
            b.addProperty("JSZ2LJ", str(binding, "JSZ2LJ"));
            b.addProperty("BDSH", str(binding, "BDSH"));
            bound.add(b);
        }
        // with the account of that ID number, HLWFWPTZCYHXX (the quick claim's QR fill reads its phone)
        JsonObject inner = new JsonObject();
        inner.add("SQ_HLWZCYHBDJSZXX", Reply.GSON.toJsonTree(bound));
        inner.add("HLWFWPTZCYHXX", Reply.GSON.toJsonTree(user == null ? new ArrayList<>() : List.of(user)));
        return Reply.des("[" + Reply.toJson(inner) + "]");
    }

    /** Licence: sfzhm + last four of dabh; vehicle: hphm + hpzl + last four of fdjh. */
    private static Reply eCertificate(Request r) {
        JsonObject reply = new JsonObject();
        String type = String.valueOf(r.get("actiontype"));
        JsonObject found = null;
        if ("jsz".equals(type)) {
            for (JsonObject licence : where("licences", "SFZMHM", String.valueOf(r.get("sfzhm")))) {
                if (endsWith(str(licence, "DABH"), r.get("dabh"))) {
                    found = licence;
                }
            }
        } else if ("xsz".equals(type)) {
            for (JsonObject vehicle : where("vehicles", "HPHM", String.valueOf(r.get("hphm")), "HPZL", String.valueOf(r.get("hpzl")))) {
                if (endsWith(str(vehicle, "FDJH"), r.get("fdjh"))) {
                    found = vehicle;
                }
            }
        }
        if (found == null) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "jsz".equals(type) ? "未查询到驾驶证信息" : "未查询到行驶证信息");
        } else {
            reply.addProperty("code", 1000);
            reply.addProperty("data", "dzzj/" + type + "_" + str(found, "XH") + ".png");
            reply.addProperty("message", "A".equals(str(found, "ZT")) ? "正常" : "异常");
        }
        return Reply.json(reply);
    }

    private static boolean endsWith(String value, String tail) {
        return tail != null && !tail.isEmpty() && value.endsWith(tail);
    }

    private static Reply checkUserInfor(Request r) {
        JsonObject reply = new JsonObject();
        String yhdh = String.valueOf(r.get("sfzmhm"));
        JsonObject binding = first("licenceBindings", "YHDH", yhdh, "BDSH", "2");
        JsonObject licence = binding == null ? null : first("licences", "SFZMHM", str(binding, "SFZMHM"), "DABH", str(binding, "DABH"));
        if (licence == null) {
            reply.addProperty("code", "101");
            reply.addProperty("message", "未绑定驾驶证");
        } else if (where("vehicleBindings", "YHDH", yhdh).isEmpty()) {
            reply.addProperty("code", "201");
            reply.addProperty("message", "未绑定机动车");
        } else {
            reply.addProperty("code", "1");
            reply.addProperty("message", "查询成功");
            reply.add("data", licence);
        }
        return Reply.json(reply);
    }

    /** Code 1000 with the licence's clear date (the date its points count from), else 1001 with why. */
    private static Reply checkDriverAndVeh(Request r) {
        JsonObject reply = new JsonObject();
        String jszh = String.valueOf(r.get("jszh"));
        JsonObject licence = first("licences", "SFZMHM", jszh);
        JsonObject vehicle = first("vehicles", "HPHM", String.valueOf(r.get("hphm")), "HPZL", String.valueOf(r.get("hpzl")));
        if (licence == null) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "未查询到驾驶证信息");
        } else if (vehicle == null || !jszh.equals(str(vehicle, "SFZMHM"))) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "该车辆不属于本人");
        } else {
            reply.addProperty("code", 1000);
            reply.addProperty("data", str(licence, "QFRQ") + " 00:00");
        }
        return Reply.json(reply);
    }

    /** Marks the violation handled by the driver and gives it a decision number (JDSBH). */
    private static Reply writeIllegaAndScore(Request r) {
        JsonObject reply = new JsonObject();
        JsonObject violation = first("violations", "XH", String.valueOf(r.get("xh")));
        JsonObject licence = first("licences", "SFZMHM", String.valueOf(r.get("jszh")));
        if (violation == null || licence == null) {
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
            int points = Integer.parseInt(str(violation, "WFJFS"));
            licence.addProperty("LJJF", String.valueOf(Integer.parseInt(str(licence, "LJJF")) + points));
            reply.addProperty("code", 1000);
            reply.addProperty("data", jdsbh);
        }
        return Reply.json(reply);
    }

    /** {code:1000, data:[{"FXCJTWFJXXX":[...]}]}, or code 1001 when the vehicle has none. */
    private static Reply queryIllega(Request r) {
        JsonObject reply = new JsonObject();
        List<JsonObject> found = where("violations", "HPHM", String.valueOf(r.get("hphm")), "HPZL", String.valueOf(r.get("hpzl")));
        String clbj = r.get("clbj");
        JsonArray items = new JsonArray();
        for (JsonObject violation : found) {
            if (clbj == null || clbj.isEmpty() || clbj.equals(str(violation, "CLBJ"))) {
                JsonObject item = violation.deepCopy();
                // points are sent with their unit, e.g. "6分"
                item.addProperty("WFJFS", str(violation, "WFJFS") + "分");
                items.add(item);
            }
        }
        if (items.size() == 0) {
            reply.addProperty("code", 1001);
            reply.addProperty("data", "没有违法记录");
        } else {
            JsonObject inner = new JsonObject();
            inner.add("FXCJTWFJXXX", items);
            JsonArray data = new JsonArray();
            data.add(inner);
            reply.addProperty("code", 1000);
            reply.add("data", data);
        }
        return Reply.json(reply);
    }
}
