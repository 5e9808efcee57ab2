/*
 * Collects a quick accident report on one screen (time, weather, GPS fix, address, plate, accident
 * type, description, outcome, remarks, photos and the people involved), stores it locally and then
 * starts an upload service. onCreate wires the views and starts a location client. That client's
 * listener posts message 10 to a handler, which fills the GPS and address fields. onCreate also
 * builds accident_relation_info, the key that ties the record, every photo and every person
 * together. Photos come from a camera loop driven by addPhoto, retakePhoto and onActivityResult,
 * with their paths kept in listfile and drawn by initView. People come back from
 * AccidentPeopleActivity into accidentPersonList and are drawn as buttons by initAccidentPerson.
 * The submit listener reads all of this state and writes it through AccidentDAO.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_navigation.BaseMapDemo;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.MyAccidentActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.TakeMorePhotoDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AccidentUploadActivity extends Activity {

    /**
     * 与该页面有关的控件
     */
    /**
     * 标题
     */
    private TextView menu;//标题
    private Button button_back;//返回上一页

    private Button userinfo;//我的上传

    public Bitmap bitmap;
    /**
     * 事故日期，默认为当前时间
     */
    private TextView accident_date_Text = null;
    /**
     * 天气
     */
    private Spinner accident_weather_Spinner = null;

    /**
     * 事故GPS坐标，随手拍时自动读取
     */
    private TextView accident_GPS_Input = null;
    /**
     * Opens BaseMapDemo with the current coordinates; see listener_location_button.
     */
    private Button accident_GPS_select =null;
    /**
     * Set by each non-null fix and left at 0.0 until the first one arrives, so the map button and
     * the submitted GPS string carry 0.0 before then.
     */
    private double mlongitude; //经度
    private double mlatitede;  //纬度
    /**
     * 事故具体地点
     */
    private EditText accident_address_Input = null;
    /**
     * 牌照地点
     */
    private EditText accident_province_Spinner = null;
    /**
     * 车牌号
     */
    private EditText accident_plate_number_Input = null;
    /**
     * 事故类型，随手拍时设定为下拉列表
     */
    private Spinner accident_Type_Spinner = null;
    /**
     * 现场描述，随手拍时输入现场描述
     */
    private EditText accident_Description_Input = null;
    /**
     * 事故变化示意图
     */
    private ImageView accident_Type_pic=null;

    /**
     * 善后处理描述
     */
    private EditText accident_reslut_Input = null;
    /**
     * 备注
     */
    private EditText accident_otherMessage_Input = null;
    /**
     * 提交按钮
     */
    private Button accident_submit_button = null;

    /**
     * 拍照返回
     */
    private final int photorequest= 98;
    /**
     * photorequest and albumrequestCode must stay equal to the literal cases 98 and 99 in
     * onActivityResult; changing one side alone breaks the dispatch there.
     */
    private final int albumrequestCode= 99;
    /**
     * 本地变量
     */
    /**
     * listfile:存放图片的路径
     */
    ArrayList<String> listfile = new ArrayList<String>();
    /**
     * listfile holds absolute photo paths in the order they were taken; initView draws them and
     * submit stores one AccidentPhoto per entry. A result for request 99 replaces the whole list
     * rather than appending to it.
     */
    ArrayList<String> listfile1 = new ArrayList<String>();
    /**
     * People involved, in button order. initAccidentPerson gives each button its list index as id,
     * so the row must be rebuilt after every change to this list.
     */
    ArrayList<AccidentPeople> accidentPersonList = new ArrayList<AccidentPeople>();

    /**
     * 下拉列表
     */
    private ArrayAdapter<CharSequence> arrayAdapter = null;

    /**
     * Root of external storage; addPhoto builds the photo folder under it.
     */
    String sdcard = Environment.getExternalStorageDirectory().toString();
    /**
     * photo_path is the file the camera was last asked to write, and case 98 of onActivityResult
     * adds it to listfile. filepath is that file's folder; only addPhoto sets it, and retakePhoto
     * reuses it.
     */
    private String photo_path;
    String filepath;
    String filename;
    /**
     * Folder counter read from TakeMorePhotoDAO. Each addPhoto call uses the stored value and
     * writes back that value plus one.
     */
    int clicknum;
    Bundle bundle;
    String filenames;
    /**
     * 时间处理函数
     */
    Date date = new Date();
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * now_date and now_min_time are taken once, when the activity object is built. now_date is the
     * first text of the date field. now_min_time is the epoch time in milliseconds (dividing by 1
     * leaves it unchanged) and becomes part of accident_relation_info.
     */
    String now_date = sDateFormat.format(new Date());
    final int historyRecordNum=10;//历史记录
    String now_min_time=(System.currentTimeMillis() / 1) + "";

    private LinearLayout mGallery;//相册


    /**
     * Overwritten in onCreate with the phone number of the stored user; from then on it prefixes
     * photo names and accident_relation_info.
     */
    String username;

    UserVO user;//登录的用户实体

    /**
     * Looked up only for user type jj01; the submit listener reads it under the same test.
     */
    PoliceInformationVO police;//登录的警察人员

    /**
     * Persists the folder counter used by addPhoto across calls.
     */
    TakeMorePhotoDAO tmp;//管理点击次数

    private LinearLayout allbutton_accident_people;//存放事主button

    /**
     * Key shared by the record, its photos and its people, built as username + "_" + now_min_time;
     * a user abc at time 1000 gives abc_1000.
     */
    private String accident_relation_info;

    private LayoutInflater mInflater;

    /**
     * 该页面的初始化操作
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.accident_upload);//设置布局
        // Puts the titlebar layout into the custom title; back, menu and userinfo are looked up
        // from it below.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,//设置标题
                R.layout.titlebar);
        getWindow().setSoftInputMode(               //控制软键盘自动弹出
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /*****获取GPS ****/
        // -----------location config ------------
        mLocationClient = new LocationClient(getApplicationContext());      //声明LocationClient类
        // The listener is registered before start so that the first fix reaches
        // MyLocationListener.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);  //gps
        option.setCoorType("bd09ll");//设置返回值的坐标类型。
        // A scan span of 60000 ms asks for a fix every 60 s. Each fix posts message 10, which
        // rewrites the GPS text and fills the address field only while it is empty.
        option.setScanSpan(60000);//设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
        option.setLocationNotify(false);             //设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIsNeedAddress(true);  //设置是否需要地址信息

        mLocationClient.setLocOption(option);
        mLocationClient.requestLocation();
        mLocationClient.start();     //开始定位


        button_back = (Button) this.findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.back) {
                    AccidentUploadActivity.this.finish();
                }
            }
        });

        /**
         * 标题栏
         */
        menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("简易事故随手拍");
        userinfo = (Button) this.findViewById(R.id.userinfo);
        // The history button is hidden with GONE, so its listener only runs if the button is made
        // visible again.
        userinfo.setVisibility(View.GONE);
        userinfo.setText("上传历史");//我的上传
        userinfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyAccidentActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 获取登录名
         */
        ApplicationUtil applicationUtil = (ApplicationUtil) getApplication();//全局变量登录名
        // The name from the application object is replaced two lines down by the phone number from
        // the locally stored user, so the stored user decides the value.
        this.username = applicationUtil.getUsername();
        user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();//获得表中保存的用户信息
        username = user.getSJHM();
        System.out.println("登陆名"+username+";"+user.getUserType());
        // A user type of jj01 marks a police user, whose police record is found by the same phone
        // number.
        if(user.getUserType()!=null &&user.getUserType().equals("jj01")){
            police = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
            System.out.println("police.getPolice_userid():"+police.getPolice_userid());
        }
        /**
         *具体事故记录
         */
        accident_date_Text = (TextView) this.findViewById(R.id.accident_date_Text);
        // The field starts at now_date; a tap opens the picker popup, which writes the same
        // yyyy-MM-dd HH:mm:ss shape back.
        accident_date_Text.setText(now_date);
        accident_date_Text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
        accident_weather_Spinner = (Spinner) this.findViewById(R.id.accident_weather_Spinner);
        accident_GPS_Input = (TextView) this.findViewById(R.id.accident_GPS_Input);
        accident_GPS_select=(Button)this.findViewById(R.id.accident_GPS_select);
        accident_GPS_select.setOnClickListener(listener_location_button);

        accident_address_Input = (EditText) this.findViewById(R.id.accident_address_Input);
        accident_province_Spinner = (EditText) this.findViewById(R.id.accident_province_Spinner);
        accident_plate_number_Input = (EditText) this.findViewById(R.id.accident_plate_number_Input);
        accident_Type_Spinner = (Spinner) this.findViewById(R.id.accident_Type_Input);
        accident_Description_Input = (EditText) this.findViewById(R.id.accident_TypeDescription_Input);
        accident_Type_pic = (ImageView) this.findViewById(R.id.accident_Type_pic);
        accident_reslut_Input=(EditText)this.findViewById(R.id.accident_reslut_Input);
        accident_otherMessage_Input=(EditText)this.findViewById(R.id.accident_otherMessage_Input);
        /**
         * 按钮--随机拍
         */
        tmp = new TakeMorePhotoDAO(getApplicationContext());

        /**
         * 关联信息
         */
        accident_relation_info = username+"_"+now_min_time;

        /**
         * 下拉列表
         */
        arrayAdapter = ArrayAdapter.createFromResource(this, //区分不同选项
                R.array.accidentType, //id
                android.R.layout.simple_spinner_item);//adapter

        //设置样式，当单击下拉按钮时，这里是一个Dialog,如果不设置这个，就直接显示在Spinner控件位置
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accident_Type_Spinner.setAdapter(arrayAdapter);
        // A Spinner also calls this listener for its initial selection, so the diagram is set when
        // the screen first lays out.
        accident_Type_Spinner.setOnItemSelectedListener(accident_Type_Listener);
        /**
         * 提交按钮
         */
        accident_submit_button = (Button) this.findViewById(R.id.accident_submit_button);
        accident_submit_button.setOnClickListener(listener_submit_button);

        /**
         * 相册
         */
        mInflater = LayoutInflater.from(this);
        ImageButton layoutButton = (ImageButton) findViewById(R.id.accident_imagebutton);//添加相册
        layoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Starts the camera loop; each accepted shot comes back as request 98 and triggers
                // the next shot.
                addPhoto();
            }
        });

        //添加事主信息
        TextView accident_person_info_add = (TextView) findViewById(R.id.accident_person_info_add);
        accident_person_info_add.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent intent =new Intent();
                intent.setClass(AccidentUploadActivity.this, AccidentPeopleActivity.class);
                intent.putExtra("accident_relation_info", accident_relation_info);
                // Request 10000; onActivityResult handles result codes 1 and 2 from this form, and
                // the relation key goes along as an extra.
                startActivityForResult(intent,10000);
            }
        });
    }
    // --------------gps-------------
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    String myLocation;
    String myLocationAddress;
    /**
     * Created while the activity is being built, so handleMessage runs on that thread and may
     * touch the views. The location callback posts here instead of writing to the fields itself.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what==10){
                accident_GPS_Input.setText(myLocation);
                // Filling the address only while it is empty keeps later fixes from overwriting
                // text the user typed.
                if(accident_address_Input.getText().length()==0){
                    accident_address_Input.setText(myLocationAddress);
                }
            }
        }
    };

    /**
     * 结束活动时停止服务(百度地图)
     */
    @Override
    protected void onDestroy() {
        // Stops the periodic location requests before the activity is torn down.
        mLocationClient.stop();     //结束活动时停止服务(百度地图自带)
        super.onDestroy();
    }

    /**
     * MyLocationListenner 百度地图GPS定位接口
     *
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mlongitude=location.getLongitude();
                mlatitede=location.getLatitude();
                myLocationAddress=location.getAddrStr();
                myLocation="经度：";//获取经纬度
                // Longitude text longer than 10 characters is cut to its first 10, so
                // 12.3456789012 becomes 12.3456789. Latitude is cut the same way only in this
                // branch; the else branch shows both values in full.
                if(String.valueOf(location.getLongitude()).length()>10) {

                    myLocation += String.valueOf(location.getLongitude()).substring(0, 10);
                    myLocation += "\n纬度：";
                    String latitude = String.valueOf(location.getLatitude());
                    myLocation += latitude.length() > 10 ? latitude.substring(0, 10) : latitude;
                }else{
                    myLocation += String.valueOf(location.getLongitude());
                    myLocation += "\n纬度：";
                    myLocation += String.valueOf(location.getLatitude());
                }
            } else {
                // A null location still posts message 10, so the GPS field shows the failure text.
                // The address field, only while empty, is set from myLocationAddress, which keeps
                // its last value and is null if no fix has arrived yet.
                myLocation = "定位失败！";
            }
            // obtainMessage takes a message from the handler's pool; what=10 is the only code
            // handleMessage acts on.
            Message msg = handler.obtainMessage();
            msg.what=10;
            handler.sendMessage(msg);
            System.out.println("AccidentUploadActivity，myLocation:"+myLocation);
        }
    }

    private  PopupWindow popWindow; //时间控件（年月日时分秒）
    private DatePicker datepicker;
    private TimePicker timePick;
    private Button   selecttime; //查询按钮
    /**
     * Builds a new date and time popup on every call. Its select button formats the pickers'
     * values into the date field and dismisses the popup.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        popWindow = null;
        if (popWindow == null) {
            //初始化时间窗口控件
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View vPopupWindow = inflater.inflate(R.layout.timepicker, null);
            vPopupWindow.setBackgroundColor(Color.BLACK);
            popWindow = new PopupWindow(vPopupWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timePick = (TimePicker)vPopupWindow.findViewById(R.id.timePic);
            timePick.setIs24HourView(true);
            datepicker=(DatePicker)vPopupWindow.findViewById(R.id.datePic);
            selecttime=(Button)vPopupWindow.findViewById(R.id.selecttime);
            selecttime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    int year=datepicker.getYear();
                    // DatePicker months are zero-based, hence the +1. month/10==0 holds for 0 to
                    // 9, so month 3 becomes "03" while 11 stays "11"; day, hour and minute are
                    // padded the same way.
                    int month=datepicker.getMonth()+1;
                    String month_str=month+"";
                    if(month/10==0){
                        month_str="0"+month;
                    }
                    int day=datepicker.getDayOfMonth();
                    String day_str=day+"";
                    if(day/10==0){
                        day_str="0"+day;
                    }
                    int hour=timePick.getCurrentHour();
                    String hour_str=hour+"";
                    if(hour/10==0){
                        hour_str="0"+hour;
                    }
                    int minute=timePick.getCurrentMinute();
                    String minute_str=minute+"";
                    if(minute/10==0){
                        minute_str="0"+minute;
                    }
                    // Seconds are fixed at 00, so a picked time has the same yyyy-MM-dd HH:mm:ss
                    // shape as now_date.
                    String select_time=year+"-"+month_str+"-"+day_str+" "+hour_str+":"+minute_str+":00";

                    accident_date_Text.setText(select_time);
                    popWindow.dismiss();
                }
            });
        }
        popWindow.setFocusable(true);//获得焦点
        popWindow.setOutsideTouchable(true);//点击窗口外面的区域使窗口消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());//不设置则不能关闭弹出窗口
        // Shown at the bottom of the window that holds the tapped view.
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 事主信息
     */
    private EditText accidentPeople_Name;
    private EditText accidentPeople_license;
    private EditText accidentPeople_vehicleType;
    private EditText accidentPeople_insurance;
    private EditText accidentPeople_description;
    private Spinner accidentPeople_responsibility;
    private EditText accidentPeople_Telephone;
    private EditText accidentPeople_plantnumber;
    private EditText accidentPeople_Behavior;

    private  PopupWindow popWindow3;

    /**
     * Rebuilds the row of person buttons from accidentPersonList and drops entries whose name
     * equals the empty string. The view argument only supplies the context for the new buttons.
     * Each button id is the current list index, and it stays correct because removals happen
     * before any later index is assigned.
     */
    private void initAccidentPerson(View  view){
        allbutton_accident_people = (LinearLayout) findViewById(R.id.allbutton_selectperson);
        allbutton_accident_people.removeAllViews();
        for(int i=0;i<accidentPersonList.size();i++){
            System.out.println(accidentPersonList.get(i).getAccidentPeople_Name()+"sss1111");
            if("".equals(accidentPersonList.get(i).getAccidentPeople_Name())){
                System.out.println("记录为空");
                accidentPersonList.remove(i);
                i--;//删除后下一条记录移到当前位置
            }else {
                Button button = new Button(view.getContext());
                button.setText(accidentPersonList.get(i).getAccidentPeople_Name());
                // The click handler uses this id as the index into accidentPersonList.
                button.setId(i);
                button.setBackgroundResource(R.drawable.btn_bg_selector);
                button.setTextColor(Color.WHITE);
                allbutton_accident_people.addView(button);
                ClickNewButtonShowInfo(button);
            }
        }
    }
    /**
     * Looks the person up by button id at click time, so the id must still match the list position
     * when the button is clicked.
     */
    private void ClickNewButtonShowInfo(final Button newButton) {
        newButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccidentPeople ap = accidentPersonList.get(newButton.getId());
                showPopupWindowUpdatePerson(v, ap);
            }
        });
    }
    /**
     * Opens a full-screen copy of the person form filled from ap. The next button is hidden, and
     * the submit button is relabelled 修改 so that it replaces ap with the edited values. Finish
     * only closes the popup.
     */
    private void showPopupWindowUpdatePerson(View view,final AccidentPeople ap){
        popWindow3 = null;
        if (popWindow3 == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View vPopupWindow = inflater.inflate(R.layout.accident_people, null);

            vPopupWindow.setBackgroundColor(Color.WHITE);
            popWindow3 = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            popWindow3.setFocusable(true);
            popWindow3.setOutsideTouchable(true);
            popWindow3.setBackgroundDrawable(new BitmapDrawable());
            popWindow3.showAtLocation(view, Gravity.CENTER_VERTICAL,0,0);

            accidentPeople_Name=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_Name);
            accidentPeople_license=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_license);
            accidentPeople_vehicleType=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_vehicleType);
            accidentPeople_insurance=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_insurance);
            accidentPeople_description=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_description);

            accidentPeople_responsibility = (Spinner)vPopupWindow.findViewById(R.id.accidentPeople_responsibility);
            accidentPeople_Telephone=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_Telephone);
            accidentPeople_plantnumber=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_plantnumber);

            accidentPeople_Behavior=(EditText)vPopupWindow.findViewById(R.id.accidentPeople_Behavior);


            Button next=(Button)vPopupWindow.findViewById(R.id.person_nextinfo_submit);
            next.setVisibility(View.GONE);
            Button button=(Button)vPopupWindow.findViewById(R.id.person_info_submit);
            button.setText("修改");
            Button finish=(Button)vPopupWindow.findViewById(R.id.accidentpeoplefinish);
            finish.setVisibility(View.VISIBLE);
            finish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow3.dismiss();
                }
            });

            accidentPeople_Name.setText(ap.getAccidentPeople_Name());
            accidentPeople_license.setText(ap.getAccidentPeople_license());
            accidentPeople_vehicleType.setText(ap.getAccidentPeople_vehicleType());
            accidentPeople_insurance.setText(ap.getAccidentPeople_insurance());

            accidentPeople_description.setText(ap.getAccidentPeople_impactDescription());
            String[] responsibilityArray= getResources().getStringArray(R.array.accidentPeople_responsibility);
            // Selects the responsibility item equal to the trimmed stored text; if none matches,
            // the spinner keeps its default item.
            for (int i=0;i<responsibilityArray.length;i++){
                if(responsibilityArray[i].equals(ap.getAccidentPeople_responsibility().trim())){
                    System.out.println("选择的咧 事故责任");
                    accidentPeople_responsibility.setSelection(i,true);
                }
            }

            accidentPeople_Telephone.setText(ap.getAccidentPeople_Telephone());
            accidentPeople_plantnumber.setText(ap.getAccidentPeople_plantnumber());

            accidentPeople_Behavior.setText(ap.getAccidentPeople_Behavior());

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a new person instead of changing ap, then takes the responsibility
                    // from the spinner's current item.
                    AccidentPeople person_info=new AccidentPeople();

                    person_info.setAccidentPeople_Name(accidentPeople_Name.getText().toString());
                    person_info.setAccidentPeople_license(accidentPeople_license.getText().toString());
                    person_info.setAccidentPeople_vehicleType(accidentPeople_vehicleType.getText().toString());
                    person_info.setAccidentPeople_insurance(accidentPeople_insurance.getText().toString());
                    person_info.setAccidentPeople_impactDescription(accidentPeople_description.getText().toString());

                    //事故责任
                    person_info.setAccidentPeople_responsibility(accidentPeople_responsibility.getSelectedItem().toString());

                    person_info.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
                    person_info.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());

                    person_info.setAccidentPeople_Behavior(accidentPeople_Behavior.getText().toString());

                    // Stamps the edited person with this screen's relation key so that submit
                    // links it to the record.
                    person_info.setAccident_relation(accident_relation_info);//关联函数
                    System.out.println(accident_relation_info+"我是事主修改");
                    // Removing ap and appending the new person moves the edited person to the last
                    // button; initAccidentPerson then reassigns the ids to match the new order.
                    accidentPersonList.remove(ap);
                    accidentPersonList.add(person_info);
                    Toast.makeText(AccidentUploadActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                    initAccidentPerson(v);
                    popWindow3.dismiss();
                }
            });
        }
    }

    /**
     * 点击地图按钮，打开地图页面
     */
    private OnClickListener listener_location_button=new OnClickListener(){

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(AccidentUploadActivity.this, BaseMapDemo.class);
            // Coordinates go to BaseMapDemo as strings: x is longitude and y is latitude, both 0.0
            // before the first fix.
            intent.putExtra("x",mlongitude+"");
            intent.putExtra("y",mlatitede+"");
            startActivity(intent);
        }
    };

    /**
     * 监听事故类型变化
     * 事故类型变化时，显示该类型的变化示意图
     */
    private OnItemSelectedListener accident_Type_Listener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,//position在Spinner控件中对应Item的位置下标，id指的是对应id
                                   long id) {
            System.out.println("你选择了" + "-position:" + position + "--name:"
                    + parent.getItemAtPosition(position).toString() + "_id:" + id);
            // Spinner position p shows acc_(p-1) for p from 2 to 42. Position 1, position 0 and
            // any later position show acc_null; for example, position 5 shows acc_4.
            if(position-1==0){
                accident_Type_pic.setImageResource(R.drawable.acc_null);
            }else if(position-1==1){
                accident_Type_pic.setImageResource(R.drawable.acc_1);

            }else if(position-1==2){
                accident_Type_pic.setImageResource(R.drawable.acc_2);

            }
            else if(position-1==3){
                accident_Type_pic.setImageResource(R.drawable.acc_3);

            }
            else if(position-1==4){
                accident_Type_pic.setImageResource(R.drawable.acc_4);

            }
            else if(position-1==5){
                accident_Type_pic.setImageResource(R.drawable.acc_5);

            }
            else if(position-1==6){
                accident_Type_pic.setImageResource(R.drawable.acc_6);

            }
            else if(position-1==7){
                accident_Type_pic.setImageResource(R.drawable.acc_7);

            }
            else if(position-1==8){
                accident_Type_pic.setImageResource(R.drawable.acc_8);

            }
            else if(position-1==9){
                accident_Type_pic.setImageResource(R.drawable.acc_9);

            }
            else if(position-1==10){
                accident_Type_pic.setImageResource(R.drawable.acc_10);

            }
            else if(position-1==11){
                accident_Type_pic.setImageResource(R.drawable.acc_11);

            }
            else if(position-1==12){
                accident_Type_pic.setImageResource(R.drawable.acc_12);

            }
            else if(position-1==13){
                accident_Type_pic.setImageResource(R.drawable.acc_13);

            }
            else if(position-1==14){
                accident_Type_pic.setImageResource(R.drawable.acc_14);

            }
            else if(position-1==15){
                accident_Type_pic.setImageResource(R.drawable.acc_15);

            }
            else if(position-1==16){
                accident_Type_pic.setImageResource(R.drawable.acc_16);

            }
            else if(position-1==17){
                accident_Type_pic.setImageResource(R.drawable.acc_17);

            }
            else if(position-1==18){
                accident_Type_pic.setImageResource(R.drawable.acc_18);

            }else if(position-1==19){
                accident_Type_pic.setImageResource(R.drawable.acc_19);

            }else if(position-1==20){
                accident_Type_pic.setImageResource(R.drawable.acc_20);

            }else if(position-1==21){
                accident_Type_pic.setImageResource(R.drawable.acc_21);

            }else if(position-1==22){
                accident_Type_pic.setImageResource(R.drawable.acc_22);

            }else if(position-1==23){
                accident_Type_pic.setImageResource(R.drawable.acc_23);

            }else if(position-1==24){
                accident_Type_pic.setImageResource(R.drawable.acc_24);

            }else if(position-1==25){
                accident_Type_pic.setImageResource(R.drawable.acc_25);

            }else if(position-1==26){
                accident_Type_pic.setImageResource(R.drawable.acc_26);

            }else if(position-1==27){
                accident_Type_pic.setImageResource(R.drawable.acc_27);

            }else if(position-1==28){
                accident_Type_pic.setImageResource(R.drawable.acc_28);

            }else if(position-1==29){
                accident_Type_pic.setImageResource(R.drawable.acc_29);

            }else if(position-1==30){
                accident_Type_pic.setImageResource(R.drawable.acc_30);

            }else if(position-1==31){
                accident_Type_pic.setImageResource(R.drawable.acc_31);

            }else if(position-1==32){
                accident_Type_pic.setImageResource(R.drawable.acc_32);

            }else if(position-1==33){
                accident_Type_pic.setImageResource(R.drawable.acc_33);

            }else if(position-1==34){
                accident_Type_pic.setImageResource(R.drawable.acc_34);

            }else if(position-1==35){
                accident_Type_pic.setImageResource(R.drawable.acc_35);

            }else if(position-1==36){
                accident_Type_pic.setImageResource(R.drawable.acc_36);

            }else if(position-1==37){
                accident_Type_pic.setImageResource(R.drawable.acc_37);

            }else if(position-1==38){
                accident_Type_pic.setImageResource(R.drawable.acc_38);

            }else if(position-1==39){
                accident_Type_pic.setImageResource(R.drawable.acc_39);

            }else if(position-1==40){
                accident_Type_pic.setImageResource(R.drawable.acc_40);

            }else if(position-1==41){
                accident_Type_pic.setImageResource(R.drawable.acc_41);

            }
            else{
                accident_Type_pic.setImageResource(R.drawable.acc_null);
            }
        }

        // Nothing is selected only if the adapter empties, so the current diagram is left
        // unchanged.
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * 提交按钮
     */
    private OnClickListener listener_submit_button= new OnClickListener() {

        @Override
        public void onClick(View v) {
            // 事故信息保存入库

            //具体事故记录
            String date =accident_date_Text.getText().toString();
            String weather =accident_weather_Spinner.getSelectedItem().toString();
            // Stored from the raw doubles as "longitude,latitude", not from the truncated display
            // text.
            String GPS =mlongitude + "," + mlatitede;
            String address =accident_address_Input.getText().toString();
            String province =accident_province_Spinner.getText().toString();
            String plate_number =accident_plate_number_Input.getText().toString();
            String type = accident_Type_Spinner.getSelectedItem().toString();
            String description =accident_Description_Input.getText().toString();
            String result =accident_reslut_Input.getText().toString();
            String remarks = accident_otherMessage_Input.getText().toString();

            AccidentDAO sj = new AccidentDAO(AccidentUploadActivity.this);
            //事故基本情况
            AccidentRecord ar = new AccidentRecord();
            // Police users (type jj01) are recorded under their police user id; everyone else is
            // recorded under the phone number held in username.
            if(user.getUserType()!=null &&user.getUserType().equals("jj01")){
                ar.setUser_ID(police.getPolice_userid());
            }else {
                ar.setUser_ID(username);
            }
            ar.setAccident_date(date);
            ar.setAccident_weather(weather);
            ar.setAccident_GPS(GPS);
            ar.setAccident_address(address);
            ar.setAccident_province(province);
            ar.setAccident_plate_number(plate_number);
            ar.setAccident_type(type);
            ar.setAccident_typeDescription(description);
            ar.setAccident_result(result);
            ar.setAccident_remarks(remarks);

            ar.setAccident_relation(accident_relation_info);//关联id
            ar.setIfDispute("0");//随手拍无争议环节，记录完整即可上传
            System.out.println(accident_relation_info+"我是主表");

            // The main record is written first, then one row per photo, then one per person, all
            // sharing accident_relation_info.
            sj.addAccidentRecord(ar);

            //事故照片
            for (int i=0;i<listfile.size();i++){
                String path_i=listfile.get(i);
                // Keeps the text after the last slash as the photo name, so /a/b/x.jpg gives
                // x.jpg.
                String name_i= path_i.substring(path_i.lastIndexOf("/")).replaceAll("/","");
                AccidentPhoto ap_i = new AccidentPhoto();
                ap_i.setPhoto_Name(name_i);
                ap_i.setPhoto_path(path_i);
                ap_i.setAccident_relation(accident_relation_info);//关联id
                System.out.println(accident_relation_info+"我是照片");
                sj.addAccidentPhoto(ap_i);
            }

            //添加事主
            for(int i=0;i<accidentPersonList.size();i++){
                // Persons carry the relation key. The edit popup sets it, and those added from
                // AccidentPeopleActivity were given it as an intent extra.
                sj.addAccidentPeople(accidentPersonList.get(i));
            }
            Toast.makeText(AccidentUploadActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
            //立即开启service----上传功能
            Intent service = new Intent(AccidentUploadActivity.this,UploadAccidentService.class);
            // The upload service starts only after every local insert; the screen then moves to
            // AccidentListActivity and finishes itself.
            startService(service);

            Intent intent =new Intent();
            intent.setClass(AccidentUploadActivity.this, AccidentListActivity.class);
            startActivity(intent);
            AccidentUploadActivity.this.finish();
        }
    };
    //拍照
    @SuppressLint("SdCardPath")
    private void addPhoto() {
        // Today's date, as yyyy-MM-dd, names the day folder.
        String str = getCurrentDate();

        //读取点击个数
        clicknum=tmp.findcarnum();
        System.out.println("点击次数1111："+clicknum);

        filenames=username+"_"+getCurrentTime()+"_"+".jpg";//名称
        // Layout is
        // <storage>/policepictures/<yyyy-MM-dd>/upload_<n>/<username>_<yyyyMMddHHmmssSSS>_.jpg,
        // where n is the stored counter before it is incremented.
        photo_path=sdcard+"/policepictures/"+str+"/"+"upload_"+clicknum+"/"+filenames;//包括路径
        filepath=sdcard+"/policepictures/"+str+"/"+"upload_"+clicknum;//路径名称
        System.out.println(filepath+"$$$$");
        //增加点击次数

        clicknum=clicknum+1;
        // The counter is saved before the camera opens, so the next addPhoto uses a new upload_
        // folder even if this shot is cancelled.
        tmp.update(clicknum);
        System.out.println("点击次数222  "+clicknum);

        File file = new File(filepath);
        // The camera app is handed a file URI inside this folder, so the folder has to exist
        // first.
        if (!file.exists()){// 判断目录是否存在
            file.mkdirs();
        }

        File fUploadFilePhoto = new File(file, filenames);
        System.out.println(filenames+"$$$name");
        Uri uri = Uri.fromFile(fUploadFilePhoto);
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent1.putExtra("orientation", 0);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The shot comes back as request 98; on RESULT_OK the written file at photo_path is added
        // to listfile.
        startActivityForResult(intent1, photorequest);
    }

    //重新拍照
    private void retakePhoto() {
        filenames=username+"_"+getCurrentTime()+"_"+".jpg";
        File file = new File(filepath);
        photo_path=filepath+"/"+filenames;
        System.out.println(filepath+"文件夹路径");
        Uri uri = Uri.fromFile(new File(file, filenames));
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent1.putExtra("orientation", 0);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent1, photorequest);
    }

    /**
     * 获取当前时间
     *
     * @return 时间
     */
    private String getCurrentTime() {
        // Millisecond stamp used in photo names, e.g. yyyyMMddHHmmssSSS gives 17 digits.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return df.format(new Date());
    }

    /**
     * 获取当前日期
     *
     */
    private String getCurrentDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10000:
                // Result code 1 adds one person and redraws the buttons. Result code 2 does the
                // same and then reopens the form for another person.
                if(resultCode==1){
                    Bundle b = data.getExtras(); // data为B中回传的Intent
                    AccidentPeople person =(AccidentPeople)b.getSerializable("accidentPerson");// person即为回传的值
                    accidentPersonList.add(person);
                    // A bare View is enough here, because initAccidentPerson uses the argument
                    // only as the context for new buttons.
                    initAccidentPerson(new View(getApplicationContext()));

                }else if(resultCode == 2){
                    Bundle b = data.getExtras(); // data为B中回传的Intent
                    AccidentPeople person =(AccidentPeople)b.getSerializable("accidentPerson");// person即为回传的值
                    accidentPersonList.add(person);
                    initAccidentPerson(new View(getApplicationContext()));

                    Intent intent = new Intent();
                    intent.setClass(AccidentUploadActivity.this, AccidentPeopleActivity.class);
                    intent.putExtra("accident_relation_info", accident_relation_info);
                    startActivityForResult(intent,10000);
                }
                break;
            case 98:
                // Only RESULT_OK records the shot and starts the next one, so cancelling the
                // camera ends the loop.
                if (resultCode == RESULT_OK) {
                    System.out.println("拍照");
                    listfile.add(photo_path);
                    initView();
                    retakePhoto();
                }
                break;
            case 99:
                // Result code 20 brings back a full list under "files", which replaces listfile
                // before the gallery is redrawn.
                if (resultCode == 20) {
                    Bundle b = data.getExtras(); // data为B中回传的Intent
                    listfile = b.getStringArrayList("files");// str即为回传的值
                    System.out.println("我是listfile" + listfile);
                    initView();
                }
                break;
        }
    }

    /**
     * Clears the gallery strip and adds one thumbnail per entry in listfile. A tap opens the full
     * photo, and a confirmed long press drops the path and redraws.
     */
    private void initView() {

        mGallery = (LinearLayout) findViewById(R.id.id_gallery_accident);
        mGallery.removeAllViewsInLayout();

        for (int i = 0; i < listfile.size(); i++) {
            final String path = listfile.get(i);

            View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);

            final ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);

            BitmapFactory.Options options = new BitmapFactory.Options();// 先获取图片,再缩放
            // A sample size of 8 decodes 1/8 of the width and height, so a 4000x3000 photo becomes
            // 500x375 and uses about 1/64 of the memory.
            options.inSampleSize = 8; // width，hight设为原来的八分之一
            Log.i("chen", "============options=======" + options);

            // decodeFile returns null for a path it cannot read, and the thumbnail is then left
            // empty.
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            img.setImageBitmap(bm);


            img.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    System.out.println(v.getId());

                    Intent intent = new Intent(AccidentUploadActivity.this, photoScrollActivity.class);
                    Bundle bundle = new Bundle();
                    // The viewer gets the path captured for this thumbnail, not a list index, so
                    // it stays right after other photos are removed.
                    bundle.putString("path", path);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            img.setOnLongClickListener(new OnLongClickListener() {

                public boolean onLongClick(View v) {
                    AlertDialog alertDialog = new AlertDialog.Builder(AccidentUploadActivity.this).create();
                    alertDialog.setIcon(R.drawable.goh);
                    alertDialog.setTitle("删除？");
                    alertDialog.setMessage("确定要删除照片吗？");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the first entry equal to this path and rebuilds the strip;
                            // only listfile changes, and the file on storage is not touched.
                            listfile.remove(path);
                            initView();

                        }
                    });
                    alertDialog.show();
                    return true;
                }
            });
            mGallery.addView(view);
        }
    }



}
