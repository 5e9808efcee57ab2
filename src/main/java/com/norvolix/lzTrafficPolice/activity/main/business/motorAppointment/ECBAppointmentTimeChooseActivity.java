/*
 * Shows a month calendar where the user picks a day and then a time slot for an electric bicycle
 * appointment at one service place, and shows the place's distance, phone and address. Tapping a
 * day shows a progress dialog and starts a worker thread that runs getPlanList. getPlanList blocks
 * on the server request, parses the plans into planList and thisDayNum, then posts message 10 to
 * handler. On the UI thread, handler swaps the progress dialog for a grid of slots. Picking a slot
 * with places left sets planIndex and time_choose, and btn_1 passes that plan on to the register
 * screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * 电瓶车预约选择时间
 */
@SuppressLint("ResourceAsColor")
public class ECBAppointmentTimeChooseActivity extends Activity {
	// 控件定义
	private ImageView mPrevioursIv;
	private ImageView mNextIv;
	private TextView mCalendarTv;
	private CalendarGridView mGridView;
	private CalendarTool mCalendarTool;
	private CalendarGridViewAdapter mAdapter;

	private List<DateEntity> mDateEntityList;
	/**
	 * x holds the shown year and y the shown month (1 to 12), as written into the title bar.
	 */
	private Point mNowCalendarPoint;

	private Button button_back;
	private TextView menu;
	private TextView time_choose;
	private TextView distance, tel;
	TextView address, button_navi;
	Button btn_1;

	/**
	 * Filled from the starting intent in onCreate; distanceStr is derived there from the two GPS
	 * strings.
	 */
	String aptUserSaveID, businessName, placeGPS, myLLGPSStr, placeAddress,
			placeTel, placeName,distanceStr;

	int selectIndex=-1;
	// 用户User
	UserVO user = null;

	// 预约视图
	AlertDialog alertDialog;
	/**
	 * Sum of peopleSurplusNum over the plans of the last queried day, shown in the choice dialog
	 * header.
	 */
	int thisDayNum = 0;
	/**
	 * Index into planList of the slot picked in the choice dialog; btn_1 reads it when building
	 * the register intent.
	 */
	private int planIndex = 0;
	/**
	 * The tapped day as yyyy-MM-dd, sent as both startPlanDate and endPlanDate so the query covers
	 * one day.
	 */
	String date = "";
	/**
	 * Written on the worker thread by getPlanList, and read on the UI thread only after handler
	 * gets message 10.
	 */
	List<ECBAppointmentPlanVO> planList;
	/**
	 * All three are overwritten with today's date in onCreate; the calendar limits compare against
	 * them.
	 */
	int thisYear=2018,thisMonth,thisDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 添加activity到activityList
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_ele_time_choose);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("选择预约时间");
		menu.setVisibility(View.VISIBLE);
		Calendar calendar = Calendar.getInstance();
		
		thisYear=calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March gives 2 and is stored as 3, matching the 1-based
		// months in DateEntity and mNowCalendarPoint.y.
		thisMonth=calendar.get(Calendar.MONTH)+1;
		thisDay=calendar.get(Calendar.DATE);
		
		// 获取intent
		Intent intent = getIntent();

		aptUserSaveID = intent.getStringExtra("aptUserSaveID");
		businessName = intent.getStringExtra("businessName");
		placeGPS = intent.getStringExtra("placeGPS");
		placeAddress = intent.getStringExtra("placeAddress");
		placeTel = intent.getStringExtra("placeTel");
		myLLGPSStr = intent.getStringExtra("myllStr");
		placeName = intent.getStringExtra("placeName");
		// Both extras must be present and hold at least two comma-separated numbers, or split,
		// indexing or parsing throws here.
		GPS = placeGPS.split(",");
		MyGPS=myLLGPSStr.split(",");
		// For each string, the second part is passed before the first, the same order the
		// navigation intent uses for latitude and longitude.
		double distance=getDistance(Double.parseDouble(GPS[1]),Double.parseDouble(GPS[0]),Double.parseDouble(MyGPS[1]),Double.parseDouble(MyGPS[0]));
		// Location.distanceBetween gives metres, so 1234.567 becomes 1.234567 and is formatted
		// below as 1.23.
		distance/=1000;
		NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(2); //最多两位小数
        distanceStr = formatter.format(distance);
		initView();
	}

	public void initView() {
		mPrevioursIv = (ImageView) findViewById(R.id.calendar_bar_iv_previours);
		mNextIv = (ImageView) findViewById(R.id.calendar_bar_iv_next);
		mCalendarTv = (TextView) findViewById(R.id.calendar_bar_tv_date);
		mGridView = (CalendarGridView) findViewById(R.id.calendar_gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		mGridView.setOnItemClickListener(new CalendarItemClickListener());
		mPrevioursIv.setOnClickListener(new ImageViewClickListener());
		mNextIv.setOnClickListener(new ImageViewClickListener());

		mCalendarTool = new CalendarTool(this);

		mNowCalendarPoint = mCalendarTool.getNowCalendar();

		mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y
				+ "月");
		mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x,
				mNowCalendarPoint.y);

		mAdapter = new CalendarGridViewAdapter(this,
				getResources());
		mAdapter.setDateList(mDateEntityList);
		mAdapter.notifyDataSetChanged();
		mGridView.setAdapter(mAdapter);
		// Empty until a slot is picked in the choice dialog; btn_1 treats empty text as nothing
		// chosen.
		time_choose = (EditText) findViewById(R.id.time_choose);
		distance = (TextView) findViewById(R.id.distance);
		tel = (TextView) findViewById(R.id.tel);
		address = (TextView) findViewById(R.id.address);
		btn_1 = (Button) findViewById(R.id.btn_1);
		button_navi=(TextView)findViewById(R.id.button_navi);
		button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		button_navi.getPaint().setAntiAlias(true);

		distance.setText("距离：" + distanceStr + "KM");
		tel.setText("电话：" + placeTel);
		address.setText("地址：" + placeAddress);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A non-empty time_choose means itemDialogClickLisener has set planIndex to a slot
				// with places left in the current planList.
				if(time_choose.getText().toString().trim().equals(""))
				{
					Toast.makeText(getApplicationContext(), "点击日历选择日期后，选择时间点", 3000).show();
				}
				else{
				Intent intent = new Intent(
						ECBAppointmentTimeChooseActivity.this,
						ECBAppointmentRegisterActivity.class);

				intent.putExtra("planID",planList.get(planIndex).getPlanID());
				intent.putExtra("place", planList.get(planIndex).getPlaceName());
				intent.putExtra("planDate", planList.get(planIndex).getPlanDate());
				intent.putExtra("checkStartTime", planList.get(planIndex).getStartTime());
				intent.putExtra("aptUserSaveID", aptUserSaveID);
				intent.putExtra("businessName", businessName);

				startActivity(intent);}
			}
		});
		button_navi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(), RoutePlanDemo.class);  
				// Index 1 of each split string is sent as latitude and index 0 as longitude.
				intent.putExtra("endLat", GPS[1]);
				intent.putExtra("endLon", GPS[0]);
				intent.putExtra("startLat", MyGPS[1]);
				intent.putExtra("startLon", MyGPS[0]);
				//如果不是在activity中调用，需要如下一行
				 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}
    String[] GPS,MyGPS;
    /**
     * Passes its four arguments in order to Location.distanceBetween, whose parameters are start
     * latitude, start longitude, end latitude, end longitude, and returns the distance in metres
     * written to results[0].
     */
    public double getDistance(double longitude1, double latitude1,
    		double longitude2, double latitude2) {
        float[] results = new float[1];
    	Location.distanceBetween(longitude1, latitude1, longitude2, latitude2,
                    results);
        return results[0];
    }

	/**
	 * 按业务、地点和日期查询预约计划列表，完成后通知handler弹出选择框
	 */
	private List<ECBAppointmentPlanVO> getPlanList(String service,String placeName,
			String planDate) {
		// Stays empty if the request fails or the response can't be parsed.
		List<ECBAppointmentPlanVO> lists = new ArrayList<ECBAppointmentPlanVO>();

		// 获得预约计划列表
		Map<String, String> sendMap = new HashMap<String, String>();

		// 请求服务器所用参数
		System.out.println(service + ":" + placeName);
		sendMap.put("startPlanDate", planDate);
		sendMap.put("endPlanDate", planDate);
		sendMap.put("service", service);
		sendMap.put("placeName", placeName);
		// 发送异步请求
		MyAsyncTask myAsyncTask1 = new MyAsyncTask(getApplicationContext(),
				MyConstant.getEleAppiontmentPlanListByConditions, "", sendMap);

		// get() waits for the request to finish on the calling thread, which is why getPlanList
		// runs on the worker thread and not the UI thread.
		try {
			// 获取返回结果
			String result = myAsyncTask1.execute("")
					.get();
			// 解析服务端返回的数据
			System.out.println("listView:" + result);
			// A ']' must sit after position 0, so the substring below keeps at least the text
			// between the first character and the last ']'.
			if (result != null && !result.equals("") && result.lastIndexOf("]") > 0) {
				try {
					// 移除前后两个[]
					result = result.substring(1, result.lastIndexOf("]"));
					// The response is one JSON object wrapped in one pair of brackets, so
					// "[{...}]" becomes "{...}" before parsing.
					JSONObject jsonResponse = new JSONObject(result);
					JSONArray arry = jsonResponse
							.getJSONArray("EleBicycleAppointmentPlan");
					// Reset per query so the header counts only this day's plans.
					thisDayNum=0;
					for (int i = 0; i < arry.length(); i++) {
						ECBAppointmentPlanVO plan = new ECBAppointmentPlanVO();
						JSONObject item = new JSONObject(arry.get(i)
								.toString());
						plan.setPlanID(item.getString("planID"));
						plan.setPlanDate(item.getString("planDate"));
						plan.setPlaceName(item.getString("placeName"));
						plan.setStartTime(item.getString("checkStartTime"));
						plan.setEndTime(item.getString("checkEndTime"));
						plan.setPeopleCountNum(item.getString("peopleCountNum"));
						plan.setPeopleSurplusNum(item.getString("peopleSurplusNum"));
						// Integer.valueOf needs a numeric peopleSurplusNum; with surplus values 3,
						// 0 and 5, thisDayNum ends at 8.
						thisDayNum+=Integer.valueOf(plan.getPeopleSurplusNum());
						plan.setWindow(item.optString("window"));
						plan.setService(item.optString("service"));
						plan.setPlaceID(item.optString("workPlaceID"));
						lists.add(plan);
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


		// Stored before posting, so the choice dialog shows this day's plans. Posted even when the
		// request or parsing failed, so the progress dialog is always dismissed and the choice
		// dialog shown, possibly with an empty list.
		planList = lists;
		Message msg=handler.obtainMessage();
		msg.what=10;
		handler.sendMessage(msg);
		return lists;
	}

	/**
	 * Created in a field initializer, so it is bound to the main thread's looper; that lets
	 * handleMessage touch views and dialogs.
	 */
	Handler handler=new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				mDialog.cancel();
				// Showing a dialog on a finishing activity can throw a window BadTokenException,
				// so the choice dialog is skipped then.
				if (!isFinishing()) {
					showDialog();
				}
			}
			
		}
		};
		
	/**
	 * The slot grid's adapter is built from planList, so the tapped position indexes planList
	 * directly.
	 */
	OnItemClickListener itemDialogClickLisener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long id) {
			int position = arg2;
			// A slot with no places left is refused, leaving planIndex and time_choose as they
			// were.
			if (Integer
					.valueOf(planList.get(position).getPeopleSurplusNum()) > 0) {
				planIndex = position;
				time_choose.setText(planList.get(position).getStartTime());
				alertDialog.cancel();
			} else {
				Toast.makeText(getApplicationContext(),"该时间段已被预约。",3000)
						.show();
			}
		}
	};

	// 预约UI展示
	protected void showDialog() {
		// Each call builds a new dialog from a fresh choice view, so it reflects the planList and
		// thisDayNum of the latest query.
		alertDialog = new AlertDialog.Builder(this)
				.setView(getChoiceView()).create();
		alertDialog.show();

	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			}
		}
	};

	private View getChoiceView() {
		Context context = ECBAppointmentTimeChooseActivity.this;
		LayoutInflater ll = LayoutInflater.from(context);

		// 变成View
		View choiceView = ll.inflate(R.layout.dialog_choice, null);
		GridView gridview = (GridView) choiceView.findViewById(R.id.gridview);
		TextView tv_date_infor = (TextView) choiceView
				.findViewById(R.id.tv_date_infor);
		// Fills the R.string.appointment format with the queried date and the day's total of
		// remaining places.
		tv_date_infor.setText(String.format(
				getString(R.string.appointment), date, thisDayNum));
		TextListAdapter adapter = new TextListAdapter(getApplicationContext(),
				planList);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridview.setOnItemClickListener(itemDialogClickLisener);
		
		return choiceView;
	}

	private ProgressDialog mDialog;

	class CalendarItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Each calendar cell's tag is expected to be the DateEntity it shows.
			DateEntity date_entity = (DateEntity) view.getTag();
			
			// A day is refused only when its month equals thisMonth and its day is before thisDay;
			// a day in another month is always queried.
			if(date_entity.month==thisMonth&&date_entity.day<thisDay){
				Toast.makeText(getApplicationContext(), "已过当天无法选择", 3000).show();
			}else{
			
			// Single digits get a leading zero, so year 2018, month 3, day 7 becomes "2018-03-07".
			ECBAppointmentTimeChooseActivity.this.date = date_entity.year
					+ "-"
					+ ((date_entity.month > 9) ? date_entity.month : "0"
							+ date_entity.month)
					+ "-"
					+ ((date_entity.day > 9) ? date_entity.day : "0"
							+ date_entity.day);

			// The slot picked on another day does not belong to this one.
			time_choose.setText("");
			mDialog = new ProgressDialog(ECBAppointmentTimeChooseActivity.this);
			mDialog.setTitle("查询");
			mDialog.setMessage("正在查询处理数据，请稍后...");
			mDialog.show();
				// The plan query blocks, so it runs on a worker thread. getPlanList stores planList
				// before it posts to the handler.
				new Thread() {

					public void run() {

						// 获取planList
						planList = getPlanList(businessName, placeName, date);
					}
				}.start();
				
			}
			mGridView.getAnimation();

			// Paints the tapped cell red and every other cell cell_bg, even when the day was
			// refused above.
			for (int i = 0; i < parent.getCount(); i++) {

				View v = parent.getChildAt(i);
				if (position == i) {
					// 当前选中的Item改变背景颜色
					v.setBackgroundResource(R.color.red);

				} else {
					v.setBackgroundResource(R.color.cell_bg);
				}
			}

		}
	}

	class ImageViewClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			// 前一个月
			case R.id.calendar_bar_iv_previours:

				// Clears the list the adapter currently holds, before the new month's list
				// replaces it.
				mDateEntityList.clear();

				mNowCalendarPoint = mCalendarTool.getNowCalendar();
				
				// Going back is allowed only from a month after thisMonth in this year, or from a
				// month before thisMonth in a later year, so the calendar never shows a month
				// before the current one.
				boolean flag=((mNowCalendarPoint.x> thisYear)&&(mNowCalendarPoint.y<thisMonth))||
				(mNowCalendarPoint.x==thisYear&& mNowCalendarPoint.y> thisMonth);
				if(flag){
				// Going back from January loads December of the previous year.
				if (mNowCalendarPoint.y - 1 <= 0) {

					mDateEntityList = mCalendarTool.getDateEntityList(
							mNowCalendarPoint.x - 1, 12);
				} else {

					mDateEntityList = mCalendarTool.getDateEntityList(
							mNowCalendarPoint.x, mNowCalendarPoint.y - 1);
				}
				mAdapter.setDateList(mDateEntityList);
				mAdapter.notifyDataSetChanged();

				// Read again after loading, so the title shows the year and month the tool now
				// reports.
				mNowCalendarPoint = mCalendarTool.getNowCalendar();

				mCalendarTv.setText(mNowCalendarPoint.x + "年"
						+ mNowCalendarPoint.y + "月");}

				break;
			// 后一个月
			case R.id.calendar_bar_iv_next:

				mNowCalendarPoint = mCalendarTool.getNowCalendar();

				mDateEntityList.clear();
				
				// Forward move is allowed from the current month up to the month before thisMonth
				// of next year. With thisMonth 5, the range is month 5 this year to month 4 next
				// year, twelve months in all; with thisMonth 1, months 1 to 12 of this year.
				flag=(mNowCalendarPoint.x> thisYear)&&(mNowCalendarPoint.y<thisMonth-1)||
						(mNowCalendarPoint.x==thisYear)&&(mNowCalendarPoint.y>=thisMonth)&&(mNowCalendarPoint.y<thisMonth+11);
				if(flag){
				// Going forward from December loads January of the next year.
				if (mNowCalendarPoint.y + 1 > 12) {

					mDateEntityList = mCalendarTool.getDateEntityList(
							mNowCalendarPoint.x + 1, 1);
				} else {

					mDateEntityList = mCalendarTool.getDateEntityList(
							mNowCalendarPoint.x, mNowCalendarPoint.y + 1);
				}
				mAdapter.setDateList(mDateEntityList);
				mAdapter.notifyDataSetChanged();

				// Read again after loading, so the title shows the month just moved to.
				mNowCalendarPoint = mCalendarTool.getNowCalendar();

				mCalendarTv.setText(mNowCalendarPoint.x + "年"
						+ mNowCalendarPoint.y + "月");}
				break;

			default:
				break;
			}
		}

	}
}
