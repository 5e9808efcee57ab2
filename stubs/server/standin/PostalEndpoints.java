// Part of the stand-in for the app's servers: the postal agency (chinaPostAgencyServlet.do): its
// businesses "postalBusinesses" (businessType JDC vehicles / JSZ licences), the orders "postalOrders"
// (state 1 ordered, 2 taken, 3 courier coming, 4 papers collected, 5 confirmed by the customer, 6-8
// done, 11 cancelled by the customer), each change noted in "postalStateRecords" (their pictures are
// served by StandInServer, as every picture a reply names).
// The courier's QR code is made here too (courierCode), as the courier's app shows it.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

public class PostalEndpoints {

    /** The key the app's two scan screens decrypt a courier's QR code with. */
    static final String COURIER_KEY = "Lzcgt!00";

    /** What the app shows of an order; the courier's code carries these. */
    private static final String[] CODE_FIELDS = {"orderNo", "tel", "SFZHM", "name", "address", "businessName"};

    static void register(StandInServer server) {
        // PostalServiceActivity: the businesses of businessType, [{"ChinaPostAgencyBusiness":[...]}]
        server.on("chinaPostAgencyServlet.do", "getChinaPostAgencyBusinessByType", r -> Reply.des(Reply.wrap("ChinaPostAgencyBusiness",
                where("postalBusinesses", "businessType", String.valueOf(r.get("businessType"))))));

        // PostalServiceActivity: a new order; "success", "failed2" when a value is empty, "failed1" for a
        // business the post office does not offer
        server.on("chinaPostAgencyServlet.do", "addChinaPostAgency", r -> {
            for (String field : new String[] {"name", "tel", "SFZHM", "address", "businessName"}) {
                if (empty(r.get(field))) {
                    return Reply.des("failed2");
                }
            }
            if (first("postalBusinesses", "businessName", r.get("businessName")) == null) {
                return Reply.des("failed1");
            }
            List<JsonObject> orders = records("postalOrders");
            String now = CoreEndpoints.now();
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "YZ" + now.substring(0, 10).replace("-", "") + String.format("%04d", orders.size() + 1));
            for (String field : new String[] {"name", "tel", "SFZHM", "address", "ifOneself", "businessType", "businessName", "needData"}) {
                order.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            order.addProperty("applyDate", now);
            order.addProperty("ifHandle", "0");
            order.addProperty("state", "1");
            for (String field : new String[] {"sendExpressNum", "backExpressNum", "recipientName", "recipientTel", "recipientDate",
                    "remark", "picOne", "picTwo"}) {
                order.addProperty(field, "");
            }
            order.addProperty("ifCompleteData", "0");
            order.addProperty("confirm", "0");
            orders.add(order);
            note(order, "客户下单");
            return Reply.des("success");
        });

        // PostalOrderManager: the order orderNo, [{"ChinaPostAgency":[...]}]
        server.on("chinaPostAgencyServlet.do", "findChinaPostAgencyByOrderNo", r -> Reply.des(Reply.wrap("ChinaPostAgency",
                where("postalOrders", "orderNo", String.valueOf(r.get("orderNo"))))));

        // PostalOrderRecordActivity: the changes of the order orderNo, [{"ChinaPostStateRecord":[...]}]
        server.on("chinaPostAgencyServlet.do", "findChinaPostStateRecordListByOrderNo", r -> Reply.des(Reply.wrap("ChinaPostStateRecord",
                where("postalStateRecords", "orderNo", String.valueOf(r.get("orderNo"))))));

        // PostalOrderManager: the customer cancels an order not yet visited (state 1 or 2); "success",
        // "failed2" when a value is empty, "failed1" for no such order of tel and SFZHM
        server.on("chinaPostAgencyServlet.do", "cancelChinaPostAgency", r -> {
            if (empty(r.get("orderNo")) || empty(r.get("tel")) || empty(r.get("SFZHM"))) {
                return Reply.des("failed2");
            }
            JsonObject order = first("postalOrders", "orderNo", r.get("orderNo"), "tel", r.get("tel"), "SFZHM", r.get("SFZHM"));
            if (order == null || !("1".equals(str(order, "state")) || "2".equals(str(order, "state")))) {
                return Reply.des("failed1");
            }
            order.addProperty("state", "11");
            order.addProperty("remark", "用户撤销");
            note(order, "客户自己取消订单");
            return Reply.des("success");
        });

        // ConfirmOrderActivity: the customer confirms the papers the courier came for (state 3 or 4); the
        // order gets its waybill number. "success", "failed3" when a value is empty, "failed2" for no such
        // order of tel and SFZHM waiting for it
        server.on("chinaPostAgencyServlet.do", "confirmOrder", r -> {
            if (empty(r.get("orderNo")) || empty(r.get("tel")) || empty(r.get("SFZHM"))) {
                return Reply.des("failed3");
            }
            JsonObject order = first("postalOrders", "orderNo", r.get("orderNo"), "tel", r.get("tel"), "SFZHM", r.get("SFZHM"));
            if (order == null || !("3".equals(str(order, "state")) || "4".equals(str(order, "state")))) {
                return Reply.des("failed2");
            }
            if (str(order, "sendExpressNum").isEmpty()) {
                order.addProperty("sendExpressNum", String.format("1180%09d", records("postalStateRecords").size()));
            }
            order.addProperty("state", "5");
            order.addProperty("confirm", "1");
            note(order, "客户已确认，成功受理业务");
            return Reply.des("success");
        });
    }

    /** The QR code the courier shows for the order: its values as JSON, DES with COURIER_KEY, Base64. */
    public static String courierCode(String orderNo) throws Exception {
        JsonObject order = first("postalOrders", "orderNo", orderNo);
        JsonObject code = new JsonObject();
        for (String field : CODE_FIELDS) {
            code.addProperty(field, str(order, field));
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(COURIER_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(Reply.toJson(code).getBytes(StandardCharsets.UTF_8)));
    }

    private static void note(JsonObject order, String content) {
        List<JsonObject> notes = records("postalStateRecords");
        JsonObject note = new JsonObject();
        note.addProperty("orderNo", str(order, "orderNo"));
        note.addProperty("cpsRecordID", String.valueOf(PolicingEndpoints.nextId(notes, "cpsRecordID")));
        note.addProperty("recordContent", content);
        note.addProperty("recordDate", CoreEndpoints.now());
        note.addProperty("recordState", str(order, "state"));
        notes.add(note);
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
