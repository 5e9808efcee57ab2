/*
 * Shows the details and photos of one traffic report, chosen by the TrafficInfo_ID extra that
 * ReportTrafficSelect sets. onCreate starts a worker thread that calls loadAccidentRecord, which
 * fetches the report, fills the shared info object and the trafficPhoto list, and then posts
 * message 1 so that the handler runs initView to build the photo gallery. After the fetch returns,
 * the same thread posts filling the four text fields from info to the UI thread. Neither the
 * gallery nor the fields are filled until the reply has been read.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看上报信息详情
 */
public class ReportTrafficSelectList extends Activity{
	
	Button btn_next;
	TextView menu;
	UserVO user = null;
	String TrafficInfo_ID;
	List<ReportTrafficPhoto> trafficPhoto = new ArrayList<ReportTrafficPhoto>();
	List<ReportTrafficInfoVO> trafficInfo = new ArrayList<ReportTrafficInfoVO>();
	/**
	 * loadAccidentRecord overwrites this single object for each report entry, so the last entry's
	 * values are the ones displayed.
	 */
	ReportTrafficInfoVO info = new ReportTrafficInfoVO();
	private LinearLayout mGallery;
	public Bitmap bitmap;
	private LayoutInflater mInflater;
	
	/**
	 * Created on the main thread with the activity, so message 1 runs initView there.
	 * loadAccidentRecord sends it only when it finishes without an exception.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				initView();	
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_report_select);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		btn_next = (Button) findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("信息上报");
		// Keeps the keyboard hidden when the page opens, and pans the window instead of resizing
		// it when the keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		Intent intent = getIntent();
		TrafficInfo_ID = intent.getStringExtra("TrafficInfo_ID");
		final EditText et_type = (EditText) findViewById(R.id.et_xxlxinfo);
		final EditText et_info = (EditText) findViewById(R.id.et_xxinfo);
		final EditText et_location = (EditText) findViewById(R.id.xxlocationinfo);
		final EditText et_address = (EditText) findViewById(R.id.et_xxaddressinfo);
		mInflater = LayoutInflater.from(this);
		// This must run before the fields below read info. It waits for the reply on a worker
		// thread, and the fields are filled on the UI thread once it has returned.
		new Thread() {
			public void run() {
		loadAccidentRecord(TrafficInfo_ID);
		runOnUiThread(new Runnable() {
			public void run() {
		
		et_type.setText(info.getTrafficInfo_type());
		et_info.setText(info.getTrafficInfo());
		et_location.setText(info.getLocation());
		et_address.setText(info.getAddress());
			}
		});
			}
		}.start();
	}

	protected void loadAccidentRecord(String trafficInfo_ID) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("trafficInfo_ID", trafficInfo_ID);
		param.put("actionType", "findTrafficInfoReportById");
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.uploadTrafficData, "", param);
		try {
			String result = myAsyncTask.execute("").get();
			if(result!=null&&!result.equals("")){
				System.out.println("result:"+result);
				// Math.max keeps the end index at least 1. A reply with no "]" therefore becomes
				// the empty string, which JSONObject rejects, so the catch below skips the gallery
				// message.
				result = result.substring(1,Math.max(1,result.lastIndexOf("]")));
				
				JSONObject obj = new JSONObject(result);
				JSONArray jsonArray2 = obj.getJSONArray("TrafficInfoReport");
				JSONArray jsonArray3 = obj.getJSONArray("TrafficInfoReportPhoto");
				
				for(int i=0;i<jsonArray2.length();i++){
					JSONObject object = new JSONObject(jsonArray2.get(i).toString());
					
					// info is the same object on every pass, so trafficInfo ends up holding
					// repeated references to it.
					info.setTrafficInfoReport_relation(object.getString("trafficInfoReport_relation"));
					info.setTrafficInfo_type(object.getString("trafficInfo_type"));
					info.setTrafficInfo(object.getString("trafficInfo"));
					info.setLocation(object.getString("location"));
					info.setAddress(object.getString("address"));
					trafficInfo.add(info);
				}
				
				// Photos are collected into trafficPhoto for initView; each needs all four keys,
				// or parsing stops.
				for(int i=0;i<jsonArray3.length();i++){
					JSONObject object = new JSONObject(jsonArray3.get(i).toString());
					ReportTrafficPhoto photo = new ReportTrafficPhoto();
					photo.settrafficInfoReport_relation(object.getString("trafficInfoReport_relation"));
					photo.setPhoto_ID(object.getString("traInfoRepPhoto_ID"));
					photo.setPhoto_type(object.getString("picType"));
					photo.setPhoto_path(object.getString("picPath"));
					trafficPhoto.add(photo);
				}
			}
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				ReportTrafficSelectList.this.finish();
				break;
			}
		}
	};
	
	private void initView(){
		mGallery = (LinearLayout) findViewById(R.id.id_gallery_traffic);
		// Removes earlier thumbnails so that a repeated call does not stack duplicates.
		mGallery.removeAllViewsInLayout();
		for(int i=0;i<trafficPhoto.size();i++){
			// The first two characters of the stored path are dropped and backslashes become
			// slashes before MyConstant.ip is prefixed; for example, ..\pic\a.jpg becomes
			// /pic/a.jpg.
			String photo = trafficPhoto.get(i).getPhoto_path().substring(2);
			if(photo.contains("\\")){
				// replaceAll takes a regex, so the four-backslash literal matches a single
				// backslash.
				photo = photo.replaceAll("\\\\", "/");
			}
			System.out.println("照片："+photo);
			String baseurl = MyConstant.ip;
			String imageUrl = baseurl+photo;
			// Inflated against mGallery for its layout params but not attached, then added
			// explicitly below.
			View item = mInflater.inflate(
					R.layout.activity_index_gallery_item, mGallery, false);
			ImageView image = (ImageView) item
					.findViewById(R.id.id_index_gallery_item_image);
			ImageLoader.getInstance().displayImage(imageUrl, image);
			mGallery.addView(item);
		}
	}
}
