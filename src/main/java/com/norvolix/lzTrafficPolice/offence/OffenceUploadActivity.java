/*
 * Builds the traffic-offence report screen: the user fills in plate, offence type, address and
 * vehicle type, takes photos, and submits. A location client started in onCreate keeps myLocation
 * current, and its callback goes through the handler, which fills the GPS field and sets enable.
 * The camera button works only once enable is set, because photo file names are built from
 * myLocation. Captured paths collect in listfile and are redrawn by initView. Submit writes one
 * photo row per path and then the record to the offence DAOs, all joined by a shared
 * photo_relation key, and starts the upload service on success.
 */
package com.norvolix.lzTrafficPolice.offence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_navigation.BaseMapDemo;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.TakeMorePhotoDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.offence.dao.OffenceDAO;
import com.norvolix.lzTrafficPolice.offence.dao.OffenceTypeDAO;
import com.norvolix.lzTrafficPolice.offence.vo.OffencePhoto;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceType;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also registered as the click listener of the popup's take-photo button in showPopupWindow.
 */
public class OffenceUploadActivity extends Activity implements OnClickListener{
	Button backtolast;
	Button selectphoto;
	Bitmap newb;
	String username;
	private Button titleback_button;     //标题上的返回按钮
	private Spinner offence_province_Spinner=null;
	private EditText offence_plate_number_Input=null;
	private Button offence_Type_Button=null;
	private TextView offence_type_value=null;
	private EditText edit_input=null;
	private EditText offence_Description_Input=null;
	private TextView offence_GPS_Input=null;
	private Button offence_GPS_select=null;
	private AutoCompleteTextView offence_address_Input=null;
	private TextView offence_date_Text=null;
	private EditText otherMessage_Input=null;
	private Spinner vehicle_type_Input=null;
	private Button offence_submit_button=null;
	private PopupWindow popWindow;
	private PopupWindow popWindow2;
	TakeMorePhotoDAO tmp;
	/**
	 * Folder counter read from and written back to TakeMorePhotoDAO, so upload folder numbers keep
	 * rising across launches.
	 */
	int clicknum;
	String filename;
	/**
	 * Request codes that onActivityResult uses to tell a camera result from an album result.
	 */
	private final int photorequest=100;
	private final int albumrequestCode=102;
	private Button takephoto=null;
	private String path;
	private String photo_path;//大图的路径
	Bundle bundle;
	/**
	 * Absolute paths of the photos shown in the gallery; submit turns each one into an
	 * OffencePhoto row.
	 */
	ArrayList<String> listfile=new ArrayList<String>();
	ArrayList<String> listfile1 =new ArrayList<String>();
	private LayoutInflater mInflater;
	private ListView listview;
	String filenames;
	String filepath;
	String sdcard=Environment.getExternalStorageDirectory().toString();
	Date date=new Date();
	SimpleDateFormat sDateFormat=  new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Set once when the activity is built, as 17 digits (year to milliseconds); shown formatted on
	 * screen and stored raw as the offence date.
	 */
	String now_date = sDateFormat.format(new Date());        //精确到毫秒的年月日时分秒
	private ArrayAdapter<CharSequence> arrayAdapter=null;
	/**
	 * Also fixed at creation, so every photo and the record of one report share the same relation
	 * suffix.
	 */
	String now_min_time = System.currentTimeMillis()+"";         //精确到最小时间
	/**
	 * Stays false until the first location callback reaches the handler; it gates the camera
	 * button.
	 */
	boolean enable=false;
	private double mlongitude;
	private double mlatitede;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Text such as "经度：x\n纬度：y", or the failure text; null until the first callback.
	 */
	String myLocation;
	public  Bitmap bitmap=null;

	/**
	 * Cap on how many stored addresses the address drop-down offers.
	 */
	final int historyRecordNum = 10;  //历史记录列表的长度
	float scaleWidth;
	float scaleHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置窗口特征 
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 

		// The content view is set after requestWindowFeature and before setFeatureInt, the order
		// Android needs for a custom title; the title buttons found below come from that titlebar
		// layout.
		this.setContentView(R.layout.offence_upload); 

		//扩展窗口的特征,调用窗口的功能 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar); 

		titleback_button = (Button) findViewById(R.id.back);//获取顶端的标题 返回
		titleback_button.setOnClickListener(titlebacklistener);
		// 我的上传: the reports already on the server, as the accident snapshot's title button opens its own
		Button userinfo = (Button) findViewById(R.id.userinfo);
		// Relabels the shared title bar's right button for this screen.
		userinfo.setText("上传历史");
		userinfo.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				startActivity(new Intent(OffenceUploadActivity.this, MyOffenceActivity.class));
			}
		});

		//定位相关
		mLocationClient = new LocationClient(this.getApplicationContext());     //声明LocationClient类
		mLocationClient.registerLocationListener(myListener);    //注册监听函数
		// GPS on, Baidu bd09ll coordinates, and a 60000 ms scan span, so a new fix arrives about
		// once a minute and overwrites myLocation each time.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(60000);
		option.setLocationNotify(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		// Read once here for photo file names; submit reads the username again for the record.
		ApplicationUtil an=(ApplicationUtil) getApplication();
		username = an.getUsername();

		offence_province_Spinner=(Spinner)findViewById(R.id.offence_province_Spinner);         //车牌省份Spinner
		offence_plate_number_Input=(EditText)findViewById(R.id.offence_plate_number_Input);    //车牌号Input
		offence_Description_Input=(EditText)findViewById(R.id.offence_Description_Input);    //违法描述Input

		offence_Type_Button = (Button) findViewById(R.id.offence_Type_button);            //违法类型Button
		offence_Type_Button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				showPopupWindowSelectOffenceType(v);                                      //显示违法类型弹出框
			}

		});
		offence_type_value = (TextView)findViewById(R.id.offence_Type_text1);             //违法类型TextView

		tmp=new TakeMorePhotoDAO(getApplicationContext());
		// Province choices come from the R.array.province resource.
		arrayAdapter = ArrayAdapter.createFromResource(OffenceUploadActivity.this, R.array.province, android.R.layout.simple_spinner_item);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		offence_province_Spinner.setAdapter(arrayAdapter);

		offence_GPS_Input =(TextView)findViewById(R.id.offence_GPS_Input);              //违法GPS坐标
		offence_GPS_select=(Button)findViewById(R.id.offence_GPS_select);            //违法GPS坐标按钮
		offence_GPS_select.setOnClickListener(listener_location_button);

		offence_address_Input = (AutoCompleteTextView)findViewById(R.id.offence_address_Input); //违法地址
		// Uses the same "offencehistory" key that saveHistory writes after a successful submit.
		initAutoComplete("offencehistory", offence_address_Input);

		offence_date_Text = (TextView)findViewById(R.id.offence_date_Text);              //违法日期(系统获取)
		// Slices now_date by position: characters 0-4 year, 4-6 month, 6-8 day, then hour, minute
		// and second, joined as "yyyy-MM-dd HH-mm-ss"; the milliseconds at 14-17 are dropped.
		String now_date1 = now_date.substring(0,4)+"-"+now_date.substring(4,6)+"-"+now_date.substring(6,8)+" "+
				now_date.substring(8,10)+"-"+now_date.substring(10,12)+"-"+now_date.substring(12,14);
		offence_date_Text.setText(now_date1);

		otherMessage_Input = (EditText)findViewById(R.id.otherMessage_Input);          //其他信息

		vehicle_type_Input = (Spinner)findViewById(R.id.vehicle_type_Input);           //车辆类型

		offence_submit_button = (Button) findViewById(R.id.offence_submit_button);     //违法提交按钮
		offence_submit_button.setOnClickListener(listener_submit_button);

		mInflater = LayoutInflater.from(this);

		//摄像头按钮，实现拍照功能以及其他
		ImageButton imagebutton = (ImageButton) findViewById(R.id.offence_imagebutton);
		imagebutton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {

				// addPhoto builds the file name from myLocation, so the camera can only open after
				// the handler has run once and myLocation is set.
				if(enable)
				{
					addPhoto();
				}else{
					Toast.makeText(OffenceUploadActivity.this, "正在获取GPS,或获取GPS失败。", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	//初始化提示框
	private void initAutoComplete(String field,AutoCompleteTextView auto) {
		// The history is one comma-joined string in the "network_url" preferences under the given
		// key, newest first.
		SharedPreferences sp = getSharedPreferences("network_url", MODE_PRIVATE);
		String longhistory = sp.getString(field, "");
		System.out.println(longhistory+"历史记录");
		String[] hisArrays = longhistory.split(",");
		ArrayAdapter<String> adapter = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, hisArrays);
		// Since saveHistory prepends, keeping the first 10 entries keeps the 10 newest.
		if(hisArrays.length > historyRecordNum){
			String[] newArrays = new String[historyRecordNum];
			System.arraycopy(hisArrays, 0, newArrays, 0, historyRecordNum);
			adapter = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, newArrays);
		}
		auto.setAdapter(adapter);
		// Opens the list as soon as the field gains focus, without waiting for typed text.
		auto.setOnFocusChangeListener(new OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView)v;
				if(hasFocus){
					view.showDropDown();
				}
			}
		});
	}

	private void saveHistory(String field,AutoCompleteTextView text) { 
		String url = text.getText().toString(); 
		SharedPreferences sp = getSharedPreferences("network_url", MODE_PRIVATE); 
		String longhistory = sp.getString(field, ""); 
		// A new address is prepended as "address," so the newest comes first. The contains check
		// on ",address," keeps exact repeats out.
		if(!(","+longhistory).contains(","+url+",")){
			// Example: stored "B,A," with new address "C" gives ",B,A," without ",C,", so it
			// becomes "C,B,A,"; a new address "A" matches ",A," and nothing is written.
			StringBuilder builder = new StringBuilder(longhistory); 
			builder.insert(0, url+",");  
			sp.edit().putString(field, builder.toString()).commit(); 
		}
	} 

	// 标题上 返回 按钮的监听器
	private OnClickListener titlebacklistener = new OnClickListener() {
		public void onClick(View v) { 
			finish();
		}
	}; 

	//添加键盘监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes for the back key and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//照相
		if(requestCode==photorequest){
			// A successful shot adds its path, redraws the gallery and at once reopens the camera
			// for the same folder; the loop ends when the camera returns without RESULT_OK.
			if(resultCode==RESULT_OK)
			{
				listfile.add(photo_path);
				initView();
				retakePhoto();
			}

		}else if(requestCode==albumrequestCode && resultCode==30){
			// The album result replaces the whole list with its "files" extra instead of adding to
			// it.
			listfile = data.getExtras().getStringArrayList("files");
			System.out.println("我是listfile"+listfile);
			initView();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	//显示拍照功能的POPWINDOW
	private void showPopupWindow(View parent) {
		// The popup is built on the first call and reused after that.
		if (popWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = layoutInflater.inflate(R.layout.popmenu, null);
			popWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, 450);
			takephoto=(Button) contentView.findViewById(R.id.OffencetakePhoto);
			takephoto.setOnClickListener(this);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAsDropDown(parent, Gravity.CENTER, 0);
	}

	//弹出选择违法列表
	private void showPopupWindowSelectOffenceType(View parent){
		// Clearing the field first means a fresh popup and list view are built on every open.
		popWindow2 =null;
		if (popWindow2 ==null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = layoutInflater.inflate(R.layout.offence_type_listview, null);
			contentView.setBackgroundColor(Color.WHITE);
			popWindow2 = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		popWindow2.setFocusable(true);
		popWindow2.setOutsideTouchable(true);
		popWindow2.setBackgroundDrawable(new BitmapDrawable());
		popWindow2.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);

		// These views belong to this popup's content, so they are looked up again after each
		// rebuild.
		listview = (ListView)popWindow2.getContentView().findViewById(R.id.offenceTypeListview);
		edit_input=(EditText)popWindow2.getContentView().findViewById(R.id.selectOffenceType);

		edit_input.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke runs a new query over every offence type, passing the typed text
				// for both filter arguments.
				String where=edit_input.getText().toString();
				OffenceTypeDAO infodao =new OffenceTypeDAO(OffenceUploadActivity.this);
				List<OffenceType>infos=infodao.getScrollData(0, infodao.getCount(),where,where);
				List<Map<String,String>> values=new ArrayList<Map<String,String>>();
				// A header row is placed at position 0, so real offence types start at position 1.
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("offenceCode", "代码");
				map1.put("offenceName", "违法描述");
				values.add(map1);
				for(OffenceType info:infos){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("offenceCode",info.getOffenceCode().toString());
					map.put("offenceName",info.getOffenceName().toString());
					values.add(map);
				}
				SimpleAdapter adapter = new SimpleAdapter(OffenceUploadActivity.this, values,
						R.layout.offence_type_selectview,
						new String[] { "offenceCode", "offenceName"},
						new int[] { R.id.offenceCode, R.id.offenceName});
				listview.setAdapter(adapter);

				//点击列表中某一项调用方法
				listview.setOnItemClickListener(new OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ListView lv=(ListView) parent;
						// The row is the same HashMap put into values, so its keys are offenceCode
						// and offenceName.
						HashMap<String,String>type=(HashMap<String, String>) lv.getItemAtPosition(position);
						String offence_code=type.get("offenceCode");
						String offence_type=type.get("offenceName");
						if (offence_code!="代码"){
							// The code and name are joined with no separator; submit stores this
							// exact text as the offence type.
							offence_type_value.setText(offence_code+offence_type);
							popWindow2.dismiss();}
					}
				});

			}
		});
	}

	public void onClick(View v) {
		switch(v.getId()) {

		}
	}

	/**
	 * 添加照片的功能
	 */
	@SuppressLint("SdCardPath")
	private void addPhoto() {
		// Date-only folder name, so photos are grouped by day under policepictures.
		String timetamp = getCurrentDate();
		clicknum = tmp.findcarnum();//从表里面查找出点击次数
		System.out.println("点击次数:"+clicknum);
		// Turns "经度：x\n纬度：y" into "lngx_laty" so the fix fits in a file name, e.g.
		// user_lng12.3456789_lat45.6_<17-digit time>_.jpg.
		String myLocation3=myLocation.replace("经度：", "lng").replace("纬度：", "lat").replace("\n", "_");
		filenames="" + username + "_" + myLocation3
				+ "_" + getCurrentTime() + "_" + ".jpg";
		// Layout is sdcard/policepictures/<yyyy-MM-dd>/upload_<n>/<name>; photo_path is kept so
		// onActivityResult can record it once the camera returns.
		photo_path =sdcard+"/policepictures/"+timetamp+"/upload" +"_"+ clicknum +"/"+ filenames;
		filepath=sdcard+"/policepictures/"+timetamp+"/upload" +"_"+ clicknum;
		System.out.println(filepath+"$$$$");
		// The incremented count is saved at once, so the next addPhoto call gets a new upload_<n>
		// folder.
		clicknum = clicknum +1;//每次点击以一，表里面的总数就加一
		tmp.update(clicknum);//将点击次数更新进表里面。
		System.out.println("点击次数:"+clicknum);

		// The folder is created before the camera starts because the camera writes straight to the
		// EXTRA_OUTPUT file.
		File dir =new File(filepath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, filenames);
		System.out.println(filenames+"$$$name");
		Uri u = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("orientation", 0);
		// With EXTRA_OUTPUT set, the image goes to this file, and onActivityResult relies on
		// photo_path rather than on returned data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		startActivityForResult(intent, photorequest);		
	}

	/**
	 * 重拍照片的功能
	 */
	private void retakePhoto() {
		// Same naming as addPhoto, with a fresh timestamp, so a retake never overwrites the
		// previous photo.
		String myLocation3=myLocation.replace("经度：", "lng").replace("纬度：", "lat").replace("\n", "_");
		filenames="" + username + "_" + myLocation3
				+ "_" + getCurrentTime() + "_" + ".jpg";
		File dir =new File(filepath);
		// Reuses the folder from the last addPhoto call, so a chain of retakes lands in one
		// upload_<n> folder.
		photo_path=filepath+"/"+filenames;
		System.out.println(filepath+"文件夹路径");
		File file = new File(dir, filenames);
		Uri u = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		startActivityForResult(intent, photorequest);		
	}

	/**
	 * 获取年月日时分秒毫秒，拼成字符串
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentTime() {
		Date dt=new Date();
		// Same 17-digit pattern as now_date, giving each photo a millisecond-level name.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMddHHmmssSSS");	//设置时间格式
		return sdf.format(dt);
	}
	/**
	 * 获取年月日，拼成字符串==以便创建文件夹
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentDate() {
		Date dt=new Date();
		// The dashes in this pattern become part of the folder name.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");	//设置时间格式
		return sdf.format(dt);
	}

	private void initView() {
		/**
		 * 初始化展示图片的LinearLayout
		 */
		LinearLayout mGallery;
		// Removes all thumbnails and rebuilds them from listfile, so the view always matches the
		// list.
		mGallery = (LinearLayout) findViewById(R.id.id_gallery);
		mGallery.removeAllViewsInLayout();

		for(int i=0;i<listfile.size();i++){
			path =listfile.get(i);
			// A final copy per item, so each listener keeps its own photo's path.
			final String imagePath = path;
			View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
			ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/16 of the width and height; a 4096x3072 photo becomes a 256x192
			// thumbnail, 1/256 of the pixels.
			options.inSampleSize = 16;
			Log.i("chen","============options======="+options);
			Bitmap bm = BitmapFactory.decodeFile(path, options);
			img.setImageBitmap(bm);
			img.setOnClickListener(new  OnClickListener(){
				public void onClick(View v) {
					System.out.println(v.getId());
					Intent intent = new Intent(OffenceUploadActivity.this,photoScrollActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("path", imagePath);
					intent.putExtras(bundle);
					startActivity(intent);

				} 
			});
			// A long press asks for confirmation, then removes the photo.
			img.setOnLongClickListener(new  OnLongClickListener(){
				public boolean onLongClick(View v) {
					final AlertDialog dlg=new AlertDialog.Builder(OffenceUploadActivity.this).create();
					dlg.setIcon(R.drawable.goh);
					dlg.setTitle("删除？");//提示框标题
					dlg.setMessage("确定要删除照片吗？");//提示内容
					dlg.setButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletes the file, drops its path from listfile, and rebuilds the
							// gallery without it.
							new File(imagePath).delete();
							listfile.remove(imagePath);
							initView();
						}
					});
					dlg.show();
					return true;
				} 
			});
			mGallery.addView(view);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location client started in onCreate so the updates end with the activity.
		mLocationClient.stop();
	}

	/**
	 * Formats each fix into myLocation and informs the handler with message 10, which then updates
	 * the views.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			String WiFiLocation= "定位失败！";
			if (location != null) 	{
				mlongitude = location.getLongitude();  
				mlatitede = location.getLatitude();  
				myLocation="经度：";
				// Longitude text longer than 10 characters is cut to 10, e.g. 12.3456789012
				// becomes "12.3456789"; latitude in this branch is cut to at most 10 characters.
				if(String.valueOf(location.getLongitude()).length()>10){
					myLocation=myLocation+String.valueOf(location.getLongitude()).substring(0, 10);
					myLocation=myLocation+"\n纬度："+String.valueOf(location.getLatitude()).substring(0, Math.min(10, String.valueOf(location.getLatitude()).length()));
				}else{
					myLocation=myLocation+String.valueOf(location.getLongitude());
					myLocation=myLocation+"\n纬度："+String.valueOf(location.getLatitude());
				}
			}else{
				myLocation=WiFiLocation;
			}
			// Message 10 is sent even when location is null, so enable is also set when myLocation
			// holds the failure text.
			Message msg = handler.obtainMessage();
			msg.what = 10;
			handler.sendMessage(msg);
		}
	}     

	//定位按钮监听，打开地图
	private OnClickListener listener_location_button = new OnClickListener() {
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.setClass(OffenceUploadActivity.this, BaseMapDemo.class);
			// Longitude and latitude are passed as string extras "x" and "y"; before the first fix
			// both are 0.0, the default for the double fields.
			intent.putExtra("x", ""+mlongitude);
			intent.putExtra("y", ""+mlatitede);
			startActivity(intent);
		}
	}; 

	//提交
	private View.OnClickListener listener_submit_button = new View.OnClickListener() {

		public void onClick(View v) {
			String offence_plate_number_Input1 = offence_plate_number_Input.getText().toString();//车牌号
			String offence_province_Spinner1 = offence_province_Spinner.getSelectedItem().toString();//车牌省
			String offence_type_value1 = offence_type_value.getText().toString();//违章类型编号
			String offence_Description_Input1 = offence_Description_Input.getText().toString();//违章描述
			// The GPS text is stored with "~" between longitude and latitude, while photo file
			// names use "_".
			String offence_GPS_Input1 = offence_GPS_Input.getText().toString().replace("经度：", "lng").replace("纬度：", "lat").replace("\n", "~");//GPS位置
			String offence_address_Input1 = offence_address_Input.getText().toString();//违章地址
			// The raw 17-digit creation timestamp, not the formatted text shown on screen.
			String offence_date_Text1 = now_date;//今天年月日（获取）
			ApplicationUtil an=(ApplicationUtil) getApplication();
			String user_ID = an.getUsername(); 
			// Key that joins the record to its photos, built as user_plate_<creation millis>; it
			// is written to each photo and to the record.
			String photo_relation = user_ID+"_"+offence_plate_number_Input1+"_"+now_min_time;//照片关联关系
			String otherMessage_Input1 = otherMessage_Input.getText().toString();//其他信息
			String vehicle_type_Input1 = vehicle_type_Input.getSelectedItem().toString();//车辆类型-car_type

			OffenceDAO offenceDAO=new OffenceDAO(OffenceUploadActivity.this);//创建违法数据库对象
			OffenceRecord offencerecord = new OffenceRecord();
			/*将用户输入的值存到数据库中*/
			offencerecord.setPlate_number(offence_plate_number_Input1);
			offencerecord.setPlate_number_location(offence_province_Spinner1);
			offencerecord.setOffence_Type(offence_type_value1);
			offencerecord.setOffence_Description(offence_Description_Input1);
			offencerecord.setOffence_GPS(offence_GPS_Input1);
			offencerecord.setOffence_address(offence_address_Input1);
			offencerecord.setOffence_date(offence_date_Text1);
			offencerecord.setUser_ID(user_ID);
			offencerecord.setPhoto_relation(photo_relation);
			offencerecord.setOtherMessage(otherMessage_Input1);
			offencerecord.setVehicle_type(vehicle_type_Input1);

			System.out.println("5");
			for(int i=0;i<listfile.size();i++){
				// Takes the text from the last "/" and strips that slash, e.g. "/x/upload_3/a.jpg"
				// gives "a.jpg".
				String a=listfile.get(i).substring(listfile.get(i).lastIndexOf("/"));
				String b =a.replaceAll("/", "");  
				OffencePhoto photo=new OffencePhoto();
				photo.setOffencePhoto_Name(b);
				photo.setOffencePhoto_path(listfile.get(i));
				photo.setPhoto_relation(photo_relation);
				offenceDAO.addphoto(photo);
			}
			// The photo rows are written before the record, and only the result of this add
			// decides what follows.
			boolean tishi=offenceDAO.add(offencerecord);//访问存到数据库的方法，将用户存到数据库中,
			//使用add方法主要作用就是将用户输入的值通过实体传过来并存入数据库中。
			if(tishi ){//判断是否保存成功
				// The address joins the history only after the record is saved.
				saveHistory("offencehistory", offence_address_Input);

				// Starts the service that uploads the saved records, opens the offence list, and
				// closes this form.
				Intent intent = new Intent(OffenceUploadActivity.this, UploadOffenceService.class);
				OffenceUploadActivity.this.startService(intent);//开启上传服务
				System.out.println("startOffenceUploadService");

				Intent intent1=new Intent();
				intent1.setClass(OffenceUploadActivity.this, OffenceListActivity.class);
				startActivity(intent1);
				OffenceUploadActivity.this.finish(); 

			}else{
				System.out.println("添加失败");
			}

		}

	}; 

	/**
	 * Runs on the main thread, so location results from the listener are written to the views
	 * here.
	 */
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 10:
				// Enabling the camera and showing the fix happen together, after myLocation is
				// already set.
				enable=true;
				offence_GPS_Input.setText(myLocation);
				break;
			}
		}
	};  


}
