/*
 * Static helpers that turn reply strings into fee item beans, single JSON string values and
 * captcha bitmaps.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.utli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JfxmBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesUtli {
    /**
     * Each array element is re-serialized and mapped by Gson to a Fees_JfxmBean, keeping array
     * order. "[]" gives an empty list, and a string that is not an array throws JSONException.
     */
    public static List<Fees_JfxmBean> getJfxm(String response) throws JSONException {
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();
        List<Fees_JfxmBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Fees_JfxmBean fees_jfxmBean = gson.fromJson(jsonObject.toString(), Fees_JfxmBean.class);
            list.add(fees_jfxmBean);
        }
        return list;
    }

    public static String getyzm(String results, String id) throws JSONException {
        JSONObject jsonObject = new JSONObject(results);
        // Throws JSONException when the key is absent, for example a reply without "message".
        return jsonObject.getString(id);
    }

    public static Bitmap Base64ToImage(String pic) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 or any other exception is caught and leaves the bitmap null.
            // BitmapFactory also returns null when the bytes are not an image.
            byte[] decodedPic = Base64.decode(pic, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedPic, 0, decodedPic.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
