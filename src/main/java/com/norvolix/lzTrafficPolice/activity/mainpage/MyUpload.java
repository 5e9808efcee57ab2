/*
 * Runs a POST in the background to serverIP plus url_end, but only when IntentUtil.isConnect
 * reports a connection; otherwise it returns null. The caller's map gets system, version and a
 * fixed action type added, and the reply is decrypted with DesUtil using DESKey's key.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.content.Context;
import android.os.AsyncTask;

import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.HttpUtils;
import com.norvolix.lzTrafficPolice.util.IntentUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyUpload extends AsyncTask<String, Integer, String>{
	private String serverIP=null;
	private String url_end=null;
	private Map<String, String> mapData =null;
	private Context context;
	public MyUpload(Context context,String serverIP,String url_end, Map<String, String> mapData) {
		this.serverIP=serverIP;
		this.url_end=url_end;
		this.mapData=mapData;
		this.context=context;
	}
	@Override
	protected String doInBackground(String... params) {
		String str=null;
		if(IntentUtil.isConnect(context)){
			String url=serverIP+url_end;
			if(mapData==null){
				mapData=new HashMap<String, String>();
			}
			// These puts change the caller's map and overwrite any keys of the same name the
			// caller passed, actionType included.
			mapData.put("versionSystem", "Android");
			mapData.put("versionNumber", MyConstant.versionNumber);
			mapData.put("actionType","addClonePlateCarAppeal");
			str=HttpUtils.requestByPost(url, mapData);
			try {
				// If decryption throws, the exception is printed and str keeps the undecrypted
				// response.
				str=DesUtil.decrypt(str, DESKey.getKey());//添加解密
				str = new String(str.getBytes("UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}
}
