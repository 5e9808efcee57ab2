// Part of the stand-in for the app's servers: real-name verification of an account, binding a licence
// ("licenceBindings") or a vehicle fast ("vehicleBindings"), student status ("drivingSchoolStudents"),
// the change of a real name, and the requests to change a licence's or a vehicle's contact data
// ("licenceInfoChanges", "vehicleInfoChanges"), answered from the records as the app's callers parse.
package standin;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.util.MD5Util;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;

class InforBondingEndpoints {

    static void register(StandInServer server) {
        // PersonalInforVerify (ID card photos) and LicenseBondingActivity: one photo per multipart request,
        // DES "{path,picType}" whose first item is the stored path, or "failed"
        server.on("registerUserFileServlet.do", null, r -> photo(r, "upload/user/"));
        server.on("driverRegisterFileServlet.do", null, r -> photo(r, "upload/licence/"));

        // PersonalInforVerify: real-name verification by ID card photos (then under review, SQZT "1") or at once
        // by the data of a vehicle, a licence or a driving-school enrolment of the ID number (SQZT "2")
        server.on("registerUserServlet.do", null, InforBondingEndpoints::confirmUser);

        // LicenseBondingFastActivity, LicenseBondingActivity: may the account bind this licence?
        server.on("driverRegisterServlet.do", "checkDriverInformation", r -> {
            if (blank(r, "YHDH", "SFZMHM", "DABH")) {
                return Reply.des("failed1");
            }
            if (licenceBinding(r.get("YHDH")) != null) {
                return Reply.des("existBD");
            }
            return Reply.des(first("licences", "SFZMHM", r.get("SFZMHM"), "DABH", r.get("DABH").trim()) == null ? "failed2" : "existJSZ");
        });

        // LicenseBondingFastActivity: bound at once (BDSH "2"); LicenseBondingActivity: with photos, for review
        server.on("driverRegisterServlet.do", "fastBDDriverInformation", r -> bindLicence(r, "2"));
        server.on("driverRegisterServlet.do", "generalBDDriverInformation", r -> {
            if (blank(r, "JSZ1LJ", "JSZ2LJ") || first("bindingPhotos", "path", r.get("JSZ1LJ")) == null
                    || first("bindingPhotos", "path", r.get("JSZ2LJ")) == null) {
                return Reply.des("failed3");
            }
            return bindLicence(r, "1");
        });

        // VehicleBondingActivity: the owner's own vehicle is bound at once; "failed2" when the data do not
        // match a vehicle of that ID number, "failed1" when already bound or waiting for review
        server.on("vehicleRegisterServlet.do", "fastBDVehicleInformation", r -> {
            if (blank(r, "HPHM", "HPZL", "FDJH", "SFZMHM", "YHDH")) {
                return Reply.des("failed3");
            }
            JsonObject vehicle = first("vehicles", "HPHM", r.get("HPHM"), "HPZL", r.get("HPZL"), "SFZMHM", r.get("SFZMHM"));
            if (vehicle == null || !str(vehicle, "FDJH").equalsIgnoreCase(r.get("FDJH").trim())) {
                return Reply.des("failed2");
            }
            if (first("vehicleBindings", "YHDH", r.get("YHDH"), "HPHM", r.get("HPHM"), "HPZL", r.get("HPZL")) != null) {
                return Reply.des("failed1");
            }
            JsonObject binding = copy(r, "YHDH", "SFZMHM", "SJHM", "YHLX", "HPZL", "HPHM");
            binding.addProperty("FDJH", str(vehicle, "FDJH"));
            binding.addProperty("XSZ1LJ", "");
            binding.addProperty("XSZ2LJ", "");
            binding.addProperty("JDCXH", str(vehicle, "XH"));
            binding.addProperty("BDSH", "2");
            binding.addProperty("SQSJ", CoreEndpoints.now());
            records("vehicleBindings").add(binding);
            return Reply.des("success");
        });

        // StudentVerify: a student of a driving school; "failed1" when no enrolment matches
        server.on("userServlet.do", "updateStudentType", r -> {
            JsonObject user = first("users", "SFZMHM", String.valueOf(r.get("SFZMHM")));
            if (user == null) {
                return Reply.des("failedDB");
            }
            if (blank(r, "MM", "XM", "LSH", "drivingSchool", "ZKCX") || !r.get("MM").equalsIgnoreCase(str(user, "MM"))) {
                return Reply.des("failed");
            }
            if (first("drivingSchoolStudents", "SFZMHM", r.get("SFZMHM"), "LSH", r.get("LSH"), "XM", r.get("XM"),
                    "JXMC", r.get("drivingSchool"), "ZKCX", r.get("ZKCX")) == null) {
                return Reply.des("failed1");
            }
            user.addProperty("YHLX", "3");
            user.addProperty("drivingSchool", r.get("drivingSchool"));
            user.addProperty("GXSJ", CoreEndpoints.now());
            return Reply.des("success");
        });

        // StudentTypeEndActivity: a student ends the status (YHLX "6", graduated)
        server.on("userServlet.do", "endStudentType", r -> {
            JsonObject user = first("users", "SFZMHM", String.valueOf(r.get("SFZMHM")));
            if (user == null || !"3".equals(str(user, "YHLX"))) {
                return Reply.des("failedDB");
            }
            if (!str(user, "MM").equalsIgnoreCase(String.valueOf(r.get("MM")))) {
                return Reply.des("failed");
            }
            user.addProperty("YHLX", "6");
            user.addProperty("GXSJ", CoreEndpoints.now());
            return Reply.des("success");
        });

        // UserNameUpdate: the account's real name
        server.on("userServlet.do", "changeUserXM", r -> {
            if (blank(r, "SFZMHM", "MM", "XM")) {
                return Reply.des("failed");
            }
            JsonObject user = first("users", "SFZMHM", r.get("SFZMHM"));
            if (user == null || !str(user, "MM").equalsIgnoreCase(r.get("MM"))) {
                return Reply.des("failedDB");
            }
            user.addProperty("XM", r.get("XM").trim());
            user.addProperty("GXSJ", CoreEndpoints.now());
            return Reply.des("success");
        });

        // LicenseInformationChangesActivity: a request to change the licence's phone and e-mail
        server.on("sqbgDriverInformationServlet.do", "sqbgDriverInformation", r -> {
            if (blank(r, "SFZMHM", "DABH", "BGSJHM", "BGDZYX")) {
                return Reply.des("failed3");
            }
            if (first("licences", "SFZMHM", r.get("SFZMHM"), "DABH", r.get("DABH")) == null) {
                return Reply.des("failed2");
            }
            return changeRequest("licenceInfoChanges", copy(r, "SFZMHM", "DABH", "XM", "SJHM", "DZYX", "BGSJHM", "BGDZYX"), "DABH");
        });

        // InformationChangeActivity: a request to change the phone and e-mail of the owner of a vehicle
        server.on("sqbgVehicleInformationServlet.do", "sqbgVehicleInformation", r -> {
            JsonObject vehicle = first("vehicles", "XH", String.valueOf(r.get("XH")), "HPHM", String.valueOf(r.get("HPHM")));
            if (vehicle == null || blank(r, "BGSJHM", "BGDZYX") || !str(vehicle, "SFZMHM").equals(r.get("SFZMHM"))) {
                return Reply.des("failed2");
            }
            return changeRequest("vehicleInfoChanges", copy(r, "XH", "HPZL", "HPHM", "SFZMHM", "SJHM", "DZYX", "BGSJHM", "BGDZYX"), "XH");
        });
    }

    private static Reply photo(Request r, String folder) {
        Request.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0 || r.get("picType") == null) {
            return Reply.des("failed");
        }
        String path = folder + (r.get("picName") == null ? file.fileName : r.get("picName"));
        JsonObject photo = copy(r, "picType", "picture_relation");
        photo.addProperty("path", path);
        photo.addProperty("size", file.bytes.length);
        records("bindingPhotos").add(photo);
        return Reply.des("{" + path + "," + r.get("picType") + "}");
    }

    private static Reply confirmUser(Request r) {
        String action = r.get("actionType");
        JsonObject user = first("users", "SJHM", String.valueOf(r.get("SJHM")));
        if (action == null || user == null || blank(r, "SFZHM", "MM", "XM")) {
            return Reply.des("failed3");
        }
        if ("2".equals(str(user, "SQZT"))) {
            return Reply.des("failed1");
        }
        String sfzmhm = r.get("SFZHM").trim();
        String xm = r.get("XM").trim();
        String mm = r.get("MM");
        boolean match = mm.equalsIgnoreCase(str(user, "MM")) || MD5Util.md5(mm).equalsIgnoreCase(str(user, "MM"));
        String yhlx = null;
        String sqzt = "2";
        if ("confirmUserMessage".equals(action)) {
            match &= !blank(r, "ZJZMLJ", "ZJFMLJ") && first("bindingPhotos", "path", r.get("ZJZMLJ")) != null
                    && first("bindingPhotos", "path", r.get("ZJFMLJ")) != null;
            yhlx = "1";
            sqzt = "1";
        } else if ("fastConfirmUserMessageByJDC".equals(action)) {
            JsonObject vehicle = first("vehicles", "HPHM", String.valueOf(r.get("HPHM")), "HPZL", String.valueOf(r.get("HPZL")),
                    "SFZMHM", sfzmhm, "SYR", xm);
            match &= vehicle != null && str(vehicle, "FDJH").equalsIgnoreCase(String.valueOf(r.get("FDJH")).trim());
            yhlx = "4";
        } else if ("fastConfirmUserMessageByJSZ".equals(action)) {
            match &= first("licences", "SFZMHM", sfzmhm, "XM", xm, "DABH", String.valueOf(r.get("DABH")).trim()) != null;
            yhlx = "5";
        } else if ("fastConfirmUserMessageByXY".equals(action)) {
            match &= first("drivingSchoolStudents", "SFZMHM", sfzmhm, "XM", xm, "LSH", String.valueOf(r.get("LSH")).trim(),
                    "JXMC", String.valueOf(r.get("JXMC")).trim(), "ZKCX", String.valueOf(r.get("ZKCX"))) != null;
            yhlx = "3";
        }
        if (yhlx == null) {
            return Reply.des("failed3");
        }
        if (!match) {
            return Reply.des("failed2");
        }
        user.addProperty("SFZMHM", sfzmhm);
        user.addProperty("XM", xm);
        user.addProperty("YHLX", yhlx);
        user.addProperty("SQZT", sqzt);
        user.addProperty("ZJZMLJ", r.get("ZJZMLJ") == null ? "" : r.get("ZJZMLJ"));
        user.addProperty("ZJFMLJ", r.get("ZJFMLJ") == null ? "" : r.get("ZJFMLJ"));
        user.addProperty("SQSJ", CoreEndpoints.now());
        if ("3".equals(yhlx)) {
            user.addProperty("drivingSchool", r.get("JXMC").trim());
        }
        return Reply.des("success");
    }

    /** The account's licence binding that is bound or waits for review, or null. */
    private static JsonObject licenceBinding(String yhdh) {
        for (JsonObject binding : StandInServer.where("licenceBindings", "YHDH", yhdh)) {
            if (!"3".equals(str(binding, "BDSH"))) {
                return binding;
            }
        }
        return null;
    }

    /** "failed4" when no licence of the ID number, name and file number exists, "failed1" when already bound. */
    private static Reply bindLicence(Request r, String bdsh) {
        if (blank(r, "YHDH", "SFZMHM", "XM", "DABH")) {
            return Reply.des("failed3");
        }
        if (first("licences", "SFZMHM", r.get("SFZMHM"), "XM", r.get("XM"), "DABH", r.get("DABH").trim()) == null) {
            return Reply.des("failed4");
        }
        if (licenceBinding(r.get("YHDH")) != null) {
            return Reply.des("failed1");
        }
        JsonObject binding = copy(r, "YHDH", "SFZMHM", "SJHM", "XM", "YHLX", "JSZ1LJ", "JSZ2LJ");
        binding.addProperty("DABH", r.get("DABH").trim());
        binding.addProperty("BDSH", bdsh);
        binding.addProperty("SQSJ", CoreEndpoints.now());
        records("licenceBindings").add(binding);
        return Reply.des("success");
    }

    /** Keeps the request for review (ZT "0"); "failed1" while one for the same key waits. */
    private static Reply changeRequest(String collection, JsonObject request, String key) {
        if (first(collection, key, str(request, key), "ZT", "0") != null) {
            return Reply.des("failed1");
        }
        request.addProperty("ZT", "0");
        request.addProperty("SQSJ", CoreEndpoints.now());
        records(collection).add(request);
        return Reply.des("success");
    }

    private static boolean blank(Request r, String... names) {
        for (String name : names) {
            if (r.get(name) == null || r.get(name).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A record of the named parameters ("" for those not sent). */
    private static JsonObject copy(Request r, String... names) {
        JsonObject record = new JsonObject();
        for (String name : names) {
            record.addProperty(name, r.get(name) == null ? "" : r.get(name));
        }
        return record;
    }
}
