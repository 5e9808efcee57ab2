// Part of the stand-in for the app's servers: driving-licence fee bills (LiuZhouFees: the captcha
// image YZM, BarCodeServlet queryJSZBarCode, ZFB_APP_PayServlet), kept in "feeBills". Payment is a
// billing service and is not rebuilt: a pay request is kept in "feePayments" and answered "unpaid".
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;

import javax.imageio.ImageIO;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.TruckPassEndpoints.answer;

class FeeBillEndpoints {

    private static final SecureRandom random = new SecureRandom();

    static void register(StandInServer server) {
        // FeesActiivity: a new random code; {"data": the code drawn as a Base64 PNG, "message": the code}
        server.on("YZM", null, r -> {
            String code = "";
            for (int i = 0; i < 4; i++) {
                code += "ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(random.nextInt(31));
            }
            JsonObject reply = answer("200", code);
            reply.addProperty("data", Base64.getEncoder().encodeToString(png(code)));
            return Reply.json(reply);
        });

        // FeesActiivity: the bill of the serial number lsh, {"data":{lsh,sfzmhm,xm,zjcx,ywlx,jfxm}}, or a message
        server.on("BarCodeServlet", "queryJSZBarCode", r -> {
            JsonObject bill = first("feeBills", "lsh", String.valueOf(r.get("lsh")).trim());
            if (bill == null) {
                return Reply.json(answer("500", "未查询到该流水号的缴费信息"));
            }
            JsonObject reply = answer("200", "查询成功");
            reply.add("data", bill);
            return Reply.json(reply);
        });

        // FeesDetailsActivity: LSH, type, sfzhm (the bill's ID number); the request is kept, the bill stays unpaid
        server.on("ZFB_APP_PayServlet", null, r -> {
            if (first("feeBills", "lsh", String.valueOf(r.get("LSH")), "sfzmhm", String.valueOf(r.get("sfzhm"))) == null) {
                JsonObject reply = answer("500", "缴费信息不符");
                reply.addProperty("data", "");
                return Reply.json(reply);
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("LSH", r.get("LSH"));
            payment.addProperty("type", r.get("type"));
            payment.addProperty("sfzhm", r.get("sfzhm"));
            payment.addProperty("state", "unpaid");
            records("feePayments").add(payment);
            JsonObject reply = answer("200", "未支付");
            reply.addProperty("data", "unpaid");
            return Reply.json(reply);
        });
    }

    /** A plain placeholder for the code's picture (the code itself goes in "message"): one stripe per character. */
    private static byte[] png(String code) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 80, 30);
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(0x1A237E + code.charAt(i) * 0x010203));
            g.fillRect(6 + i * 18, 6 + code.charAt(i) % 8, 12, 14);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
