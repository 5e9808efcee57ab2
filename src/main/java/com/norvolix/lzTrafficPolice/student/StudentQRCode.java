/*
 * Shows the stored student's name, masked ID number, masked phone and driving school, plus a QR
 * code built from the raw ID number and school name. After sixty seconds the QR code is replaced
 * by an expired image. The data comes from the local user record loaded once in onCreate. When
 * that record has no school, the name is read from the "schoolName" preferences that
 * StudentQRCodeCreate writes. A background timer thread sleeps one minute and then, on the UI
 * thread, swaps the image and sets expired. A tap on the image does nothing until expired is true;
 * it then rebuilds the code and starts a new timer, and onDestroy interrupts the latest timer.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.myqrcode.utli.QrcodeUtli;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StudentQRCode extends Activity {
    TextView menu;
    Button button_back;
    ImageView qrcode;
    /**
     * Current QR payload; it is rebuilt on every refresh from the ID number and school name.
     */
    String ewmStr = "";
    /**
     * Written only on the UI thread, inside the posted Runnable and the click handler, so the
     * timer and a tap never write it at the same time.
     */
    boolean expired = false;
    /**
     * Holds only the most recently started timer, which is the one onDestroy interrupts.
     */
    Thread expireThread = null;
    QRCodeCreateUtil qrcodeutil = null;
    UserVO user = null;
    SharedPreferences sp;
    TextView tv_info;
    View.OnClickListener titleListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(v.getId()== com.norvolix.lzTrafficPolice.activity.R.id.back){
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView, and the titlebar layout can only
        // be set after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(com.norvolix.lzTrafficPolice.activity.R.layout.student_qrcode);
        ActivityUtil.getInstance().addActivity(this);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                com.norvolix.lzTrafficPolice.activity.R.layout.titlebar);

        button_back = (Button)findViewById(com.norvolix.lzTrafficPolice.activity.R.id.back);
        button_back.setOnClickListener(titleListener);

        menu = (TextView)findViewById(com.norvolix.lzTrafficPolice.activity.R.id.menu);
        menu.setText("学员二维码");
        menu.setVisibility(View.VISIBLE);

        qrcode = (ImageView)findViewById(com.norvolix.lzTrafficPolice.activity.R.id.qrcode);
        tv_info = (TextView)findViewById(com.norvolix.lzTrafficPolice.activity.R.id.tv_info);

        user = new UserVO();
        UserInfoDAO UserDAO = new UserInfoDAO(getApplicationContext());
        user = UserDAO.SearchUserInfoToLocal();

        // Same preferences file and key scheme as StudentQRCodeCreate. For a stored phone
        // 13800000000 the key is "studentSchoolName13800000000", and a missing key gives an empty
        // school.
        sp = StudentQRCode.this.getSharedPreferences("schoolName", Context.MODE_PRIVATE);
        String drivingSchool = user.getDrivingSchool();//从数据库中获取学校名字
        if(drivingSchool==null || drivingSchool.equals("")){//如果数据库中没有从SharePreferences文件中获取驾校名字
            drivingSchool = sp.getString("studentSchoolName"+user.getSJHM(), "");
        }
        // Only the on-screen text goes through the DataFormatUtil formatters; the QR payload below
        // uses the unformatted ID number.
        tv_info.setText("姓名："+user.getXM()+"\n"+"身份证："+ DataFormatUtil.IdCardShow(user.getSFZMHM())+"\n"+"手机："
        +DataFormatUtil.telShow(user.getSJHM())+"\n"+"驾校："+drivingSchool);


        qrcodeutil = new QRCodeCreateUtil();
        ewmStr = QrcodeUtli.getQrcdecotent(user.getSFZMHM(),drivingSchool,"");
        qrcodeutil.createQRImage(ewmStr, qrcode);
        qrcodeutil.createQRImage(ewmStr, qrcode);

        final Runnable expireTask = new Runnable(){
            @Override
            public void run() {
                try {
                    // 60000 ms is one minute. An interrupt during the sleep lands in the empty
                    // catch, so the thread ends without touching the image or the expired flag.
                    Thread.sleep(60000);
                    // Views may only be changed on the UI thread, so the swap is posted from the
                    // timer thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrcode.setImageResource(com.norvolix.lzTrafficPolice.activity.R.drawable.ewmsx);
                            expired = true;//一分钟后点击二维码才能刷新
                        }
                    });
                } catch (InterruptedException e) {
                }
            }
        };
        expireThread = new Thread(expireTask);
        expireThread.start();
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expired){
                    // The user object is not reloaded, but the preferences are read again, so a
                    // school saved since onCreate is picked up here.
                    String drivingSchool = user.getDrivingSchool();//从数据库中获取学校名字
                    if(drivingSchool==null || drivingSchool.equals("")){//如果数据库中没有从SharePreferences文件中获取驾校名字
                        drivingSchool = sp.getString("studentSchoolName"+user.getSJHM(), "");
                    }
                    ewmStr = QrcodeUtli.getQrcdecotent(user.getSFZMHM(),drivingSchool,"");
                    qrcodeutil.createQRImage(ewmStr, qrcode);
                    expired = false;
                    // A finished Thread cannot be started again, so the same Runnable is wrapped
                    // in a new Thread for each refresh.
                    expireThread = new Thread(expireTask);
                    expireThread.start();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // This is null only if onCreate stopped before the first timer was started.
        if(expireThread != null){
            expireThread.interrupt();
        }
        super.onDestroy();
    }
    private String getCurrentDate(){
        String f="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(f);
        Date cutTime = new Date();
        return formatter.format(cutTime);
    }
}
