/*
 * Uploads every locally stored check-in record to the server and deletes each one the server
 * accepts. Each start command spawns a thread that counts all rows and loads them newest first.
 * For each record it posts a form with the record's fields plus platform and version values, and
 * removes the local row only when the DES-decrypted response reads "success". Records that fail,
 * or whose request does not return status 200, stay in the table for a later start. Binding
 * returns null.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;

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

/**
 * 上传考勤至服务器
 *
 */

public class UploadCheckingService extends Service {
	private static final int REQUEST_TIMEOUT = 5 * 1000;//设置请求超时5秒钟
    private static final int SO_TIMEOUT = 10 * 1000;  //设置等待数据超时10秒钟
    /**
     * Written by checkUploadServer and read right after by checkingInMainData. When the request
     * fails, flag stays false, so the stale value is never compared.
     */
    private String responseMsg="";
	/**
	 * Created while the service instance is constructed, with the service as context; all its
	 * calls below run on the worker thread.
	 */
	private CheckingInDAO checkingInDAO=new CheckingInDAO(this);
       
        @Override
		public void onCreate() {
			super.onCreate();
		}

        
        @Override
		public int onStartCommand(Intent intent, int flags, int startId) {
        	new Thread(new Runnable(){
			@Override	
			public void run(){
				System.out.println("进入UploadCheckingService");
				// Counting first lets the whole table be fetched as a single page.
				final int checkingTotal=checkingInDAO.getCountAll(); //统计考勤记录数
				System.out.println("统计考勤数据数量+==========="+checkingTotal);
				
		     	if(checkingTotal>0){
		     		   List<CheckingInRecord> checkingInList=new ArrayList<CheckingInRecord>();
		     		   checkingInList=checkingInDAO.getScrollDataAll(0, checkingTotal);
		     		   
		     		   System.out.println("checkingInList.size()--"+checkingInList.size());
		     		   // Records are uploaded one at a time on this thread, newest first; each
		     		   // request can block up to the timeouts before the next one starts.
		     		   for (int n=0;n<checkingInList.size();n++) { //循环上传	
		     			  CheckingInRecord checkingInItem=new CheckingInRecord();
		     			  checkingInItem=checkingInList.get(n);
		     			  String resultStr=checkingInMainData(checkingInItem);  //将小单元的考勤数据上传服务器
		     			  // Only "success" deletes the row; "failed" and "URLfailed" leave it in
		     			  // place, so a later start sends it again.
		     			  if(resultStr.equals("success")){
		     				  //删除本地记录
			     			  checkingInDAO.detele(checkingInItem.getChecking_ID());
		     			  }else if(resultStr.equals("failed")){
		     				  
		     			  }else if(resultStr.equals("URLfailed")){
		     				  
		     			  }
		     		   }
				}else{	
					//设备中没有待上传数据时输出提示
					System.out.println("设备中违法数据为空！");
				}
				}
			}
	 ).start();// 创建并启动线程
        	this.onDestroy();
        	return super.onStartCommand(intent, flags, startId);
		}
		

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		/**
         * 获取设置了超时的HttpClient
         * @return httpClient
         */
        public HttpClient getHttpClient() {
                /* 请求超时 */
                BasicHttpParams httpParameters = new BasicHttpParams();
                // The connection must open within 5 s and each socket read may wait up to 10 s;
                // going past either throws, which checkUploadServer catches and turns into false.
                HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);
                /* 读取超时 */
                HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
                return new DefaultHttpClient(httpParameters);
        }

       /**
		 * 上传考勤数据，服务器返回200且读到响应时返回true并保存解密后的响应
		 */
        private boolean checkUploadServer(String policeUserId,String checkingGps,String checkingAddress,String checkingType,String checkingDate){
	        boolean flag =false;
	        String uri = MyConstant.uploadChecking;
		    HttpPost request = new HttpPost(uri);  
    	    request.addHeader("charset", HTTP.UTF_8);
    	    List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("police_userid", policeUserId));//添加记录的USerid
            params.add(new BasicNameValuePair("checking_GPS", checkingGps));//添加考勤位置
            params.add(new BasicNameValuePair("checking_address", checkingAddress));//添加考勤地址
            params.add(new BasicNameValuePair("checking_type", checkingType));//添加考勤类型
            params.add(new BasicNameValuePair("checking_date", checkingDate));//添加考勤日期
            params.add(new BasicNameValuePair("versionSystem", "Android"));//添加系统类型
            params.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));//添加版本信息
            try {
		    	request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));  
		        HttpClient httpClient = getHttpClient();  
		        // 发送请求    
		        HttpResponse httpResponse = httpClient.execute(request);
		        // flag becomes true on any 200 response before decryption; if decryption throws,
		        // responseMsg keeps the raw body and is compared in that form.
		        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
		            // 获取返回的数据    
		            responseMsg = EntityUtils.toString(httpResponse.getEntity()); 
		        	flag=true;
		    		
		    		try {
		    			responseMsg = DesUtil.decrypt(responseMsg,DESKey.getKey());  //服务器传来的responseMsg解密
		    			responseMsg=new String(responseMsg.getBytes(HTTP.UTF_8));
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    		} catch (Exception e) {
		    					e.printStackTrace();
		    		}
		        }
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
            return flag;
        }
        
        
    	/**
    	 * 考勤数据上传服务器
    	 */
		public String checkingInMainData(CheckingInRecord checkingInRecord){		
			// Each branch below overwrites this value, so the method returns only "success",
			// "failed" or "URLfailed".
			String flag="false";
			String checkingDate=checkingInRecord.getChecking_date(); //考勤日期
			String userId=checkingInRecord.getUser_ID();
			// Replaces the Chinese longitude and latitude labels and newlines, so
			// "经度：103.8\n纬度：36.06" is sent as "lng103.8~lat36.06".
			String checkingGps=checkingInRecord.getChecking_GPS().replace("经度：", "lng").replace("纬度：", "lat").replace("\n", "~");
			String checkingAddress=checkingInRecord.getChecking_address();//获得具体地址信息
			String checkingType =checkingInRecord.getChecking_type();
			boolean httpFlag=checkUploadServer(userId,checkingGps,checkingAddress,checkingType,checkingDate);
			if(httpFlag){  //判断与服务器的连接
				// A 200 response counts as accepted only if the decrypted body is exactly
				// "success"; any other body gives "failed".
				if(responseMsg.equals("success")){
					System.out.println("上传成功！");
					flag="success";
				  }else{
					System.out.println("上传失败！");
					flag="failed";
				  }
			}else{
				System.out.println("URL 验证失败！");
				flag="URLfailed";
			}
			return flag;
        }
			



	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means a client that binds gets no binder, so no ServiceBinder is handed
		// out.
		return null;
	}   
	
	/**
	 * Service绑定
	 */
	class ServiceBinder extends Binder{
		/**
		 * Gives a holder of this binder direct access to the running service instance.
		 */
		public UploadCheckingService getService(){
			return UploadCheckingService.this;
		}
	}

   
 }
