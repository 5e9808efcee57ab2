/*
 * Shows the detail fields and photos of one location check record, whose ID arrives as the
 * "locationCheck_ID" intent extra. A worker thread calls loadLocationRecord, which blocks on
 * MyAsyncTask, fills sign and locationSignPhoto, and sends message 1 so that the handler draws the
 * photos via initView. The same thread then posts a runnable that copies sign into the five text
 * fields, so both updates run on the main thread after the load.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class LocationSignSelectList extends Activity{
	private LinearLayout mGallery;
	private LayoutInflater mInflater;
	Button btn_next;
	UserVO user=null;
	/**
	 * One shared object: every element of the record array overwrites its fields, so it ends with
	 * the values of the last element.
	 */
	LocationSignVO sign=new LocationSignVO();
	List<LocationCheckPhotoVO> locationSignPhoto=new ArrayList<LocationCheckPhotoVO>();
	List<LocationSignVO> locationSign=new ArrayList<LocationSignVO>();
	String LocationCheck_ID;
	public Bitmap bitmap;
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				initView();
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_location_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		btn_next=(Button)findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		final EditText editText1=(EditText)findViewById(R.id.sign_ifcheck);
		final EditText editText2=(EditText)findViewById(R.id.sign_seetime);
		final EditText editText3=(EditText)findViewById(R.id.sign_upload_time);
		final EditText editText4=(EditText)findViewById(R.id.sign_location);
		final EditText editText5=(EditText)findViewById(R.id.sign_address);
		final String locationCheck_ID=getIntent().getStringExtra("locationCheck_ID");
		// Set before the load, as the photos the load's handler message draws need it.
		mInflater=LayoutInflater.from(this);
		new Thread() {
			public void run() {
		loadLocationRecord(locationCheck_ID);
		runOnUiThread(new Runnable() {
			public void run() {
		// "0" and "1" choose the unviewed and viewed labels. Any other value, null included,
		// clears the field.
		if("0".equals(sign.getIfCheck())){
			editText1.setText("未查看");
		}else if("1".equals(sign.getIfCheck())){
			editText1.setText("已查看");
		}else{
			editText1.setText("");
		}
		// These fields are filled even when loading failed, in which case sign's getters return
		// null.
		editText2.setText(sign.getCheckDate());
		editText3.setText(sign.getUpload_date());
		editText4.setText(sign.getLocationCheck_GPS());
		editText5.setText(sign.getLocationCheck_address());
			}
		});
			}
		}.start();
	}
	
	protected void loadLocationRecord(String locationCheck_ID){
        Map<String, String>paramData =new HashMap<String, String>();

		paramData.put("locationCheck_ID", locationCheck_ID);
		paramData.put("actionType","getLocationCheckRecordByID");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.uploadSignData, "",paramData);
		String response1;
		try {
			response1 = task.execute("").get();
			// An empty or null response skips parsing but still sends the handler message, so the
			// gallery is cleared and left empty.
			if(response1!=null&&response1.lastIndexOf("]")>0){
				System.out.println("result:"+response1);
				// Strips the outer array wrapper in the same way as LocationSignSelect: the first
				// character and everything from the last ']' onward.
				String json=response1.substring(1, response1.lastIndexOf("]"));
				JSONObject jsonObj1 = new JSONObject(json);
				JSONArray locationChecks = jsonObj1.getJSONArray("LocationCheckRecord");
				// If either key is missing, the JSONException skips the handler message, so
				// initView does not run.
				JSONArray locationCheckPhoto = jsonObj1.getJSONArray("LocationCheckPhoto");
				for (int i1 = 0; i1 < locationChecks.length(); i1++) {
					JSONObject locationObj = new JSONObject(locationChecks.get(i1).toString());
					sign.setLocationCheck_relation(locationObj.getString("locationCheck_relation"));
					sign.setIfCheck(locationObj.getString("ifCheck"));
					sign.setCheckDate(locationObj.getString("checkDate"));
					sign.setUpload_date(locationObj.getString("upload_date"));
					sign.setLocationCheck_GPS(locationObj.getString("locationCheck_GPS"));
					sign.setLocationCheck_address(locationObj.getString("locationCheck_address"));
					// Adds the same sign reference once per element, so every entry of
					// locationSign is that one object.
					locationSign.add(sign);
				}
				for (int i2 = 0; i2 < locationCheckPhoto.length(); i2++) {
					JSONObject locationObj1 = new JSONObject(locationCheckPhoto.get(i2).toString());
					LocationCheckPhotoVO photo=new LocationCheckPhotoVO();
					photo.setLocationCheck_relation(locationObj1.getString("locationCheck_relation"));
					photo.setLocationCheckPhoto_ID(locationObj1.getString("locationCheckPhoto_ID"));
					photo.setLocationCheckPhoto_Name(locationObj1.getString("locationCheckPhoto_Name"));
					photo.setLocationCheckPhoto_path(locationObj1.getString("locationCheckPhoto_path"));
					locationSignPhoto.add(photo);
				}
			}
			// Sent only when no exception was thrown above.
			Message msg=handler.obtainMessage();
			msg.what=1;
			handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化展示布局
	 */
	private void initView(){
		mGallery=(LinearLayout)findViewById(R.id.id_gallery_location);
		// Clears earlier thumbnails, so a repeated call does not duplicate them.
		mGallery.removeAllViewsInLayout();
		for(int i=0;i<locationSignPhoto.size();i++){
			// Drops the first two characters of the stored path and turns backslashes into
			// slashes. For example, ab\p\x.jpg becomes /p/x.jpg, which is then appended to
			// MyConstant.ip. A path shorter than two characters makes substring throw.
			String url_end=locationSignPhoto.get(i).getLocationCheckPhoto_path().substring(2);
			if(url_end.contains("\\")){
				url_end=url_end.replaceAll("\\\\", "/");
			}
			System.out.println("照片："+url_end);
			String path=MyConstant.ip+url_end;
			// Inflates against mGallery for its layout params without attaching, then adds the
			// view explicitly below.
			View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
			ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			// Universal Image Loader loads the image asynchronously, using its shared instance,
			// which must already be initialised.
			ImageLoader.getInstance().displayImage(path, img);
			mGallery.addView(view);
		}
	}
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};
}
