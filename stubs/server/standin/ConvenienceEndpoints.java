// Part of the stand-in for the app's servers: the convenience screens' calls (bicycle rental points,
// the e-bike catalogue, the rescue fund's forms and applications, traffic-facility suggestions),
// answered from the records "bicyclePlaces", "eBicycleBrands", "eBicycleModels",
// "rescueFundApplications", "trafficFacilitiesSuggestions" and "trafficFacilitiesSuggestionPhotos".
package standin;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class ConvenienceEndpoints {

    static void register(StandInServer server) {
        // BicycleParking: every rental point, [{"BicyclePlace":[{bicyclePlaceID, bicyclePlaceName, GPS "lng,lat"}]}]
        server.on("bicyclePlaceServlet.do", "findBicyclePlaceAllList",
                r -> Reply.des(Reply.wrap("BicyclePlace", records("bicyclePlaces"))));

        // MotorcyclesDirectoryActivity: the brands whose name holds eBicycleBrandName, by rank
        server.on("electricBicycleServlet.do", "getElectricBicycleBrandByName", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject brand : records("eBicycleBrands")) {
                if (str(brand, "eBicycleBrandName").contains(String.valueOf(r.get("eBicycleBrandName")))) {
                    found.add(brand);
                }
            }
            found.sort((a, b) -> Integer.compare(rank(a, "eBicycleBrandRankID"), rank(b, "eBicycleBrandRankID")));
            return Reply.des(Reply.wrap("ElectricBicycleBrand", found));
        });

        // MotorCompanyShowActivity: the models of the brand eBicycleBrandID, by rank
        server.on("electricBicycleServlet.do", "getElectricBicycleListByBrand", r -> {
            List<JsonObject> models = new ArrayList<>(where("eBicycleModels", "eBicycleBrandID", r.get("eBicycleBrandID")));
            models.sort((a, b) -> Integer.compare(rank(a, "electricBicycleRankID"), rank(b, "electricBicycleRankID")));
            return Reply.des(Reply.wrap("ElectricBicycle", models));
        });

        // JZJJ_bgxz (HttpDownloader): the two application forms, plain placeholder files
        server.on("szsq.rar", null, r -> Reply.text("救助基金丧葬费用垫付申请表（样表）"));
        server.on("qjsq.rar", null, r -> Reply.text("救助基金抢救费用垫付申请表（样表）"));

        // JJZJ_shenqing (util.Upload, multipart): the typed fields and the ID photos (CaseImageFile1..n)
        // make an application waiting for its check; plain "success", "failed" without the
        // applicant's ID number or without a photo
        server.on("medicalAssistance", null, r -> {
            if (isEmpty(r.get("jzjj_idcard")) || r.files.isEmpty()) {
                return Reply.text("failed");
            }
            JsonObject application = new JsonObject();
            application.addProperty("applicationID", String.valueOf(records("rescueFundApplications").size() + 1));
            for (Map.Entry<String, String> field : r.params.entrySet()) {
                if (field.getKey().startsWith("jzjj_")) {
                    application.addProperty(field.getKey(), field.getValue());
                }
            }
            application.addProperty("photoCount", String.valueOf(r.files.size()));
            application.addProperty("applyDate", CoreEndpoints.now());
            application.addProperty("ifHandle", "0");
            records("rescueFundApplications").add(application);
            return Reply.text("success");
        });

        // ssbz_sc: one photo of a suggestion (multipart, padded names, URL-encoded values); the reply is ignored
        server.on("uploadTrafficFacilitiesSuggestionPhotoServlet.do", null, r -> {
            Request.Part file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return Reply.des("failed");
            }
            JsonObject photo = new JsonObject();
            for (String field : new String[]{"trafFacSuggestion_relation", "trafFacSuggestionPhoto_Name", "trafFacSuggestionPhoto_Type"}) {
                photo.addProperty(field, URLDecoder.decode(String.valueOf(r.get(field)), "UTF-8"));
            }
            photo.addProperty("trafFacSuggestionPhoto_path", "..\\upload\\trafficFacilitiesSuggestion\\" + file.fileName);
            records("trafficFacilitiesSuggestionPhotos").add(photo);
            return Reply.des("success");
        });

        // ssbz_sc: the suggestion itself, "success" once its photos are there, else "failed"
        server.on("trafficFacilitiesSuggestionServlet.do", "addTrafficFacilitiesSuggestion", r -> {
            String relation = r.get("trafFacSuggestion_relation");
            if (where("trafficFacilitiesSuggestionPhotos", "trafFacSuggestion_relation", String.valueOf(relation)).isEmpty()) {
                return Reply.des("failed");
            }
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("trafFacSuggestionID", String.valueOf(records("trafficFacilitiesSuggestions").size() + 1));
            for (String field : new String[]{"trafFacSuggestion_relation", "SJHM", "YHDH", "userType", "suggestionDate",
                    "suggestionType", "facilitiesType", "describe", "GPS", "address"}) {
                suggestion.addProperty(field, r.get(field));
            }
            suggestion.addProperty("upload_date", CoreEndpoints.now());
            suggestion.addProperty("ifHandle", "0");
            records("trafficFacilitiesSuggestions").add(suggestion);
            return Reply.des("success");
        });
    }

    private static int rank(JsonObject record, String field) {
        return Integer.parseInt(str(record, field));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
