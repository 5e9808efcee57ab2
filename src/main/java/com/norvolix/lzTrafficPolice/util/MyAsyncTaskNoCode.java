/*
 * Posts form fields to a server address on a background thread and returns the raw response body
 * as a UTF-8 string, with no added version fields and no decryption. doInBackground checks
 * connectivity, joins serverIP and url_end, and passes the map to requestByPost. requestByPost
 * builds its own Apache HttpClient for each call and reads the body through readInputStream. Any
 * failure, a non-200 status or a missing body gives null.
 */
package com.norvolix.lzTrafficPolice.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyAsyncTaskNoCode extends AsyncTask<String, Integer, String> {

	private String serverIP = null;
	private String url_end = null;
	private Map<String, String> mapData = null;
	private Context context;

	public MyAsyncTaskNoCode(Context context, String serverIP, String url_end,
			Map<String, String> mapData) {
		this.serverIP = serverIP;
		this.url_end = url_end;
		this.mapData = mapData;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		if (IntentUtil.isConnect(context)) {
			String uri = serverIP + url_end;

			if (mapData == null) {
				mapData = new HashMap<String, String>();
			}
			// A null map has already been replaced by an empty one, so the POST still goes out
			// with no form fields.
			return requestByPost(uri, mapData);
		} else {
			return null;
		}
	}

	private static final String TAG = "MyAsyncTaskNoCode";
	
	/**
	 * Charset used both for the form encoding and for decoding the response body.
	 */
	private static final String CHARSET = "utf-8";
	
	/**
	 * 
	 * @方法描述：post请求 
	 */
	public static String requestByPost(String url, Map<String, String> map) {
		if (url == null) {
			return null;
		}
		//实例化HttpClient
		HttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {
			Log.i(TAG, "[post]--->uri:" + url);

			// 为这个请求创建参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (map != null) {
				Iterator<Map.Entry<String, String>> it = map.entrySet()
						.iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					// 为每个参数创建一个新的属性
					params.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
				}
			}
			// Each map entry becomes one form field, URL-encoded as UTF-8; a null map sends an
			// empty form.
			HttpEntity requestEntity = new UrlEncodedFormEntity(params, CHARSET);
			httppost.setEntity(requestEntity);
			HttpResponse httpresponse = client.execute(httppost);
			StatusLine status = httpresponse.getStatusLine();
			if (status != null) {
				if (status.getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpresponse.getEntity();
					if (entity != null) {
						InputStream inputStream = entity.getContent();
						return readInputStream(inputStream);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after the body has been read, even when readInputStream returns or an exception
			// is caught, and releases the connection of the client made for this call.
			client.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * 
	 * @方法描述：读取流 
	 */
	 private static String readInputStream(InputStream instream) throws IOException {
		 if (instream == null) {
			 return null;
		 }
		 //将流中的数据写到输出流中
		 ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		 byte[] buffer = new byte[1024];
		 int len = 0;
		 try {
			 // Copies the stream in 1024-byte chunks until read returns -1; the input stream is
			 // closed even if a read fails.
			 while ((len = instream.read(buffer)) != -1) {
				 outstream.write(buffer, 0, len);
			 }
		 } finally {
			 //关闭流
			 instream.close();
		 }
		 //从输出流中获取字节数组
		 byte[] data = outstream.toByteArray();
		 // Decodes the whole body at once as UTF-8, so multi-byte characters split across chunks
		 // stay intact.
		 return new String(new String(data, CHARSET));
	 }

}
