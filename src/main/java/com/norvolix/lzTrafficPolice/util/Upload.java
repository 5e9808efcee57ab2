package com.norvolix.lzTrafficPolice.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 救助基金申请上传（multipart/form-data）：填写的各项与材料图片一次提交
 */
public class Upload {

	/**
	 * 把fields的各项作为表单字段、filePaths的各文件依次作为partName1、partName2……（null跳过）上传到
	 * MyConstant.Upload_jzjj
	 *
	 * @return 服务器的返回内容，出错时为null
	 */
	public static String upload(Map<String, String> fields, List<String> filePaths, String partName) {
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

			for (Map.Entry<String, String> field : fields.entrySet()) {
				ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
				ds.writeBytes("Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END);
				ds.writeBytes(LINE_END);
				ds.write(field.getValue().getBytes("UTF-8"));
				ds.writeBytes(LINE_END);
			}
			byte[] buffer = new byte[8192];
			int length;
			int count = 0;
			for (String filePath : filePaths) {
				if (filePath == null) {
					continue;
				}
				count++;
				ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
				ds.writeBytes("Content-Disposition: form-data; name=\"" + partName + count
						+ "\"; filename=\"" + new File(filePath).getName() + "\"" + LINE_END);
				ds.writeBytes("Content-Type: application/octet-stream" + LINE_END);
				ds.writeBytes(LINE_END);
				FileInputStream fStream = new FileInputStream(filePath);
				try {
					while ((length = fStream.read(buffer)) != -1) {
						ds.write(buffer, 0, length);
					}
				} finally {
					fStream.close();
				}
				ds.writeBytes(LINE_END);
			}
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
