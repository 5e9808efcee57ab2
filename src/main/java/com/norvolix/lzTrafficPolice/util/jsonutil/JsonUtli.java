package com.norvolix.lzTrafficPolice.util.jsonutil;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的JSON的取值
 */
public class JsonUtli {

	/**
	 * 取JSON对象json中key对应的数组，返回数组的文本
	 */
	public static String objectgetarray(String json, String key) throws JSONException {
		return new JSONObject(json).getJSONArray(key).toString();
	}

	/**
	 * 取 [{"key":[...]}] 形式的返回中key对应的数组，返回数组的文本；json本身是对象时直接取
	 */
	public static String getJsonarray(String json, String key) throws JSONException {
		String text = json.trim();
		JSONObject object = text.startsWith("[") ? new JSONArray(text).getJSONObject(0) : new JSONObject(text);
		return object.getJSONArray(key).toString();
	}

	/**
	 * 把返回 {"message":..., "data":{...}} 中的data对象按字段名转换为cls；没有data对象或解析失败时返回null
	 */
	public static Object getJSON(String json, Class<?> cls) {
		try {
			JSONObject data = new JSONObject(json).optJSONObject("data");
			if (data == null) {
				return null;
			}
			return new Gson().fromJson(data.toString(), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 返回中的message；没有时为空字符串
	 */
	public static String getJSONmessage(String json) {
		try {
			return new JSONObject(json).optString("message");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
}
