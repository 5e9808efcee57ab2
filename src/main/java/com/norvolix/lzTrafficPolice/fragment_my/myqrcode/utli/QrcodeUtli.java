/*
 * Builds the QR code payload: a JSON object with SFZMHM, schoolName, NowTime and GPS, serialised
 * and then encrypted with DesUtil under the key from DESKey.
 */
package com.norvolix.lzTrafficPolice.fragment_my.myqrcode.utli;

import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class QrcodeUtli {

    //获取二维码的内容
    public static String getQrcdecotent(String SFZMHM, String schoolName, String gps) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SFZMHM", SFZMHM);
            jsonObject.put("schoolName", schoolName);
            jsonObject.put("NowTime", getCurrentDate());
            jsonObject.put("GPS", gps);
            // Any failure, whether in building the JSON or in encrypting it, is swallowed and
            // yields an empty string, so callers must treat an empty result as no code.
            return DesUtil.encrypt(jsonObject.toString(), DESKey.getKey());
        } catch (Exception e) {
            return "";
        }
    }

    private static String getCurrentDate() {
        // Uses the device clock and default time zone with a 24-hour pattern, so the payload
        // changes every second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
