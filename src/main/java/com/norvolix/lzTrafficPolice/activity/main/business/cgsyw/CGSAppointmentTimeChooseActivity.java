/*
 * Lets the user pick a day on a month calendar and then a time slot at a place passed in by the
 * launching intent, and forwards the chosen slot to the registration screen. onCreate reads the
 * place and user coordinates and shows the straight-line distance between them. Tapping a day
 * starts a worker thread that fetches that day's slots through a blocking MyAsyncTask call, stores
 * them in planList and posts message 10 to handler. The handler closes the progress dialog and
 * opens a grid dialog whose selection sets planIndex and the time field, and the submit button
 * then reads planList at planIndex. The arrow listeners page the calendar within a window that
 * starts at the current month.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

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

@SuppressLint("ResourceAsColor")
public class CGSAppointmentTimeChooseActivity extends Activity {
    /**
     * 标题栏
     */
    private TextView menu;
    private Button button_back;

    /**
     * 预约方案时间相关
     */
    private TextView time_choose;
    private TextView distance;
    private TextView tel;
    private TextView address;
    private Button btn_1;
    private TextView button_navi;

    String businessType;
    String aptUserSaveID;
    String businessName;
    String placeGPS;
    String placeName;
    String placeAddress;
    String placeTel;
    String myLLGPSStr;
    /**
     * Place coordinates split from the "placeGPS" extra; element 1 is used as latitude and element
     * 0 as longitude, both for the distance and for the navigation screen.
     */
    String[] GPS;
    /**
     * User coordinates split from the "myllStr" extra, read in the same order as GPS.
     */
    String[] MyGPS;
    String distanceStr;
    LatLng place_ll;
    List<ECBAppointmentPlanVO> planList;

    int selectIndex = -1;
    UserVO user = null;
    /**
     * Sum of peopleSurplusNum over the slots of the selected day; it is reset by each fetch and
     * shown in the slot dialog header.
     */
    int thisDayNum = 0;
    /**
     * Position in planList of the slot chosen in the dialog; it is set only when that slot still
     * has places, and the submit button reads it.
     */
    private int planIndex = 0;

    /**
     * Selected day as yyyy-MM-dd, sent as both ends of the date range and shown in the dialog
     * header.
     */
    String date = "";

    /**
     * onCreate replaces this initial value with the device year; thisMonth is 1-based and thisDay
     * is the day of the month, and together they bound both day selection and calendar paging.
     */
    int thisYear = 2018;
    int thisMonth;
    int thisDay;
    //日历控件
    private ImageView mPrevioursIv;            //上个月
    private ImageView mNextIv;                //下个月
    private TextView mCalendarTv;            //显示年月
    private CalendarGridViewAdapter mAdapter;
    private List<DateEntity> mDateEntityList;
    private Point mNowCalendarPoint;
    private CalendarTool mCalendarTool;
    private CalendarGridView mGridView;

    private ProgressDialog mDialog;
    AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.appointment_ele_time_choose);
        ActivityUtil.getInstance().addActivity(this);
        this.getWindow().setFeatureInt(
                Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("选择预约时间");
        menu.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance();

        thisYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to match the 1 to 12 months used by the
        // calendar tool and DateEntity.
        thisMonth = calendar.get(Calendar.MONTH) + 1;
        thisDay = calendar.get(Calendar.DATE);

        Intent mIntent = getIntent();
        businessType = mIntent.getStringExtra("businessType");
        aptUserSaveID = mIntent.getStringExtra("aptUserSaveID");
        businessName = mIntent.getStringExtra("businessName");
        placeGPS = mIntent.getStringExtra("placeGPS");
        placeAddress = mIntent.getStringExtra("placeAddress");
        placeTel = mIntent.getStringExtra("placeTel");
        myLLGPSStr = mIntent.getStringExtra("myllStr");
        placeName = mIntent.getStringExtra("placeName");

        System.out.println("businessType:" + businessType + "placeName:" + placeName);

        // Each string is split on commas and elements 0 and 1 are both read, so each needs at
        // least two parts.
        GPS = placeGPS.split(",");
        MyGPS = myLLGPSStr.split(",");

        double distanceDouble = getDistance(Double.parseDouble(GPS[1]), Double.parseDouble(GPS[0]), Double.parseDouble(MyGPS[1]), Double.parseDouble(MyGPS[0]));
        // Converts meters to kilometers, then formats with at most two decimals in the device
        // locale: 1234.5678 m becomes 1.2345678 and is shown as "1.23".
        distanceDouble = distanceDouble / 1000;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        distanceStr = nf.format(distanceDouble);

        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mPrevioursIv = (ImageView) findViewById(R.id.calendar_bar_iv_previours);
        mNextIv = (ImageView) findViewById(R.id.calendar_bar_iv_next);
        mCalendarTv = (TextView) findViewById(R.id.calendar_bar_tv_date);
        mGridView = (CalendarGridView) findViewById(R.id.calendar_gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setOnItemClickListener(new CalendarItemClickListener());
        mPrevioursIv.setOnClickListener(new ImageViewClickListener());
        mNextIv.setOnClickListener(new ImageViewClickListener());

        mCalendarTool = new CalendarTool(CGSAppointmentTimeChooseActivity.this);
        // x holds the year and y the month of the tool's current calendar; the paging listener
        // later compares these with thisYear and thisMonth.
        mNowCalendarPoint = mCalendarTool.getNowCalendar();
        mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
        mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y);
        mAdapter = new CalendarGridViewAdapter(CGSAppointmentTimeChooseActivity.this, getResources());
        mAdapter.setDateList(mDateEntityList);
        mAdapter.notifyDataSetChanged();
        mGridView.setAdapter(mAdapter);

        // EditView
        time_choose = (EditText) findViewById(R.id.time_choose);

        // Text_view
        distance = (TextView) findViewById(R.id.distance);
        tel = (TextView) findViewById(R.id.tel);
        address = (TextView) findViewById(R.id.address);

        // Button
        btn_1 = (Button) findViewById(R.id.btn_1);
        button_navi = (TextView) findViewById(R.id.button_navi);

        // 下划线
        button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        button_navi.getPaint().setAntiAlias(true);


        //  方案基本信息显示
        distance.setText("距离：" + distanceStr + "KM");
        tel.setText("电话：" + placeTel);
        address.setText("地址：" + placeAddress);

        // 事件监听
        btn_1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty time field means no slot has been picked for the current day, because a
                // day tap clears it and only a slot with places fills it; this keeps planIndex
                // pointing into the latest planList.
                if (time_choose.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "点击日历选择日期后，选择时间点", 3000).show();
                } else {
                    Intent intent = new Intent(CGSAppointmentTimeChooseActivity.this, CGSAppointmentRegisterActivity.class);
                    intent.putExtra("planID", planList.get(planIndex).getPlanID());
                    intent.putExtra("place", planList.get(planIndex).getPlaceName());
                    intent.putExtra("planDate", planList.get(planIndex).getPlanDate());
                    intent.putExtra("checkStartTime", planList.get(planIndex).getStartTime());
                    intent.putExtra("aptUserSaveID", aptUserSaveID);
                    intent.putExtra("businessType", businessType);
                    intent.putExtra("businessName", businessName);
                    startActivity(intent);
                }
            }
        });

        button_navi.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RoutePlanDemo.class);
                // Coordinates are passed as the raw split strings, with latitude from element 1
                // and longitude from element 0.
                intent.putExtra("endLat", GPS[1]);
                intent.putExtra("endLon", GPS[0]);
                intent.putExtra("startLat", MyGPS[1]);
                intent.putExtra("startLon", MyGPS[0]);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * 定义标题栏监听器
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    };

    // 获取两个坐标点之间的距离（米）
    public double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {

        // Location.distanceBetween writes the distance in meters into results[0]; one element is
        // enough because bearings are written only into longer arrays.
        float[] results = new float[1];

        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);

        return results[0];
    }

    /**
     * Runs on the worker thread started by a day tap, because get() waits for the task's result.
     */
    private List<ECBAppointmentPlanVO> getPlanList(
            String service, String placeName, String planDate) {
        List<ECBAppointmentPlanVO> newList = new ArrayList<ECBAppointmentPlanVO>();
        Map<String, String> map = new HashMap<String, String>();
        // Start and end are the same date, so the query covers a single day.
        map.put("startPlanDate", planDate);
        map.put("endPlanDate", planDate);
        map.put("service", service);
        map.put("placeName", placeName);
        MyAsyncTask task = new MyAsyncTask(
                getApplicationContext(),
                MyConstant.getCGSAppiontmentPlanListByConditions, "", map);
        try {
            String reply = task.execute("").get();
            System.out.println("listView:" + reply);
            if (reply != null && !reply.equals("") && reply.lastIndexOf("]") > 0) {
                try {
                    // The reply is taken to be a one-element array: dropping the first character
                    // and everything from the last ']' onward turns "[{...}]" into "{...}", which
                    // holds the CGSYWAppointmentPlan array.
                    reply = reply
                            .substring(1, reply.lastIndexOf("]"));
                    JSONObject result = new JSONObject(reply);
                    JSONArray array = result.getJSONArray("CGSYWAppointmentPlan");
                    // Reset before summing so each day's total starts from zero; for example,
                    // slots with 3, 0 and 5 places left give 8.
                    thisDayNum = 0;
                    for (int i = 0; i < array.length(); ++i) {
                        ECBAppointmentPlanVO planVO = new ECBAppointmentPlanVO();
                        JSONObject object = new JSONObject(array.get(i)
                                .toString());
                        planVO.setPlanID(object.getString("planID"));
                        planVO.setPlanDate(object.getString("planDate"));
                        planVO.setPlaceName(object.getString("placeName"));
                        planVO.setStartTime(object.getString("checkStartTime"));
                        planVO.setEndTime(object.getString("checkEndTime"));
                        planVO.setPeopleCountNum(object.getString("peopleCountNum"));
                        planVO.setPeopleSurplusNum(object.getString("peopleSurplusNum"));
                        thisDayNum += Integer.valueOf(planVO.getPeopleSurplusNum());
                        // optString gives an empty string when these keys are absent, whereas the
                        // getString fields above throw and end the loop, leaving only the slots
                        // parsed so far in the list.
                        planVO.setWindow(object.optString("window"));
                        planVO.setService(object.optString("service"));
                        planVO.setPlaceID(object.optString("workPlaceID"));
                        newList.add(planVO);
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
        // The list is stored before the message is sent, so the dialog shows this day's slots. The
        // message is sent even when the request or parsing fails, so the progress dialog is always
        // dismissed. In that case the list is empty.
        planList = newList;
        Message message = handler.obtainMessage();
        message.what = 10;
        handler.sendMessage(message);
        return newList;
    }

    protected void showDialog() {
        alertDialog = new AlertDialog.Builder(this).setView(getChoiceView()).create();
        alertDialog.show();
    }

    private View getChoiceView() {
        View view = LayoutInflater.from(CGSAppointmentTimeChooseActivity.this).inflate(R.layout.dialog_choice, null);
        GridView gv = (GridView) view.findViewById(R.id.gridview);
        TextView tv_date_infor = (TextView) view.findViewById(R.id.tv_date_infor);
        // The header is filled from the appointment string resource with the selected date and
        // thisDayNum, both set before message 10 was sent.
        tv_date_infor.setText(String.format(getString(R.string.appointment), date, thisDayNum));
        TextListAdapter adapter = new TextListAdapter(
                getApplicationContext(), planList);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Slots with no places left stay listed but cannot be chosen; a valid pick records
                // planIndex, shows the slot start time and closes the dialog.
                if (Integer.valueOf(planList.get(position).getPeopleSurplusNum()) > 0) {
                    planIndex = position;
                    time_choose.setText(planList.get(position).getStartTime());
                    alertDialog.cancel();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "该时间段已被预约。", 3000).show();
                }

            }
        });
        return view;
    }

    /**
     * Created without a Looper argument while the activity is constructed, so it binds to the UI
     * thread and lets the worker thread hand the result back for dialog work.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // isFinishing keeps the dialog from being shown on an activity that began closing
                // while the request ran.
                mDialog.cancel();
                if (!isFinishing()) {
                    showDialog();
                }
            }
        }
    };

    class CalendarItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DateEntity date_entity = (DateEntity) view.getTag();
            // A day is refused when its month equals thisMonth and its day is before thisDay: with
            // today being 15 May, tapping 10 May is refused, while 20 May or any day in June is
            // accepted.
            if (date_entity.month == thisMonth && date_entity.day < thisDay) {
                Toast.makeText(getApplicationContext(), "已过当天无法选择", 3000).show();
            } else {
                // Month and day are zero-padded: year 2018, month 3, day 7 gives "2018-03-07".
                date = date_entity.year + "-" + (date_entity.month > 9 ? date_entity.month : "0" + date_entity.month) + "-" + (date_entity.day > 9 ? date_entity.day : "0" + date_entity.day);
                // The slot picked on another day does not belong to this one.
                time_choose.setText("");
                mDialog = new ProgressDialog(CGSAppointmentTimeChooseActivity.this);
                mDialog.setTitle("查询");
                mDialog.setMessage("正在查询处理数据，请稍后...");
                mDialog.show();
                // The fetch blocks, so it runs off the UI thread; the progress dialog stays open
                // until the handler receives message 10.
                new Thread() {

                    @Override
                    public void run() {
                        planList = getPlanList(
                                businessName, placeName, date);
                    }
                }.start();
            }

            mGridView.getAnimation();
            // 高亮选中的日期格子
            for (int i = 0; i < parent.getCount(); i++) {
                View mView = parent.getChildAt(i);
                if (position == i) {
                    mView.setBackgroundResource(R.color.red);
                } else {
                    mView.setBackgroundResource(R.color.cell_bg);
                }
            }
        }
    }

    class ImageViewClickListener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.calendar_bar_iv_previours:
                    mDateEntityList.clear();
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    // Going back is allowed only while the shown month is after thisMonth: with
                    // thisMonth 5 in 2018, showing June 2018 moves to May, while showing May 2018
                    // does nothing; in a later year, only months below thisMonth qualify.
                    if ((mNowCalendarPoint.x > thisYear && mNowCalendarPoint.y < thisMonth) || (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y > thisMonth)) {
                        // January steps back to December of the previous year.
                        if (mNowCalendarPoint.y - 1 <= 0) {
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x - 1, 12);
                        } else {
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y - 1);
                        }
                        mAdapter.setDateList(mDateEntityList);
                        mAdapter.notifyDataSetChanged();
                        // The point is read again after the list is built and is used for the
                        // title.
                        mNowCalendarPoint = mCalendarTool.getNowCalendar();
                        mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
                    }
                    break;
                case R.id.calendar_bar_iv_next:
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    mDateEntityList.clear();
                    // Going forward is allowed from the current month onward in this year, short of
                    // its December when the current month is 1, and in the next year only while the
                    // month is below thisMonth - 1. With a current month of 11, the last reachable
                    // month is next October, a 12-month window; with 1, it is this December.
                    if ((mNowCalendarPoint.x > thisYear && mNowCalendarPoint.y < thisMonth - 1) || (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y >= thisMonth && mNowCalendarPoint.y < thisMonth + 11)) {
                        // December steps forward to January of the next year.
                        if (mNowCalendarPoint.y + 1 > 12) {
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x + 1, 1);
                        } else {
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y + 1);
                        }
                        mAdapter.setDateList(mDateEntityList);
                        mAdapter.notifyDataSetChanged();
                        mNowCalendarPoint = mCalendarTool.getNowCalendar();
                        mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
