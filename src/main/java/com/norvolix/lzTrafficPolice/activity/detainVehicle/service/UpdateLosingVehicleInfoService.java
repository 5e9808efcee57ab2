/*
 * Runs as an Android service that sends locally stored lost-vehicle records which already have an
 * intake time to the server, then removes their local copies once they are sent. On each start
 * command a background thread reads every record from the LosingVehicleDAO. For a record still in
 * the garage it first sends the linked tricycle's four pictures. Next, uploadPhotoData sends the
 * record's stored pictures through uploadFile, and only if that succeeds does uploadDetainData
 * post either the intake or the release fields. The user loaded in onCreate supplies the prefix of
 * every picture name, so onCreate must run before any upload.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle.service;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.TricycleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.TricycleInforVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 遗失车辆信息传输服务
 * */
public class UpdateLosingVehicleInfoService extends Service{
	private String responseMsg="";
	private static final int REQUEST_TIMEOUT = 5*1000;//设置请求超时5秒钟 
    private static final int SO_TIMEOUT = 10*1000;  //设置等待数据超时10秒钟
	/**
	 * Tricycle rows are keyed by the record's ZFXLH value, and the same key is used to look them
	 * up, upload their pictures and delete them.
	 */
	TricycleDAO tricycleDAO=new TricycleDAO(UpdateLosingVehicleInfoService.this);
	boolean threadDisable;
	private LosingVehicleDAO detainDAO=new LosingVehicleDAO(this);
	private PicturePathDAO picDAO=new PicturePathDAO(this);
	KCPTUserVO user=null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ApplicationUtil applicationUtil=(ApplicationUtil) getApplicationContext();
		String username = applicationUtil.getUsername();//这里获得了登入时的用户名
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		// 启动线程
		new Thread(new Runnable() {	
			@Override
			public void run() {
				// Locking on the class object makes overlapping start commands run their passes
				// one after another, so two threads of this service never upload and delete the
				// same records at once.
				synchronized (UpdateLosingVehicleInfoService.class) {
				System.out.println("进入传输服务");
				int count = detainDAO.getCount();
				if(count > 0)
				{
					List<LosingVehicleInfo> detainCars=new ArrayList<LosingVehicleInfo>();
					// Reads all count rows in one page, starting at offset 0.
					detainCars = detainDAO.getScrollData(0, count);
					for(int i=0;i<detainCars.size();i++)
					{
						LosingVehicleInfo detainCar=new LosingVehicleInfo();
						detainCar=detainCars.get(i);
						// 只上传入库、出库记录（有入库时间），新登记的记录由UploadLosingVehicleInfoService上传
						if(detainCar.getRKSJ()==null||detainCar.getRKSJ().equals(""))
						{
							continue;
						}
						//判断是否交车(false未交车)
						if(detainCar.getFCSJ()==null||detainCar.getFCSJ().equals(""))
						{
							// A record with no release time is still in the garage. Its tricycle's
							// four stored pictures are sent under the type "slc", and their
							// replies are not checked, so they do not affect whether the record
							// counts as sent.
							TricycleInforVO tricycle=tricycleDAO.getTricycleByQZCSPZ(detainCar.getZFXLH());
							if(tricycle!=null)
							{
								for(int j=0;j<4;j++)
								{
									String imgPath=null;
									if(j==0)
									{
										imgPath=tricycle.getPicOne();
									}
									else if(j==1)
									{
										imgPath=tricycle.getPicTwo();
									}
									else if(j==2)
									{
										imgPath=tricycle.getPicThree();
									}
									else if(j==3)
									{
										imgPath=tricycle.getPicFour();
									}
									//PicID的格式是管理员id＋当前时间(加后缀名)
									String photoName = user.getUserName() + getCurrentTime() + imgPath.substring(imgPath.lastIndexOf("."));
									uploadFile(imgPath, photoName, detainCar.getDetainVehiclePicture_relation(), "slc");
								}
							}
						}
						//照片和数据都上传成功后删除本地备份信息
						if(uploadPhotoData(detainCar.getDetainVehiclePicture_relation())&&uploadDetainData(detainCar))
						{
							//删除本地备份信息
							picDAO.DeletePhotoInfoByRelation(detainCar.getDetainVehiclePicture_relation());
							detainDAO.deleteDetainCar(detainCar.getZFXLH());
							tricycleDAO.deleteByQZCSPZ(detainCar.getZFXLH());
						}
					}
					System.out.println("传输成功");
				}
				else
				{
					System.out.println("设备中没有照片！");
				}
				}
			}
		}).start();
		onDestroy();
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		super.onDestroy();
	}
	

	/**
	 * Chooses the endpoint by release time: a null or empty FCSJ posts the intake fields, and any
	 * other value posts the release fields. A null record gives false without sending any request.
	 */
	public boolean uploadDetainData(LosingVehicleInfo detainCar)
	{
		boolean uploadDetainDate;
		if(detainCar!=null)
		{
			//进出库上传，有出库时间则是出库信息，没有则是入库信息
			if (detainCar.getFCSJ()==null||detainCar.getFCSJ().equals("")) {
				uploadDetainDate = detaininfoInGarageServer(detainCar);
			}else {
				uploadDetainDate = detaininfoOutGarageServer(detainCar);
			}
			if (uploadDetainDate) {
				System.out.println("信息上传成功！");
				return true;
			}else {
				System.out.println("上传失败！");
				return false;
			}
		}
		return false;
	}	
	
	
/**
 * Sends each stored picture for the relation key and returns true at once when there are none.
 * Failures are retried by stepping i back, and the retry budget count is shared by the whole list,
 * so at most five retries happen in total. Example: picture 1 fails twice and then succeeds (count
 * 2). Picture 2 then fails three times, bringing count to 5, and its fourth failure marks
 * allUploaded false and moves on.
 */
public boolean uploadPhotoData(String detainCarID)
	{
		List<PicturePathVO> photoList = new ArrayList<PicturePathVO>();
		photoList = detainDAO.findPhoto(detainCarID);
		boolean uploadid = false;
		boolean allUploaded = true;
		System.out.println("photoList"+photoList.size());
		if (photoList.size() > 0) {
			int count = 0;
			for(int i = 0; i < photoList.size(); i++){
				String picturepath = photoList.get(i).getPicPath();
				//PicID的格式是管理员id＋当前时间(加后缀名)
				String photoname = user.getUserName() + getCurrentTime() + picturepath.substring(picturepath.lastIndexOf("."));
				System.out.println("picturepath:"+picturepath);
				System.out.println("photoname:"+photoname);
				//计数如果小于等于4，其他的都当为false，如果是大于4要是再报false就重新上传
				if(uploadFile(picturepath, photoname, detainCarID,photoList.get(i).getPictureType()).equals("true")){
					System.out.println("照片上传成功！");
					uploadid = true;
				}else {
					if(count<=4){
						i--;
						count++;
					}else{
						allUploaded = false;
					}
					System.out.println("照片上传失败！");
					uploadid = false;
				}
			}
		}else {
			System.out.println("没有图片上传");
			return  true;
		}		
		// Success is returned only when every picture went up.
		uploadid = uploadid && allUploaded;
		return uploadid;		
	}
	
	/**
	 * 获取HttpClient,设置网络请求超时
	 * */
    public HttpClient getHttpClient(){
    	// Builds an Apache client with the same 5 s connect limit and 10 s read limit that
    	// uploadFile sets on its connection.
    	BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
    }
    
	/*
	 * 用于上传照片
	 */
	@SuppressWarnings("resource")
	private String uploadFile(String picturepath,String picturename,String detainCarID, String pictureType){
		// This uses a raw HttpURLConnection, so REQUEST_TIMEOUT and SO_TIMEOUT are set on it directly.
		String urlString = MyConstant.losingVehiclePicUploadUrl;
	    // Builds a multipart/form-data body by hand. Each part is "--" plus the boundary, a
	    // Content-Disposition line, a blank line and the value. Text values are URL-encoded as
	    // UTF-8 before they are written.
	    String end = "\r\n";
	    String Hyphens = "--";
	    String boundary = "******";
        String result = "";
        HttpURLConnection httpURLConnection = null;
        DataOutputStream dos = null;
        FileInputStream fis = null;
	    try {
	        URL url = new URL(urlString);
	        httpURLConnection = (HttpURLConnection) url.openConnection();
	        httpURLConnection.setConnectTimeout(REQUEST_TIMEOUT);
	        httpURLConnection.setReadTimeout(SO_TIMEOUT);
	        httpURLConnection.setDoInput(true);
	        httpURLConnection.setDoOutput(true);
	        httpURLConnection.setUseCaches(false);
	        httpURLConnection.setRequestMethod("POST");
	        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
	        httpURLConnection.setRequestProperty("Charset", "UTF-8");
	        httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
	        dos = new DataOutputStream(httpURLConnection.getOutputStream());
            
	        dos.writeBytes(Hyphens + boundary + end);
	        dos.writeBytes("Content-Disposition: form-data; name=\" picName \"" + end);
	        dos.writeBytes(end);
	        dos.writeBytes(URLEncoder.encode(picturename,"UTF-8") + end);
	        
	        dos.writeBytes(Hyphens + boundary + end);
	        dos.writeBytes("Content-Disposition: form-data; name=\" NoOwnerVehicleMovePicture_relation \"" + end);
	        dos.writeBytes(end);
	        dos.writeBytes(URLEncoder.encode(detainCarID, "UTF-8") + end);
            
	        dos.writeBytes(Hyphens + boundary + end);
	        dos.writeBytes("Content-Disposition: form-data; name=\" pictureType  \"" + end);
	        dos.writeBytes(end);
	        dos.writeBytes(URLEncoder.encode(pictureType, "UTF-8") + end);
              
	        dos.writeBytes(Hyphens + boundary + end);//头尾加"--"和换行，中间一行属性
	        // The file part carries the raw picture name without URL-encoding, and the file is
	        // streamed in 8 KB chunks rather than loaded whole.
	        dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + picturename + "\"" + end);
            dos.writeBytes(end);
            fis = new FileInputStream(picturepath);
            
            byte[] buffer = new byte[8192]; // 8k
            int count = 0;
            while ((count = fis.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            fis.close();
	        
	        dos.writeBytes(end);
	        // The boundary followed by two hyphens closes the body; the server needs it to find
	        // the end of the file part.
	        dos.writeBytes(Hyphens + boundary + Hyphens + end);
	        dos.flush();
	         
	        // Getting the input stream sends the request and waits for the reply. The whole reply
	        // is then collected and decoded as UTF-8.
	        InputStream is = httpURLConnection.getInputStream();
	        if(is == null){
	        	return null;
	        }
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        byte[] buff = new byte[1024];
	        int len = 0;
	        while ((len = is.read(buff)) != -1)
	        {
	            bos.write(buff,0,len);
	        }
	        byte[] data = bos.toByteArray();
	        result = new String(data, "UTF-8");
	        dos.close();
	        is.close();
	        return result;
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        // Runs on both the success and the error path. The streams may already be closed on
	        // success, and disconnect releases the connection.
	        closeQuietly(fis);
	        closeQuietly(dos);
	        if (httpURLConnection != null) {
	            httpURLConnection.disconnect();
	        }
	    }
        return result;
	}
	
	/*
	 * 上传主键传递详细信息
	 */
	private boolean detaininfoInGarageServer(LosingVehicleInfo detainCar)
	{
		System.out.println("进入数据上传");
		System.out.println("update"+detainCar.toString());
		// Intake fields go under the keys the server reads. JCR and RKZXM both take the intake
		// person's name.
		Map<String, String> up_infoMap = new HashMap<String, String>();
		up_infoMap.put("noOwnerVehicleMove_relation", detainCar.getZFXLH());
		up_infoMap.put("CLLX", detainCar.getCLLX());
		up_infoMap.put("JCR", detainCar.getRKZXM());
		up_infoMap.put("CLBGDW", detainCar.getCLBGDW());
		up_infoMap.put("RKSJ", detainCar.getRKSJ());
		up_infoMap.put("RKZXM", detainCar.getRKZXM());
		up_infoMap.put("TCCMC", detainCar.getTCCMC());
		up_infoMap.put("TCCDH", detainCar.getTCCDH());
		up_infoMap.put("IFhandle", detainCar.getIFhandle());
		up_infoMap.put("IFInGaragePhoto", detainCar.getIFInGaragePhoto());
		//三轮车信息
		TricycleInforVO tricycleInfo=tricycleDAO.getTricycleByQZCSPZ(detainCar.getZFXLH());
		// Dimensions and pedal are sent only when a tricycle row exists for this record's key.
		if(tricycleInfo!=null)
		{
			up_infoMap.put("length", tricycleInfo.getLength());
			up_infoMap.put("height", tricycleInfo.getHeight());
			up_infoMap.put("width", tricycleInfo.getWidth());
			up_infoMap.put("weight", tricycleInfo.getWeight());
			up_infoMap.put("pedal", tricycleInfo.getPedal());
		}
		MyAsyncTaskNoCode myAsyncTaskNoCode = new MyAsyncTaskNoCode(getApplicationContext(), MyConstant.UpdateLosingVehicleInfoINUrl, "", up_infoMap);
		try {
			// get() blocks the worker thread until the task ends. No reply (no network or no answer
			// from the server) is a failure.
			String result = myAsyncTaskNoCode.execute("").get();
			System.out.println("入库："+result);
			return result != null;
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private boolean detaininfoOutGarageServer(LosingVehicleInfo detainCar)
	{
		System.out.println("进入出库数据上传");
		System.out.println("update"+detainCar.toString());
		Map<String, String> out_infoMap = new HashMap<String, String>();
		// Release posts only the relation key, release time, LCRXM name, handled flag and
		// release-photo flag, under the same relation key that intake uses.
		out_infoMap.put("noOwnerVehicleMove_relation", detainCar.getZFXLH());
		out_infoMap.put("FCSJ", detainCar.getFCSJ());
		out_infoMap.put("LCRXM", detainCar.getLCRXM());
		out_infoMap.put("IFhandle", detainCar.getIFhandle());
		out_infoMap.put("IFOutGaragePhoto", detainCar.getIFOutGaragePhoto());
		MyAsyncTaskNoCode myAsyncTaskNoCode = new MyAsyncTaskNoCode(getApplicationContext(), MyConstant.UpdateLosingVehicleInfoOUTUrl, "", out_infoMap);
		try {
			// Uses the same blocking call and the same null-means-failure rule as the intake
			// upload.
			String result = myAsyncTaskNoCode.execute("").get();
			System.out.println("出库："+result);
			return result != null;
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private String getCurrentTime() {
		// The stamp has millisecond resolution and gives 17 digits, so photos sent within one
		// second get different names.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	    Date curDate = new Date();
		return formatter.format(curDate);
	}
	
    //用于服务绑定
    class ServiceBinder extends Binder{
    	/**
    	 * Hands the running service instance back to a bound client.
    	 */
    	public UpdateLosingVehicleInfoService getService()
    	{
    		return UpdateLosingVehicleInfoService.this;
    	}
    }

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is returned, so the service is driven through start commands rather than
		// binding.
		return null;
	}
}
