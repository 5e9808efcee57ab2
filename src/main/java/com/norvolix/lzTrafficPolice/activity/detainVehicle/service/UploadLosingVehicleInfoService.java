/*
 * Uploads locally stored records of newly detained vehicles, with their photos, to a server in the
 * background, and deletes each record locally once it has been fully sent. Each start command
 * spawns a thread that holds a class-wide lock and reads every stored record. It skips records
 * that already have an entry time. For the rest it sends the photos through uploadPhotoData and
 * uploadFile as multipart posts, then the record fields through uploadDetainData and
 * detaininfoUploadServer as a form post. The user loaded in onCreate supplies the prefix of every
 * uploaded photo name.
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
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 上传车辆信息和照片
 */
public class UploadLosingVehicleInfoService extends Service  {
	 boolean threadDisable;
	/**
	 * Holds the body of the last HTTP 200 response from the data upload, replaced by its decrypted
	 * form when decryption succeeds; it never affects whether an upload counts as successful.
	 */
	private String responseMsg ="";
	private LosingVehicleDAO detainDAO=new LosingVehicleDAO(UploadLosingVehicleInfoService.this);
	private PicturePathDAO picDAO=new PicturePathDAO(UploadLosingVehicleInfoService.this);

	/**
	 * Loaded once in onCreate from the local user table; uploadPhotoData calls getUserName on it
	 * for every photo, so it must be non-null before any record with photos is processed.
	 */
	KCPTUserVO user=null;

	/**
	 * Used as the connect timeout both for the hand-built photo connection and for the form-post
	 * client.
	 */
	private static final int REQUEST_TIMEOUT = 5 * 1000;// 设置请求超时5秒钟
	private static final int SO_TIMEOUT = 10 * 1000; // 设置等待数据超时时间10秒钟

	
	@Override
	public void onCreate() {
		super.onCreate();
		((ApplicationUtil)this.getApplicationContext()).getUsername();
		UserInfoDAO dao=new UserInfoDAO(this.getApplicationContext());
		user=dao.SearchUserInfoToLocal();

		
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is driven only by start
		// intents.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Network work runs on a new thread because onStartCommand is called on the main thread;
		// each start request spawns its own thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Locking on the class object makes threads from repeated start requests run one
				// after another, so two passes never upload and delete the same record at the same
				// time.
				synchronized (UploadLosingVehicleInfoService.class) {
				System.out.println("进入传输服务");
				int total=detainDAO.getCount();
				if(total>0)
				{
					List<LosingVehicleInfo> list=new ArrayList<LosingVehicleInfo>();
					// Asks the DAO for rows from position 0 up to the count just read.
					list=detainDAO.getScrollData(0, total);
					
					for (int i = 0; i < list.size(); i++) {
						LosingVehicleInfo vo=new LosingVehicleInfo();
						vo=list.get(i);
						// 只上传新登记的记录（无入库时间），入库、出库记录由UpdateLosingVehicleInfoService上传
						if(vo.getRKSJ()!=null&&!vo.getRKSJ().equals(""))
						{
							continue;
						}
						// The relation string links the record to its photo rows and is used both
						// for the photo lookup and for the deletes below. Because of the &&
						// short-circuit, a record with no photos makes uploadPhotoData return
						// false, so its data is never sent and the record stays.
						String relation1=vo.getDetainVehiclePicture_relation();
						// 照片和数据都上传成功后才删除本地记录
						if(uploadPhotoData(relation1)&&uploadDetainData(vo))
						{
						// Photos, path rows and then the record itself (by its ZFXLH key) are
						// removed. If the photos succeed but the data upload fails, nothing is
						// deleted, and the photos are sent again on the next pass under new
						// timestamped names.
						detainDAO.deletePhoto(relation1);
						picDAO.DeletePhotoInfoByRelation(relation1);
						detainDAO.deleteDetainCar(vo.getZFXLH());
						}
					}
					// Printed after the loop whatever the individual results were.
					System.out.println("传输成功");
				}
				else {
					System.out.println("设备中没有照片！");
				}
				}
			}
		}).start();
		
		onDestroy();
		return super.onStartCommand(intent, flags, startId);
	}
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 车辆信息上传
	 * @param vo 车辆信息
	 * @return 是否上传成功
	 */
	public boolean uploadDetainData(LosingVehicleInfo vo)
	{
		// A null record returns false without contacting the server; otherwise the result is
		// exactly detaininfoUploadServer's, which is true on any HTTP 200.
		boolean isFinish=false;	
		if(vo!= null)
		{			
			if(detaininfoUploadServer(vo))
			{
				isFinish=true;		
				System.out.println("信息上传成功！");
			}
			else {
				System.out.println("上传失败！");
			}
		}			
		return isFinish;
	}
	/**
	 * 照片上传，失败时最多重试5次
	 * @param relation 照片关联标识
	 * @return 所有照片是否上传成功
	 */
	public boolean uploadPhotoData(String relation)
	{
		// isFinish reflects only the most recent attempt, while allUploaded records whether any
		// photo was given up on, and both must be true at the end. An empty photo list leaves
		// isFinish false.
		boolean isFinish=false;
		boolean allUploaded=true;
		List<PicturePathVO> fileList =new ArrayList<PicturePathVO>();
		String relationPhoto = relation;
		
		fileList =detainDAO.findPhoto(relationPhoto);
		System.out.println("photoList"+fileList.size());
		if(fileList.size()>0){
		 // i counts retries for the whole list, not per photo: once five retries have been spent,
		 // every later failure is final.
		 int i=0;
		 for (int j = 0; j < fileList.size(); j++) {
			 String picturepath=fileList.get(j).getPicPath();
			 // The name is the user name, a 17-digit millisecond timestamp and the original
			 // extension, so a path ending in x.jpg yields username + timestamp + ".jpg". A path
			 // with no dot makes substring(-1) throw.
			 String photoname=user.getUserName()+getCurrentTime()+picturepath.substring(picturepath.lastIndexOf("."));
			 System.out.println("picturepath:"+picturepath);
			 System.out.println("photoname:"+photoname);
			String response = uploadFile(picturepath, photoname,relationPhoto,fileList.get(j).getPictureType());
			// uploadFile returns the raw response body, or an empty string after any exception, so
			// only a body that trims to exactly true counts as success.
			if(response.trim().equals("true"))
			{
				isFinish=true;
				System.out.println("照片上传成功！");
			}
			else
			{
				if(i<=4)
				{
					// Decrementing j makes the loop's j++ land on the same photo again. Trace:
					// failures on the first photo with i at 0, 1, 2, 3 and 4 give five re-sends,
					// and a sixth failure sets allUploaded false and moves on.
					j--;
					i++;
				}
				else
				{
					allUploaded=false;
				}
				System.out.println("照片上传失败！");
				isFinish=false;
			}
		}
		 }
		else {
			System.out.println("没有图片上传");
		}			
		return isFinish&&allUploaded;
		
	}
	/**
	 * 设置连接超时
	 * @return HttpClient 
	 */
	public HttpClient getHttpClient() {         
	    // Builds a fresh client on each call; the caller shuts its connection manager down after
	    // its single request.
	    HttpParams httpParameters = new BasicHttpParams();      
	    HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);          
	    HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);          
	    return new DefaultHttpClient(httpParameters);      
	}
	 /**
	  * Sends one photo and its metadata as a hand-written multipart/form-data POST. Returns the
	  * response body decoded as UTF-8, or an empty string if any step throws.
	  */
	 private String uploadFile(String picturepath,String photoname,String relation,String pictureType) {  
	        String err=""; 
	        String LOSINGVEHICLEPICUPLOADURL=MyConstant.losingVehiclePicUploadUrl; 
	        String BOUNDARY = "******"; //边界标识
	        String PREFIX = "--" , LINE_END = "\r\n";                       
	        HttpURLConnection con=null;
	        DataOutputStream dos=null;
	        FileInputStream fs=null;
	        try{  
	            URL url = new URL(LOSINGVEHICLEPICUPLOADURL);  
	            con=(HttpURLConnection)url.openConnection();  
	            con.setConnectTimeout(REQUEST_TIMEOUT);
	            con.setReadTimeout(SO_TIMEOUT);
	            con.setDoInput(true);  //允许输入
	            con.setDoOutput(true);  //允许输出
	            con.setUseCaches(false);  
	            con.setRequestMethod("POST");
	            con.setRequestProperty("Connection", "Keep-Alive");   
	            con.setRequestProperty("Charset", "UTF-8");   
	            con.setRequestProperty("Content-Type", "multipart/form-data;boundary="+BOUNDARY); //Content-Type  
	            //请求正文信息  
	            //第一部分：  
	            dos=new DataOutputStream(con.getOutputStream());  
	            // Each text part is the boundary line, a Content-Disposition header, a blank line,
	            // and then the URL-encoded value followed by CRLF.
	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);
	            dos.writeBytes("Content-Disposition: form-data; name=\" picName \"" + LINE_END);
	            dos.writeBytes(LINE_END);
	            dos.writeBytes(URLEncoder.encode(photoname,"UTF-8") + LINE_END) ;
	            
	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);
	            dos.writeBytes("Content-Disposition: form-data; name=\" NoOwnerVehicleMovePicture_relation \"" + LINE_END);
	            dos.writeBytes(LINE_END);
	            dos.writeBytes(URLEncoder.encode(relation,"UTF-8") + LINE_END) ;
	            
	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);
	            dos.writeBytes("Content-Disposition: form-data; name=\" pictureType "+" \"" + LINE_END);
	            dos.writeBytes(LINE_END);
	            dos.writeBytes(URLEncoder.encode(pictureType,"UTF-8") + LINE_END) ;
	            
	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);
	            dos.writeBytes("Content-Disposition: form-data; name=\" versionSystem \"" + LINE_END);
	            dos.writeBytes(LINE_END);
	            dos.writeBytes(URLEncoder.encode("Android","UTF-8") + LINE_END) ;
	            
	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);
	            dos.writeBytes("Content-Disposition: form-data; name=\" versionNumber \"" + LINE_END);
	            dos.writeBytes(LINE_END);
	            dos.writeBytes(URLEncoder.encode(MyConstant.versionNumber,"UTF-8") + LINE_END) ;

	            dos.writeBytes(PREFIX+BOUNDARY+LINE_END);  
	            // The file part carries the raw bytes read in 8 KB chunks, followed by CRLF.
	            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + photoname +"\"" + LINE_END);  
	            dos.writeBytes(LINE_END);  
	           
	            fs=new FileInputStream(picturepath);  
	            byte[] buffer = new byte[8192];  
	            int count=0;   
	            while((count=fs.read(buffer))!=-1)  
	            dos.write(buffer,0,count);  
	            fs.close();  
	            dos.writeBytes(LINE_END);  
	            
	            // The closing delimiter is the boundary with a trailing "--"; without it the
	            // server cannot tell that the body has ended.
	            dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
	            dos.flush();
	            // Getting the input stream sends the request and waits for the reply, so the read
	            // timeout applies here.
	            InputStream is = con.getInputStream();  
	            if(is == null)  
	            return null;  
	            ByteArrayOutputStream bo = new ByteArrayOutputStream();  
	            byte[] bytes = new byte[1024];   
	              
	            while((count=is.read(bytes))!=-1){  
	                bo.write(bytes,0,count);  
	            }  
	            byte[] bb = bo.toByteArray();  
	            err = new String(new String(bb,"UTF-8"));
	            dos.close();  
	            is.close();  
	        }  
	        catch(Exception e){  
	            e.printStackTrace();  
	        }  
	        finally{
	            // The file and output streams are closed and the connection dropped even when an
	            // exception cut the write short.
	            closeQuietly(fs);
	            closeQuietly(dos);
	            if(con!=null){
	                con.disconnect();
	            }
	        }
	        return err;    
	   
    }  
	
	

	
	
	/**
	 * 通信服务器，解析返回的消息
	 * @param vo 车辆信息
	 * @return 服务器是否返回200
	 */
	private boolean detaininfoUploadServer(LosingVehicleInfo vo) {
		System.out.println("进入数据上传");
		// Becomes true on any HTTP 200 regardless of the body; a non-200 status or an exception
		// leaves it false.
		boolean sendStatus = false;
		String zfxlh=vo.getZFXLH();
		String hphm=vo.getHPHM();
		String cllx=vo.getCLLX();
		String ppxh=vo.getPPXH();
		String clys=vo.getCLYS();
		String kcyy=vo.getKCYY();
		String clsbdm=vo.getCLSBDM();
		String dsrxm=vo.getDSRXM();
		String dsrsfz=vo.getDSRSFZ();
		String zqmjjh=vo.getZQMJJH();
		String zqmjxm=vo.getZQMJXM();
		String chsj=vo.getCHSJ();
		String chdd=vo.getCHDD();
		String ckjc=vo.getCKJC();
		String cnzywp=vo.getCNZYWP();
		String wtdw=vo.getWTDW();
		String rksj=vo.getRKSJ();
		String rkzxm=vo.getRKZXM();
		String tccmc=vo.getTCCMC();
		String tccdh=vo.getTCCDH();
		String fcdbh=vo.getFCDBH();
		String fcsj=vo.getFCSJ();
		String lcrxm=vo.getLCRXM();
		String ewm=vo.getEWM();
		String ckts=vo.getCKTS();
		String iFhandle=vo.getIFhandle();
		String iFDetainPhoto=vo.getIFDetainPhoto();
		String iFInGaragePhoto=vo.getIFInGaragePhoto();
		String iFOutGaragePhoto=vo.getIFOutGaragePhoto();
		String iFPayMoney=vo.getIFPayMoney();
		String detainVehiclePicture_relation=vo.getDetainVehiclePicture_relation();
		String clbgdw=vo.getCLBGDW();
		String kcfs=vo.getKCFS();
		String url = MyConstant.AddLosingVehicleDateUrl;//URL
		HttpPost post = new HttpPost(url);
		post.addHeader("charset", HTTP.UTF_8);
		//用HARSSET来设定编码
		List<NameValuePair> parms =new ArrayList<NameValuePair>();			
		// The record's ZFXLH key is sent under the relation name, CHSJ is sent twice (as CHSJ and
		// KCSJ), and RKZXM is sent twice (as RKZXM and JCR).
		parms.add(new BasicNameValuePair("noOwnerVehicleMove_relation", zfxlh));
		parms.add(new BasicNameValuePair("HPHM", hphm));
		parms.add(new BasicNameValuePair("CLLX", cllx));
		parms.add(new BasicNameValuePair("PPXH", ppxh));
		parms.add(new BasicNameValuePair("CLYS", clys));
		parms.add(new BasicNameValuePair("KCYY", kcyy));
		parms.add(new BasicNameValuePair("CLSBDM", clsbdm));
		parms.add(new BasicNameValuePair("DSRXM", dsrxm));
		parms.add(new BasicNameValuePair("DSRSFZ", dsrsfz));
		parms.add(new BasicNameValuePair("ZQMJJH", zqmjjh));
		parms.add(new BasicNameValuePair("ZQMJXM", zqmjxm));
		parms.add(new BasicNameValuePair("CHSJ", chsj));
		parms.add(new BasicNameValuePair("KCSJ", chsj));
		parms.add(new BasicNameValuePair("CHDD", chdd));
		parms.add(new BasicNameValuePair("CKJC", ckjc));
		parms.add(new BasicNameValuePair("CNZYWP", cnzywp));
		parms.add(new BasicNameValuePair("WTDW", wtdw));
		parms.add(new BasicNameValuePair("RKSJ", rksj));
		parms.add(new BasicNameValuePair("JCR", rkzxm));
		parms.add(new BasicNameValuePair("RKZXM", rkzxm));
		parms.add(new BasicNameValuePair("TCCMC", tccmc));
		parms.add(new BasicNameValuePair("TCCDH", tccdh));
		parms.add(new BasicNameValuePair("FCDBH", fcdbh));
		parms.add(new BasicNameValuePair("FCSJ", fcsj));
		parms.add(new BasicNameValuePair("LCRXM", lcrxm));
		parms.add(new BasicNameValuePair("EWM", ewm));
		parms.add(new BasicNameValuePair("CKTS", ckts));
		parms.add(new BasicNameValuePair("IFhandle", iFhandle));
		parms.add(new BasicNameValuePair("IFDetainPhoto", iFDetainPhoto));
		parms.add(new BasicNameValuePair("IFInGaragePhoto", iFInGaragePhoto));
		parms.add(new BasicNameValuePair("IFOutGaragePhoto", iFOutGaragePhoto));
		parms.add(new BasicNameValuePair("IFPayMoney", iFPayMoney));
		parms.add(new BasicNameValuePair("DetainVehiclePicture_relation", detainVehiclePicture_relation));
		parms.add(new BasicNameValuePair("CLBGDW", clbgdw));
		parms.add(new BasicNameValuePair("KCFS", kcfs));
		parms.add(new BasicNameValuePair("versionSystem","Android"));
		parms.add(new BasicNameValuePair("versionNumber",MyConstant.versionNumber));
	
		HttpClient client = getHttpClient();
		try {
			// The form is URL-encoded as UTF-8 so that Chinese field values survive transfer.
			post.setEntity(new UrlEncodedFormEntity(parms,HTTP.UTF_8 ));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				sendStatus=true;
				String value = EntityUtils.toString(response.getEntity());
				responseMsg=value;
				try {
					// Decryption failures are printed and swallowed; responseMsg then keeps the
					// last value assigned before the failure, and the return value is unaffected.
					value = DesUtil.decrypt(value, DESKey.getKey());
					responseMsg=value;
					value = new String(value.getBytes("UTF-8"));
					responseMsg=value;
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Releases this per-call client's connection in every outcome, including exceptions.
			client.getConnectionManager().shutdown();
		}
		return sendStatus;
	}
	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private String getCurrentTime() {
		// The stamp has millisecond resolution, so two photos named by the same user within the
		// same millisecond get the same name apart from the extension.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}    
	
	
	/**
	 * Hands whoever holds this binder the enclosing running service instance.
	 */
	class ServiceBinder extends Binder {
		public UploadLosingVehicleInfoService getService() {
			return UploadLosingVehicleInfoService.this;
		}
	}

}
