// Part of the stand-in for the app's servers: fine and fee payment (WfjkServlet.do, the bank gateway
// mobile_service, the payment pages) and the fines of one vehicle by plate and engine digits
// (illegalInformationServlet.do getIllegalInformationServletByKey). Payment is a billing service and
// is not rebuilt: its pages are plain placeholders that show what they were opened for, always unpaid.
package standin;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.util.MD5Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class FinePaymentEndpoints {

    static void register(StandInServer server) {
        // Jh_webview_Activity (fines, WFJK) and Jh_jk_webview_Activity (driving-test fees, BMJK): the
        // bank page of the signed user, MD5 = md5("SJHM=" + SJHM + "SFZMHM=" + SFZMHM)
        server.on("WfjkServlet.do", "getwfjkurl", r -> payUrl(r, "WFJK"));
        server.on("WfjkServlet.do", "getwfjkjkurl", r -> payUrl(r, "BMJK"));

        // Gh_webview: the ICBC gateway hands back the page of the payment item
        server.on("mobile_service", null, r -> Reply.des(page("ICBC", itemCode(r.get("params")))));

        // the payment pages: Jh/Gh (wfjkPay), Alipay (trafficFine1), WeChat (trafficFine2), union pay (trafficFine3)
        server.on("wfjkPay", null, r -> Reply.text("交通违法缴款（演示页面，不能付款）\n渠道：" + r.get("channel")
                + "\n缴款项目：" + r.get("item") + "\n支付状态：未支付"));
        for (String page : new String[] {"trafficFine1.html", "trafficFine2.html", "trafficFine3.html"}) {
            server.on(page, null, r -> Reply.text("交通违法缴款（演示页面，不能付款）\n支付状态：未支付"));
        }
    }

    /** The bank page for a known user whose MD5 checks, else "failed". */
    private static Reply payUrl(Request r, String channel) {
        String sjhm = String.valueOf(r.get("SJHM"));
        String sfzmhm = String.valueOf(r.get("SFZMHM"));
        if (first("users", "SJHM", sjhm, "SFZMHM", sfzmhm) == null
                || !MD5Util.md5("SJHM=" + sjhm + "SFZMHM=" + sfzmhm).equals(r.get("MD5"))) {
            return Reply.des("failed");
        }
        return Reply.des(page(channel, "手机号" + sjhm));
    }

    private static String page(String channel, String item) {
        return StandInServer.start().url() + "/JingMinTongServer/wfjkPay?channel=" + channel + "&item="
                + URLEncoder.encode(item, StandardCharsets.UTF_8);
    }

    /** The payitemCode line of the gateway's CRLF-separated params. */
    private static String itemCode(String params) {
        for (String line : String.valueOf(params).split("\r\n")) {
            if (line.startsWith("payitemCode=")) {
                return line.substring("payitemCode=".length());
            }
        }
        return "";
    }
}
