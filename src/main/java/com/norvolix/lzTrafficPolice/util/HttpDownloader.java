package com.norvolix.lzTrafficPolice.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络下载文件到SD卡
 */
public class HttpDownloader {

	/**
	 * 把urlStr的文件下载到SD卡根目录下的dirName/fileName
	 *
	 * @return 0 下载成功，1 文件已存在，-1 下载出错
	 */
	public int downloadFiles(String urlStr, String dirName, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		File file = new File(dir, fileName);
		if (file.exists()) {
			return 1;
		}
		HttpURLConnection conn = null;
		InputStream input = null;
		OutputStream output = null;
		try {
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			dir.mkdirs();
			input = conn.getInputStream();
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			output.flush();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			// 不留下半截文件，否则下次会被当作已存在
			file.delete();
			return -1;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
