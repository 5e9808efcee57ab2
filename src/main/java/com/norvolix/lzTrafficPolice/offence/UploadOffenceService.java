/*
 * Uploads locally stored offence records and their photos to the server from a background thread,
 * then removes what was sent. onStartCommand loads the user, then walks the records from
 * getScrollData(0, count): uploadPhotoData sends each photo listed for a record's photo_relation
 * through uploadFile as a multipart POST. Only when every photo has gone through does
 * OffenceUploadMainData post the record's text fields through offenceUploadServer. Each reply is
 * passed through DesUtil.decrypt and compared with "success". The responseMsg field carries the
 * reply from offenceUploadServer to OffenceUploadMainData, so the two must run in that order on
 * one thread.
 */
package com.norvolix.lzTrafficPolice.offence;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.offence.dao.OffenceDAO;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 完成违法数据和照片的上传的服务类
 * **/
public class UploadOffenceService extends Service  {
	private static final int LOGIN_OK = 1;
	private static final int REQUEST_TIMEOUT = 5 * 1000;//设置请求超时5秒钟
	private static final int SO_TIMEOUT = 10 * 1000; //设置等待数据超时10秒钟
	private ProgressDialog mDialog;
	/**
	 * Holds the last decrypted reply from offenceUploadServer; OffenceUploadMainData reads it
	 * right after that call returns true.
	 */
	private String responseMsg = "";
	private String username;
	private OffenceDAO offenceDAO = new OffenceDAO(this);
	/**
	 * Loaded in onStartCommand before the worker thread starts; offenceUploadServer dereferences
	 * it outside its try block, so it must be non-null by then.
	 */
	UserVO user = null;
	
	boolean threadDisable;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		username = ((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		// 启动一个线程或处理程序，完成实际的照片提交功能
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locking on the class object serializes runs started by repeated start commands,
				// so two threads never upload and delete the same rows at once.
				synchronized (UploadOffenceService.class) {
				System.out.println("进入UploadOffenceService");
				int count = offenceDAO.getCount();
				System.out.println("统计违法数据数量+===========" + count);
				if (count > 0) {
					List<OffenceRecord> offenceRecordsList = new ArrayList<OffenceRecord>();
					offenceRecordsList = offenceDAO.getScrollData(0, count);
					System.out.println("offenceRecordsList.size()--"+offenceRecordsList.size());
					// One counter for the whole run, not reset per record, so all records together
					// get at most three text-upload retries.
					int record_fail_count = 0;
					for (int i = 0; i < offenceRecordsList.size(); i++) {
						OffenceRecord offenceRecord = new OffenceRecord();
						offenceRecord = offenceRecordsList.get(i);
						System.out.println(offenceRecord.getPhoto_relation()+"--offenceRecord.getPhoto_relation()");
						if (uploadPhotoData(offenceRecord.getPhoto_relation())) {  //说明违法照片已经全部上传
							// Runs only after every photo of this record was sent; the text record
							// is posted after its photo rows are cleared.
							offenceDAO.deleteAllPhoto(offenceRecord.getPhoto_relation());
							String suc = uploadListener(offenceRecord);
							if(suc.equals("success")){
								// The record row is removed only on a "success" reply; "URLfailed"
								// and exhausted retries leave it for a later start.
								offenceDAO.detele(offenceRecord.getOffence_ID());
							}else if(suc.equals("failed") && record_fail_count++ < 3){//失败后重新上传3次，仍失败的留待下次
								// Stepping i back re-runs this record, including uploadPhotoData
								// and deleteAllPhoto. The post-increment check passes at counter
								// values 0, 1 and 2, giving three retries.
								i--;
							}else if(suc.equals("URLfailed")){//URL失败
							}
						}
					}
				}else{
					System.out.println("设备中违法数据为空！");
				}
				// Passing startId stops the service only if no newer start command has arrived
				// since this one.
				stopSelf(startId);
				}
			}
		}).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		super.onDestroy();
	}

	/**
	 * Returns true when the DAO lists no photos for the relation or every listed photo was
	 * eventually accepted. Returns false once a photo still fails after the retries are used up.
	 */
	public boolean uploadPhotoData(String photo_relation) {
		boolean result = true;
		ArrayList<String> list = new ArrayList<String>();
		list = offenceDAO.findPhoto(photo_relation);
		
		if (list != null && list.size() > 0) {//说明照片没有传完或者还没有传
			// Shared by all photos of this relation: three retries in total, after which each
			// failing photo is skipped and marks the result false.
			int photo_fail_count=0;
			for (int a = 0; a < list.size(); a++) {
				String photo_path = list.get(a);
				// Takes the text from the last "/" and strips slashes, e.g. "/sdcard/p/1.jpg"
				// becomes "/1.jpg" and then "1.jpg".
				String photoname = photo_path.substring(photo_path.lastIndexOf("/")).replaceAll("/", "");
				System.out.println("picturepath:"+photo_path+"--------"+a);
				System.out.println("photoname:"+photoname);
				String suc = uploadFile(photo_path, photoname, photo_relation);
				if (suc != null && suc.equals("success")) {
					System.out.println("违法照片上传成功！");
					File file = new File(photo_path);
					file.delete();
					// Deleting both the file and its DAO row keeps a later run from sending it
					// again.
					offenceDAO.deletePhoto(photo_path);//已上传的照片不再上传
				}else{
					//失败后再上传
					if(photo_fail_count<3){//照片上传失败后重新上传3次
						photo_fail_count++;
						// Stepping a back retries the same photo on the next pass.
						a--;
					}else{
						result = false;//留待下次上传
					}
					System.out.println("违法照片上传失败！");
				}
			}
		}
		return result;
	}

	public String uploadListener(OffenceRecord offenceRecord){
		// The returned "success", "failed" or "URLfailed" drives the caller's delete, retry or
		// keep choice.
		return OffenceUploadMainData(offenceRecord);
	}
	/**
	 * Builds a fresh client per call with a 5 s connect timeout and a 10 s socket read timeout.
	 */
	public HttpClient getHttpClient() {

		HttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);

		return new DefaultHttpClient(httpParameters);
	}
	/**
	 * 上传文字接口
	 **/
	private boolean offenceUploadServer(String plate_number_Upload, String plate_number_location_Upload,
			String offence_Type_Upload, String offence_Description_Upload, String coordiante,
			String offence_address_Upload, String offence_date_Upload, String user_ID_Upload,
			String photo_relation_Upload, String otherMessage_Upload, String vehicle_type_Upload) {
		// Posts the record's fields, the app version and the user's SJHM and userType as a UTF-8
		// form. Returns true only for an HTTP 200 reply.
		String path = MyConstant.uploadOffenceInfo;
		HttpPost uploadOffencePost = new HttpPost(path);
		uploadOffencePost.addHeader("charset", HTTP.UTF_8);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("plate_number", plate_number_Upload));
		params.add(new BasicNameValuePair("plate_number_location", plate_number_location_Upload));
		params.add(new BasicNameValuePair("offence_Type", offence_Type_Upload));
		params.add(new BasicNameValuePair("offence_Description", offence_Description_Upload));
		params.add(new BasicNameValuePair("offence_GPS", coordiante));
		params.add(new BasicNameValuePair("offence_address", offence_address_Upload));
		params.add(new BasicNameValuePair("offence_date", offence_date_Upload));
		params.add(new BasicNameValuePair("police_userid", user_ID_Upload));
		params.add(new BasicNameValuePair("photo_relation", photo_relation_Upload));
		params.add(new BasicNameValuePair("otherMessage", otherMessage_Upload));
		params.add(new BasicNameValuePair("vehicle_type", vehicle_type_Upload));
		params.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));
		params.add(new BasicNameValuePair("versionSystem", "Android"));
		params.add(new BasicNameValuePair("SJHM", user.getSJHM()));
		params.add(new BasicNameValuePair("userType", user.getUserType()));
		boolean result = false;
		try {
			uploadOffencePost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = getHttpClient().execute(uploadOffencePost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				// The raw body is stored first. If decryption throws, responseMsg keeps that raw
				// text and result stays true.
				responseMsg = EntityUtils.toString(entity);
				result = true;
				try {
					responseMsg = DesUtil.decrypt(responseMsg ,DESKey.getKey());
					responseMsg = new String(responseMsg.getBytes("UTF-8"));
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("数据上传结果：" + responseMsg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/** 上传违法主数据 **/
	public String OffenceUploadMainData(OffenceRecord RecordPhotoUpload) {
		boolean webVerifyResult;
		String success = "";
		// Maps the outcome to three codes: "URLfailed" when the request itself failed, "success"
		// when the decrypted reply is exactly "success", and otherwise "failed".
		webVerifyResult = offenceUploadServer(RecordPhotoUpload.getPlate_number(), RecordPhotoUpload.getPlate_number_location(),
				RecordPhotoUpload.getOffence_Type(), RecordPhotoUpload.getOffence_Description(),
				RecordPhotoUpload.getOffence_GPS(), RecordPhotoUpload.getOffence_address(),
				RecordPhotoUpload.getOffence_date(), RecordPhotoUpload.getUser_ID(), RecordPhotoUpload.getPhoto_relation(),
				RecordPhotoUpload.getOtherMessage(), RecordPhotoUpload.getVehicle_type());
		if (webVerifyResult) {
			if (responseMsg.equals("success")) {
				System.out.println("上传成功！");
				success = "success";
			} else {
				System.out.println("上传失败！");
				success = "failed";
			}
		} else {
			System.out.println("URL 验证失败！");
			success = "URLfailed";
		}
		return success;
	}

	/** 上传一张照片 **/
	private String uploadFile(String picturepath, String photoname, String photo_relation) {
		// Writes a multipart body by hand: four text parts (photo name, relation, system,
		// version), then the file part. Returns the decrypted reply, or null if the connection
		// gives no input stream.
		String serverUrl = MyConstant.uploadOffencePicture;
		String picResult = "";
		System.out.println("上传文件至Server的方法");
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL url = new URL(serverUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");// 表单提交
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			// The boundary declared here must match the "--******" delimiter lines written below.
			con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + "******");
			ds = new DataOutputStream(con.getOutputStream());
			// Each text part is a boundary line, a Content-Disposition header, a blank line, then
			// the URL-encoded value.
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\" photoname  \"" + "\r\n");
			ds.writeBytes("\r\n");// 结束line
			ds.writeBytes(URLEncoder.encode(photoname, "UTF-8") + "\r\n");
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\" photo_relation  \"" + "\r\n");
			ds.writeBytes("\r\n");// 结束line
			ds.writeBytes(URLEncoder.encode(photo_relation, "UTF-8") + "\r\n");
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\" versionSystem \"" + "\r\n");
			ds.writeBytes("\r\n");// 结束line
			ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + "\r\n");
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\" versionNumber \"" + "\r\n");
			ds.writeBytes("\r\n");// 结束line
			ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + "\r\n");

			// The filename is the text after the last "/", e.g. "/sdcard/p/1.jpg" gives "1.jpg". A
			// path with no "/" gives index -1 + 1 = 0 and keeps the whole path.
			ds.writeBytes("--" + "******" + "\r\n");
			// 获取图片名称
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; filename=" + "\"" + picturepath.substring(picturepath.lastIndexOf("/") + 1) + "\"" + "\r\n");

			ds.writeBytes("\r\n");// 结束line
			/** 将图片文件写入流中 **/
			fStream = new FileInputStream(picturepath);
			// Copies the photo into the request in 8 KB chunks, writing only the bytes read each
			// time.
			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes("\r\n");
			// The boundary followed by "--" closes the multipart body.
			ds.writeBytes("--" + "******" + "--" + "\r\n");
			ds.flush();
			is = con.getInputStream();
			if (is == null) {
				// The caller checks for null and treats it as a failed upload.
				return null;
			} else {
				ByteArrayOutputStream buffer2 = new ByteArrayOutputStream();
				byte[] buffer3 = new byte[1024];
				int n;
				while ((n = is.read(buffer3)) != -1) {
					buffer2.write(buffer3, 0, n);
				}
				byte[] data = buffer2.toByteArray();
				// The whole reply is gathered as bytes first, then decoded as UTF-8 in one step.
				String strResult = new String(data, "UTF-8");
				picResult = new String(strResult);
			}
			ds.close();
			is.close();
		} catch (Exception e) {
			// Any exception leaves picResult as the empty string, which the caller counts as a
			// failure.
			e.printStackTrace();
		} finally {
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}

		try {
			// Runs even after a failed request. If decryption throws, the raw or empty text is
			// returned as is.
			picResult = DesUtil.decrypt(picResult ,DESKey.getKey());
			picResult = new String(picResult.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("图片上传结果：" + picResult);
		return picResult;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	/**
	 * Hands out the enclosing service instance to whoever holds this binder.
	 */
	class ServiceBinder extends Binder {
		public UploadOffenceService getService() {
			return UploadOffenceService.this;
		}
	}
}
