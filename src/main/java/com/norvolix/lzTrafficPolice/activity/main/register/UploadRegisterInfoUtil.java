/*
 * Uploads registration records saved on the device. UploadRegisterDate reads the records, then
 * calls uploadPhotoData for each. uploadPhotoData sends every photo of that record through
 * uploadFile as a multipart POST and parses each first-line reply into the shared path and type
 * arrays. UploadRegisterDate then copies path[0] and path[1] into the record and sends its fields
 * with uploadRegisterData, which posts a form through a fresh HttpClient. UploadRegisterDate must
 * run first, because it sets mContext and creates the DAOs the other methods use. All network
 * calls block the calling thread.
 */
package com.norvolix.lzTrafficPolice.activity.main.register;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.RegisterInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.RegisterInfor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UploadRegisterInfoUtil {
	/**
	 * Used by getHttpClient as the connection timeout. SO_TIMEOUT is the socket read timeout.
	 */
	private static final int REQUEST_TIMEOUT = 5*1000;	//设置请求超时5秒钟
	private static final int SO_TIMEOUT = 10*1000; 		//设置等待数据超时10秒钟
	
	int count;
	private Context mContext;
	/**
	 * Body of the latest data-upload reply, kept between calls.
	 */
	private String responseMsg = "";
	
	boolean threadDisable;
	private RegisterInfoDAO registerDAO = null;
	private PicturePathDAO picDAO = null;
	 
	/**
	 * Handles only the first record whose photos upload. It returns true right after that record,
	 * even if the data upload failed, and returns false when none succeed. The registration row is
	 * deleted only on a successful data upload, and so are its photo rows.
	 */
	public Boolean UploadRegisterDate(Context context) {
		// The handler's toasts use mContext. The DAOs are rebuilt on every call.
		this.mContext = context;
		registerDAO = new RegisterInfoDAO(mContext);
		picDAO = new PicturePathDAO(mContext);
		if (registerDAO.getCount() > 0) {
			RegisterInfor registerInfor = new RegisterInfor();
			List<RegisterInfor> carlist = new ArrayList<RegisterInfor>();
			carlist = registerDAO.getAllLocalRegister();
			for (int i = 0; i < carlist.size(); i++) {
				registerInfor = new RegisterInfor();
				registerInfor = carlist.get(i);
				boolean photo = uploadPhotoData(registerInfor.getRegisterIDCard(),registerInfor.getRelationStr());
				if(photo){
					// The first and second photos in the list order become the front and back
					// document paths.
					registerInfor.setRegisterPictureP(path[0]);
					registerInfor.setRegisterPictureN(path[1]);
					boolean car = uploadRegisterData(registerInfor);
					if(car){
						registerDAO.deleteRegisterCar(registerInfor.getRegisterIDCard());
						picDAO.DeletePhotoInfoByRelation(registerInfor.getRelationStr());
						System.out.println("上传数据成功");
					}else {
						System.out.println("上传数据失败");
					}
					return true;
				} 
			}
			return false;
		}else {
			System.out.println("没有要上传的数据");
			return false;
		}
	}
	/**
	 * Filled by uploadPhotoData at the photo's list index and read by UploadRegisterDate. Both
	 * arrays are reused across records.
	 */
	String[] path = new String[2];
	String[] type = new String[2];
	public boolean uploadPhotoData(String relation, String relationstr){
		// An empty photo list returns true. Otherwise the result is false as soon as any photo
		// fails to upload.
		boolean flag = true;
		ArrayList<PicturePathVO> photolist = new ArrayList<PicturePathVO>();
		photolist = picDAO.findPhoto(relationstr);
		if (photolist.size() > 0) {
			flag = false;
			for (int i = 0; i < photolist.size(); i++) {
				String fileurl = photolist.get(i).getPicPath();
				// Takes the last path segment, for example "/sdcard/a/b.jpg" becomes "/b.jpg" and
				// then "b.jpg".
				String filename = fileurl.substring(fileurl.lastIndexOf("/")).replaceAll("/", "");
				System.out.println("picturepath:" + fileurl);
				System.out.println("photoname:"+ filename);
				String jsonpicture = uploadFile(filename, fileurl, photolist.get(i).getPictureType());
				// uploadFile returns "" after an exception and null for an empty body. Both count
				// as failure, as does "false".
				if (jsonpicture != null && !jsonpicture.equals("") && !jsonpicture.equals("false")) {
					flag = true;
					// The reply is read as a braced pair: "{x,y}" becomes "x,y", and the two parts
					// become the server path and type.
					jsonpicture = jsonpicture.replace("{", "");
					jsonpicture = jsonpicture.replace("}", "");
					String picture[] = jsonpicture.split(",");
					path[i] = picture[0];
					type[i] = picture[1];
					System.out.println("照片上传成功！");
				}else {
					flag = false;
					System.out.println("照片上传失败！");
					break;
				}
			}
		}else {
			System.out.println("没有文件上传");
		}
		return flag;
	}
	
	
	
	
	/**
	 * fileName is sent as the picName field. newName is the local file path; its bytes are
	 * streamed, and its last segment is the upload filename.
	 */
	private String uploadFile(String fileName, String newName,
			String pictureType) {
		String requestUrl = MyConstant.uploadRegisterPictureUrl;

		String TOUXIANG_JSON_Id ="";
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		FileInputStream fis = null;
		InputStream is = null;
		try {
			URL url = new URL(requestUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);// 允许输入流
			conn.setDoOutput(true);// 允许输出流
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestMethod("POST");// 请求方式
			conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
			conn.setRequestProperty("Charset", "UTF-8");
			// The boundary declared here must match every "--******" delimiter written below. The
			// closing delimiter adds a trailing "--".
			conn.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + "******");
			dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes("--" + "******" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; "
					+ "name=\" picName \"" + "\r\n");// FIXME 后台接收参数名
			dos.writeBytes("\r\n");
			// Values are URL-encoded first because writeBytes keeps only the low byte of each
			// char.
			dos.writeBytes(URLEncoder.encode(fileName, "UTF-8") + "\r\n");

			dos.writeBytes("--" + "******" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; "
					+ "name=\" picType  \"" + "\r\n");// FIXME 后台接收参数名
			dos.writeBytes("\r\n");
			dos.writeBytes(URLEncoder.encode(pictureType, "UTF-8")
					+ "\r\n");

			dos.writeBytes("--" + "******" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; "
					+ "name=\"file\"; " + "filename=\"" + newName.substring(newName.lastIndexOf("/") + 1) + "\"" + "\r\n");
			dos.writeBytes("\r\n");

			fis = new FileInputStream(newName);
			// Copies the file in 8 KB chunks until read returns -1.
			byte[] buffer = new byte[8192]; // 8k
			int count = 0;
			while ((count = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}

			fis.close();
			dos.writeBytes("\r\n");
			dos.writeBytes("--" + "******" + "--" + "\r\n");
			dos.flush();
			// 读取服务器返回的第一行结果
			 is = conn.getInputStream();
			 InputStreamReader isr = new InputStreamReader(is, "utf-8");
			 BufferedReader br = new BufferedReader(isr);
			 TOUXIANG_JSON_Id = br.readLine();
			 
			dos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes every stream and the connection whether or not the upload
			// threw.
			closeQuietly(fis);
			closeQuietly(dos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return TOUXIANG_JSON_Id;
	}
	
	
	
	
	
	

	/**
	 * Returns true only for an HTTP 200 whose body is success. The toast reports the body. A non-200
	 * status or an exception returns false.
	 */
	public boolean uploadRegisterData(RegisterInfor registerInfo){
		String urlAddress = MyConstant.uploadRegisterDataUrl;
		// Posts the record as a URL-encoded UTF-8 form.
		HttpPost request = new HttpPost(urlAddress); //以服务端的URL作为请求参数
		request.addHeader("charset", "UTF-8");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SFZHM", registerInfo.getRegisterIDCard()));	// 身份证号码
		params.add(new BasicNameValuePair("SJHM", registerInfo.getRegisterTel()));		// 手机号码
		params.add(new BasicNameValuePair("ZJZMLJ", registerInfo.getRegisterPictureP()));// 证件正面路径
		params.add(new BasicNameValuePair("ZJFMLJ", registerInfo.getRegisterPictureN()));// 证件副面路径
		params.add(new BasicNameValuePair("MM", registerInfo.getRegisterPassword()));	// 密码
		params.add(new BasicNameValuePair("captchaNum", registerInfo.getCode()));		// 短信验证码
		try {
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = getHttpClient().execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				responseMsg = EntityUtils.toString(httpResponse.getEntity());	//返回success or failed
				Message msg = handler.obtainMessage();
				// An empty body queues the network-error toast. Bodies other than "success" and
				// "failed" queue no toast.
				if (responseMsg.equals("") || responseMsg == null) {
					msg.what = 2;
					handler.sendMessage(msg);
				} else {
					if (responseMsg.equals("success")) {
						msg.what = 0;
						handler.sendMessage(msg);
					} else if (responseMsg.equals("failed")) {
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}
				return "success".equals(responseMsg);
			} else return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 服务器响应结果处理
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					Toast.makeText(mContext, "数据上传成功！", Toast.LENGTH_SHORT).show();
					break;
				}
				case 1: {
					Toast.makeText(mContext, "数据上传失败", Toast.LENGTH_SHORT).show();
					break;
				}
				case 2: {
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * Each call builds a new client with the 5-second connect and 10-second read timeouts.
	 */
	public HttpClient getHttpClient(){
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);	//设置请求超时5秒钟
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT); 				//设置等待数据超时10秒钟
		return new DefaultHttpClient(httpParams);
	}
}
