/*
 * Runs a POST on a background thread and returns the decrypted response text, or null when there
 * is no connection. The caller's map is reused and gets the system and version fields added before
 * HttpUtils sends it, and the reply is decrypted with DesUtil using DESKey's key.
 */
package com.norvolix.lzTrafficPolice.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.norvolix.lzTrafficPolice.dialog.JSDyichang;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyAsyncTask extends AsyncTask<String, Integer, String> {

	private String serverIP = null;
	private String url_end = null;
	private Map<String, String> mapData = null;
	private Context context;

	public MyAsyncTask(Context context,String serverIP, String url_end,
			Map<String, String> mapData) {
		this.serverIP = serverIP;
		this.url_end = url_end;
		this.mapData = mapData;
		this.context=context;
	}

	@Override
	protected String doInBackground(String... params) {
		if (IntentUtil.isConnect(context)) {

			String uri = serverIP + url_end;
			String result = "";
			if (mapData == null) {
				mapData = new HashMap<String, String>();
			}
			mapData.put("versionSystem", "Android");
			mapData.put("versionNumber", MyConstant.versionNumber);
			result = HttpUtils.requestByPost(uri, mapData);
			try {
				result = DesUtil.decrypt(result, DESKey.getKey());
				result = new String(result.getBytes("UTF-8"));// 转码
				// When the decrypted text is the fixed service-stop notice, the task returns null
				// and shows that notice in a dialog. The dialog runs on a new thread that prepares
				// and runs its own Looper, and it is shown only if the context is an Activity that
				// is not finishing.
				if (result.equals("接上级通知，停止公安网相关服务，请转到交管12123APP办理相关业务！")) {
					result = null;
					new Thread() {
						public void run() {
							Looper.prepare();

							JSDyichang jsDialog = new JSDyichang(context, "接上级通知，停止公安网相关服务，请转到交管12123APP办理相关业务！");
							if (context instanceof Activity) {
								Activity activity = (Activity) context;
								if (!activity.isFinishing()) {
									jsDialog.show();
								}
							}
							Looper.loop();
						}
					}.start();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;

		} else {
			return null;
		}
	}

}
