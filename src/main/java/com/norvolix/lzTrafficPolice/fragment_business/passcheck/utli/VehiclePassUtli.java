/*
 * Static helpers for the pass application forms. They read checkbox states, format dates, build an
 * application number, group strings in threes, supply fixed option lists and wrap values in small
 * JSON strings.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli;

import android.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePassUtli {

    public static String getCheckBoxString(List<CheckBox> chyy) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chyy.size(); i++) {
            if (chyy.get(i).isChecked()) {
                // The checked labels are joined with no separator, in list order.
                stringBuffer.append(chyy.get(i).getText().toString());
            }
        }
        return stringBuffer.toString();
    }

    public static String DateToString(Date cjsj) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(cjsj);
    }

    public static String getapplyNo() {
        StringBuffer stringBuffer = new StringBuffer();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        // Math.random()*1000+1 lies in [1, 1001), and the int cast truncates it to 1..1000. The
        // number is not zero-padded, so the result is a ten-digit hour stamp followed by one to
        // four digits.
        String f1 = "" + (int) ((Math.random() * 1000 + 1) / (1));
        return stringBuffer.append(sdf.format(date)).append(f1).toString();
    }

    public static String getapplyExpectEndDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 2);//这里是用GregorianCalendar对时间进行操作的，所以是Calendar.DATE
        return sdf.format(cal.getTime());
    }

    /**
     * Splits the strings into maps of up to three, keyed "0", "1" and "2" by position. For
     * example, a, b, c, d, e becomes [{0:a,1:b,2:c},{0:d,1:e}]. An empty list gives an empty
     * result.
     */
    public static List<Map<String, String>> List_StringToList_Map(List<String> stringList, int length) {
        List<Map<String, String>> strings = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < stringList.size(); i++) {
            int number = i % 3;
            // The i != 0 check stops an empty map from being added before the first item.
            if (number == 0 && i != 0) {
                strings.add(map);
                map = new HashMap<>();
                map.put("" + (number), stringList.get(i));
            } else {
                map.put("" + number, stringList.get(i));
            }
        }
        // Adds the last, partly filled group. When the size is a multiple of three, this adds the
        // last full group, which the loop never adds itself.
        if (!map.isEmpty()) {
            strings.add(map);
        }
        return strings;
    }

    public static String[] getapplyTypeSeason() {
        List<String> stringList = new ArrayList<>();
        stringList.add("普货（大车）");
        stringList.add("普货（小车）");
        stringList.add("危化品车辆");
        stringList.add("柳江大桥");
        stringList.add("临时通行证");
        // Returns the five application types in a fixed order, so callers can rely on array
        // indexes.
        return stringList.toArray(new String[stringList.size()]);
    }

    public static String[] getbzlb() {
        return new String[]{"新办证"};
    }

    public static String[] getrebzlb() {
        return new String[]{"换证"};
    }

    public static String StringToJson(String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The result is {"typeValue": s}; a JSONException is swallowed, so the caller always
            // gets a string back.
            jsonObject.put("typeValue", s);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    public static String StringToJson_applyinfo(String applyNo,String carNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyNo", applyNo);
            jsonObject.put("carNo", carNo);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    public static int panduan(CheckBox checkBox) {
        // Turns the checkbox state into 1 when checked and 0 when not.
        if (checkBox.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String StringToString(String s) {
        // Only the exact text "0" maps to 否; anything else, including an empty string, gives 是. A
        // null s throws NullPointerException.
        if (s.equals("0")) {
            return "否";
        } else {
            return "是";
        }
    }

    public static String ListToStringAdd(List<String> strings) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            // Every item, the last one included, is followed by "#". For example, [a, b] gives
            // "a#b#", and an empty list gives "".
            stringBuffer.append(strings.get(i));
            stringBuffer.append("#");
        }
        return stringBuffer.toString();
    }
}
