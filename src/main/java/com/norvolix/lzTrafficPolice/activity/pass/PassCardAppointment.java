/*
 * Lets a user book a pass card inspection slot. The user picks a day on a month calendar that only
 * pages between the current month and about a year ahead. The server is then asked for that day's
 * time slots, the user picks one, and a booking is submitted with the user's details. A success
 * closes the tracked activities and opens MyAppointmentActivity. Two parallel lists, the chosen
 * plan ID and the slot list's work place ID link these steps, so the date and slot must be chosen
 * in that order. A navigation link takes one location fix and routes to that work place, so it
 * needs a loaded slot list first.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.bean.ApplyPassCardAppointmentPlan;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarGridView;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarGridViewAdapter;
import com.norvolix.lzTrafficPolice.view.mycalender.CalendarTool;
import com.norvolix.lzTrafficPolice.view.mycalender.DateEntity;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentPlanVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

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
 * 通行证预约
 */
public class PassCardAppointment extends Activity {
    /**
     * Slot beans from the last successful slot query, index-aligned with list so a grid position
     * picks both the label and its plan.
     */
    List<ApplyPassCardAppointmentPlan>appointmentPlanslist=new ArrayList<ApplyPassCardAppointmentPlan>();
    private TextView tv_date, tv_date_infor;
    private GridView gridview;
    private Button btn_submit, btn_pass;
    private TextView tv_selectpass;
    /**
     * Slot labels shown in the time-slot grid, each "checkStartTime-checkEndTime", cleared and
     * refilled by getlist.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Today's date, set in onCreate with a 1-based month; the calendar tap and paging checks
     * compare against these.
     */
    int thisMonth;
    int thisDay;
    int thisYear=2016;
    int thisDayNum=0;
    Button button_back, userinfo;
    TextView menu, tv_ckdh;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * pointID holds the plan ID of the tapped slot and is sent as planID on booking;
     * applyPassCardID comes from the launching intent.
     */
    String pointID,applyPassCardID;
    UserVO user;//当前手机号码用户的信息
    String userTel,userName;
    /**
     * Last location fix, written by MyLocationListener before the handler reads it as the route
     * start.
     */
    LatLng myll;
    List<ECBAppointmentPlanVO> planList;

    /**
     * 显示当前年月的textview
     */
    private TextView mCalendarTv;

    /**
     * 显示日历的gridview
     */
    private CalendarGridView mGridView;

    /**
     * 上一月ImageView
     */
    private ImageView mPrevioursIv;

    /**
     * 下一月ImageView
     */
    private ImageView mNextIv;

    /**
     * 日历gridview的适配器
     */
    private CalendarGridViewAdapter mAdapter;

    /**
     * 当前gridview中的日历对象
     */
    private List<DateEntity> mDateEntityList;

    /**
     * 日历工具类
     */
    private CalendarTool mCalendarTool;

    /**
     * 当前的年月
     */
    private Point mNowCalendarPoint;
    /**
     * Work place ID of the last entry parsed by getlist, used to look up the navigation
     * destination.
     */
    String workPlaceID;
    /**
     * Set when the slot query throws, so an empty list from a failure is not reported as "fully
     * booked".
     */
    boolean listRequestFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        // The custom title feature has to be requested before setContentView, and the title layout
        // is installed after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.appointmentdate);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back:
                        PassCardAppointment.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        userinfo = (Button) findViewById(R.id.userinfo);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("通行证预约");
        // Location client set for GPS first, bd09ll coordinates and address data; it is only
        // started when the navigation link is tapped.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption locationclientOption=new LocationClientOption();
        locationclientOption.setOpenGps(true);
        locationclientOption.setCoorType("bd09ll");
        locationclientOption.setIsNeedAddress(true);
        locationclientOption.disableCache(false);
        locationclientOption.setPriority(LocationClientOption.GpsFirst);
        mLocationClient.setLocOption(locationclientOption);
        mLocationClient.registerLocationListener(myListener);
        // Binds the views and listeners; it must run before the calendar setup below, which uses
        // mGridView and mCalendarTv.
        findview();
        Intent intent=getIntent();
        userTel=intent.getStringExtra("userTel");
        userName=intent.getStringExtra("userName");
        applyPassCardID=intent.getStringExtra("applyPassCardID");
        UserInfoDAO userinFoDAO = new UserInfoDAO(getApplicationContext());
        user = userinFoDAO.SearchUserInfoToLocal();
        Calendar c = Calendar.getInstance();
        thisYear=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12, the scale used by calendar
        // entries and mNowCalendarPoint.
        thisMonth=c.get(Calendar.MONTH)+1;
        thisDay=c.get(Calendar.DATE);
        Log.i("info",mGridView+"...");
        /**
         * 初始化GridView控件事件
         */
        //日历每一个item的点击事件
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setOnItemClickListener(new CalendarItemClickListener());

        // x of the point is the year and y the month, as the title text and the paging checks
        // show.
        mCalendarTool = new CalendarTool(this);
        //得到当前的年月
        mNowCalendarPoint = mCalendarTool.getNowCalendar();
        mCalendarTv.setText(mNowCalendarPoint.x + "年"
                + mNowCalendarPoint.y + "月");
        //根据年月,得到日历List
        mDateEntityList = mCalendarTool.getDateEntityList(
                mNowCalendarPoint.x, mNowCalendarPoint.y);
        //根据当前的年月获取整个日历
        mDateEntityList = mCalendarTool.getDateEntityList(
                mNowCalendarPoint.x, mNowCalendarPoint.y);
        // The adapter gets the current month's entries before being attached, so the grid shows
        // this month on open.
        mAdapter = new CalendarGridViewAdapter(this, this.getResources());
        mAdapter.setDateList(mDateEntityList);
        mAdapter.notifyDataSetChanged();
        mGridView.setAdapter(mAdapter);

    }

    /**
     * The listener is unregistered and the client stopped before super, so no location callback
     * reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    private void findview() {
        /**
         * 初始化日历控件组件
         */
        mCalendarTv = (TextView) findViewById(R.id.calendar_bar_tv_date);
        mGridView = (CalendarGridView) findViewById(R.id.calendar_gridview);
        mPrevioursIv = (ImageView) findViewById(R.id.calendar_bar_iv_previours);
        mNextIv = (ImageView) findViewById(R.id.calendar_bar_iv_next);
        // The date field is found as an EditText and held as a TextView; the date tap and the slot
        // query use its text.
        tv_date = (EditText) findViewById(R.id.tv_date);
        tv_date_infor = (TextView) findViewById(R.id.tv_date_infor);
        // The remaining-places line stays hidden until a slot is tapped.
        tv_date_infor.setVisibility(View.GONE);
        gridview = (GridView) findViewById(R.id.gridview);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_selectpass = (TextView) findViewById(R.id.tv_passselect);
        btn_pass = (Button) findViewById(R.id.btn_pass);
        tv_ckdh = (TextView) findViewById(R.id.tv_ckdh);
        //上一月、下一月
        mPrevioursIv.setOnClickListener(new ImageViewClickListener());
        mNextIv.setOnClickListener(new ImageViewClickListener());
        /**
         *   导航
         */
        tv_ckdh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("info","aaa");
                // Starts location; the first fix goes to MyLocationListener, and the handler stops
                // the client again, so each tap yields one route.
                mLocationClient.start();
            }
        });

        /**
         * 选择预约日期
         */
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty date field means no allowed day has been tapped yet.
                if(tv_date.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "请选择日期",
                            4000).show();
                }else {
                    // getlist waits for the server reply, so list and listRequestFailed are final
                    // when checked just below.
                    getlist();
                    // "Full" is shown only when the query succeeded but returned no slots; a
                    // failure has already shown its own message.
                    if(list.size()==0&&!listRequestFailed){
                        Toast.makeText(getApplicationContext(), "今天此点预约已满，请选择其他日期",
                                4000).show();
                    }
                    // The grid is rebuilt even when list is empty, which clears slots from a
                    // previously chosen date.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            getApplicationContext(), R.layout.passgriditem, list);
                    gridview.setAdapter(adapter);
                }
            }
        });
        //选择预约时段
        gridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes both list and appointmentPlanslist, which getlist fills in
                // step.
                tv_selectpass.setText(list.get(position));
                pointID=appointmentPlanslist.get(position).getPlanID();
                tv_date_infor.setVisibility(View.VISIBLE);
                tv_date_infor.setText("当天此点剩余 " + appointmentPlanslist.get(position).getPeopleSurplusNum() + "人");
            }

        });
        //确定预约
        btn_pass.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String infor1 = "";
                Map<String, String> getListRequestParams = new HashMap<String, String>();
                // user comes from the local user table read in onCreate; its YHDH is sent with the
                // booking.
                Log.i("info",pointID+"..."+user.getYHDH()+"..."+userTel+"..."+userName);
                getListRequestParams.put("actionType",
                        "addApplyPassCardAppointmentUser");
                getListRequestParams.put("planID", pointID);
                getListRequestParams.put("YHDH", user.getYHDH());
                getListRequestParams.put("applyPassCardID", applyPassCardID);
                getListRequestParams.put("userTel", userTel);
                getListRequestParams.put("userName", userName);

                // infor1 is the empty string passed as the task's initial value and is then
                // replaced by the server's reply code.
                MyAsyncTask request =   new MyAsyncTask(getApplicationContext(),
                        MyConstant.PassCardAppointmentUser, infor1, getListRequestParams);
                try {
                    infor1 = request.execute("").get();
                    // A null result makes the switch throw, and the catch below reports the
                    // failure. A code not listed shows nothing.
                    switch (infor1) {
                        case "failed1":
                            Toast.makeText(getApplicationContext(), "添加信息错误",
                                    4000).show();
                            break;
                        case "failed2":
                            Toast.makeText(getApplicationContext(), "系统请求处理超时",
                                    4000).show();
                            break;
                        case "failed3":
                            Toast.makeText(getApplicationContext(), "名额已满",
                                    4000).show();
                            break;
                        case "failed4":
                            Toast.makeText(getApplicationContext(), "传入参数为空，操作失败",
                                    4000).show();
                            break;
                        case "failed5":
                            Toast.makeText(getApplicationContext(), "已经存在预约信息",
                                    4000).show();
                            break;
                        case "failed6":
                            Toast.makeText(getApplicationContext(), "超过每日指定次数",
                                    4000).show();
                            break;
                        case "success":
                            // On success every activity registered through ActivityUtil, this one
                            // included, is closed before the appointment list opens.
                            ActivityUtil.getInstance().exit();
                            Intent returnIntent1 = new Intent(
                                    PassCardAppointment.this, MyAppointmentActivity.class);
                            startActivity(returnIntent1);
                            break;
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "预约请求失败，请稍后重试",
                            4000).show();
                }

            }

        });

    }
    /**
     * Queries the slots for the single chosen day, sent as both start and end date, and rebuilds
     * list and appointmentPlanslist from the reply.
     */
    void getlist() {
        list.clear();
        // Both lists and the failure flag are reset first, so a failed query never leaves the last
        // date's slots in place.
        listRequestFailed=false;
        appointmentPlanslist.clear();
        Map<String,String> params=new HashMap<String, String>();
        params.put("actionType", "getApplyPassCardAppointmentPlanListByPlanDate");
        params.put("startPlanDate",tv_date.getText().toString());
        params.put("endPlanDate",tv_date.getText().toString());
        MyAsyncTask task=new MyAsyncTask(PassCardAppointment.this.getApplicationContext(),MyConstant.PassCardAppointment,"",params);
        try {
            String result=task.execute("").get();
            // Drops the first character and everything from the last ']' onward, so a reply like
            // [{...}] becomes the single object {...}.
            result=result.substring(1, result.lastIndexOf("]"));
            JSONObject obj=new JSONObject(result);
            // The slot array is read from the object's ApplyPassCardAppointmentPlan field; a
            // missing field throws and lands in the catch.
            JSONArray array=new JSONArray(obj.getString("ApplyPassCardAppointmentPlan"));
                for (int i=0;i<array.length();i++){
                    ApplyPassCardAppointmentPlan applyPassCardAppointmentPlan=new ApplyPassCardAppointmentPlan();
                    JSONObject obj1=new JSONObject(array.get(i).toString());
                    applyPassCardAppointmentPlan.setCheckEndTime(obj1.getString("checkEndTime"));
                    applyPassCardAppointmentPlan.setCheckStartTime(obj1.getString("checkStartTime"));
                    applyPassCardAppointmentPlan.setPeopleCountNum(obj1.getString("peopleCountNum"));
                    applyPassCardAppointmentPlan.setPeopleSurplusNum(obj1.getString("peopleSurplusNum"));
                    applyPassCardAppointmentPlan.setPlaceName(obj1.getString("placeName"));
                    applyPassCardAppointmentPlan.setPlanDate(obj1.getString("planDate"));
                    applyPassCardAppointmentPlan.setPlanID(obj1.getString("planID"));
                    applyPassCardAppointmentPlan.setWorkPlaceID(obj1.getString("workPlaceID"));
                    // Overwritten on each entry, so the last slot's work place is the one used for
                    // navigation.
                    workPlaceID=obj1.getString("workPlaceID");
                    // Label and bean are added together so their indexes stay equal; entries
                    // parsed before a failure remain in both lists.
                    list.add(obj1.getString("checkStartTime")+"-"+obj1.getString("checkEndTime"));
                    appointmentPlanslist.add(applyPassCardAppointmentPlan);
                }
                Log.e("info",  result + "....");
        } catch (Exception e) {
            listRequestFailed=true;
            Toast.makeText(getApplicationContext(), "获取预约时段失败，请稍后重试",
                    4000).show();
        }

    }



    /**
     * Receives location fixes from the client and hands each one to the handler on the handler's
     * thread.
     */
    public class MyLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stored before the message is sent, so the handler always reads this fix as the route
            // start.
            myll=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
            Log.i("info",bdLocation.getLatitude()+"..."+bdLocation.getLongitude());
            Message message=handler.obtainMessage();
            message.what=1;
            handler.sendMessage(message);
        }
    }
    /**
     * 点击每一个item的响应事件
     */
    class CalendarItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Fills the date field with a tapped day and highlights the tapped cell.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            DateEntity dateEntity = (DateEntity) view.getTag();
            Log.i("info",dateEntity.day+"..."+dateEntity.month);
            // A day is refused only when its month equals the current month and its day is earlier
            // than today.
            if(dateEntity.month==thisMonth&&dateEntity.day<thisDay){
                Toast.makeText(getApplicationContext(), "已过当天无法选择",
                        3000).show();
            }else{
                // Pads month and day to two digits: year Y, month 3, day 7 becomes "Y-03-07", the
                // format sent as the plan date.
                String date=dateEntity.year+"-"+(dateEntity.month>9?dateEntity.month:"0"+dateEntity.month)+"-"+(dateEntity.day>9?dateEntity.day:"0"+dateEntity.day);
                tv_date.setText(date);
            }
                mGridView.getAnimation();
                // The tapped cell is painted red and every other visible cell gets the normal cell
                // colour, even when the date was refused.
                for (int i = 0; i<parent.getCount(); ++i)
                {
                    View mytv=parent.getChildAt(i);
                    if (position==i)
                    {
                        mytv.setBackgroundResource(R.color.red);
                    }
                    else {
                        mytv.setBackgroundResource(R.color.cell_bg);
                    }

                }

        }
    }


    /**
     * 上一月下一月点击事件
     */
    class ImageViewClickListener implements View.OnClickListener
    {

        /**
         * Pages the calendar one month back or ahead within the allowed window, reading the shown
         * month back from the calendar tool before and after loading.
         */
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                //点击移动到上一个月
                case R.id.calendar_bar_iv_previours:

                    // The entry list is cleared before the bounds check, even when the page does
                    // not move.
                    mDateEntityList.clear();
                    Log.i("info","aaaa"+mNowCalendarPoint.x+"..."+thisYear+"..."+mNowCalendarPoint.y+"...."+thisMonth+"..."+thisDay);
                        mNowCalendarPoint = mCalendarTool.getNowCalendar();
                        // Back is allowed only while the shown month is after the current one:
                        // with current month 5 of year Y, Y/6 goes to Y/5, and Y/5 stays.
                        if (mNowCalendarPoint.x > thisYear || (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y > thisMonth)) {
                            // Month 1 wraps to month 12 of the previous year, so year Y+1 month 1
                            // goes back to year Y month 12.
                            if ((mNowCalendarPoint.y - 1) <= 0) {
                                mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x - 1, 12);
                            } else {
                                mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y - 1);
                            }
                            mAdapter.setDateList(mDateEntityList);
                            mAdapter.notifyDataSetChanged();
                            mNowCalendarPoint = mCalendarTool.getNowCalendar();
                            mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
                        }

                    break;
                //点击移动到下一个月
                case R.id.calendar_bar_iv_next:
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    mDateEntityList.clear();
                    // Forward is allowed anywhere in the current year from the current month on,
                    // and in later years while the shown month is below thisMonth - 1. With
                    // current month 5 the last reachable page is month 4 of the next year.
                    if ((mNowCalendarPoint.x > thisYear && mNowCalendarPoint.y < thisMonth - 1) || (mNowCalendarPoint.x == thisYear && mNowCalendarPoint.y >= thisMonth)) {
                        // Month 12 wraps to month 1 of the next year.
                        if ((mNowCalendarPoint.y + 1) > 12) {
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
    /**
     * Requests every work place and scans for the id. The last matching entry wins. Returns null
     * when nothing matches, the body is null or empty, or an InterruptedException,
     * ExecutionException, JSONException or StringIndexOutOfBoundsException occurs.
     */
    private WorkPlaceVO getUnitFormAllUnitData(String workPlaceID) {
        // The request carries no parameters, and the match is made here on the client.
        HashMap<String, String> getWorkPlaceParams = new HashMap<String, String>();
        MyAsyncTask workPlaceRequest = new MyAsyncTask(
                getApplicationContext(), MyConstant.workPlaceUrl, "", getWorkPlaceParams);

        WorkPlaceVO workPlace = null;

        try {
            String result1 = workPlaceRequest.execute("").get();
            Log.i("info",result1+"");

            // A null or empty reply skips parsing and leaves workPlace null.
            if (result1 != null && !result1.equals("")) {

                // Strips the wrapping brackets in the same way as getlist before reading the
                // WorkPlace array.
                result1 = result1.substring(1, result1.lastIndexOf("]"));
                JSONObject obj_a = new JSONObject(result1);

                JSONArray obj_jsonArry = obj_a.getJSONArray("WorkPlace");

                for (int i = 0; i < obj_jsonArry.length(); i++) {
                    JSONObject obj_0 = new JSONObject(obj_jsonArry.get(i)
                            .toString());
                    // A null id matches no entry, so navigation before any slot list has loaded
                    // yields null.
                    if (obj_0.getString("workPlaceID").equals(workPlaceID)) {
                        workPlace = new WorkPlaceVO();
                        workPlace.setWorkPlaceID(obj_0.getString("workPlaceID"));
                        workPlace.setWorkPlaceName(obj_0.getString("workPlaceName"));
                        workPlace.setTel(obj_0.getString("tel"));
                        workPlace.setGPS(obj_0.getString("GPS"));
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return workPlace;
    }
    /**
     * Runs on the looper of the thread that built the activity and handles the what=1 message sent
     * after each location fix.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==1){
                    // Stopping here limits each navigation tap to one fix.
                    mLocationClient.stop();
                    Log.i("info","导航");
                    // Looks up the work place recorded by the last slot query; the lookup waits
                    // for the server reply.
                    WorkPlaceVO workPlaceVO = getUnitFormAllUnitData(workPlaceID);

                    // A missing place, or one with no GPS text, shows a message instead of opening
                    // the route screen.
                    if (workPlaceVO == null || workPlaceVO.getGPS() == null || workPlaceVO.getGPS().equals("")) {
                        Toast.makeText(PassCardAppointment.this, "获取办事地点地理位置失败", 3000).show();
                    } else {
                        // GPS 格式为 "经度,纬度"
                        String[] endCenter = workPlaceVO.getGPS().split(",");
                        // The second GPS field is used as latitude and the first as longitude.
                        LatLng endLatLng = new LatLng(Double.parseDouble(endCenter[1]), Double.parseDouble(endCenter[0]));

                        Intent mJumpIntent = new Intent(PassCardAppointment
                                .this, RoutePlanDemo.class);
                        // The end and start coordinates are passed to the route screen as strings,
                        // the start taken from the stored fix.
                        mJumpIntent.putExtra("endLat", endLatLng.latitude + "");
                        mJumpIntent.putExtra("endLon", endLatLng.longitude + "");
                        mJumpIntent.putExtra("startLat", myll.latitude + "");
                        mJumpIntent.putExtra("startLon", myll.longitude + "");
                        startActivity(mJumpIntent);
                    }

            }
        }
    };
}
