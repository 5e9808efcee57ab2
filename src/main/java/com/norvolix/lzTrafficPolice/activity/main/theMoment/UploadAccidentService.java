/*
 * Uploads accident records stored on the device to the server from a started service, doing all
 * network work on a background thread. For each stored record with a non-empty ifDispute, its
 * photos are posted first as multipart requests, then each involved person as a form post, and the
 * main record last. Only when the main post answers "success" are the local photo, person and
 * record rows deleted. A "failed" or "URLfailed" answer stops the batch, while a photo or person
 * failure only skips that record. Every server reply passes through DesUtil.decrypt with DESKey
 * before it is compared, and the user profile loaded at start supplies fields for the main post.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 上传事故数据
 */
public class UploadAccidentService extends Service {
	/**
	 * Single DAO shared by the worker thread and all upload helpers; every local read and delete
	 * goes through it.
	 */
	private AccidentDAO accidentDAO = new AccidentDAO(this);
	/**
	 * Loaded in onStartCommand before the worker thread starts; accidentUploadServer reads its
	 * user type and SJHM, so it must be set before any main-record post.
	 */
	UserVO user = null;
	private String username;
	
	/**
	 * 请求超时时间
	 */
	private static final int REQUEST_TIMEOUT = 5000;
	/**
	 * 响应超时时间
	 */
	private static final int SO_TIMEOUT = 10000;
	private static final int LOGIN_OK = 1;// 登录成功

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// Refreshed on every start request, so it follows whichever user the application currently
		// holds.
		this.username = ((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
		// Read on the calling thread before the worker starts, so the worker sees the profile as
		// it was at this start request.
		user = userdao.SearchUserInfoToLocal();

		// Network calls run here rather than on the thread that delivers onStartCommand.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Class-wide lock: a second start request waits until the current batch ends, then
				// re-reads the table, from which uploaded rows have already been removed.
				synchronized (UploadAccidentService.class) {
				System.out.println("进入UploadAccidentService");
				int count = accidentDAO.getCount();
				System.out.println("统计事故数据数量+===========" + count);
				if (count > 0) {
					List<AccidentRecord> offenceRecordsList = new ArrayList<AccidentRecord>();
					// Reads every stored row, from offset 0 with the counted total as the limit.
					offenceRecordsList = accidentDAO.getScrollData(0, count);// 获取事故记录信息
					System.out.println("offenceRecordsList.size()"
							+ "--" + offenceRecordsList.size());

					for (int i = 0; i < offenceRecordsList.size(); i++) {
						AccidentRecord accidentRecord = new AccidentRecord();
						accidentRecord = offenceRecordsList.get(i);
						// Records with a null or empty ifDispute are not sent and stay in the
						// table.
						if (accidentRecord.getIfDispute() != null && !accidentRecord.getIfDispute().equals("")){
							System.out
									.println(accidentRecord.getAccident_relation()
											+ "--accidentRecord.getAccident_relation()");
							// Photos, then persons, then the main record: the main post is sent
							// only after both child uploads report success, keyed by the same
							// accident_relation.
							if (uploadPhotoData(accidentRecord.getAccident_relation())) {
								if(!uploadPersonData(accidentRecord.getAccident_relation())){
									System.out.println("事故责任人");
									// Skips this record without deleting anything, so it is
									// retried on a later start.
									continue;
								}
								
								String res = AccidentUploadMainData(accidentRecord);
								// Only the exact decrypted reply "success" counts as done.
								if (res.equals("success")) {
									// ----------删除本地数据--------------
									accidentDAO.deletePhoto(accidentRecord.getAccident_relation());
									accidentDAO.deleteAccidentPerson(accidentRecord
													.getAccident_relation());
									accidentDAO.detele(accidentRecord.getAccident_ID());
								} else if (res.equals("failed")) {
									System.out.println("上传失败");
									// Stops the whole batch; records not yet reached wait for the
									// next start. Any reply other than these three keeps the
									// record and moves on to the next one.
									break;
								} else if (res.equals("URLfailed")) {
									System.out.println("URLfailed");
									break;
								}
							}

						}
					}
				} else {
					System.out.println("设备中违法数据为空！");
				}
				// Inside the lock, so the stop is requested only after this batch finishes;
				// stopSelf with this startId stops the service only if no newer start request has
				// arrived.
				stopSelf(startId);
				}
			}
		}).start();

		// Uses the framework's default start mode for the return value.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		super.onDestroy();
	}

	/**
	 * Returns true when the accident has no photos; otherwise true only if every upload replies
	 * "success", stopping at the first failure. Example: with three photos where the second fails,
	 * the result is false and the third is never sent.
	 */
	public boolean uploadPhotoData(String accident_relation) {
		List<AccidentPhoto> accidentPhoto_List = new ArrayList<AccidentPhoto>();
		//根据主键查事故照片
		accidentPhoto_List = accidentDAO.findPhoto(accident_relation);
		int countNum=accidentPhoto_List.size();
		boolean result = true;
		if(countNum>0){
			result = false;
		for (int i = 0; i < accidentPhoto_List.size(); i++) {
			AccidentPhoto accidentphoto = new AccidentPhoto();
			accidentphoto = accidentPhoto_List.get(i);
			String picturepath = accidentphoto.getPhoto_path();
			// Takes the text after the last slash: "/sdcard/a/p1.jpg" gives "/p1.jpg", then
			// "p1.jpg". The path must contain a slash, or substring(-1) throws.
			String photoname = picturepath.substring(
					picturepath.lastIndexOf("/")).replaceAll("/", "");
			
			System.out.println("picturepath:" + picturepath);
			System.out.println("photoname:" + photoname);
			String res = uploadFile(picturepath, photoname, accident_relation);
			if (res.equals("success")) {
				System.out.println("违法照片上传成功！");
				result = true;
			} else{
				System.out.println("违法照片上传失败！");
				result = false;
				break;
			}
		}
		}
		return result;
	}
	
	/**
	 * Same contract as uploadPhotoData for the accident's persons: true with none, otherwise true
	 * only if all succeed; a null reply counts as failure.
	 */
	public boolean uploadPersonData(String accident_relation) {
		List<AccidentPeople> accidentPeopleList = new ArrayList<AccidentPeople>();
		//根据主键查事故人信息
		accidentPeopleList = accidentDAO.findPerson(accident_relation);
		int countnum = accidentPeopleList.size();
		boolean result = true;
		if(countnum>0){
			result = false;
			for(int i = 0;i<accidentPeopleList.size();i++){
			String res = accidentPeopleUploadServer(accidentPeopleList.get(i)); 
			if(res!=null && res.equals("success")){
				System.out.println("违法事主信息上传成功！");
				result = true;
			} else{
				System.out.println("违法事主信息上传失败！");
				result = false;
				break;
			}
			}
		}
		return result;
	}
	
	/**
	 * Each call builds a new client with a 5 s connect timeout and a 10 s read timeout.
	 */
	public HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}
	
	/**
	 * Posts the main record as a UTF-8 form and returns the decrypted reply; the reply stays empty
	 * when the status is not 200 or the request throws.
	 */
	private String accidentUploadServer(String user_ID,
			String accident_province, String accident_plate_number,
			String accident_relation, String accident_date,
			String accident_weather, String accident_address,
			String accident_GPS, String accident_type,
			String accident_typeDescription, String accident_result,
			String accident_remarks, String ifBridge, String ifDispute) {

		String uploadmodel_result = "";
		HttpPost post = new HttpPost(MyConstant.uploadAccident);
		post.addHeader("charset", "UTF-8");
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The police user ID is sent only for the user type "jj01"; other users' posts omit it.
		if (user.getUserType() != null && user.getUserType().equals("jj01")) {
			params.add(new BasicNameValuePair("police_userid", user_ID));
		}
		params.add(new BasicNameValuePair("accident_province",
				accident_province));
		params.add(new BasicNameValuePair("accident_plate_number",
				accident_plate_number));
		params.add(new BasicNameValuePair("accident_relation",
				accident_relation));
		params.add(new BasicNameValuePair("accident_date", accident_date));
		params.add(new BasicNameValuePair("accident_weather", accident_weather));
		params.add(new BasicNameValuePair("accident_address", accident_address));
		params.add(new BasicNameValuePair("accident_GPS", accident_GPS));
		params.add(new BasicNameValuePair("accident_type", accident_type));
		params.add(new BasicNameValuePair("accident_typeDescription",
				accident_typeDescription));
		params.add(new BasicNameValuePair("accident_result", accident_result));
		params.add(new BasicNameValuePair("accident_remarks", accident_remarks));
		params.add(new BasicNameValuePair("ifBridge", ifBridge));
		params.add(new BasicNameValuePair("ifDispute", ifDispute));
		params.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));
		params.add(new BasicNameValuePair("versionSystem", "Android"));
		// Phone field and user type come from the locally loaded profile, not from the record.
		params.add(new BasicNameValuePair("SJHM", user.getSJHM()));
		params.add(new BasicNameValuePair("userType", user.getUserType()));

		HttpResponse response = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			response = getHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				uploadmodel_result = EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A decryption failure is only printed; the method then returns whatever value
		// uploadmodel_result held at that point.
		try {
			// 解密返回结果
			uploadmodel_result = DesUtil.decrypt(uploadmodel_result, DESKey.getKey());
			uploadmodel_result = new String(uploadmodel_result.getBytes("UTF-8"));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		System.out.println("数据上传结果：" + uploadmodel_result);
		return uploadmodel_result;
	}

	/**
	 * Null ifBridge and ifDispute become empty strings so the form always carries both keys; every
	 * other field is passed exactly as stored.
	 */
	public String AccidentUploadMainData(AccidentRecord accidentrecord) {
		String uploadmodel_result = "";
		uploadmodel_result = accidentUploadServer(
				accidentrecord.getUser_ID(),
				accidentrecord.getAccident_province(),
				accidentrecord.getAccident_plate_number(),
				accidentrecord.getAccident_relation(),
				accidentrecord.getAccident_date(),
				accidentrecord.getAccident_weather(),
				accidentrecord.getAccident_address(),
				accidentrecord.getAccident_GPS(),
				accidentrecord.getAccident_type(),
				accidentrecord.getAccident_typeDescription(),
				accidentrecord.getAccident_result(),
				accidentrecord.getAccident_remarks(),
				accidentrecord.getIfBridge()== null?"":accidentrecord.getIfBridge(),
				accidentrecord.getIfDispute()== null?"":accidentrecord.getIfDispute());
		return uploadmodel_result;
	}

	/**
	 * Gives a bound client direct access to this service instance.
	 */
	class ServiceBinder extends Binder {
		public UploadAccidentService getService() {
			return UploadAccidentService.this;
		}
	}

	/**
	 * Builds a multipart/form-data body by hand: four text parts (photo name, relation, system,
	 * version) followed by the file part, then the closing delimiter. Returns the decrypted reply,
	 * or an empty string after an exception.
	 */
	private String uploadFile(String picturepath, String photoname,String violationrelation) {
		System.out.println("上传文件至Server的方法");
		String end = "\r\n";
		String twoHyphens = "--";
		// The boundary text must not occur inside any part's content, or the server would split
		// the body there.
		String boundary = "******";
		String url = MyConstant.uploadAccidentPicture;
		String omlresult = "";
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		try {
			URL urlNet = new URL(url);

			conn = (HttpURLConnection) urlNet
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + boundary);
			ds = new DataOutputStream(conn.getOutputStream());
			// photoname
			ds.writeBytes(twoHyphens + boundary + end);
			// Part names are sent exactly as written, including the spaces inside the quotes.
			ds.writeBytes("Content-Disposition: form-data; name=\" photoname  \"" + end);
			ds.writeBytes(end);
			// Values are URL-encoded first because writeBytes keeps only the low byte of each
			// char; encoding turns non-ASCII text into ASCII escapes.
			ds.writeBytes(URLEncoder.encode(photoname, "UTF-8") + end);
			// photo_relation
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" photo_relation  \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode(violationrelation, "UTF-8") + end);
			// versionSystem
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" versionSystem \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + end);
			// versionNumber
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" versionNumber \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + end);
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"file\"; filename=\""
					+ picturepath.substring(picturepath.lastIndexOf("/") + 1)
					+ "\"" + end);
			ds.writeBytes(end);
			/* 取得文件的FileInputStream */
			fStream = new FileInputStream(picturepath);
			/* 设置每次写入8192bytes */
			int bufferSize = 1024 * 8;
			byte[] buffer = new byte[bufferSize];

			int length = -1;
			/* 从文件读取数据到缓冲区 */
			while ((length = fStream.read(buffer)) != -1) {
				/* 将数据写入DataOutputStream中 */
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes(end);
			// The trailing "--" after the boundary marks the end of the multipart body.
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

			ds.flush();
			// For HTTP error statuses getInputStream throws, and the catch leaves the reply empty.
			inputStream = conn.getInputStream();
			if (inputStream == null) {
				// connect error
				return null;
			}
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] readedBytes = new byte[1024];
			int i = -1;
			while ((i = inputStream.read(readedBytes)) != -1) {
				byteArrayOutputStream.write(readedBytes, 0, i);
			}
			byte[] resultByte = byteArrayOutputStream.toByteArray();
			// Reply bytes are gathered whole before decoding, so a multi-byte UTF-8 character
			// split across reads still decodes correctly.
			omlresult = new String(new String(resultByte, "UTF-8"));
			ds.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, closing each stream quietly, including those already closed
			// above, and releasing the connection.
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(inputStream);
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Same decryption step as the form posts; on failure the raw reply is returned.
		try {
			// 解密返回结果
			omlresult = DesUtil.decrypt(omlresult, DESKey.getKey());
			omlresult = new String(omlresult.getBytes("UTF-8"));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		System.out.println("图片上传结果：" + omlresult);
		return omlresult;

	}
	/**
	 * Posts one person's ten fields plus the version values as a UTF-8 form; unlike the main post
	 * it sends no user fields. The result stays null when the status is not 200 or the request
	 * throws.
	 */
	private String accidentPeopleUploadServer(AccidentPeople accidentPeople) {
		String accident_relation = accidentPeople.getAccident_relation(); 
		String accidentPeople_Name = accidentPeople.getAccidentPeople_Name();
		String accidentPeople_license = accidentPeople.getAccidentPeople_license();
		String accidentPeople_vehicleType = accidentPeople.getAccidentPeople_vehicleType();
		String accidentPeople_insurance = accidentPeople.getAccidentPeople_insurance();
		String accidentPeople_impactDescription = accidentPeople.getAccidentPeople_impactDescription();
		String accidentPeople_responsibility = accidentPeople.getAccidentPeople_responsibility();
		String accidentPeople_Telephone = accidentPeople.getAccidentPeople_Telephone();
		String accidentPeople_plantnumber = accidentPeople.getAccidentPeople_plantnumber();
		String accidentPeople_Behavior = accidentPeople.getAccidentPeople_Behavior();
		String url = MyConstant.uploadAccidentPeopleInfo;
		HttpPost post = new HttpPost(url);
		post.addHeader("charset", "UTF-8");
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("accident_relation", accident_relation));
		params.add(new BasicNameValuePair("accidentPeople_Name", accidentPeople_Name));
		params.add(new BasicNameValuePair("accidentPeople_license", accidentPeople_license));
		params.add(new BasicNameValuePair("accidentPeople_vehicleType", accidentPeople_vehicleType));
		params.add(new BasicNameValuePair("accidentPeople_insurance", accidentPeople_insurance));
		params.add(new BasicNameValuePair("accidentPeople_impactDescription", accidentPeople_impactDescription));
		params.add(new BasicNameValuePair("accidentPeople_responsibility", accidentPeople_responsibility));
		params.add(new BasicNameValuePair("accidentPeople_Telephone", accidentPeople_Telephone));
		params.add(new BasicNameValuePair("accidentPeople_plantnumber", accidentPeople_plantnumber));
		params.add(new BasicNameValuePair("accidentPeople_Behavior", accidentPeople_Behavior));
		params.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));
		params.add(new BasicNameValuePair("versionSystem", "Android"));

		HttpResponse response = null;
		String result = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			response = getHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 解密返回结果
			result = DesUtil.decrypt(result, DESKey.getKey());
			result = new String(result.getBytes("UTF-8"));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		System.out.println("事故人上传结果：" + result);
		return result;
	}
}
