/*
 * Presents the form for finishing one quick-settlement accident report and sends it to the server.
 * onCreate reads a relation key and a dispute flag from the intent and loads the record and its
 * parties from AccidentDAO. A party whose phone equals the logged-in user's SJHM fills the "my"
 * fields; every other party gets an inflated row kept in viewItemList. Submit checks the spinners,
 * writes the form back to the local database, then uploadData runs on a worker thread: photos
 * first, then every party, then the main record. The worker reports through the shared handler,
 * which closes mDialog and opens a verify screen or shows a failure toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.data.TimeScroll;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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
 * Form state lives in fields so that onCreate, the click listeners, the handler and the upload
 * thread all read the same record, party lists and views.
 */
public class AccidentAddActivity extends Activity {

	/**
	 * Replaced in onCreate by the record found for the relation key; saveDataLocal copies the form
	 * into it and the upload thread later reads it.
	 */
	AccidentRecord accident=new AccidentRecord();

	private LayoutInflater mInflater;
	private Button button_back;
	private TextView menu;
	
	String username;
	UserVO user;
	/**
	 * Filled by findPerson in onCreate and kept whole, so saveDataLocal can update the user's own
	 * row and every other party's row.
	 */
	List<AccidentPeople> peopleList=new  ArrayList<AccidentPeople>();//所有当事人
	/**
	 * Filled by a separate findPerson call; onCreate removes the user's own entries from it, and
	 * one row is built per remaining entry.
	 */
	List<AccidentPeople> other_peopleList=new  ArrayList<AccidentPeople>();//当事人
	private View parentView;//整个页面
	private TextView TV_accident_date;//事故时间
	private EditText TV_weather;//天气
	private EditText ET_accident_location;//事故地点
	private Spinner btn_selector;//事故类型
	private ImageView image_accident;//事故类型图片
	private EditText ET_accident_description;//事故描述
	private TextView TV_myname;//当事人姓名
	private TextView TV_mytel;//当事人电话
	private Spinner SP_insurance_name;//保险公司
	private EditText ET_insurance_number;//保险号码
	private Spinner SP_responsibility;//责任单位
	private Button btn_submit;//提交按钮
	private LinearLayout responsibility_LL;
	
	private PopupWindow popTime = null;
	public String myLocationAddress="";
	
	private ProgressDialog mDialog;//上传对话框
	/**
	 * Connect timeout of 5 s and socket read timeout of 10 s, in milliseconds; they apply only to
	 * clients built by getHttpClient.
	 */
	private static final int REQUEST_TIMEOUT = 5 * 1000;  
	private static final int SO_TIMEOUT = 10 * 1000;  

	/**
	 * Key linking the record, its parties and its photos, both in AccidentDAO and in the upload
	 * requests; it is also sent back on the back button and forward to AccidentVerify.
	 */
	String relation;
	
	/**
	 * Defaults to true when the intent lacks the extra. When true, the responsibility pickers are
	 * hidden and not checked, local rows are deleted after a successful upload, and the handler
	 * gets 101 rather than 100.
	 */
	private boolean ifDispute=true;

	AccidentDAO dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView; the title layout itself can only
		// be set with setFeatureInt after the content is set, which happens further down.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.accident_add, null);
		setContentView(parentView);
		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		// Pan mode shifts the window up so the focused field stays visible over the keyboard, and
		// the keyboard stays hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//下面控件上移
		dao = new AccidentDAO(getApplicationContext());
		mInflater = LayoutInflater.from(this);//声明inflate
		button_back = (Button) findViewById(R.id.back);
		// Goes back to the party entry screen by starting it again with the relation key and the
		// total party count as a string; this activity is not finished here.
		button_back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					Intent intent = new Intent(AccidentAddActivity.this,AccidentPeopleAddActivity.class);
					intent.putExtra("relation", relation);
					intent.putExtra("count", String.valueOf(peopleList.size()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					startActivity(intent);
				}
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("快处快赔");
		
		username = ((ApplicationUtil) getApplication()).getUsername();
		// user must be non-null: its type is printed right away, and its SJHM is compared against
		// every party's phone.
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		System.out.println("登陆名" + username+";"+user.getUserType());

		Intent intent = getIntent();
		relation=intent.getStringExtra("relation");
		// Absent extra means true, so a caller that sends only a relation key gets the dispute
		// behaviour.
		ifDispute=intent.getBooleanExtra("ifDispute", true);
		
		accident=dao.findAccidentInfoByRelation(relation);
		peopleList=dao.findPerson(relation);
		other_peopleList=dao.findPerson(relation);

		TV_weather=(EditText)findViewById(R.id.weather);
		ET_accident_location=(EditText)findViewById(R.id.accident_location);
		TV_accident_date=(TextView)findViewById(R.id.accident_date);
		btn_selector=(Spinner)findViewById(R.id.btn_selector);
		image_accident=(ImageView)findViewById(R.id.image_accident);
		ET_accident_description=(EditText)findViewById(R.id.accident_description);
		TV_myname=(TextView)findViewById(R.id.myname);
		TV_mytel=(TextView)findViewById(R.id.mytel);
		SP_insurance_name=(Spinner)findViewById(R.id.insurance_name);
		ET_insurance_number=(EditText)findViewById(R.id.insurance_number);
		SP_responsibility=(Spinner)findViewById(R.id.responsibility);
		responsibility_LL=(LinearLayout)findViewById(R.id.responsibility_LL);
		// The user's own responsibility picker is shown only outside dispute mode; each
		// other-party row repeats this choice below.
		if (ifDispute==true) {
			responsibility_LL.setVisibility(View.GONE);
		}else {
			responsibility_LL.setVisibility(View.VISIBLE);
		}
		
		btn_submit=(Button)findViewById(R.id.btn_submit);
		
	
		// The application may have no weather yet; a null value becomes an empty field rather than
		// being passed to setText.
		String weather=((ApplicationUtil) getApplication()).getWeather();
		if (weather==null) {
			TV_weather.setText("");
		}else {
			TV_weather.setText(weather);
		}
		
		ET_accident_location.setText(accident.getAccident_address());
		
		TV_accident_date.setText(accident.getAccident_date());
		// Opens a TimeScroll dialog bound to this activity's handler; case 666 of that handler
		// writes msg.obj into this field.
		TV_accident_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TimeScroll oDateDialog = new TimeScroll(AccidentAddActivity.this,
						handler);
				WindowManager m = AccidentAddActivity.this.getWindowManager();
				oDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				oDateDialog.show();
				Display d = m.getDefaultDisplay();  //为获取屏幕宽、高 
				WindowManager.LayoutParams p = oDateDialog.getWindow().getAttributes();  //获取对话框当前的参数值 
				// The dialog is widened to the full screen width after show(), once its window
				// exists and its attributes can be changed.
				p.width=d.getWidth();    //宽度设置为屏幕宽度 
				oDateDialog.getWindow().setAttributes(p);
			}
		});
		
		// 本人事故当事人信息
		System.out.println("other_peopleList,size():" + other_peopleList.size());
		// The removal goes through the iterator, so the list can shrink while it is being walked.
		// Every entry whose phone equals the user's SJHM is removed; if several match, the last
		// one's name and phone stay on screen.
		Iterator<AccidentPeople> it = other_peopleList.iterator();
		while (it.hasNext()) {
			AccidentPeople element = it.next();
			if (user.getSJHM().equals(element.getAccidentPeople_Telephone())) {
				TV_myname.setText(element
						.getAccidentPeople_Name());
				TV_mytel.setText(element
						.getAccidentPeople_Telephone());
				it.remove();
			}
		}
		// 其他事故当事人信息
		viewItemList.clear();
		System.out.println("other_peopleList,size():" + other_peopleList.size());

		if (other_peopleList != null && other_peopleList.size() >= 1) {
			System.out.println("other_peopleList,size():" + other_peopleList.size());
			LinearLayout ll = (LinearLayout) findViewById(R.id.add_ll);
			ll.removeAllViewsInLayout();
			// Rows are inflated with attachToRoot false and then added by hand. Index n of
			// viewItemList always matches index n of other_peopleList, and saveDataLocal later
			// matches rows by the phone text they show.
			for (int n = 0; n < other_peopleList.size(); n++) {
				View myMessageView = mInflater.inflate(
						R.layout.accident_people_inrurance, ll, false);
				ViewItem vi = new ViewItem();
				vi.TV_mytel = ((TextView) myMessageView.findViewById(R.id.tel));
				vi.TV_myname = ((TextView) myMessageView.findViewById(R.id.name));
				vi.SP_insurance_name = ((Spinner) myMessageView
						.findViewById(R.id.ot_insurance_name));
				vi.ET_insurance_number = ((EditText) myMessageView
						.findViewById(R.id.ot_insurance_number));
				vi.SP_responsibility = ((Spinner) myMessageView
						.findViewById(R.id.ot_responsibility));
				vi.responsibility_LL_ot=(LinearLayout)myMessageView.findViewById(R.id.responsibility_LL_ot);
				
				vi.TV_mytel.setText(other_peopleList.get(n).getAccidentPeople_Telephone());
				vi.TV_myname.setText(other_peopleList.get(n).getAccidentPeople_Name());
				
				if (ifDispute==true) {
					vi.responsibility_LL_ot.setVisibility(View.GONE);
				}else {
					vi.responsibility_LL_ot.setVisibility(View.VISIBLE);
				}
				
				ll.addView(myMessageView);
				viewItemList.add(vi);

			}
		}
		
		

		// 事故类型
		btn_selector.setOnItemSelectedListener(accident_Type_Listener);
		
		
		btn_submit.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Checks run in order and stop at the first failure: own responsibility (outside
				// dispute mode only), accident type, own insurer, then every other-party row. For
				// example, a blank type with a chosen responsibility shows only the accident type
				// toast.
				if (ifDispute==false&&"--选择责任--".equals(SP_responsibility.getSelectedItem().toString())) {
					Toast.makeText(getApplicationContext(), "选择责任", 3000).show();
				}else if("--选择事故类型--".equals(btn_selector.getSelectedItem().toString())){
					Toast.makeText(getApplicationContext(), "选择事故类型", 3000).show();
				}else if("--选择保险公司--".equals(SP_insurance_name.getSelectedItem().toString())){
					Toast.makeText(getApplicationContext(), "选择保险公司名称", 3000).show();
				}	else {
					boolean flag = otherPeopleCheck();// 判断其它当事人是否选择了责任单位
					if (flag) {
						// The dialog cannot be cancelled by the user; only the handler's cases
						// 100, 101 and 102 close it.
						mDialog = new ProgressDialog(AccidentAddActivity.this);
						mDialog.setTitle("上传");
						mDialog.setMessage("正在上传添加的照片，请稍后...");
						mDialog.show();
						mDialog.setCanceledOnTouchOutside(false);
						mDialog.setCancelable(false);
						// saveDataLocal runs on the UI thread before the upload thread starts, so
						// the thread reads the updated record and re-reads updated party rows from
						// the database.
						saveDataLocal(ifDispute);//本地历史记录保存
						uploadData(ifDispute);//上传服务器
					}

				}
				

			}
		});
	}


	/**
	 * Built as a field while the activity is constructed on the main thread, so every case runs on
	 * the UI thread even when the upload thread posts. Calling super on dispatchMessage still
	 * reaches handleMessage before the switch runs.
	 */
	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			// Date chosen in the TimeScroll dialog; a null payload leaves the current text
			// unchanged.
			case 666:
				if (msg.obj!=null) {
					TV_accident_date.setText(msg.obj.toString());
				}
				break;
			// Normal mode succeeded: the verify screen gets the relation key, because the local
			// rows were kept.
			case 100://普通快处快赔上传
				mDialog.cancel();
				Intent intent = new Intent(AccidentAddActivity.this, AccidentVerify.class);
				intent.putExtra("relation", relation);
				startActivity(intent);
				break;
			// Dispute mode succeeded: the local rows for this relation were already deleted, and
			// no key is passed on.
			case 101://复核快处快赔上传
				mDialog.cancel();
				Intent intent2 = new Intent(AccidentAddActivity.this, AccidentDisputeVerify.class);
				startActivity(intent2);
				break;
			case 102://上传失败
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "上传失败", 3000).show();
				break;
			default:
				break;
			}
				
		}
		
	};
	List<ViewItem> viewItemList = new ArrayList<ViewItem>();
	

	/**
	 * Maps the chosen entry to a picture via position - 1. Position 0 gives -1, which falls to
	 * default and acc_null; position 1 gives case 0 and also acc_null; position 5 gives case 4 and
	 * acc_4; any position from 43 up falls to default.
	 */
	private AdapterView.OnItemSelectedListener accident_Type_Listener = new Spinner.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The image is made visible on every selection, including the ones that show the empty
			// picture.
			image_accident.setVisibility(View.VISIBLE);
			System.out.println("你选择了-position:" + position + "--name:"
					+ parent.getItemAtPosition(position).toString() + "_id:" + id);
			switch (position-1) {
			case 0:
				image_accident.setImageResource(R.drawable.acc_null);
				break;
			case 1:
				image_accident.setImageResource(R.drawable.acc_1);
				break;
			case 2:
				image_accident.setImageResource(R.drawable.acc_2);
				break;
			case 3:
				image_accident.setImageResource(R.drawable.acc_3);
				break;
			case 4:
				image_accident.setImageResource(R.drawable.acc_4);
				break;
			case 5:
				image_accident.setImageResource(R.drawable.acc_5);
				break;
			case 6:
				image_accident.setImageResource(R.drawable.acc_6);
				break;
			case 7:
				image_accident.setImageResource(R.drawable.acc_7);
				break;
			case 8:
				image_accident.setImageResource(R.drawable.acc_8);
				break;
			case 9:
				image_accident.setImageResource(R.drawable.acc_9);
				break;
			case 10:
				image_accident.setImageResource(R.drawable.acc_10);
				break;
			case 11:
				image_accident.setImageResource(R.drawable.acc_11);
				break;
			case 12:
				image_accident.setImageResource(R.drawable.acc_12);
				break;
			case 13:
				image_accident.setImageResource(R.drawable.acc_13);
				break;
			case 14:
				image_accident.setImageResource(R.drawable.acc_14);
				break;
			case 15:
				image_accident.setImageResource(R.drawable.acc_15);
				break;
			case 16:
				image_accident.setImageResource(R.drawable.acc_16);
				break;
			case 17:
				image_accident.setImageResource(R.drawable.acc_17);
				break;
			case 18:
				image_accident.setImageResource(R.drawable.acc_18);
				break;
			case 19:
				image_accident.setImageResource(R.drawable.acc_19);
				break;
			case 20:
				image_accident.setImageResource(R.drawable.acc_20);
				break;
			case 21:
				image_accident.setImageResource(R.drawable.acc_21);
				break;
			case 22:
				image_accident.setImageResource(R.drawable.acc_22);
				break;
			case 23:
				image_accident.setImageResource(R.drawable.acc_23);
				break;
			case 24:
				image_accident.setImageResource(R.drawable.acc_24);
				break;
			case 25:
				image_accident.setImageResource(R.drawable.acc_25);
				break;
			case 26:
				image_accident.setImageResource(R.drawable.acc_26);
				break;
			case 27:
				image_accident.setImageResource(R.drawable.acc_27);
				break;
			case 28:
				image_accident.setImageResource(R.drawable.acc_28);
				break;
			case 29:
				image_accident.setImageResource(R.drawable.acc_29);
				break;
			case 30:
				image_accident.setImageResource(R.drawable.acc_30);
				break;
			case 31:
				image_accident.setImageResource(R.drawable.acc_31);
				break;
			case 32:
				image_accident.setImageResource(R.drawable.acc_32);
				break;
			case 33:
				image_accident.setImageResource(R.drawable.acc_33);
				break;
			case 34:
				image_accident.setImageResource(R.drawable.acc_34);
				break;
			case 35:
				image_accident.setImageResource(R.drawable.acc_35);
				break;
			case 36:
				image_accident.setImageResource(R.drawable.acc_36);
				break;
			case 37:
				image_accident.setImageResource(R.drawable.acc_37);
				break;
			case 38:
				image_accident.setImageResource(R.drawable.acc_38);
				break;
			case 39:
				image_accident.setImageResource(R.drawable.acc_39);
				break;
			case 40:
				image_accident.setImageResource(R.drawable.acc_40);
				break;
			case 41:
				image_accident.setImageResource(R.drawable.acc_41);
				break;

			default:
				image_accident.setImageResource(R.drawable.acc_null);
				break;
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			image_accident.setImageResource(R.drawable.acc_null);
		}
	};
	
	/**
	 * Holds the views of one other-party row, so the submit checks and saveDataLocal can read that
	 * party's choices later.
	 */
	class ViewItem {
		TextView TV_mytel; // 当事人电话
		TextView TV_myname; // 当事人姓名
		Spinner SP_insurance_name; // 保险公司名称
		EditText ET_insurance_number; // 保险号码
		Spinner SP_responsibility; // 事故责任
		LinearLayout responsibility_LL_ot;//责任单位布局
	}


	/**
	 * Checks every row without stopping early, so several toasts may queue up; it returns false if
	 * any row failed. Within one row the responsibility check, outside dispute mode, comes before
	 * the insurer check, so a row that fails both shows only the responsibility toast.
	 */
	protected boolean otherPeopleCheck() {
		boolean flag = true;
		for (int i = 0; i < viewItemList.size(); i++) {
			if (ifDispute==false&&"--选择责任--".equals(viewItemList.get(i).SP_responsibility
					.getSelectedItem().toString())) {
				Toast.makeText(getApplicationContext(), "选择责任", 3000).show();
				flag=false;
			}else if ("--选择保险公司--".equals(viewItemList.get(i).SP_insurance_name
					.getSelectedItem().toString())) {
				Toast.makeText(getApplicationContext(), "选择保险公司名称", 3000).show();
				flag=false;
			}
		}
			
			return flag;
	}

	/**
	 * 上传数据
	 */
	protected void uploadData(final boolean ifDispute) {
		
		// Steps run strictly in order, and each failure skips what follows: photos, then parties,
		// then the main record. uploaded becomes true only when the main record call returns
		// exactly "success", so a photo failure ends with message 102 and no party or record post.
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println(accident.getAccident_relation()+"--accidentRecord.getAccident_relation()");
				
				boolean uploaded = false;
				boolean photosUploaded=uploadPhotoData(accident.getAccident_relation());
				if (photosUploaded) {
					if (!uploadPersonData(accident.getAccident_relation())) {
						System.out.println("事故责任人");
					} else {
					// The return value is compared with equals, so it must not be null; the
					// server-side call returns either the decrypted body or "failed".
					String msg = AccidentUploadMainData(accident);  //上传快处快赔数据
					if (msg.equals("success")) {
						uploaded = true;
						if (ifDispute==true) {
							// In dispute mode only, a successful upload removes this accident's
							// photos, parties and record from the local database, in that order.
							dao.deletePhoto(accident.getAccident_relation());
							dao.deleteAccidentPerson(accident.getAccident_relation());
							dao.detele(accident.getAccident_ID());
						}
					} else if (msg.equals("failed")) {
						System.out.println("上传失败");
					} else if (msg.equals("URLfailed")) {
						System.out.println("URLfailed");
					}
					}
				}
				 // Exactly one message is sent per run: 102 on any failure, otherwise 101 in
				 // dispute mode and 100 in normal mode.
				 Message message = handler.obtainMessage();
				 if (!uploaded) {
					 message.what=102;
				 } else if (ifDispute==true) {
					 message.what=101;
				}else {
					message.what=100;
				}
				 handler.sendMessage(message);
			
			}
		}).start();
		
	}

	/** 向本地数据库更新关于修改或添加的新数据 */
	private void saveDataLocal(boolean ifDispute) {
		accident.setAccident_date(TV_accident_date.getText().toString());//事故时间
		accident.setAccident_address(ET_accident_location.getText().toString());//事故地点
		accident.setAccident_weather(TV_weather.getText().toString());//天气
		// The accident type is stored as the chosen entry's display text, not as its position.
		accident.setAccident_type(btn_selector.getSelectedItem().toString());
		accident.setAccident_typeDescription(ET_accident_description.getText().toString());
		dao.update(accident);
		
		for (int i=0;i<peopleList.size();i++) {
			System.out.println("事故人："+i);
			System.out.println("事故人电话:"+peopleList.get(i).getAccidentPeople_Telephone());
			if (user.getSJHM().equals(peopleList.get(i).getAccidentPeople_Telephone())) {
				System.out.println("修改自己保险信息");
				String insCompanyName = SP_insurance_name.getSelectedItem()
						.toString();
				peopleList.get(i).setAccidentPeople_insCompany(insCompanyName);
				peopleList.get(i).setAccidentPeople_insurance(ET_insurance_number.getText().toString());//保险号码
				// The responsibility is stored even in dispute mode, where its picker is hidden,
				// so it keeps whatever entry that picker holds.
				peopleList.get(i).setAccidentPeople_responsibility( SP_responsibility.getSelectedItem().toString());//责任
				dao.updateAccidentPeople(peopleList.get(i));
			}else {
				System.out.println("修改其他人的保险信息");
				for (int j=0;j<viewItemList.size();j++) {
				if(peopleList.get(i).getAccidentPeople_Telephone().equals(viewItemList.get(j).TV_mytel.getText().toString())){
					String insCompanyName = viewItemList.get(j).SP_insurance_name.getSelectedItem()
							.toString();
					peopleList.get(i).setAccidentPeople_insCompany(insCompanyName);
					peopleList.get(i).setAccidentPeople_insurance(viewItemList.get(j).ET_insurance_number.getText().toString());//保险号码
					peopleList.get(i).setAccidentPeople_responsibility(viewItemList.get(j).SP_responsibility.getSelectedItem().toString());//责任
					dao.updateAccidentPeople(peopleList.get(i));
				}
				}
			}
			
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true when there are no photos. Otherwise each photo is posted in order and the loop
	 * stops at the first reply other than "success". For example, with three photos and the second
	 * failing, the third is never sent and the result is false.
	 */
	public boolean uploadPhotoData(String accidentRelation) {
		List<AccidentPhoto> list = new ArrayList<AccidentPhoto>();
		list = dao.findPhoto(accidentRelation);
		boolean result = true;
		if (list.size() > 0) {
			result = false;
			for (int k = 0; k < list.size(); k++) {
				String picturepath = list.get(k).getPhoto_path();
				// Keeps the last path segment: "/sdcard/x/a.jpg" gives "/a.jpg", and replaceAll
				// then strips the slash to leave "a.jpg"; the path is expected to contain a "/".
				String photoname = picturepath.substring( picturepath.lastIndexOf("/"));
				photoname=photoname.replaceAll("/", "");
				System.out.println("picturepath:" + picturepath);
				System.out.println("photoname:" + photoname);
				String temp = uploadFile(picturepath, photoname,accidentRelation,list.get(k).getPhoto_type());
				if (temp.equals("success")) {
					System.out.println("违法照片上传成功！");
					result = true;
				} else {
					System.out.println("违法照片上传失败！");
					result = false;
					break;
				}

			}
		}

		return result;
	}


	/**
	 * Re-reads the parties from the database, so it sends the values saveDataLocal just wrote.
	 * Unlike the photo loop, it posts every party even after a failure, and the result is false if
	 * any reply is null or not "success".
	 */
	public boolean uploadPersonData(String accidentRelation) {
		List<AccidentPeople> list1 = new ArrayList<AccidentPeople>();
		list1 = dao.findPerson(accidentRelation);
		boolean result = true;
		if (list1.size() > 0) {
			for (int k = 0; k < list1.size(); k++) {
				String temp = accidentPeopleUploadServer(list1.get(k));
				if (temp!=null&&temp.equals("success")) {
					System.out.println("违法事主信息上传成功！");
				} else {
					System.out.println("违法事主信息上传失败！");
					result = false;
				}

			}

		}

		return result;
	}	
	
	/**
	 * Builds a new client on each call, with the two timeouts above applied to it.
	 */
	public HttpClient getHttpClient()  
	{  
		BasicHttpParams httpParams = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);  
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);  
		return new DefaultHttpClient(httpParams);  
	}  

	/**
	 * 上传服务端
	 */
	private String accidentUploadServer(String user_id,String accident_province,String accident_plate_number,
			String accident_relation,String accident_date,String accident_weather, String accident_address,
			String accident_GPS, String accident_type,String accident_typeDescription,String accident_result,
			String accident_remarks,String ifBridge, String ifDispute){
		// 1,使用HttpClient的实现类DefaultHttpClient
		
		String result = "";
		// The form post is sent as UTF-8 form fields, and the reply body is then decrypted with
		// DesUtil and the key from DESKey.
		String url = MyConstant.uploadAccident;
		HttpPost post = new HttpPost(url);
		post.addHeader("charset", HTTP.UTF_8);

		// 2,创建存放请求参数的集合
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// 3,在集合里面添加参数
		if (user.getUserType()!=null&&user.getUserType().equals("jj01")) {
			list.add(new BasicNameValuePair("police_userid", user_id));
		}				
		list.add(new BasicNameValuePair("accident_province", accident_province));
		list.add(new BasicNameValuePair("accident_plate_number", accident_plate_number));
		list.add(new BasicNameValuePair("accident_relation", accident_relation));
		list.add(new BasicNameValuePair("accident_date", accident_date));
		list.add(new BasicNameValuePair("accident_weather", accident_weather));
		list.add(new BasicNameValuePair("accident_address", accident_address));
		list.add(new BasicNameValuePair("accident_GPS", accident_GPS));
		list.add(new BasicNameValuePair("accident_type", accident_type));
		list.add(new BasicNameValuePair("accident_typeDescription", accident_typeDescription));
		list.add(new BasicNameValuePair("accident_result", accident_result));
		list.add(new BasicNameValuePair("accident_remarks", accident_remarks));
		list.add(new BasicNameValuePair("ifBridge", ifBridge));
		list.add(new BasicNameValuePair("ifDispute", ifDispute));
		list.add(new BasicNameValuePair("versionNumber",MyConstant.versionNumber));//版本号
		list.add(new BasicNameValuePair("versionSystem","Android"));//版本操作系统
		 //操作员手机号
		list.add(new BasicNameValuePair("SJHM", user.getSJHM()));
		list.add(new BasicNameValuePair("userType", user.getUserType()));

		HttpResponse response = null;
		// 5,发送请求
		try {
			post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			response = getHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity he = response.getEntity();
				result = EntityUtils.toString(he);
			} else {
				// A non-200 status and any exception during the post both return "failed", which
				// the caller treats as failure.
				return "failed";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "failed";
		}

		try {
			// If decryption throws, the exception is only printed and result keeps the raw body,
			// which will not equal "success".
			result = DesUtil.decrypt(result,DESKey.getKey());
			result = new String(result.getBytes(HTTP.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("数据上传结果："+result);
		return result;
	}

	/***
	 * 上传事故记录主表数据
	 */
	public String AccidentUploadMainData(AccidentRecord accidentPeople) {
		String user_id = accidentPeople.getUser_ID();
		String accident_province = accidentPeople.getAccident_province();
		String accident_plate_number = accidentPeople.getAccident_plate_number();
		String accidentRelation = accidentPeople.getAccident_relation(); 
		String accident_date = accidentPeople.getAccident_date();
		String accident_weather = accidentPeople.getAccident_weather();
		String accident_address = accidentPeople.getAccident_address();
		String accident_GPS = accidentPeople.getAccident_GPS();
		String accident_type = accidentPeople.getAccident_type();
		String accident_typeDescription = accidentPeople.getAccident_typeDescription();
		String accident_result = accidentPeople.getAccident_result();
		String accident_remarks = accidentPeople.getAccident_remarks();
		String ifBridge = accidentPeople.getIfBridge();
		if (ifBridge==null) {
			ifBridge="";
		}
		String ifDispute = accidentPeople.getIfDispute();
		if (ifDispute==null) {
			ifDispute="";
		}
		String msg = accidentUploadServer(user_id,accident_province,accident_plate_number,accidentRelation,accident_date,
				accident_weather,accident_address,accident_GPS,
				accident_type,accident_typeDescription,accident_result,
				accident_remarks,ifBridge,ifDispute);
		return msg;
	}


	/**
	 * Builds a multipart body by hand: six text parts (photo name, photo type, the fixed "yes"
	 * flag, relation key, system and version), then the file under the part name "file". Any
	 * exception returns "failed", and the finally block closes the streams and disconnects either
	 * way.
	 */
	private String uploadFile(String filePath,String photoName,String relation,String photoType) {
		System.out.println("上传文件至Server的方法");
		String uploadFileURL = MyConstant.uploadAccidentPicture;
		String result = "";
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		FileInputStream fis = null;

		try {
			// The boundary written in the Content-Type header must match the one before each part
			// and the closing one, which ends with an extra "--".
			String BOUNDARY = "******"; // 边界标识
			String PREFIX = "--", LINE_END = "\r\n";
			String CONTENT_TYPE = "multipart/form-data"; // 内容类型

			URL url = new URL(uploadFileURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
					+ BOUNDARY);

			dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" "
					+ "photoname" + "  \"" + LINE_END);
			dos.writeBytes(LINE_END);
			// Values are URL-encoded first, so writeBytes, which writes only the low byte of each
			// char, receives only ASCII characters.
			dos.writeBytes(URLEncoder.encode(photoName, "UTF-8") + LINE_END);

			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" "
					+ "accidentPhoto_Type" + "   \"" + LINE_END);
			dos.writeBytes(LINE_END);
			dos.writeBytes(URLEncoder.encode(photoType, "UTF-8") + LINE_END);
			
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" "
					+ "ifAdd" + "  \"" + LINE_END);
			dos.writeBytes(LINE_END);
			dos.writeBytes(URLEncoder.encode("yes", "UTF-8") + LINE_END);

			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" "
					+ "photo_relation" + "  \"" + LINE_END);
			dos.writeBytes(LINE_END);
			dos.writeBytes(URLEncoder.encode(relation, "UTF-8") + LINE_END);
			
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" " 
					+ "versionSystem"  + " \"" + LINE_END);
			dos.writeBytes(LINE_END);
			dos.writeBytes(URLEncoder.encode("Android", "UTF-8") + LINE_END);
	
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			dos.writeBytes("Content-Disposition: form-data; name=\" " 
					+ "versionNumber"  + " \"" + LINE_END);
			dos.writeBytes(LINE_END);
			dos.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + LINE_END);

			/**
			 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
			 * filename是文件的名字，包含后缀名的比如:abc.jpg
			 */
			dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
			// The filename in the part header is the last path segment of the local file.
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
					+ filePath.substring(filePath.lastIndexOf("/") + 1)
					+ "\""
					+ LINE_END);
			dos.writeBytes(LINE_END);

			// The file is streamed in 8 KB chunks rather than read into memory all at once.
			fis = new FileInputStream(filePath);
			byte[] buffer = new byte[8192]; // 8k
			int count = 0;
			// 读取文件
			while ((count = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}

			fis.close();
			dos.writeBytes(LINE_END);
			dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
			dos.flush();

			// For an error status, HttpURLConnection throws on getInputStream, so the catch block
			// turns it into "failed".
			InputStream is = conn.getInputStream();
			if (is == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] array = new byte[1024];
			int i;
			while ((i = is.read(array)) != -1) {
				out.write(array, 0, i);
			}
			byte[] tmp = out.toByteArray();
			// The reply is read in full and decoded as UTF-8 before it is decrypted below.
			result = new String(tmp, HTTP.UTF_8);
			dos.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
			return "failed";
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		try {
			// As with the form posts, a failed decryption is only printed and the raw reply is
			// returned.
			result = DesUtil.decrypt(result,DESKey.getKey());
			result = new String(result.getBytes(HTTP.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("图片上传结果："+result);
		return result;

	}

	// 违法快处快赔事故当事人信息上传
		private String accidentPeopleUploadServer(AccidentPeople accidentPeople) {

			String accidentRelation = accidentPeople.getAccident_relation();
			String accidentPeople_Name = accidentPeople.getAccidentPeople_Name();
			String accidentPeople_license = accidentPeople.getAccidentPeople_license();
			String accidentPeople_vehicleType = accidentPeople.getAccidentPeople_vehicleType();
			String accidentPeople_insurance = accidentPeople.getAccidentPeople_insurance();
			String accidentPeople_impactDescription= accidentPeople.getAccidentPeople_impactDescription();
			String accidentPeople_responsibility = accidentPeople.getAccidentPeople_responsibility();
			String accidentPeople_Telephone = accidentPeople.getAccidentPeople_Telephone();
			String accidentPeople_plantnumber = accidentPeople.getAccidentPeople_plantnumber();
			String accidentPeople_Behavior = accidentPeople.getAccidentPeople_Behavior();
			String accidentPeople_insCompany=accidentPeople.getAccidentPeople_insCompany();
			
			String url = MyConstant.uploadAccidentPeopleInfo;
			HttpPost post = new HttpPost(url);
			post.addHeader("charset", HTTP.UTF_8);

			// 2,创建存放请求参数的集合
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("accident_relation", accidentRelation));
			
			list.add(new BasicNameValuePair("accidentPeople_Name", accidentPeople_Name));
			list.add(new BasicNameValuePair("accidentPeople_license", accidentPeople_license));
			list.add(new BasicNameValuePair("accidentPeople_vehicleType", accidentPeople_vehicleType));
			list.add(new BasicNameValuePair("accidentPeople_insurance", accidentPeople_insurance));
			list.add(new BasicNameValuePair("accidentPeople_impactDescription", accidentPeople_impactDescription));
			list.add(new BasicNameValuePair("accidentPeople_responsibility", accidentPeople_responsibility));
			list.add(new BasicNameValuePair("accidentPeople_Telephone", accidentPeople_Telephone));
			list.add(new BasicNameValuePair("accidentPeople_plantnumber", accidentPeople_plantnumber));
			list.add(new BasicNameValuePair("accidentPeople_Behavior", accidentPeople_Behavior));
			list.add(new BasicNameValuePair("versionNumber",MyConstant.versionNumber));
			list.add(new BasicNameValuePair("versionSystem","Android"));
			
			// The insurer field is sent last, after the version fields; form fields are matched by
			// name, so this order does not matter to a form post.
			list.add(new BasicNameValuePair("accidentPeople_insCompany", accidentPeople_insCompany));//保险公司

			System.out.println("上传的：保险公司名称accidentPeople_insCompany="+accidentPeople_insCompany);
			String result = null;
			HttpResponse response = null;
			// 5,发送请求
			try {
				post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
				response = getHttpClient().execute(post);
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity he = response.getEntity();
					result = EntityUtils.toString(he);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				result = DesUtil.decrypt(result,DESKey.getKey());
				result = new String(result.getBytes(HTTP.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("事故人上传结果："+result);
			return result;


		}
		
}
