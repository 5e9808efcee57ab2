/*
 * Lets a user record a quick traffic accident: time, weather, location, address, kilometre marker,
 * photos and involved parties, all saved under one relation key and then handed to an upload
 * service. The Baidu location client fills the coordinates and address through a Handler, so the
 * update runs on the UI thread. Photos come from a camera loop that keeps reopening the camera
 * until it is cancelled, and they are stored under dated, numbered folders. People are added from
 * a separate activity and appear as buttons that open an edit popup. On submit, the record, photo
 * rows and person rows go to AccidentDAO; then the upload service starts and this screen finishes.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.Window;
import android.view.WindowManager;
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

/*
* 功能描述:事故快速拍摄上传界面*/

public class AccidentSimplenessActivity extends Activity {

    //主表信息
    private TextView menu;
    /**
     * Title-bar back button; its handler only finishes this activity.
     */
    private Button button_back;
    /**
     * Hidden in onCreate, but if shown it opens the upload-history screen.
     */
    private Button userinfo;
    /**
     * Login name from the application object; it is used in the relation key, in photo file names
     * and as the user ID of a non-police record.
     */
    String username;
    /**
     * Holds the accident time as "yyyy-MM-dd HH:mm:ss". It starts at the screen's creation time
     * and the date/time popup overwrites it; its text is what goes into the record.
     */
    private TextView accident_date_Text = null;//事故时间
    private Spinner accident_weather_Spinner = null;//天气
    /**
     * Shows the truncated longitude/latitude text that the location handler writes; the record's
     * GPS value comes from the numeric fields, not from this view.
     */
    private TextView accident_GPS_Input = null;//GPS
    private Button accident_GPS_select = null;//提取GPS
    private EditText accident_address_Input = null;//事故地址
    /**
     * Despite the Spinner name this is an EditText; its text is stored as the accident province.
     */
    private EditText accident_province_Spinner = null;//省市
    private EditText accident_plate_number_Input = null;//公里数
    private Button accident_submit_button = null;//提交

    //选时间
    private PopupWindow popWindow;
    /**
     * Created inside each popup; the confirm button reads the chosen date from it.
     */
    private DatePicker datepicker;
    private TimePicker timePick;
    private Button selecttime;
    /**
     * Person-edit popup; it is rebuilt on every button tap and dismissed by its finish or modify
     * buttons.
     */
    private PopupWindow popWindow3;


    //文件存储路径
    //获取SD卡路径
    //声明一个sdcard路径的字符串
    String sdcard = Environment.getExternalStorageDirectory().toString();
    //声明一个上传车辆照片的图片文件名
    String filenames;
    //声明图片存储后的地址
    private String photo_path;
    // 拍摄文件保存路径
    String filepath;
    //事故的关联记录ID
    private String accident_relation_info;
    //警察信息
    PoliceInformationVO police;
    /**
     * These six fields point at the views of the person popup that is currently open; the modify
     * button reads them back into a new AccidentPeople.
     */
    private EditText accidentPeople_Name;
    private EditText accidentPeople_license;
    private EditText accidentPeople_vehicleType;
    private EditText accidentPeople_insurance;
    private EditText accidentPeople_Telephone;
    private EditText accidentPeople_plantnumber;

    //获取当前日期
    Date date = new Date();
    /**
     * The same pattern as the popup output, so the initial text and a picked time share one
     * format.
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String now_date = sDateFormat.format(new Date());
    UserVO user;
    //获取当前时间，精确到毫秒，相当于全局变量
    String now_min_time = System.currentTimeMillis() + "";

    //百度定位API测试
    private double mlongitude;
    /**
     * Last fix from the location listener. Until the first callback both stay 0.0, so an early
     * submit stores "0.0,0.0".
     */
    private double mlatitede;
    String myLocation;
    String myLocationAddress;

    /**
     * Because the field is cleared right before the null check, each tap builds a fresh popup with
     * new date and time pickers and a new confirm listener.
     */
    private void showPopupWindow(View view) {
        popWindow = null;
        if (popWindow == null) {
            // 加载popupWindow的布局文件
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView1 = inflater.inflate(R.layout.timepicker, null);
            // Opaque black background behind the picker layout.
            contentView1.setBackgroundColor(0xff000000);
            // 申明popupWindow并初始化
            popWindow = new PopupWindow(contentView1, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            timePick = (TimePicker) contentView1.findViewById(R.id.timePic);
            timePick.setIs24HourView(true);//设置为24小时制
            datepicker = (DatePicker) contentView1.findViewById(R.id.datePic);
            selecttime = (Button) contentView1.findViewById(R.id.selecttime);
            selecttime.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int year = datepicker.getYear();
                    // DatePicker months are zero-based, so 1 is added; for example, a picked index
                    // of 2 becomes month 3.
                    int month = datepicker.getMonth() + 1;
                    String month2 = month + "";
                    // A value below 10 gives zero under integer division and gets a leading "0":
                    // month 3 becomes "03" and month 11 stays "11". The day, hour and minute below
                    // use the same test.
                    if (month / 10 == 0) {
                        month2 = "0" + month;
                    } else {
                        month2 = "" + month;
                    }
                    int day = datepicker.getDayOfMonth();
                    String day2 = day + "";
                    if (day / 10 == 0) {
                        day2 = "0" + day;
                    } else {
                        day2 = "" + day;
                    }
                    int hour = timePick.getCurrentHour();
                    String hour2 = hour + "";
                    if (hour / 10 == 0) {
                        hour2 = "0" + hour;
                    } else {
                        hour2 = "" + hour;
                    }
                    int min = timePick.getCurrentMinute();
                    String min2 = min + "";
                    if (min / 10 == 0) {
                        min2 = "0" + min;
                    } else {
                        min2 = "" + min;
                    }
                    // Seconds are always written as ":00". Example: 2 March, 9:05 gives
                    // "yyyy-03-02 09:05:00", which matches the format of the initial text.
                    accident_date_Text.setText(year + "-" + month2 + "-" + day2 + " " + hour2 + ":" + min2 + ":00");
                    popWindow.dismiss();
                }
            });
        }
        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Setting a background drawable together with focusable and outside-touchable lets a tap
        // outside or the back key dismiss the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //展示当事人信息按钮
    private void initAccidentPerson(View view) {
        // Rebuilds the whole button row from accidentPersonList, one button per party. The view
        // argument is used only for its Context.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.allbutton_selectperson);
        linearLayout.removeAllViews();
        for (int view_btn = 0; view_btn < accidentPersonList.size(); view_btn++) {
            System.out.println(accidentPersonList.get(view_btn).getAccidentPeople_Name() + "sss1111");
            // Parties with an empty name are dropped from the list itself, not just skipped. The
            // index then steps back so that the item shifted into this slot is checked next.
            if ("".equals(accidentPersonList.get(view_btn).getAccidentPeople_Name())) {
                System.out.println("记录为空");
                accidentPersonList.remove(view_btn);
                // 删除后下一条记录移到当前位置
                view_btn--;
                continue;
            }
            Button button = new Button(view.getContext());
            button.setText(accidentPersonList.get(view_btn).getAccidentPeople_Name());
            // The button ID is the party's current list index, which the click handler uses to
            // find the entry. IDs stay valid only until the list changes, which is why every
            // change rebuilds the row.
            button.setId(view_btn);
            button.setBackgroundResource(R.drawable.btn_bg_selector);
            //设置文字颜色
            button.setTextColor(0xffffffff);
            linearLayout.addView(button);
            //按钮添加监听事件
            ClickNewButtonShowInfo(button);
        }
    }

    //监听事件：展示当事人信息
    private void ClickNewButtonShowInfo(final Button newButton) {
        newButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出对话框，展示当事人信息
                AccidentPeople ap = accidentPersonList.get(newButton.getId());
                // The entry is looked up at click time by the button's ID, so it is whatever sits
                // at that index now.
                showPopupWindowUpdatePerson(view, ap);
            }
        });
    }

    private void showPopupWindowUpdatePerson(View view, final AccidentPeople ap) {
        // The popup is rebuilt for every tap, so the shared EditText fields always refer to the
        // newest popup.
        popWindow3 = null;
        if (popWindow3 == null) {
            // 加载popupWindow的布局文件
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView3 = inflater.inflate(R.layout.accident_people1, null);
            contentView3.setBackgroundColor(0xffffffff);
            // 申明popupWindow并初始化
            popWindow3 = new PopupWindow(contentView3, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            popWindow3.setFocusable(true);
            popWindow3.setOutsideTouchable(true);
            popWindow3.setBackgroundDrawable(new BitmapDrawable());
            popWindow3.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);

            //当事人信息
            accidentPeople_Name = (EditText) contentView3.findViewById(R.id.accidentPeople_Name);
            // The popup reuses the add-person layout: its "next" button is hidden, its submit
            // button is relabelled "modify" and a finish button is shown.
            accidentPeople_license = (EditText) contentView3.findViewById(R.id.accidentPeople_license);
            accidentPeople_vehicleType = (EditText) contentView3.findViewById(R.id.accidentPeople_vehicleType);
            accidentPeople_insurance = (EditText) contentView3.findViewById(R.id.accidentPeople_insurance);
            accidentPeople_Telephone = (EditText) contentView3.findViewById(R.id.accidentPeople_Telephone);
            accidentPeople_plantnumber = (EditText) contentView3.findViewById(R.id.accidentPeople_plantnumber);
            //下一项不可点击
            Button person_nextinfo_submit = (Button) contentView3.findViewById(R.id.person_nextinfo_submit);
            person_nextinfo_submit.setVisibility(View.GONE);
            Button person_info_submit = (Button) contentView3.findViewById(R.id.person_info_submit);
            person_info_submit.setText("修改");
            Button accidentpeoplefinish = (Button) contentView3.findViewById(R.id.accidentpeoplefinish);
            accidentpeoplefinish.setVisibility(View.VISIBLE);
            accidentpeoplefinish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow3.dismiss();
                }
            });

            //设置原始数据
            accidentPeople_Name.setText(ap.getAccidentPeople_Name());
            // Prefills the form with the selected party's stored values.
            accidentPeople_license.setText(ap.getAccidentPeople_license());
            accidentPeople_vehicleType.setText(ap.getAccidentPeople_vehicleType());
            accidentPeople_insurance.setText(ap.getAccidentPeople_insurance());
            accidentPeople_Telephone.setText(ap.getAccidentPeople_Telephone());
            accidentPeople_plantnumber.setText(ap.getAccidentPeople_plantnumber());
            person_info_submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //修改当事人信息
                    AccidentPeople accidentPeople = new AccidentPeople();
                    // Builds a new entry instead of changing ap. Impact description,
                    // responsibility and behaviour are reset to empty strings, and the entry is
                    // tied to this screen's relation key.
                    accidentPeople.setAccidentPeople_Name(accidentPeople_Name.getText().toString());
                    accidentPeople.setAccidentPeople_license(accidentPeople_license.getText().toString());
                    accidentPeople.setAccidentPeople_vehicleType(accidentPeople_vehicleType.getText().toString());
                    accidentPeople.setAccidentPeople_insurance(accidentPeople_insurance.getText().toString());
                    accidentPeople.setAccidentPeople_impactDescription("");
                    accidentPeople.setAccidentPeople_responsibility("");
                    accidentPeople.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
                    accidentPeople.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());
                    accidentPeople.setAccidentPeople_Behavior("");
                    accidentPeople.setAccident_relation(accident_relation_info);
                    System.out.println(accident_relation_info + "我是事主修改");
                    // Removes the old object and appends the new one, so an edited party moves to
                    // the end of the list and its button moves to the end of the row.
                    accidentPersonList.remove(ap);
                    accidentPersonList.add(accidentPeople);
                    Toast.makeText(AccidentSimplenessActivity.this, "修改成功",
                            Toast.LENGTH_SHORT).show();
                    // Rebuilds the buttons so their IDs match the new list order.
                    initAccidentPerson(view);
                    popWindow3.dismiss();
                }
            });
        }
    }

    /**
     * Photo-folder counter read from and saved through TakeMorePhotoDAO; addPhoto uses it to name
     * the upload folder.
     */
    int clicknum;
    private LayoutInflater mInflater;
    /**
     * Loop index for initView, kept as a field. Each listener captures its own final path, so the
     * listeners do not depend on this value.
     */
    int i;
    /**
     * Row of photo thumbnails inside the page layout, rebuilt by initView.
     */
    private LinearLayout mGallery;


    //调用百度接口，进入百度地图
    private OnClickListener listener_location_button = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the map screen, passing the last fixed longitude and latitude as strings under
            // "x" and "y".
            Intent intent_Location = new Intent();
            intent_Location.setClass(AccidentSimplenessActivity.this,
                    BaseMapDemo.class);//测试百度地图API
            intent_Location.putExtra("x", "" + mlongitude);
            intent_Location.putExtra("y", "" + mlatitede);
            startActivity(intent_Location);
        }
    };

    private OnClickListener listener_submit_button = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //判定当事人信息是否填写过任意一项信息,否则不可添加
            if (accidentPersonList == null || accidentPersonList.size() == 0) {
                // Submission needs at least one party in the list. Parties with empty names were
                // already removed when the buttons were built.
                Toast.makeText(AccidentSimplenessActivity.this.getApplicationContext(),
                        "必须填写一个事故当事人信息", 3000).show();
                return;
            }

            // Reads every form value at submit time, so later edits before pressing submit are
            // picked up.
            String accident_date = accident_date_Text.getText().toString();
            String accident_weather = accident_weather_Spinner.getSelectedItem().toString();
            // 融合GPS信息
            String accident_GPS_str = mlongitude + "," + mlatitede;

            // Stored as the numeric "longitude,latitude" pair, not the truncated text shown on
            // screen.
            String accident_address = accident_address_Input.getText().toString();
            String accident_province = accident_province_Spinner.getText().toString();
            String accident_plate_number = accident_plate_number_Input.getText().toString();
            AccidentDAO ad = new AccidentDAO(AccidentSimplenessActivity.this);
            // 主表记录实例化
            AccidentRecord accidentRecord = new AccidentRecord();
            // For the "jj01" user type the record is stored under the police user ID looked up in
            // onCreate; every other user type uses the login name.
            if (user.getUserType() != null && user.getUserType().equals("jj01")) {//警察
                //1.警察
                accidentRecord.setUser_ID(police.getPolice_userid());// USERNAME
            } else {//当事人

                accidentRecord.setUser_ID(username);// USERNAME
            }
            accidentRecord.setAccident_date(accident_date);// 事故时间
            accidentRecord.setAccident_weather(accident_weather);// 当时天气
            accidentRecord.setAccident_GPS(accident_GPS_str);// 事故GPS位置坐标
            accidentRecord.setAccident_address(accident_address);// 事故周围地址描述
            accidentRecord.setAccident_province(accident_province);// 事故发生时所在省份市
            accidentRecord.setAccident_plate_number(accident_plate_number);// 事故发生时所在拦板桩号
            accidentRecord.setAccident_type("");// 事故类型
            accidentRecord.setAccident_typeDescription("");// 事故形态描述信息
            accidentRecord.setAccident_result("");// 事故造成的结果
            accidentRecord.setAccident_remarks("");// 事故的备注信息
            accidentRecord.setAccident_relation(accident_relation_info);// 事故关联标识符
            // Dispute flag "0": a quick capture skips the dispute step, and the record is complete
            // once saved.
            accidentRecord.setIfDispute("0");// 随手拍无争议环节，记录完整即可上传

            System.out.println(accident_relation_info + "我是主表");

            // 主表添加记录
            ad.addAccidentRecord(accidentRecord);
            // 图片操作
            for (int p = 0; p < listfile.size(); p++) {
                // Writes one photo row per path in listfile, all under the same relation key as
                // the record.
                String path = listfile.get(p);

                // Keeps only the text after the last slash; for example, "/a/b/x.jpg" gives
                // "/x.jpg", and removing the slash leaves "x.jpg".
                String Photo_name = path.substring(path.lastIndexOf("/")).replaceAll("/", "");

                AccidentPhoto accidentPhoto = new AccidentPhoto();
                accidentPhoto.setPhoto_Name(Photo_name);// 事故照片名字
                accidentPhoto.setPhoto_path(path);// 事故照片路径
                accidentPhoto.setAccident_relation(accident_relation_info);// 事故关联标识符
                System.out.println(accident_relation_info + "我是照片");

                // 事故照片表添加记录
                ad.addAccidentPhoto(accidentPhoto);
            }

            // Each party already carries the relation key, set where it was created or edited.
            for (int l = 0; l < accidentPersonList.size(); l++) {
                //当事人表中添加记录
                ad.addAccidentPeople(accidentPersonList.get(l));
            }

            Toast.makeText(AccidentSimplenessActivity.this, "添加成功",
                    Toast.LENGTH_SHORT).show();
            //服务
            Intent serviceintent = new Intent(AccidentSimplenessActivity.this, UploadAccidentService.class);
            // The upload service is started after all rows are saved; it can then find this record
            // through the DAO. This screen is replaced by the accident list.
            startService(serviceintent);
            Intent intent = new Intent();
            intent.setClass(AccidentSimplenessActivity.this, AccidentListActivity.class);
            startActivity(intent);

            AccidentSimplenessActivity.this.finish();
        }
    };

    /**
     * Declared for an adapter, but nothing is assigned to it here; the weather spinner gets its
     * entries elsewhere.
     */
    private ArrayAdapter<CharSequence> arrayAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title feature must be requested before setContentView, and its layout set
        // afterwards; Android rejects other orders.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.accident_upload1);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        // 如果输入法遮挡住了窗口就调整窗口
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //开启定位
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient
        // myListener is a field initializer, so it already exists when onCreate registers it, even
        // though it is declared further down.
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for Baidu's bd09ll latitude/longitude, so the coordinates sent to the map screen
        // and the record are in that system.
        option.setCoorType("bd09ll");
        //coorType - 取值有3个： 返回国测局经纬度坐标系：gcj02 返回百度墨卡托坐标系 ：bd09
        // 返回百度经纬度坐标系 ：bd09ll
        //定位间隔
        option.setScanSpan(60000);// 1分钟一次定位
        // One fix per minute, with street address text, which becomes the default accident
        // address.
        option.setLocationNotify(false);
        option.setIsNeedAddress(true);//能得到街道信息
        mLocationClient.setLocOption(option);
        // Fixes arrive on MyLocationListener until onDestroy stops the client.
        mLocationClient.start();  //启动定位服务

        // 主界面大标题栏控制
        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the back button uses this listener, so the switch finds just one case.
                switch (view.getId()) {
                    case R.id.back:
                        AccidentSimplenessActivity.this.finish();
                        break;
                }
            }
        });

        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("简易事故随手拍");

        userinfo = (Button) findViewById(R.id.userinfo);
        // The history shortcut is set up but kept hidden on this screen.
        userinfo.setVisibility(View.GONE);
        userinfo.setText("上传历史");
        userinfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyAccidentActivity.class);
                startActivity(intent);
            }
        });

        // 获取登陆用户数据
        username = ((ApplicationUtil) this.getApplication()).getUsername();
        //查询用户信息
        user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
        // Reads the user profile from the local store. Its user type decides whether police data
        // is loaded and which user ID the record gets.
        System.out.println("登陆名" + username + ";" + user.getUserType());
        // A police user's details are looked up by the user's SJHM value and kept in police for
        // the submit step.
        if (user.getUserType() != null && user.getUserType().equals("jj01")) {//警察
            police = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());

            System.out.println("police.getPolice_userid():" + police.getPolice_userid());
        }
        // 设置文本日期
        accident_date_Text = (TextView) findViewById(R.id.accident_date_Text);//系统获取当前事故时间
        // Starts at the time captured when the activity object was built; tapping opens the picker
        // popup.
        accident_date_Text.setText(now_date);
        accident_date_Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
        //下拉框
        accident_weather_Spinner = (Spinner) findViewById(R.id.accident_weather_Spinner);

        // 获取文本GPS坐标
        accident_GPS_Input = (TextView) findViewById(R.id.accident_GPS_Input);

        // 提取GPS并且选择地图
        accident_GPS_select = (Button) findViewById(R.id.accident_GPS_select);
        // Opens the map with the current coordinates; it does not change the form fields.
        accident_GPS_select.setOnClickListener(listener_location_button);

        // 获取文本地址信息
        accident_address_Input = (EditText) findViewById(R.id.accident_address_Input);

        //省份
        accident_province_Spinner = (EditText) findViewById(R.id.accident_province_Spinner);
        //公里数
        accident_plate_number_Input = (EditText) findViewById(R.id.accident_plate_number_Input);

        // 二次拍照时编号记录
        tmp = new TakeMorePhotoDAO(getApplicationContext());

        //如果用户填写当事人信息则用于关联记录ID
        accident_relation_info = username + "_" + now_min_time;

        // 提交
        accident_submit_button = (Button) findViewById(R.id.accident_submit_button);
        // tmp and accident_relation_info are set above, before any button that needs them can be
        // pressed.
        accident_submit_button.setOnClickListener(listener_submit_button);


        // Used by initView to inflate each thumbnail item.
        mInflater = LayoutInflater.from(this);

        //多张照片
        ImageButton accident_imagebutton = (ImageButton) findViewById(R.id.accident_imagebutton);
        // Starts the camera loop; see onActivityResult.
        accident_imagebutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhoto();
            }
        });

        //当事人信息点击事件
        Button accident_person_info_add = (Button) findViewById(R.id.accident_person_info_add);
        //下一步
        accident_person_info_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent();
                intent4.setClass(
                        AccidentSimplenessActivity.this, AccidentPeopleSimplenessActivity.class);
                intent4.putExtra("accident_relation_info", accident_relation_info);
                // The result comes back under request code 10000: result 1 adds one party, and
                // result 2 adds one party and opens the next person form.
                startActivityForResult(intent4, 10000);
            }
        });

    }

    //多张照片
    @SuppressLint("SdCardPath")
    private void addPhoto() {
        //声明一个新的文件夹名
        String newfilename = getCurrentDate();


        //获取点击次数
        clicknum = tmp.findcarnum();
        // Each new capture session takes the stored counter as its folder number and then saves
        // counter+1. For example, a stored 4 puts photos in ".../policepictures/<date>/upload_4"
        // and saves 5.
        System.out.println("点击次数1111：" + clicknum);
        // The name is the username plus a millisecond timestamp plus ".jpg", so two shots in
        // different milliseconds get different files.
        filenames = username + "_" + getCurrentTime() + "_" + ".jpg";
        photo_path = sdcard + "/policepictures/" + newfilename + "/upload_" + clicknum
                + "/" + filenames;
        // filepath is kept as a field because retakePhoto writes later shots of the same session
        // into this folder.
        filepath = sdcard + "/policepictures/" + newfilename + "/upload_" + clicknum;
        System.out.println(filepath + "$$$$");

        clicknum++;
        tmp.update(clicknum);
        System.out.println("点击次数222  " + clicknum);

        // Creates the dated, numbered folder if needed, so the camera app can write into it.
        File storage_file = new File(filepath);
        if (!storage_file.exists())
            storage_file.mkdirs();

        File photo = new File(storage_file, filenames);
        System.out.println(filenames + "$$$name");
        Uri uri = Uri.fromFile(photo);
        // The camera writes the full image to the given file URI; photo_path already holds that
        // path for onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, photorequest);
    }

    /**
     * Reopens the camera for the next shot in the same folder as the last addPhoto call, with a
     * new timestamped name. It requires addPhoto to have set filepath first.
     */
    private void retakePhoto() {

        filenames = username + "_" + getCurrentTime() + "_" + ".jpg";

        //从本地文件夹获取
        File storage_file = new File(filepath);

        // Updated before launch so that the next RESULT_OK appends this file's path.
        photo_path = filepath + "/" + filenames;
        System.out.println(filepath + "文件夹路径");
        File photo = new File(storage_file, filenames);
        Uri uri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, photorequest);
    }

    /**
     * Timestamp to the millisecond, such as "yyyyMMddHHmmssSSS"; it is used only in photo file
     * names.
     */
    private String getCurrentTime() {
        // 实例化一个日期格式器，精确到毫秒
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String dateTime = format.format(date);
        // 返回格式化后的字符串
        return dateTime;
    }

    /**
     * Day string "yyyy-MM-dd" used as the folder name, so each day's captures share one parent
     * folder.
     */
    private String getCurrentDate() {
        // 实例化一个日期格式器，希望把日期格式化成 “年-月-日”这样的风格
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateTime = format.format(date);
        // 返回格式化后的字符串
        return dateTime;
    }


    /**
     * Request code for camera captures, shared by addPhoto and retakePhoto.
     */
    private final int photorequest = 0X62;
    private final int albumrequestCode = 0X63;
    /**
     * Absolute paths of the accepted photos, in capture order; initView shows them and submit
     * stores them.
     */
    ArrayList<String> listfile = new ArrayList<String>();
    ArrayList<String> listfile1 = new ArrayList<String>();

    /**
     * Sends each returning result by its request code: camera, photo list, or party form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照返回的信息
            case photorequest:
                // A cancelled or failed capture does nothing and ends the loop. Each success
                // records the path, redraws the thumbnails and opens the camera again at once.
                if (resultCode == Activity.RESULT_OK) {
                    System.out.println("拍照");
                    listfile.add(photo_path);
                    initView();
                    retakePhoto();
                }
                break;
            // 相册获取文件的路径
            case albumrequestCode:
                // Result code 20 replaces the whole photo list with the "files" list from the
                // returned extras. Earlier captures are kept only if that list includes them.
                if (resultCode == 20) {
                    listfile = data.getExtras().getStringArrayList("files");
                    System.out.println("我是listfile" + listfile);
                    initView();
                }
                break;
            case 10000:
                // The party arrives serialized under "accidentPerson". A throwaway View gives
                // initAccidentPerson a Context, since it only needs the context for new buttons.
                if (resultCode == 1) {
                    Bundle bundle = data.getExtras();
                    AccidentPeople Accidentpeople = (AccidentPeople) bundle.getSerializable("accidentPerson");
                    accidentPersonList.add(Accidentpeople);
                    View view = new View(getApplicationContext());
                    initAccidentPerson(view);
                } else if (resultCode == 2) {
                    // Result 2 means "add another": the party is stored, and a fresh person form
                    // is opened with the same relation key and request code, so the chain can go
                    // on.
                    Bundle bundle = data.getExtras();
                    AccidentPeople Accidentpeople = (AccidentPeople) bundle.getSerializable("accidentPerson");
                    accidentPersonList.add(Accidentpeople);
                    View view = new View(getApplicationContext());
                    initAccidentPerson(view);

                    Intent intent_people = new Intent();
                    intent_people.setClass(AccidentSimplenessActivity.this, AccidentPeopleActivity.class);
                    intent_people.putExtra("accident_relation_info", accident_relation_info);
                    startActivityForResult(intent_people, 10000);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the thumbnail row from listfile. It is called after each capture, after a list
     * replacement and after a deletion.
     */
    private void initView() {
        // 初始化mGallery
        mGallery = (LinearLayout) findViewById(R.id.id_gallery_accident);
        // Clears the old thumbnails first, so repeated calls never show a photo twice.
        mGallery.removeAllViewsInLayout();
        for (i = 0; i < listfile.size(); i++) {
            final String path = listfile.get(i);
            View itemView = mInflater.inflate(R.layout.activity_index_gallery_item,
                    mGallery, false);
            ImageView img = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
            // A sample size of 8 decodes one pixel in eight per side, about 1/64 of the pixels,
            // which keeps thumbnail memory small.
            BitmapFactory.Options options = new BitmapFactory.Options();
            //数字越大读出的图片占用的heap越小 不然总是溢出
            options.inSampleSize = 8;
            Log.i("chen", "============options=======" + options);
            img.setImageBitmap(BitmapFactory.decodeFile(path, options));
            // Each thumbnail's click opens the full-screen viewer with that photo's own path.
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(v.getId());
                    Intent intent = new Intent(AccidentSimplenessActivity.this, photoScrollActivity.class);

                    Bundle bu = new Bundle();
                    bu.putString("path", path);
                    intent.putExtras(bu);
                    startActivity(intent);
                }
            });
            // A long press asks for confirmation. Deleting drops the path from the list only, not
            // the file on disk, and then redraws the row.
            img.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog alert = new AlertDialog.Builder(AccidentSimplenessActivity.this).create();
                    alert.setIcon(R.drawable.goh);
                    alert.setTitle("删除？");
                    alert.setMessage("确定要删除照片吗？");
                    alert.setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // remove(Object) drops the first entry equal to this path.
                            listfile.remove(path);
                            initView();
                        }
                    });
                    alert.show();
                    return true;
                }
            });
            mGallery.addView(itemView);
        }
    }

    public Bitmap bitmap;
    Bundle bundle;
    /**
     * Holds the photo-folder counter between sessions; it is created in onCreate, before any photo
     * button can run.
     */
    TakeMorePhotoDAO tmp;
    /**
     * Carries location results from the listener callback to the views; message code 10 means new
     * text is ready.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Writes both the coordinate text and the address. A later fix overwrites any address
            // the user typed.
            if (message.what == 10) {
                accident_GPS_Input.setText(myLocation);//GPS
                accident_address_Input.setText(myLocationAddress);
            }
        }
    };

    //百度定位API测试
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs on each fix, once a minute per the client options. It stores raw values for the map
         * and submit steps, builds a display string and posts message 10.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                // These numeric values are sent to the map and the record without truncation.
                mlongitude = location.getLongitude();
                mlatitede = location.getLatitude();
                myLocationAddress = location.getAddrStr();
                myLocation = "经度：";
                // Shortens the display text only. A longitude string such as "103.8345678901"
                // becomes "103.834567", and latitude is cut to at most 10 characters. If the
                // longitude is 10 characters or shorter, latitude is shown in full.
                if (String.valueOf(location.getLongitude()).length() > 10) {
                    myLocation = myLocation + String.valueOf(location.getLongitude()).substring(0, 10);
                    myLocation = myLocation + "\n纬度：";
                    myLocation = myLocation + String.valueOf(location.getLatitude()).substring(0,
                            Math.min(10, String.valueOf(location.getLatitude()).length()));
                } else {
                    myLocation = myLocation + String.valueOf(location.getLongitude());
                    myLocation = myLocation + "\n纬度：";
                    myLocation = myLocation + String.valueOf(location.getLatitude());
                }
            } else {
                // When there is no fix, the coordinates keep their last values. The message is
                // still sent, so the failure text appears on screen.
                myLocation = "定位失败！";
            }
            Message message = handler.obtainMessage();
            message.what = 10;
            handler.sendMessage(message);
            System.out.println("AccidentUploadActivity，myLocation:" + myLocation);
        }
    }

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * A field initializer, so it exists before onCreate registers it with the client.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onDestroy() {
        // Stops the location updates so no callbacks reach this activity after it is destroyed.
        super.onDestroy();
        //关闭定位监听事件
        mLocationClient.stop();
    }

    //当事人信息
    ArrayList<AccidentPeople> accidentPersonList = new ArrayList<AccidentPeople>();
}
