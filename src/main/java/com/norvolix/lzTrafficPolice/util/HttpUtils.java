/*
 * Sends a form-encoded POST with a new HttpClient for each call and returns the response body as
 * UTF-8 text. It returns null when the URL is null, the status is not 200, there is no body, or
 * any exception occurs. closeQuietly is a separate helper that closes a stream without throwing.
 */
package com.norvolix.lzTrafficPolice.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

public final class HttpUtils {

  private HttpUtils() {
  }

  /** Closes a stream of a request, whatever state it was left in; null is skipped. */
  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private static final   String TAG = "HttpUtils";
private static  final  String CHARSET = "UTF-8";

  /**
   * 进行post请求数据
   * @param absUrl 请求的URL
   * @param data 待POST的数据，只包含简单的key，value
   * @return 返回的数据信息
   */
  public static String requestByPost(String absUrl,Map<String, String> data) {
    if(absUrl == null){
      return null;
    }
    HttpClient httpClient = new DefaultHttpClient();
    HttpPost post = new HttpPost(absUrl);
    try {
      Log.i(TAG, "[post]--->uri:" + absUrl);
      List<NameValuePair> formparams = new ArrayList<NameValuePair>();
      // A null map sends an empty form body rather than failing.
      if(data != null){
        Set<Map.Entry<String, String>> entrySet = data.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
          formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
      }
      // Keys and values are URL-encoded as UTF-8 into an application/x-www-form-urlencoded body.
      post.setEntity(new UrlEncodedFormEntity(formparams, CHARSET));

      HttpResponse response = httpClient.execute(post);

      StatusLine statusLine = response.getStatusLine();
      if (statusLine != null && statusLine.getStatusCode() == HttpStatus.SC_OK) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
          // The body is read in full here, before the finally block shuts the connection manager
          // down, so the returned string no longer needs the connection.
          return readInputStream(entity.getContent());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs on every path, so each call's client and connections are released; no client is
      // reused between calls.
      httpClient.getConnectionManager().shutdown();
    }
    return null;
  }

  /**
   * Copies the stream into memory in 1024-byte chunks and decodes the whole body as UTF-8,
   * whatever charset the server declares; a null stream gives null.
   */
  private static String readInputStream(InputStream is) throws IOException {
    if (is == null) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    byte[] buff = new byte[1024];
    int len;
    while ((len = is.read(buff)) != -1) {
      bos.write(buff, 0, len);
    }
    is.close();
    byte[] data = bos.toByteArray();

    return new String(new String(data, CHARSET));
  }

}
