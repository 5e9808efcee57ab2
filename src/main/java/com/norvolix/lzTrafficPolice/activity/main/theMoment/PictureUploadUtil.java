package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 照片上传（multipart/form-data），每次上传一张本地照片，返回服务器的回复（已解密；不是密文时原样返回），出错时为""
 */
public class PictureUploadUtil {

	/**
	 * 上传一张照片，photo_relation把照片和随后提交的数据关联起来
	 *
	 * @return 服务器保存照片的路径
	 */
	public String uploadFile(String url, String localPath, String fileName, String namePrefix) {
		Map<String, String> parts = new LinkedHashMap<String, String>();
		parts.put(" photoname  ", fileName);
		parts.put(" photo_relation  ", namePrefix);
		return upload(url, parts, localPath, fileName);
	}

	/**
	 * 扣车照片上传
	 *
	 * @return 成功时为"true"
	 */
	public static String uploadFile(String localPath, String url, String picName, String relation,
			String qzcspz, String pictureType) {
		Map<String, String> parts = new LinkedHashMap<String, String>();
		parts.put(" picName ", picName);
		parts.put(" DetainVehiclePicture_relation ", relation);
		parts.put(" QZCSPZ ", qzcspz);
		parts.put(" pictureType ", pictureType);
		return upload(url, parts, localPath, picName);
	}

	private static String upload(String serverUrl, Map<String, String> parts, String localPath, String fileName) {
		String BOUNDARY = "******"; // 边界标识
		String PREFIX = "--", LINE_END = "\r\n";
		String result = "";
		parts.put(" versionSystem ", "Android");
		parts.put(" versionNumber ", MyConstant.versionNumber);
		HttpURLConnection con = null;
		DataOutputStream dos = null;
		FileInputStream fs = null;
		InputStream is = null;
		try {
			con = (HttpURLConnection) new URL(serverUrl).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			dos = new DataOutputStream(con.getOutputStream());
			for (Map.Entry<String, String> part : parts.entrySet()) {
				dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
				dos.writeBytes("Content-Disposition: form-data; name=\"" + part.getKey() + "\"" + LINE_END);
				dos.writeBytes(LINE_END);
				dos.writeBytes(URLEncoder.encode(part.getValue(), "UTF-8") + LINE_END);
			}
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END);
			dos.writeBytes(LINE_END);
			fs = new FileInputStream(localPath);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = fs.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}
			fs.close();
			dos.writeBytes(LINE_END);
			dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
			dos.flush();

			is = con.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			while ((count = is.read(buffer)) != -1) {
				bo.write(buffer, 0, count);
			}
			result = new String(bo.toByteArray(), "UTF-8");
			dos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			closeQuietly(fs);
			closeQuietly(dos);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		try {
			result = DesUtil.decrypt(result, DESKey.getKey());
		} catch (Exception e) {
			// 服务器回复的是明文
		}
		return result;
	}
}
