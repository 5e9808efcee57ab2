package com.norvolix.lzTrafficPolice.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 救助基金申请材料图片上传（multipart/form-data）
 */
public class Upload {

	/**
	 * 把本地文件filePath作为表单字段partName上传到MyConstant.Upload_jzjj，服务器端文件名为fileName
	 *
	 * @return 服务器的返回内容，出错时为null
	 */
	public static String upload(String filePath, String fileName, String partName) {
		String BOUNDARY = "******"; // 边界标识
		String PREFIX = "--";
		String LINE_END = "\r\n";
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(MyConstant.Upload_jzjj).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; name=\"" + partName
					+ "\"; filename=\"" + fileName + "\"" + LINE_END);
			ds.writeBytes("Content-Type: application/octet-stream" + LINE_END);
			ds.writeBytes(LINE_END);
			FileInputStream fStream = new FileInputStream(filePath);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes(LINE_END);
			ds.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
			ds.flush();
			ds.close();

			// 取得返回内容
			InputStream is = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((length = is.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			is.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
