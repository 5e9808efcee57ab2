/*
 * Uploads every location-history record stored on the device to the server on a background thread,
 * and deletes each record the server confirms. onStartCommand reads all records through the DAO
 * and walks them in order, handing each one to uploadListener. uploadListener passes the record to
 * locationMainData, which calls locationUploadServer to POST it and then labels the outcome
 * "success", "failed" or "URLfailed". The two methods pass data through the responseMsg field: the
 * POST stores the decrypted reply there and locationMainData reads it, so they must run in that
 * order on one thread.
 */
package com.norvolix.lzTrafficPolice.service;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.HistoryLocationDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.location.LocationHistory;

import java.io.IOException;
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

public class UploadLocationHistoryService extends Service {
	
	/**
	 * Holds the last decrypted server reply. It is written only when the POST gets HTTP 200, so
	 * after any other status it keeps whatever the previous record left in it.
	 */
	private String responseMsg = "";
	private HistoryLocationDAO hlDAO = new HistoryLocationDAO(this);
	private static final int LOGIN_OK=1; 
	private ProgressDialog mDialog;	//定义登陆进度条对话框
	/**
	 * Both timeouts are in milliseconds and are applied in getHttpClient: this one limits how long
	 * a connection may take to open, and SO_TIMEOUT limits the wait for data.
	 */
	private static final int REQUEST_TIMEOUT = 5*1000;//设置请求超时5秒钟
	private static final int SO_TIMEOUT = 10*1000;  //设置等待数据超时时间10秒钟
	
	public void onCreate(){
		super.onCreate();
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
						System.out.println("进入UploadCheckingService");
						
						String username = ((ApplicationUtil)getApplication()).getUsername() ;//全局变量username
						int lcnum=0;
						// The total count is used as the size of the range query that follows, so
						// every stored record is fetched into one list.
						lcnum = hlDAO.getCountAll();// 记录按警员ID保存，上传全部记录
						System.out.println("统计历史位置数据数量+==========="+lcnum);
						if(lcnum > 0){
							List<LocationHistory> lhList = new ArrayList<LocationHistory>();
							lhList = hlDAO.getScrollDataAll(0, lcnum);
							System.out.println("lhList.size()--"+lhList.size());
							
							// uploadCount is declared outside the loop, so the limit of three
							// retries is shared by the whole run rather than given to each record.
							// Once it is used up, a failing record is skipped and stays in the
							// database.
							int uploadCount = 0;
							int count = 0;
							while(count<lhList.size()){
								LocationHistory l = new LocationHistory();
								l = lhList.get(count);
								
								String Flag ="";
								Flag = uploadListener(l);
								if(Flag.equals("success")){
									// Only a confirmed record is deleted, so any record that fails
									// stays stored for a later run.
									hlDAO.detele(l.getHistoryID());
								}else if(Flag.equals("failed")){
									//如果失败就再上传，总共最多重试3次
									if(uploadCount < 3){
										uploadCount += 1;
										// Stepping back one here, then forward one at the end of
										// the loop, retries the same record: for example, count 4
										// becomes 3 and then 4 again.
										count = count - 1;
									}
								}else if(Flag.equals("URLfailed")){
									
								}
								// A "URLfailed" outcome reaches this line with no retry, and its
								// record stays in place.
								count = count +1;
							}
						}else{
							System.out.println("设备中历史记录数据为空！");
						}
						
					}
				});
                 
				
				t.start();
				this.onDestroy();
				return super.onStartCommand(intent, flags, startId);
	}
	
	public void onDestroy(){
		super.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * onBind returns null, so clients cannot bind to this service.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	class ServiceBinder extends Binder{
		public UploadLocationHistoryService getService(){
			return UploadLocationHistoryService.this;
		}
	}
	
	/**
	 * Returns "success", "failed" or "URLfailed", and the upload loop handles each of these
	 * differently.
	 */
	public String uploadListener(LocationHistory lh) {
        return locationMainData(lh);
    }
	
	//产生httpClient请求连接对象
    public HttpClient getHttpClient() {  
        //HTTP连接参数设置
        BasicHttpParams httpParam = new BasicHttpParams();
        // Each call builds a new DefaultHttpClient with these timeouts, so every record upload
        // uses its own client.
        HttpConnectionParams.setConnectionTimeout(httpParam, REQUEST_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParam, SO_TIMEOUT);
        return new DefaultHttpClient(httpParam);
	}

    //POST请求流程
    private boolean locationUploadServer(LocationHistory lh) {   
    	String police_userid=lh.getUserID() ;
        String myPointStr = lh.getMyPointStr();
        String locationTime = lh.getDate();
        
        String uploadLocation = MyConstant.uploadLocation; 
        HttpPost request = new HttpPost(uploadLocation);    
        request.addHeader("charset", HTTP.UTF_8);        
        // 设置参数
        List <NameValuePair> nvps = new ArrayList <NameValuePair>();        
        nvps.add(new BasicNameValuePair("police_userid", police_userid));        
        nvps.add(new BasicNameValuePair("myPoint", myPointStr));
        System.out.println("历史位置上传："+myPointStr);
        nvps.add(new BasicNameValuePair("requestType", "locationUpload"));
        nvps.add(new BasicNameValuePair("locationTime", locationTime));
        nvps.add(new BasicNameValuePair("versionSystem","Android"));
        nvps.add(new BasicNameValuePair("versionNumber",MyConstant.versionNumber));
        boolean Flag=false;
        try {            
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));             
            // 发送请求
            HttpResponse httpResponse = getHttpClient().execute(request);            
            // 得到应答的字符串
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {      
            	// Flag becomes true on any 200 status, even if decryption then fails; in that case
            	// responseMsg keeps the raw body.
            	Flag=true; 
                responseMsg = EntityUtils.toString(httpResponse.getEntity());
                try {
					// The reply is decrypted with the key from DESKey before locationMainData
					// compares it; any exception is only printed.
					responseMsg=DesUtil.decrypt(responseMsg, DESKey.getKey());
					responseMsg=new String(responseMsg.getBytes("UTF-8"));
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  
            }           
        } catch (Exception e) {            
            // A network error or timeout lands here and returns false, which locationMainData
            // reports as "URLfailed".
            e.printStackTrace();        
        }  
        
        return Flag;
    }
    
    //处理服务器的响应结果
    public String locationMainData(LocationHistory lh){  
    	String Flag = "";
       // The POST must run first because it refreshes responseMsg, which is read next. For
       // example, a 200 whose decrypted body is "success" gives "success"; a 200 with any other
       // body gives "failed"; any other status gives "URLfailed".
       boolean FlagUrl = locationUploadServer(lh);
       if(FlagUrl){
    	   if (responseMsg.equals("success")) {
    		   System.out.println("上传成功！");
    		   
    		   return Flag = "success";
           } else {
        	   System.out.println("上传失败！");
        	   return Flag = "failed";
           }
       }else{
    	   System.out.println("URL 验证失败！");
    	   return Flag = "URLfailed";
       }
    }
}
