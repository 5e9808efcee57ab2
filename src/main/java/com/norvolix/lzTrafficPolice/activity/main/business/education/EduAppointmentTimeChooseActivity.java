/*
 * Lets a user pick a day on a month calendar and then a time slot for an education appointment at
 * one place, and forwards the chosen slot to the registration screen. onCreate reads the place and
 * user coordinates from the Intent and computes the straight-line distance, then initView wires
 * the calendar, the info labels and the two buttons. Tapping a day shows a progress dialog and
 * starts a thread that calls getPlanList, which blocks on a network task, fills planList and
 * thisDayNum, and posts message 10 to handler. On the UI thread, handler closes the progress
 * dialog and opens the slot grid built by getChoiceView. Choosing a slot with free places sets
 * planIndex and time_choose, and btn_1 needs time_choose to be set before it opens registration.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.TextListAdapter;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarGridView;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarGridViewAdapter;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarTool;
import com.norvolix.lzTrafficPolice.view.mycalender.DateEntity;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentPlanVO;
import com.baidu.mapapi.model.LatLng;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is shared through fields: the coordinates split in onCreate are reused by the
 * navigation button, and planList, planIndex, date and thisDayNum link the day tap, the background
 * query, the slot dialog and the submit button.
 */
@SuppressLint("ResourceAsColor")
public class EduAppointmentTimeChooseActivity extends Activity {
	
	String myLLGPSStr;
	LatLng place_ll;
	String placeName;
	private TextView address;
	private TextView tel;
	String placeAddress;
	String placeTel;
	private TextView distance;
	
	private TextView button_navi;
	String placeGPS;
	
	int  selectIndex = -1;

	AlertDialog alertDialog;

	UserVO user = null;
	
	
	/**
	 * Sum of free places over the slots of the selected day; it is reset only once a response
	 * passes the bracket check in getPlanList, and it is shown in the slot dialog title.
	 */
	int thisDayNum = 0;

	// 界面控件对象
	private Button button_back;
	private TextView menu;
	private Button btn_1;
	private TextView time_choose;


	private ImageView mPrevioursIv;
	private ImageView mNextIv;
	private TextView mCalendarTv;
	private CalendarGridView mGridView;

	// 变量
	private CalendarTool mCalendarTool; 			// 日历工具
	private Point mNowCalendarPoint; 			// 当前日期
	private List<DateEntity> mDateEntityList; 	// 日历数据
	private CalendarGridViewAdapter mAdapter; 	// 日历Adapter
	private ProgressDialog mDialog; // 进度对话框
	/**
	 * Index into planList of the slot picked in the dialog; it is read by the submit button only
	 * while time_choose is non-empty.
	 */
	private int planIndex = 0;
	/**
	 * Day picked on the calendar in yyyy-MM-dd form; it is sent as both start and end of the query
	 * and shown in the dialog title.
	 */
	String date = "";
	int thisDay;
	/**
	 * Overwritten with the current year in onCreate; together with thisMonth and thisDay it bounds
	 * calendar paging and the past-day check.
	 */
	int thisYear = 2018;
	int thisMonth;
	
	String aptUserSaveID;
	String businessName;
	
	
	/**
	 * Slots of the selected day, replaced on each query (empty when the request or parsing fails);
	 * read by the slot dialog and the submit button.
	 */
	List<ECBAppointmentPlanVO> planList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_ele_time_choose);
		ActivityUtil.getInstance().addActivity(this);
		// Installs the titlebar layout that supplies the back button and the menu label found just
		// below.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("选择预约时间");
		menu.setVisibility(View.VISIBLE);
		Calendar now = Calendar.getInstance();
		 thisYear = now.get(Calendar.YEAR);		 
		 // Calendar.MONTH is zero-based, so +1 gives 1 to 12 for comparing with calendar page
		 // months and DateEntity.month.
		 thisMonth = now.get(Calendar.MONTH) + 1;
		 thisDay = now.get(Calendar.DAY_OF_MONTH);
		 Intent it = getIntent();
		 aptUserSaveID = it.getStringExtra("aptUserSaveID");
		 businessName  = it.getStringExtra("businessName");
		 placeGPS = it.getStringExtra("placeGPS");
		 placeAddress = it.getStringExtra("placeAddress");
		 placeTel = it.getStringExtra("placeTel");
		 myLLGPSStr = it.getStringExtra("myllStr");
		 placeName = it.getStringExtra("placeName");
		 
		 // Both strings are read as longitude,latitude: index 1 is passed as latitude and index 0
		 // as longitude, here and in the navigation extras. A missing extra or a string without a
		 // comma throws here.
		 GPS = placeGPS.split(",");
		 MyGPS = myLLGPSStr.split(",");
		 double Dis = getDistance(Double.parseDouble(GPS[1]),Double.parseDouble(GPS[0]),Double.parseDouble(MyGPS[1]),Double.parseDouble(MyGPS[0]));
		 
		 // distanceBetween yields metres; for example 2345.6 m becomes 2.3456 and is formatted as
		 // "2.35" with at most two decimals.
		 Dis = Dis/1000;
		 NumberFormat numberFormat = NumberFormat.getNumberInstance();
		 numberFormat.setMaximumFractionDigits(2);
		 distanceStr = numberFormat.format(Dis);
		 // Runs last because initView writes distanceStr into the distance label.
		 initView();
		 }
	/**
	 * 标题栏
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View title) {
			switch (title.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};
	String[] GPS;
	String[] MyGPS;
	String distanceStr;
	public void initView(){
	    mPrevioursIv = (ImageView) findViewById(R.id.calendar_bar_iv_previours);
	    mNextIv = (ImageView) findViewById(R.id.calendar_bar_iv_next);
	    mCalendarTv = (TextView) findViewById(R.id.calendar_bar_tv_date);
	    mGridView = (CalendarGridView) findViewById(R.id.calendar_gridview);
	    
	    // A transparent selector leaves the chosen day marked only by the background set in
	    // CalendarItemClickListener.
	    mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    
	    mGridView.setOnItemClickListener(new CalendarItemClickListener());
	    mPrevioursIv.setOnClickListener(new ImageViewClickListener());
	    mNextIv.setOnClickListener(new ImageViewClickListener());
	 
	    // 日历工具
	    mCalendarTool = new CalendarTool(EduAppointmentTimeChooseActivity.this);
	    // 获取当前日历
	    mNowCalendarPoint = mCalendarTool.getNowCalendar();
	    // 设置当前显示日期文字
	    mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
	    // 获取当前日历页面数据
	    mDateEntityList = mCalendarTool.getDateEntityList(
	    		mNowCalendarPoint.x,
	    		mNowCalendarPoint.y);
	    // 日历Adapter
	    mAdapter = new CalendarGridViewAdapter(this, getResources());
	    // 加载数据
	    mAdapter.setDateList(mDateEntityList);
	    mAdapter.notifyDataSetChanged();
	    // 为日历GridView加载Adapter
	    mGridView.setAdapter(mAdapter);
	    
	    // This field is the only record the submit check reads; it is filled from the slot dialog
	    // and cleared when a new day is tapped.
	    time_choose = (EditText)findViewById(R.id.time_choose);
	    distance = (TextView)findViewById(R.id.distance);
	    tel = (TextView)findViewById(R.id.tel);
	    address = (TextView)findViewById(R.id.address);
	    btn_1 = (Button) findViewById(R.id.btn_1);
	    button_navi = (TextView) findViewById(R.id.button_navi);
	    // Underlined so the plain text label reads as a link.
	    button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	    button_navi.getPaint().setAntiAlias(true);
	    distance.setText("距离："+distanceStr+"KM");
	    tel.setText("电话："+placeTel);
	    address.setText("地址："+placeAddress);
	    
	    btn_1.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Empty until a slot with free places is picked, and cleared on each new day tap,
				// so passing this check means planIndex refers to a slot from the current
				// planList.
				if(time_choose.getText().toString().trim().equals("")){
					Toast.makeText(getApplicationContext(), "点击日历选择日期后，选择时间点", 3000).show();
					return;
				}else{
				Intent intent = new Intent(EduAppointmentTimeChooseActivity.this, EduAppointmentRegisterActivity.class); 
				// The registration screen gets the slot's ID, place, date and start time, plus the
				// user and business values passed into this screen.
				intent.putExtra("planID",planList.get(planIndex).getPlanID());
				intent.putExtra("place",planList.get(planIndex).getPlaceName());
				intent.putExtra("planDate",planList.get(planIndex).getPlanDate());
				intent.putExtra("checkStartTime", planList.get(planIndex).getStartTime());
				intent.putExtra("aptUserSaveID",aptUserSaveID);
				intent.putExtra("businessName", businessName); 		
				startActivity(intent);
				
				}
			}		
			});
	    
		button_navi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					 Intent n = new Intent(getApplicationContext(),RoutePlanDemo.class);
					 // Coordinates are passed as the raw strings: end is the place, start is the
					 // user.
					 n.putExtra("endLat", GPS[1]);
					 n.putExtra("endLon", GPS[0]);
					 n.putExtra("startLat", MyGPS[1]);
					 n.putExtra("startLon", MyGPS[0]);
					 n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    startActivity(n);	
			}
		});
	    
	}
	
	
	/**
	 * Straight-line distance in metres between two points given in degrees, as written by
	 * Location.distanceBetween into the single slot of results.
	 */
	public double getDistance(
	double lat1,double lon1,
	double lat2,double lon2)
	{
	float[] results=new float[1];
	Location.distanceBetween(lat1,lon1,lat2,lon2,results);
	return results[0];
	}

	
	/**
	 * Called on the worker thread started by CalendarItemClickListener; get() below blocks until
	 * the request ends, so calling it on the UI thread would freeze the screen.
	 */
	private List<ECBAppointmentPlanVO> getPlanList(String service, String placeName, String planDate){
		List<ECBAppointmentPlanVO> list = new ArrayList<ECBAppointmentPlanVO>();

	// 获取listview的时间段
	MyAsyncTask getListViewInforAT = null;
	Map<String, String> listviewInfoParams = new HashMap<String, String>();
	System.out.println(service + ":" + placeName);
	// The same date at both ends asks only for that day's slots.
	listviewInfoParams.put("startPlanDate", planDate);
	listviewInfoParams.put("endPlanDate", planDate);
	listviewInfoParams.put("service", service);
	listviewInfoParams.put("placeName", placeName);
	getListViewInforAT = new MyAsyncTask(getApplicationContext(),
			MyConstant.getEduAppiontmentPlanListByConditions, "", listviewInfoParams);

	String strResult = "";
	try {
		strResult = getListViewInforAT.execute(new String[]{""}).get();
		System.out.println("listView:" + strResult);
		// The body is expected as an array wrapping one object, such as
		// [{"SYJYXXAppointmentPlan":[...]}]; the substring drops the first character and
		// everything from the last ']' so the object parses alone.
		if (strResult != null && !strResult.equals("") && strResult.lastIndexOf("]") > 0) {
			try {
				String strResult1 = strResult.substring(1,strResult.lastIndexOf("]"));
				JSONObject obj = new JSONObject(strResult1);
				JSONArray jarr = obj.getJSONArray("SYJYXXAppointmentPlan");
				thisDayNum = 0;
				for (int i = 0; i < jarr.length(); i++) {
					ECBAppointmentPlanVO vo = new ECBAppointmentPlanVO();
					// getString throws JSONException when a field is absent; the catch below then
					// ends the loop, keeping the slots already added.
					JSONObject obj1 = new JSONObject(jarr.get(i).toString());
					vo.setPlanID(obj1.getString("planID"));
					vo.setPlanDate(obj1.getString("planDate"));
					vo.setPlaceName(obj1.getString("placeName"));
					vo.setStartTime(obj1.getString("checkStartTime"));
					vo.setEndTime(obj1.getString("checkEndTime"));
					vo.setPeopleCountNum(obj1.getString("peopleCountNum"));
					vo.setPeopleSurplusNum(obj1.getString("peopleSurplusNum"));
					// Totals free places for the title; for example surplus values "3", "0" and
					// "5" give 8.
					thisDayNum += (Integer.valueOf(vo.getPeopleSurplusNum()));
					// optString returns "" when the key is absent, so these three fields never
					// stop parsing.
					vo.setWindow(obj1.optString("window"));
					vo.setService(obj1.optString("service"));
					vo.setPlaceID(obj1.optString("workPlaceID"));
					list.add(vo);					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	} catch (InterruptedException e) {
		e.printStackTrace();
	} catch (ExecutionException e) {
		e.printStackTrace();
	}
	 // Stored before the message is sent, so the slot dialog shows this day's slots. Sent even
	 // when the request or parsing fails, so the progress dialog is always closed and the slot
	 // dialog still opens.
	 planList = list;
	 Message message=handler.obtainMessage();

	    message.what=10;

	    handler.sendMessage(message);

	
	return list;
	}
	
	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * handleMessage runs on the UI thread; code 10 is the only one handled.
	 */
	Handler handler=new Handler(){

	    @Override
	    public void handleMessage(Message msg) {
	    	if(msg.what == 10){
	    		mDialog.cancel();
	    		// Skips the dialog when the activity is closing, since adding a window for a
	    		// finishing activity can throw.
	    		if(!isFinishing()){
	    			showDialog();
	    		}
	    	}
   }

	};

	    

	    // 显示时间段选择对话框
	    protected void showDialog() {
	        // Rebuilt for each query so the grid reflects the current planList; alertDialog is
	        // kept so a slot tap can close it.
	        alertDialog = new AlertDialog.Builder(this).setView(getChoiceView()).create();
	        alertDialog.show();
	    }



	            private View getChoiceView() {
	                    LayoutInflater inflater = LayoutInflater
	                                    .from(EduAppointmentTimeChooseActivity.this);
	                    View view = inflater.inflate(R.layout.dialog_choice, null);
	                    GridView gridView =  (GridView)view.findViewById(R.id.gridview);
	                    TextView titleTv = (TextView)view.findViewById(R.id.tv_date_infor);
	                    
	                    // Fills the appointment string resource with date and thisDayNum, in that
	                    // order.
	                    titleTv.setText(String.format(getString(R.string.appointment), date, thisDayNum));
	                    TextListAdapter adapter = new TextListAdapter(getApplicationContext(),planList);
	                    	gridView.setAdapter(adapter);
	                    	adapter.notifyDataSetChanged();
	                    
	                    	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
					// Only slots with at least one free place can be chosen; tapping a full slot
					// leaves the dialog open and planIndex unchanged.
					if(Integer.valueOf(planList.get(position).getPeopleSurplusNum()) > 0){
						planIndex = position;
						time_choose.setText(planList.get(position).getStartTime());
						alertDialog.cancel();
					}else{
						Toast.makeText(getApplicationContext(), "该时间段已被预约。", 3000).show();
					}
					
				}
			});  
	                    	
	                    return view;
	            }
	            
	            /**
		     * 日历移动监听类
		     */
		    class ImageViewClickListener implements View.OnClickListener {
		 
		        @Override
		        public void onClick(View v) {
		            // Each arrow first reads the page on display from getNowCalendar, x as year
		            // and y as month, then builds the neighbouring page only if it is within
		            // bounds.
		            switch (v.getId()) {
		            case R.id.calendar_bar_iv_previours:
		            	mDateEntityList.clear();
		            	mNowCalendarPoint = mCalendarTool.getNowCalendar();
		            	// Going back is allowed in the current year only from months after
		            	// thisMonth, and in later years from any month; for example, with
		            	// thisMonth 5 in 2018, June goes to May but May stays put.
		            	if(mNowCalendarPoint.x > thisYear && mNowCalendarPoint.y < thisMonth
		            			|| (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y > thisMonth)){
		                    // January of a later year steps back to December of the year before.
		                    if (mNowCalendarPoint.y - 1 <= 0) {
		                    	mDateEntityList = mCalendarTool.getDateEntityList(
		                    			mNowCalendarPoint.x - 1, 12);
		                    } else {
		                    	mDateEntityList = mCalendarTool.getDateEntityList(
		                    			mNowCalendarPoint.x, 
		                    			mNowCalendarPoint.y - 1);
		                    }
		                    // The adapter gets the new page, then getNowCalendar is read again to
		                    // set the title.
		                    mAdapter.setDateList(mDateEntityList);
		                    mAdapter.notifyDataSetChanged();
		                    // 重新获取显示数据
		                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
		                    // 设置当前显示日历文字
		                    mCalendarTv.setText(mNowCalendarPoint.x
		                            + "年"
		                            + mNowCalendarPoint.y
		                            + "月");
		                    return;
		            	}
		           
		                
		                break;
		                
		            case R.id.calendar_bar_iv_next:
		            	mNowCalendarPoint = mCalendarTool.getNowCalendar();
		            	mDateEntityList.clear();
		            	
		            	// Moving forward is allowed from the current month onward. In a later year
		            	// it stops at month thisMonth-1. For example, with thisMonth 5 in 2018 the
		            	// last page is April 2019; with thisMonth 1 it is December 2018.
		            	if(mNowCalendarPoint.x > thisYear && mNowCalendarPoint.y < thisMonth - 1
		            		|| (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y >= thisMonth && mNowCalendarPoint.y < thisMonth + 11)){
		                    // December steps forward to January of the next year.
		                    if (mNowCalendarPoint.y + 1 > 12) {
		                    	mDateEntityList = mCalendarTool.getDateEntityList(
		                    			mNowCalendarPoint.x + 1, 1);
		                    } else {
		                    	mDateEntityList = mCalendarTool.getDateEntityList(
		                    			mNowCalendarPoint.x,
		                    			mNowCalendarPoint.y + 1);
		                    }
		                    mAdapter.setDateList(mDateEntityList);
		                    mAdapter.notifyDataSetChanged();
		                    
		                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
		                    // 设置当前显示日历文字
		                    mCalendarTv.setText(mNowCalendarPoint.x
		                            + "年"
		                            + mNowCalendarPoint.y
		                            + "月");
		                    return;
		            	}
		                
		                break;
		            }
		        }
		 
		    }
		    
		    
		 /**
		  * Handles a tap on a calendar cell: it rejects earlier days of the current month,
		  * otherwise records the date, clears any chosen slot, shows a progress dialog and queries
		  * slots on a new thread, then recolours the cells.
		  */
		 class CalendarItemClickListener implements AdapterView.OnItemClickListener {
		 	 
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position,
		            long id) {
		        // The cell's date is taken from the view's tag, not computed from position.
		        DateEntity clickEntity = (DateEntity) view.getTag();
		        
		        // Only the month is compared, not the year: paging forward never reaches month
		        // thisMonth in a later year, and paging back stops at thisMonth, so this covers
		        // the past days that can be shown.
		        if(clickEntity.month == thisMonth && clickEntity.day < thisDay){
		      	   Toast.makeText(getApplicationContext(), "已过当天无法选择", 3000).show();
		        }else{
		        	// Month and day are zero-padded; for example 2018, 5, 7 gives "2018-05-07".
		        	date =  clickEntity.year + "-"+(clickEntity.month > 9 ? clickEntity.month:("0" + clickEntity.month)) + "-"+(clickEntity.day > 9 ? clickEntity.day:("0" + clickEntity.day));
		        	// The slot picked on another day does not belong to this one.
		        	time_choose.setText("");
		        	// 显示进度对话框
			        mDialog = new ProgressDialog(EduAppointmentTimeChooseActivity.this);
			        // A new progress dialog is made for each tap; handler cancels it when the
			        // query ends.
			        mDialog.setTitle("查询");
			        mDialog.setMessage("正在查询处理数据，请稍后...");
			        // 显示进度框
			        mDialog.show();
			        
			        // The query runs off the UI thread because getPlanList blocks on the network
			        // task; its result comes back through handler.
			        new Thread() {
						@Override
						public void run() {
							planList = getPlanList(businessName,placeName,date);
						}
					}.start();
		      
		        }
		    
		        mGridView.getAnimation();
		        // The tapped cell turns red and every other cell returns to cell_bg; this also
		        // runs when a past day was rejected.
		        for (int i = 0; i < parent.getCount(); i++) {
		            View vie = parent.getChildAt(i);
		           
		            if (position == i) {
		                vie.setBackgroundResource(R.color.red);
		            } else {
		                vie.setBackgroundResource(R.color.cell_bg);
		            }
		        }
		    }
		}
		
	    
}
