/*
 * Shows the details of one accident record, named by the "accident_ID" intent extra and fetched
 * from the server on a background thread. onCreate sets up the custom title bar and starts
 * loadAccidentRecord. That method parses the response into the shared fields accidentRecord,
 * accidentPeopleList and accidentPhotoList, then posts message 1 to handler. On the main thread
 * the handler fills the text fields (setData), the photo container (initView) and the people list
 * (showpeople), in that order. The title bar's right-hand control opens the edit screen with the
 * same ID, and setData hides it once the record is approved or rejected.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_navigation.BaseMapDemo;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentInforUpdate;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.AccidentPeopleAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccidentInfor extends Activity{
	public Bitmap bitmap;
	
	/**Activity传递参数*/
	private String accident_ID;
	/**
	 * Written by the background thread in loadAccidentRecord and read on the main thread only
	 * after message 1 arrives; starts as a fresh record, so the views show its default values when
	 * no data was parsed.
	 */
	AccidentRecord accidentRecord = new AccidentRecord();
	/**
	 * Filled in loadAccidentRecord in response order and handed to the list adapter in showpeople.
	 */
	List<AccidentPeople> accidentPeopleList = new ArrayList<AccidentPeople>();
	/**
	 * Filled in loadAccidentRecord; initView turns each entry's path into an image URL.
	 */
	List<AccidentPhoto> accidentPhotoList = new ArrayList<AccidentPhoto>();
	
	private ListView listView_people;
	
	/** 标题栏控件 */
	Button button_back;
	/**
	 * Title text of the custom title bar, set once in onCreate.
	 */
	TextView menu;
	/**
	 * Right-hand title control that opens the edit screen; setData changes its visibility
	 * according to the review status.
	 */
	TextView userinfo;

	/**
	 * These views are bound in setData rather than onCreate, so they stay null until message 1 has
	 * been handled.
	 */
	private TextView accident_date_Text = null;
	private EditText accident_weather_Spinner = null;
	private TextView accident_GPS_Input = null;
	private Button accident_GPS_select = null;
	private EditText accident_address_Input = null;
	private EditText accident_province_Spinner = null;
	private EditText accident_plate_number_Input = null;
	private EditText accident_Type_Input = null;
	private EditText accident_Description_Input = null;
	private TextView accident_reslut_Input = null;
	private TextView accident_otherMessage_Input = null;
	
    private PopupWindow popWindow;
    private PopupWindow popWindow3;
    
    /**
     * Container for the photo views; initView empties and refills it.
     */
    private LinearLayout mGallery;
	/**
	 * Created in onCreate before the load starts, because initView needs it to inflate photo
	 * items.
	 */
	private LayoutInflater mInflater;
	
	/** 标题栏按钮的点击事件：返回或进入修改页面 */
	android.view.View.OnClickListener titlebacklistener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both title controls share this listener and are told apart by view id.
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.userinfo:
				Intent intent =	new Intent();
				intent.setClass(AccidentInfor.this, AccidentInforUpdate.class);
				intent.putExtra("accident_ID", accident_ID);
				startActivity(intent);
				// Finishing after starting the edit screen means pressing back there does not
				// return to this page.
				finish();
				break;
			default:
				break;
			}
		}
	};

	/** 接收信息跟新handler */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only code 1 is handled. The handler was created while the activity was being built
			// on the main thread, so these view updates run on that thread.
			if (msg.what == 1) {
				setData();
				initView();
				showpeople();
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The custom title must be requested before setContentView, and its layout is applied with
		// setFeatureInt only after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		// Pans the window instead of resizing it, and keeps the keyboard hidden when the page
		// opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		
		button_back.setOnClickListener(titlebacklistener);
		userinfo.setOnClickListener(titlebacklistener);
		userinfo.setText("修改信息");

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("事故快处快赔详情");
		
		/**获取传递过来的accident_ID*/
		Intent intent = getIntent();
		(AccidentInfor.this).accident_ID = intent.getStringExtra("accident_ID");
		
		mInflater = LayoutInflater.from(this);
		
		// Returns at once; the views are filled later by the handler. A missing extra leaves
		// accident_ID null, and it is still sent as the parameter.
		loadAccidentRecord(accident_ID);
	}
	
	/**通过传递过来的accident_ID，查找事故详情*/
	@SuppressWarnings("unchecked")
	protected void loadAccidentRecord(String accident_ID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accident_ID", accident_ID);
		//用http请求去访问网页，获取到一些项目的信息。
		final MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.findAccidentRecordById, "",params);
		new Thread() {
			public void run() {
		try {
			// get() blocks this background thread until the task returns; onCreate does not wait,
			// and the views are filled on the main thread by handler message 1.
			String result = myAsyncTask.execute("").get();//此处获取了异步方法的返回值！
			// The shortest accepted value is "[]": its last "]" is at index 1, the substring below
			// is then "", and new JSONObject("") throws JSONException, so no update message
			// follows.
			if(result!=null&&!result.equals("")&&result.lastIndexOf("]")>=1){
				System.out.println("result:"+result);
				// The response must be wrapped in a bracket pair. This drops the first character
				// and everything from the last "]", so "[{...}]" becomes "{...}".
				String json = result.substring(1,result.lastIndexOf("]"));
                //获取整个json串
				JSONObject jb = new JSONObject(json);
                //获得对应的项目json串
				JSONArray jsonarry = jb.getJSONArray("AccidentRecord");
				//获取事故人员的json集合
				JSONArray jsonarrays = jb.getJSONArray("AccidentPeople");
				//获取事故照片的json集合
				JSONArray jsonarrays2 = jb.getJSONArray("AccidentPhoto");
                
				JSONObject jsonobject = null;
                // Each element overwrites the same accidentRecord fields, so with several elements
                // the last one wins. getString and getInt throw on a missing key, and getInt also
                // throws on a non-numeric ID.
                for (int i = 0; i < jsonarry.length(); i++) {
                    jsonobject = new JSONObject(jsonarry.get(i).toString());
                    accidentRecord.setAccident_address(jsonobject.getString("accident_address"));
                    accidentRecord.setAccident_date(jsonobject.getString("accident_date"));
                    accidentRecord.setAccident_GPS(jsonobject.getString("accident_GPS"));
                    accidentRecord.setAccident_ID(jsonobject.getInt("accident_ID"));
                    accidentRecord.setAccident_plate_number(jsonobject.getString("accident_plate_number"));
                    accidentRecord.setAccident_province(jsonobject.getString("accident_province"));
                    accidentRecord.setAccident_relation(jsonobject.getString("accident_relation"));
                    accidentRecord.setAccident_remarks(jsonobject.getString("accident_remarks"));
                    accidentRecord.setAccident_result(jsonobject.getString("accident_result"));
                    accidentRecord.setAccident_type(jsonobject.getString("accident_type"));
                    accidentRecord.setAccident_typeDescription(jsonobject.getString("accident_typeDescription"));
                    accidentRecord.setAccident_weather(jsonobject.getString("accident_weather"));
                    // Kept as a string; setData matches it against "", "0", "1" and "2" to choose
                    // the review label.
                    accidentRecord.setIfEvacuation(jsonobject.getString("ifEvacuation"));
                }
                
                //将json串转换对象！
    			JSONObject jsonobjects = null;
                // Each person element becomes a new AccidentPeople appended to the shared list.
                for (int i = 0; i < jsonarrays.length(); i++) {
                	jsonobjects = new JSONObject(jsonarrays.get(i).toString());
                	AccidentPeople ap = new AccidentPeople();
                	ap.setAccident_relation(jsonobjects.getString("accident_relation"));
                	ap.setAccidentPeople_Behavior(jsonobjects.getString("accidentPeople_Behavior"));
                	ap.setAccidentPeople_ID(jsonobjects.getInt("accidentPeople_ID"));
                	// The response key here starts with "accPeople_", unlike the other person
                	// fields.
                	ap.setAccidentPeople_impactDescription(jsonobjects.getString("accPeople_impactDescription"));
                	ap.setAccidentPeople_insurance(jsonobjects.getString("accidentPeople_insurance"));
                	ap.setAccidentPeople_insCompany(jsonobjects.getString("accidentPeople_insCompany"));
                	ap.setAccidentPeople_license(jsonobjects.getString("accidentPeople_license"));
                	ap.setAccidentPeople_Name(jsonobjects.getString("accidentPeople_Name"));
                	ap.setAccidentPeople_plantnumber(jsonobjects.getString("accidentPeople_plantnumber"));
                	ap.setAccidentPeople_responsibility(jsonobjects.getString("accidentPeople_responsibility"));
                	ap.setAccidentPeople_Telephone(jsonobjects.getString("accidentPeople_Telephone"));
                	ap.setAccidentPeople_vehicleType(jsonobjects.getString("accidentPeople_vehicleType"));
                	
                	accidentPeopleList.add(ap);
                }

                //将json串转换成对象！
    			JSONObject jsonobject2 = null;
                // Photo paths are stored as received; initView trims and normalises them.
                for (int i = 0; i < jsonarrays2.length(); i++) {
                	jsonobject2 = new JSONObject(jsonarrays2.get(i).toString());
                	AccidentPhoto ap = new AccidentPhoto();
                	ap.setAccident_relation(jsonobject2.getString("accident_relation"));
                	ap.setPhoto_ID(jsonobject2.getInt("accidentPhoto_ID"));
                	ap.setPhoto_Name(jsonobject2.getString("accidentPhoto_Name"));
                	ap.setPhoto_path(jsonobject2.getString("accidentPhoto_path"));
                	accidentPhotoList.add(ap);
                }
			}
			// The update message is also sent when the result is null, empty or not a list, and the views then
			// show the record's initial values. After a JSONException no message is sent and the
			// views stay unfilled.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			}
		}.start();
	}
	
	/** 加载数据到文本框 */
	protected void setData() {
		// Each call repeats these lookups, because the views are not kept from onCreate.
		accident_date_Text = (TextView) findViewById(R.id.accident_date_Text);
		accident_weather_Spinner = (EditText) findViewById(R.id.accident_weather_Spinner);
		accident_GPS_Input = (TextView) findViewById(R.id.accident_GPS_Input);
		accident_GPS_select = (Button) findViewById(R.id.accident_GPS_select);
		accident_address_Input = (EditText) findViewById(R.id.accident_address_Input);
		accident_province_Spinner = (EditText) findViewById(R.id.accident_province_Spinner);
		accident_plate_number_Input = (EditText) findViewById(R.id.accident_plate_number_Input);
		accident_Description_Input = (EditText) findViewById(R.id.accident_TypeDescription_Input);
		accident_Type_Input = (EditText) findViewById(R.id.accident_Type_Input);
		accident_reslut_Input = (TextView) findViewById(R.id.accident_reslut_Input);
		accident_otherMessage_Input = (TextView)findViewById(R.id.accident_otherMessage_Input);
		
		accident_date_Text.setText(accidentRecord.getAccident_date());
		accident_weather_Spinner.setText(accidentRecord.getAccident_weather());
		accident_GPS_Input.setText(accidentRecord.getAccident_GPS());
		accident_GPS_select.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Expects the stored GPS to hold two comma-separated parts. For example,
				// "103.8,36.0" sends x "103.8" and y "36.0" to the map screen as strings.
				String[] lutu = accidentRecord.getAccident_GPS().split(",");
				System.out.println(lutu[0]);
				System.out.println(lutu[1]);
				intent.setClass(AccidentInfor.this, BaseMapDemo.class);
				intent.putExtra("x", lutu[0]);
				intent.putExtra("y", lutu[1]);
				
				startActivity(intent);
			}
		});
		accident_address_Input.setText(accidentRecord.getAccident_address());
		accident_province_Spinner.setText(accidentRecord.getAccident_province());
		accident_plate_number_Input.setText(accidentRecord.getAccident_plate_number());
		accident_Description_Input.setText(accidentRecord.getAccident_typeDescription());
		accident_Type_Input.setText(accidentRecord.getAccident_type());
		accident_reslut_Input.setText(accidentRecord.getAccident_result());
		accident_otherMessage_Input.setText(accidentRecord.getAccident_remarks());
		
		// 展示审核结果
		TextView accidentResultView = (TextView) findViewById(R.id.accident_result);
		String desc = "";
		// Empty or "0" means pending and keeps the edit button visible. "1" and "2" hide it. Any
		// other value, or none when no record was loaded, leaves the label empty and the button as
		// it was.
		switch (String.valueOf(accidentRecord.getIfEvacuation())) {
		case "":
			desc = "待审核";
			userinfo.setVisibility(View.VISIBLE);
			break;
		case "0":
			desc = "待审核";
			userinfo.setVisibility(View.VISIBLE);
			break;
		case "1":
			desc = "审核通过";
			userinfo.setVisibility(View.GONE);
			break;
		case "2":
			userinfo.setVisibility(View.GONE);
			desc = "审核未通过";
			break;
		}
		accidentResultView.setText(desc);
	}
	
	/** 显示人员信息 */
	protected void showpeople() {
		// A new adapter over the shared people list is built on each call.
		listView_people = (ListView) findViewById(R.id.listView_people);
		AccidentPeopleAdapter accidentPeopleAdapter = new AccidentPeopleAdapter(getApplicationContext(),accidentPeopleList);
		listView_people.setAdapter(accidentPeopleAdapter);
	}
	
	/**
	 * 初始化展示文件
	 */
	private void initView(){
		mGallery = (LinearLayout) findViewById(R.id.id_gallery_accident);
		
		//清空后显示照片
		mGallery.removeAllViewsInLayout();
		for (int i = 0; i < accidentPhotoList.size(); i++)
		{
			// Drops the first two characters of the stored path. For example, "ab\img\1.jpg"
			// becomes "\img\1.jpg", then "/img/1.jpg" below, and is appended to MyConstant.ip.
			String path = accidentPhotoList.get(i).getPhoto_path().substring(2);
			
			//反斜杠替换为斜杠
			if(path.contains("\\")){
			 // replaceAll takes a regex, so the four-backslash literal matches one backslash; each
			 // is replaced by a forward slash.
			 path = path.replaceAll("\\\\", "/");
			}
			System.out.println("照片："+path);
			//进行加载
			 String url = MyConstant.ip + path;
			 
			 // Inflating with the parent but without attaching gives the item mGallery's layout
			 // params; addView then attaches it.
			 final View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
			 
			 final ImageView mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			 // The image is loaded into the view asynchronously by the shared ImageLoader
			 // instance.
			 ImageLoader.getInstance().displayImage(url, mImg);
			 mGallery.addView(view);
		}
	}
}
