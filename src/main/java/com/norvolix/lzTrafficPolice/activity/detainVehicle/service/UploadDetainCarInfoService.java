/*
 * Uploads detain-vehicle records stored on the device to a server, one start command at a time, on
 * a background thread. onCreate loads the locally saved user, whose user name prefixes every
 * uploaded photo name. Each start command runs a worker that reads every stored record, uploads
 * the record's photos through PictureUploadUtil, and then posts the record's fields as a UTF-8
 * form. Only when both steps succeed are the record and its photo rows deleted, so failed records
 * stay in the local tables for a later start.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureUploadUtil;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * 扣车数据上传服务 .
 *
 */
public class UploadDetainCarInfoService extends Service
{
	/**
	 * Connection timeout in milliseconds (5 s), applied by getHttpClient.
	 */
	private static final int REQUEST_TIMEOUT = 5000;
	/**
	 * Socket read timeout in milliseconds (10 s), also applied by getHttpClient.
	 */
	private static final int SO_TIMEOUT = 10000;

	/**
	 * 上传成功时服务端返回的响应信息.
	 */
	private String responseMsg = "";
	
	/**
	 * Both DAOs are built with the service as context and are used by the worker thread inside its
	 * synchronized block.
	 */
	private DetainCarDAO detainDAO = new DetainCarDAO(this);
	private PicturePathDAO picDAO = new PicturePathDAO(this);
	/**
	 * Null until onCreate runs; uploadPhotoData dereferences it for any record that has photos, so
	 * a stored user must exist before uploads start.
	 */
	KCPTUserVO user = null;

	@Override
	public void onCreate()
	{
		super.onCreate();
		UserInfoDAO userDAO = new UserInfoDAO(getApplicationContext());
		user = userDAO.SearchUserInfoToLocal();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is not offered; the service does its work only through onStartCommand.
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId)
	{
		// The uploads do network I/O, which Android does not allow on the main thread, so each
		// start command spawns its own worker.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Locking on the class object makes workers from repeated start commands run one
				// after another, so a later worker reads the table only after an earlier one has
				// deleted what it sent.
				synchronized (UploadDetainCarInfoService.class) {
				System.out.println("进入传输服务");
				int count = detainDAO.getCount();
				System.out.println("扣车单数：" + count);
				if (count > 0)
				{
					List<DetainVehicleInfoVO> list = new ArrayList<DetainVehicleInfoVO>();
					list = detainDAO.getALLData();
					for (int i = 0; i < list.size(); i++)
					{
						DetainVehicleInfoVO vo = new DetainVehicleInfoVO();
						vo = list.get(i);
						// Only new registrations (no RKSJ) are this service's; pound entries and
						// exits are sent by UpdateDetainCarInfoService.
						if (vo.getRKSJ() != null && !vo.getRKSJ().equals(""))
						{
							continue;
						}
						// Photos go first, and the record is posted only if uploadPhotoData
						// reports every photo sent.
						boolean state = uploadPhotoData(vo.getDetainVehiclePicture_relation(),
								vo.getQZCSPZ());
						if (state)
						{
							// A record whose photo or data upload fails is left in both tables and
							// is retried the next time the service is started.
							boolean is = uploadDetainData(vo);
							if (is)
							{ // 上传成功后，删除图片表和单据表中记录
								picDAO.DeletePhotoInfoByRelation(vo
										.getDetainVehiclePicture_relation());
								detainDAO.deleteDetainCar(vo.getQZCSPZ());
							}
						}
					}
				}
				else
				{
					System.out.println("设备中要上传的数据！");
				}
				}
			}
		}).start();
		onDestroy();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * 上传信息.
	 * @param vo
	 * @return
	 */
	public boolean uploadDetainData(DetainVehicleInfoVO vo)
	{
		boolean ifSuccess = false;
		if (vo != null)
		{
			// detaininfoUploadServer returns true only for an HTTP 200 reply; a null record skips
			// the request and returns false.
			if (detaininfoUploadServer(vo))
			{
				ifSuccess = true;
				System.out.println("信息上传成功！");
			}
			else
			{
				System.out.println("上传失败！");
				ifSuccess = false;
			}
		}
		return ifSuccess;
	}

	/**
	 * 上传图片，失败时重试，所有照片合计最多重试5次.
	 * @param relationID
	 * @param qzcspz
	 * @return
	 */
	public boolean uploadPhotoData(String relationID, String qzcspz)
	{
		boolean state = false;
		ArrayList<PicturePathVO> list = new ArrayList<PicturePathVO>();
		// Photos are linked to the record by its relation ID.
		list = detainDAO.findPhoto(relationID);
		System.out.println("photoList大小：" + list.size());
		// One retry budget is shared by all photos of this record and starts again at zero on each
		// call.
		int count = 0;
		boolean allSent = true;
		if (list.size() > 0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				String picturepath = list.get(i).getPicPath();
				// The photo name is the user name, a 17-digit timestamp and the source extension,
				// e.g. "/x/a.jpg" gives user name + 17 digits + ".jpg". The path must contain a
				// dot: lastIndexOf returns -1 otherwise, and substring(-1) throws.
				String photoname = user.getUserName()
						+ getCurrentTime()
						+ picturepath.substring(picturepath
								.lastIndexOf("."));
				System.out.println("picturepath:" + picturepath);
				System.out.println("photoname:" + photoname);
				String photoType = list.get(i).getPictureType();
				String code = PictureUploadUtil.uploadFile(picturepath,
						MyConstant.DetainVehiclePictureUrl, photoname, relationID,
						qzcspz, photoType);
				// Only a reply that reads "true" after trimming counts as success; null or any
				// other text is a failure.
				if (code != null && code.trim().equals("true"))
				{
					state = true;
					System.out.println("照片上传成功！");
				}
				else
				{
					// With count allowed up to 4, five retries are spread over all photos: if the
					// first photo fails six times, count ends at 5, allSent turns false, and any
					// later failing photo gets no retry.
					if (count <= 4)
					{
						// Stepping i back makes the loop's i++ return to the same photo for the
						// retry.
						i--;
						count++;
					}
					else
					{
						// This photo has used up the retries, so the record is not complete.
						allSent = false;
					}
					// state is overwritten on every pass; a photo that ran out of retries is
					// tracked separately in allSent.
					state = false;
					System.out.println("照片上传失败！");
				}
			}
		}
		else
		{
			// A record with no photos counts as fully sent, so its data can still be posted.
			state = true;
			System.out.println("没有图片上传");
		}
		// Photo results are overwritten one by one, so success needs the last attempt to have
		// passed and no photo to have exhausted the retries.
		return state && allSent;
	}

	/**
	 * 创建一个请求客户端.
	 * @return
	 */
	public HttpClient getHttpClient()
	{
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				REQUEST_TIMEOUT); // 请求超时
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT); // 读取超时
		// A new client is made for each request; the caller shuts down its connection manager when
		// done.
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * 向服务器发送上传信息，获得服务端返回值.
	 * @param vo
	 * @return
	 */
	private boolean detaininfoUploadServer(DetainVehicleInfoVO vo)
	{
		System.out.println("进入数据上传");
		System.out.println("1" + vo.toString());
		String QZCSPZ = vo.getQZCSPZ();
		String HPHM = vo.getHPHM();
		String  CLLX = vo.getCLLX();
		String PPXH = vo.getPPXH();
		String CLYS = vo.getCLYS();
		String KCYY = vo.getKCYY();
		String CLSBDM = vo.getCLSBDM();
		String DSRXM = vo.getDSRXM();
		String DSRSFZ = vo.getDSRSFZ();
		String ZQMJJH = vo.getZQMJJH();
		String ZQMJXM = vo.getZQMJXM();
		String CHSJ = vo.getCHSJ();
		String CHDD = vo.getCHDD();
		String CKJC = vo.getCKJC();
		String CNZYWP = vo.getCNZYWP();
		String WTDW = vo.getWTDW();
		String RKSJ = vo.getRKSJ();
		String RKZXM = vo.getRKZXM();
		String TCCMC = vo.getTCCMC();
		String TCCDH = vo.getTCCDH();
		String FCDBH = vo.getFCDBH();
		String FCSJ = vo.getFCSJ();
		String LCRXM = vo.getLCRXM();
		String EWM = vo.getEWM();
		String CKTS = vo.getCKTS();
		String IFhandle = vo.getIFhandle();
		String IFDetainPhoto = vo.getIFDetainPhoto();
		String IFInGaragePhoto = vo.getIFInGaragePhoto();
		String IFOutGaragePhoto = vo.getIFOutGaragePhoto();
		String IFPayMoney = vo.getIFPayMoney();
		String DetainVehiclePicture_relation = vo.getDetainVehiclePicture_relation();
		String CLBGDW = vo.getCLBGDW();
		String KCFS = vo.getKCFS();

		boolean ifSuccess = false;
		String serverUrl = MyConstant.AddDetainVehicleInfoUrl;
		HttpPost post = new HttpPost(serverUrl);
		post.addHeader("charset", HTTP.UTF_8);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		pairs.add(new BasicNameValuePair("QZCSPZ", QZCSPZ));
		pairs.add(new BasicNameValuePair("HPHM", HPHM));
		pairs.add(new BasicNameValuePair("CLLX", CLLX));
		pairs.add(new BasicNameValuePair("PPXH", PPXH));
		pairs.add(new BasicNameValuePair("CLYS", CLYS));
		pairs.add(new BasicNameValuePair("KCYY", KCYY));
		pairs.add(new BasicNameValuePair("CLSBDM", CLSBDM));
		pairs.add(new BasicNameValuePair("DSRXM", DSRXM));
		pairs.add(new BasicNameValuePair("DSRSFZ", DSRSFZ));
		pairs.add(new BasicNameValuePair("ZQMJJH", ZQMJJH));
		pairs.add(new BasicNameValuePair("ZQMJXM", ZQMJXM));
		pairs.add(new BasicNameValuePair("CHSJ", CHSJ));
		// KCSJ carries the same value as CHSJ, and JCR (below) carries the same value as RKZXM.
		pairs.add(new BasicNameValuePair("KCSJ", CHSJ));
		pairs.add(new BasicNameValuePair("CHDD", CHDD));
		pairs.add(new BasicNameValuePair("CKJC", CKJC));
		pairs.add(new BasicNameValuePair("CNZYWP", CNZYWP));
		pairs.add(new BasicNameValuePair("WTDW", WTDW));
		pairs.add(new BasicNameValuePair("RKSJ", RKSJ));
		pairs.add(new BasicNameValuePair("JCR", RKZXM));
		pairs.add(new BasicNameValuePair("RKZXM", RKZXM));
		pairs.add(new BasicNameValuePair("TCCMC", TCCMC));
		pairs.add(new BasicNameValuePair("TCCDH", TCCDH));
		pairs.add(new BasicNameValuePair("FCDBH", FCDBH));
		pairs.add(new BasicNameValuePair("FCSJ", FCSJ));
		pairs.add(new BasicNameValuePair("LCRXM", LCRXM));
		pairs.add(new BasicNameValuePair("EWM", EWM));
		pairs.add(new BasicNameValuePair("CKTS", CKTS));
		pairs.add(new BasicNameValuePair("IFhandle", IFhandle));
		pairs.add(new BasicNameValuePair("IFDetainPhoto", IFDetainPhoto));
		pairs.add(new BasicNameValuePair("IFInGaragePhoto", IFInGaragePhoto));
		pairs.add(new BasicNameValuePair("IFOutGaragePhoto", IFOutGaragePhoto));
		pairs.add(new BasicNameValuePair("IFPayMoney", IFPayMoney));
		pairs.add(new BasicNameValuePair("DetainVehiclePicture_relation",
				DetainVehiclePicture_relation));
		pairs.add(new BasicNameValuePair("CLBGDW", CLBGDW));
		pairs.add(new BasicNameValuePair("KCFS", KCFS));
		// 手机版本号
		pairs.add(new BasicNameValuePair("versionSystem", "Android"));
		pairs.add(new BasicNameValuePair("versionNumber",
				MyConstant.versionNumber));

		HttpClient client = null;
		try
		{
			// The form body is URL-encoded as UTF-8; the charset header set above is sent
			// separately from this encoding.
			post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			client = getHttpClient();
			HttpResponse response = client.execute(post);
			// Success rests on the status code alone; the body is stored but not checked.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				ifSuccess = true;
				responseMsg = EntityUtils.toString(response.getEntity());
				System.out.println("最后结果" + responseMsg);
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a timeout or an I/O error, leaves ifSuccess false, so the
			// caller keeps the local record.
			e.printStackTrace();
		}
		finally
		{
			if (client != null)
			{
				// Shutting down the connection manager releases this request's connection, since
				// the client is not reused.
				client.getConnectionManager().shutdown();
			}
		}

		return ifSuccess;
	}

	/**
	 * 获取当前时间.
	 * @return
	 */
	private String getCurrentTime()
	{
		// The pattern gives 17 digits with no separators, so the name has no characters that need
		// escaping, and photos sent within one second get different names.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// must not be shared between threads.
		return format.format(new Date());
	}
}
