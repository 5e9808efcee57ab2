/*
 * Lets a logged-in user apply for real-name verification by choosing a proof type from a radio
 * group and submitting it to the server; the code handles four labels. onCreate reads the locally
 * stored user record, and its SQZT value decides the screen. It either wires up the form, shows a
 * pending-review dialog, or forwards to MyBondingInforActivity. On submit, input is validated on
 * the UI thread, then a worker thread posts the form through HttpUtils, DES-decrypts the reply and
 * sends a numeric code to handler. For the ID-card option, that worker first uploads two photos
 * via uploadPicture and uploadFile. The handler runs on the UI thread, closes the progress dialog
 * and reports the outcome; photo paths, server paths, typeStr and msgStr are fields shared across
 * these steps.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.HttpUtils;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息实名绑定申请业务
 */
public class PersonalInforVerify extends Activity{
    private LayoutInflater mInflater;
    private Button button_back;
    private ImageButton button_sfzzm;
    private ImageButton button_sfzfm;
    private LinearLayout SFZZM;
    private LinearLayout SFZFM;
    private Button userinfo;
    /**
     * Shown from submit until the handler or a failed validation closes it; touching outside does
     * not close it.
     */
    private ProgressDialog mDialog;
    private TextView tel;
    private Button btn_submit;
    /**
     * Local user record loaded in onCreate. SQZT picks the screen branch, SJHM, SFZMHM and MM
     * prefill the form, and SFZMHM also prefixes the uploaded photo file names.
     */
    UserVO user;

    private EditText ET_IDCard;
    private EditText ET_password;
    private EditText ET_realName;

    /**
     * Server-side paths of the front and back photos, parsed from the upload replies in
     * uploadPicture and sent as ZJZMLJ and ZJFMLJ.
     */
    private String service_path_a;
    private String service_path_b;
    /**
     * Local paths of the chosen front and back photos. They are set in onActivityResult and reset
     * to null when the user removes a preview; the ID-card option requires both.
     */
    private String path_a;
    private String path_b;

    /**
     * Field groups for the four proof types; the radio listener shows one and hides the other
     * three.
     */
    private LinearLayout studentType_ll;
    private LinearLayout vehicleType_ll;
    private LinearLayout licenceType_ll;
    private LinearLayout otherType_ll;

    private EditText edit_cphm;
    private Spinner sp_cllx;
    private EditText edit_fdjhm;
    private EditText edit_dabh;
    private EditText edit_lsh;
    private Spinner sp_ZJCX;
    private EditText edit_JXMC;
    private RadioGroup radiogroup;

    /**
     * Request codes passed to PictureChooseActivity; onActivityResult uses them to tell whether
     * the returned picture is the front or the back.
     */
    public static final int TO_SELECT_ZMPHOTO = 3;
    public static final int TO_SELECT_FMPHOTO = 4;

    /**
     * Rebuilt by uploadPicture on each upload with the front entry at index 0 and the back at
     * index 1; the upload loop relies on that order.
     */
    List<PicturePathVO> picList = new ArrayList<PicturePathVO>();
    String username;
    /**
     * Written by uploadPicture() on the worker thread and read right after it returns, on the same
     * thread, to decide whether the photo paths are sent.
     */
    boolean uploadPicture = false;

    private TextView menu;
    /**
     * Text of the selected radio button; every submit branch compares it against these literal
     * labels. The default matches the driving-licence group that onCreate shows at start.
     */
    String typeStr= "驾驶证认证";
    /**
     * Server reply text that matched none of the known codes, stored by the worker and shown by
     * handler case 10.
     */
    String msgStr= "";
    /**
     * onCreate()方法用于初始化绑定界面、导航和用户信息填写界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The custom title feature must be requested before setContentView and its layout set
        // after it; requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.personal_info);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        button_back=(Button)findViewById(R.id.back);
        userinfo=(Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu=(TextView)findViewById(R.id.menu);
        menu.setText("个人信息实名验证");
        menu.setVisibility(View.VISIBLE);

        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mInflater=LayoutInflater.from(this);
        mDialog = new ProgressDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        // Used to build the picture_relation value of each uploaded photo.
        username=((ApplicationUtil)getApplication()).getUsername();
        System.out.println(username);
        user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

        //添加单选按钮的点击事件
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        // The button is looked up by the checked id and its text is read, so the switch depends on
        // the button labels in the layout. A label not listed still changes typeStr but leaves the
        // visible group unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radiogroup, int checkId) {

                int checkRadioID = radiogroup.getCheckedRadioButtonId();	//得到选择按钮的 id
                RadioButton radioButton = (RadioButton) findViewById(checkRadioID);
                typeStr = radioButton.getText().toString();	//得到选择按钮的 Text

                switch (typeStr) {

                    case "行驶证认证":
                        vehicleType_ll.setVisibility(View.VISIBLE);
                        licenceType_ll.setVisibility(View.GONE);
                        studentType_ll.setVisibility(View.GONE);
                        otherType_ll.setVisibility(View.GONE);
                        break;
                    case "驾驶证认证":
                        vehicleType_ll.setVisibility(View.GONE);
                        licenceType_ll.setVisibility(View.VISIBLE);
                        studentType_ll.setVisibility(View.GONE);
                        otherType_ll.setVisibility(View.GONE);
                        break;
                    case "学员":
                        vehicleType_ll.setVisibility(View.GONE);
                        licenceType_ll.setVisibility(View.GONE);
                        studentType_ll.setVisibility(View.VISIBLE);
                        otherType_ll.setVisibility(View.GONE);
                        break;
                    case "身份证认证":
                        vehicleType_ll.setVisibility(View.GONE);
                        licenceType_ll.setVisibility(View.GONE);
                        studentType_ll.setVisibility(View.GONE);
                        otherType_ll.setVisibility(View.VISIBLE);
                        break;

                }

            }
        });

        // Initial visibility mirrors the default typeStr, showing only the driving-licence group.
        vehicleType_ll = (LinearLayout)findViewById(R.id.vehicletype);
        licenceType_ll = (LinearLayout)findViewById(R.id.licence_type);
        studentType_ll = (LinearLayout)findViewById(R.id.student_type);
        otherType_ll = (LinearLayout)findViewById(R.id.other_type);

        vehicleType_ll.setVisibility(View.GONE);
        licenceType_ll.setVisibility(View.VISIBLE);
        studentType_ll.setVisibility(View.GONE);
        otherType_ll.setVisibility(View.GONE);

        sp_cllx = (Spinner)findViewById(R.id.cllx);

        edit_cphm = (EditText)findViewById(R.id.edit_cphm);
        edit_fdjhm = (EditText)findViewById(R.id.fdjhm);
        edit_dabh = (EditText)findViewById(R.id.dabh);
        edit_lsh = (EditText)findViewById(R.id.lsh);
        sp_ZJCX = (Spinner)findViewById(R.id.ZJCX);
        edit_JXMC = (EditText)findViewById(R.id.JXMC);

        //没通过审核或者未提交申请
        if(user.getSQZT() == null || "".equals(user.getSQZT()) || "3".equals(user.getSQZT()) || "0".equals(user.getSQZT())){
            ET_password=(EditText) findViewById(R.id.password1);
            tel=(TextView) findViewById(R.id.tel);
            // The phone number is shown read-only from the record and is sent as SJHM.
            tel.setText(user.getSJHM());

            ET_IDCard = (EditText)findViewById(R.id.idcard);
            if(user.getSFZMHM() != null){
                ET_IDCard.setText(user.getSFZMHM());
            }
            if(user.getMM()!=null){
                ET_password.setText(user.getMM());
            }

            ET_realName = (EditText)findViewById(R.id.realName);

            button_sfzzm=(ImageButton)findViewById(R.id.button_sfzzm);
            SFZZM=(LinearLayout)findViewById(R.id.SFZZM);
            // The front-side picker opens directly, while the back side first goes through the
            // camera permission request in checkPermission.
            button_sfzzm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(PersonalInforVerify.this,PictureChooseActivity.class);
                    startActivityForResult(intent, TO_SELECT_ZMPHOTO);
                }
            });

            button_sfzfm=(ImageButton)findViewById(R.id.button_sfzfm);
            SFZFM=(LinearLayout)findViewById(R.id.SFZFM);
            button_sfzfm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkPermission();
                }
            });

            btn_submit = (Button)findViewById(R.id.btn_submit);
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // checkInputDate covers photos, name and password. The ID number and
                    // type-specific fields are checked further down, after the dialog is shown, so
                    // each failure there must dismiss it.
                    if(checkInputDate()){
                        //已实名认证则不再提交
                        if("2".equals(user.getSQZT())){
                            Toast.makeText(PersonalInforVerify.this, "你已经实名认证，不需要再次绑定", 2000).show();
                        }
                        else{
                            mDialog.setTitle("验证");
                            mDialog.setMessage("正在提交数据，请稍后...");
                            mDialog.show();

                            // Created before validation but started only when every check below
                            // passes. All network work runs here, off the UI thread, and results
                            // reach the screen only through handler messages.
                            final Thread thread = new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    String returnValue = null;
                                    Map<String, String> params = new HashMap<String,String>();
                                    // Fields sent for every option: phone, ID number, password,
                                    // name, platform, version and function name; actionType and
                                    // the type-specific fields are added per option below.
                                    params.put("SJHM", tel.getText().toString());
                                    params.put("SFZHM", ET_IDCard.getText().toString());
                                    params.put("MM",ET_password.getText().toString());
                                    params.put("XM",ET_realName.getText().toString());

                                    params.put("versionSystem", "Android");
                                    params.put("versionNumber", MyConstant.versionNumber);
                                    params.put("functionName", "YHSMRZ");
                                    // For the ID-card option the photos are uploaded first,
                                    // synchronously on this thread. If that fails, code 3 is sent
                                    // and the form post is skipped.
                                    if(typeStr.equals("身份证认证")){
                                        picList.clear();
                                        uploadPicture();
                                        System.out.println("uploadPicture" + uploadPicture);

                                        if(uploadPicture){
                                            params.put("ZJZMLJ", service_path_a);
                                            params.put("ZJFMLJ", service_path_b);
                                            params.put("actionType", "confirmUserMessage");
                                        }
                                        else{
                                            Message failMsg = handler.obtainMessage();
                                            failMsg.what = 3;
                                            handler.sendMessage(failMsg);
                                            return;
                                        }
                                    }
                                    else if(typeStr.equals("行驶证认证")){
                                        Log.i("info",edit_cphm.getText().toString().trim());
                                        String cllx = sp_cllx.getSelectedItem().toString();
                                        // The selected spinner label is mapped to a type id
                                        // through TypeUtil before it is sent.
                                        params.put("HPZL",TypeUtil.getTypeIDByName(cllx));
                                        // The plate is trimmed, upper-cased and given a B prefix:
                                        // input " a1234 " is sent as "BA1234".
                                        params.put("HPHM","B"+edit_cphm.getText().toString().trim().toUpperCase());
                                        params.put("FDJH",edit_fdjhm.getText().toString());
                                        params.put("actionType", "fastConfirmUserMessageByJDC");
                                    }
                                    else if(typeStr.equals("驾驶证认证")){
                                        params.put("DABH",edit_dabh.getText().toString());
                                        params.put("actionType", "fastConfirmUserMessageByJSZ");
                                    }
                                    else if(typeStr.equals("学员")){
                                        params.put("LSH",edit_lsh.getText().toString());
                                        params.put("ZKCX",sp_ZJCX.getSelectedItem().toString());
                                        params.put("actionType", "fastConfirmUserMessageByXY");
                                        params.put("JXMC",edit_JXMC.getText().toString());
                                    }

                                    // Blocking POST of the parameter map to the verification URL.
                                    returnValue = HttpUtils.requestByPost(MyConstant.personalInfoDataVerify, params);
                                    System.out.println("个人绑定：" + returnValue);

                                    //解密
                                    try {
                                        // The reply is DES-decrypted with the shared key; any
                                        // exception turns it into null, which maps to code 11
                                        // below.
                                        returnValue = DesUtil.decrypt(returnValue, DESKey.getKey());
                                        returnValue = new String(returnValue.getBytes("UTF-8"));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        returnValue = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        returnValue = null;
                                    }

                                    // Maps the decrypted reply to handler codes: null to 11,
                                    // success to 1, failed1 to 2, failed2 to 8, failed3 to 9, and
                                    // any other text to 10.
                                    Message message = handler.obtainMessage();
                                    if(returnValue == null){
                                        message.what = 11;
                                        handler.sendMessage(message);
                                    }
                                    else if(returnValue.equals("success")){
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                    else if(returnValue.equals("failed1")){
                                        message.what = 2;
                                        handler.sendMessage(message);
                                    }
                                    else if(returnValue.equals("failed2")){
                                        message.what = 8;
                                        handler.sendMessage(message);
                                    }
                                    else if(returnValue.equals("failed3")){
                                        message.what = 9;
                                        handler.sendMessage(message);
                                    }else{
                                        // msgStr is assigned before the message is sent, so case
                                        // 10 reads the new text.
                                        msgStr = returnValue;
                                        message.what = 10;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            // The ID number format is checked for every option before the per-type
                            // checks.
                            boolean nameFormat = true;
                            String idNum=ET_IDCard.getText().toString();
                            if(!DataFormatUtil.isIDcard(idNum)){		//身份证格式错误
                                mDialog.dismiss();
                                Toast.makeText(PersonalInforVerify.this, "身份证号码格式不对", 2000).show();
                                nameFormat = false;
                            }
                            if(nameFormat){
                                if(typeStr.equals("身份证认证")){
                                    thread.start();
                                }
                                else if(typeStr.equals("行驶证认证")){
                                    // The vehicle option needs a plate, an engine number and a
                                    // real vehicle type rather than the placeholder spinner item.
                                    if(edit_cphm.getText().toString().equals("")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请填写车牌号码", 2000).show();
                                    }
                                    else if(edit_fdjhm.getText().toString().equals("")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请填写发动机号码", 2000).show();
                                    }
                                    else if(sp_cllx.getSelectedItem().toString().equals("--选择车辆类型--")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请选择车辆类型", 2000).show();
                                    }
                                    else{
                                        thread.start();
                                    }
                                }
                                else if(typeStr.equals("驾驶证认证")){
                                    if(edit_dabh.getText().toString().equals("")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请填写档案编号", 2000).show();
                                    }
                                    else{
                                        thread.start();
                                    }
                                }
                                else if(typeStr.equals("学员")){
                                    // The student option needs a school name and a permit class
                                    // other than the placeholder; LSH is sent without being
                                    // checked here.
                                    if(edit_JXMC.getText().toString().equals("")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请填写驾校名称", 2000).show();
                                    }
                                    else if(sp_ZJCX.getSelectedItem().toString().equals("--选择准驾车型--")){
                                        mDialog.dismiss();
                                        Toast.makeText(PersonalInforVerify.this, "请选择准驾车型", 2000).show();
                                    }
                                    else{
                                        thread.start();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        //已提交申请（审核中或已通过）
        else if(user.getSQZT() != null && !"".equals(user.getSQZT()) && !"3".equals(user.getSQZT()) && !"0".equals(user.getSQZT())){
            // Status 1 means the application is under review; the dialog closes the screen through
            // its button or the back key.
            if(user.getSQZT().equals("1")){
                final AlertDialog dialog = new AlertDialog.Builder(PersonalInforVerify.this)
                        .setTitle("温馨提示")
                        .setMessage("您登录的帐号已经提交实名信息，正在审核...")
                        .setPositiveButton("确定",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        finish();

                                    }
                                }).create();
                dialog.show();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back dismisses the dialog and finishes the activity; returning false
                        // leaves the key event unconsumed.
                        if(keyCode==KeyEvent.KEYCODE_BACK){
                            System.out.println("dismiss  listener----------");
                            dialog.dismiss();
                            finish();
                            return false;
                        }

                        return false;
                    }
                });
                // Touches outside do not close the dialog, so it can only be left through the
                // button or back.
                dialog.setCanceledOnTouchOutside(false);
            }
            else if(user.getSQZT().equals("2")){
                Intent intent1 = new Intent(getApplicationContext(), MyBondingInforActivity.class);
                startActivity(intent1);
                finish();
            }
        }
    }

    /**
     * Uploads the front photo and then the back photo through uploadFile, stores each server path
     * and sets the uploadPicture flag, stopping at the first failed upload. If either local path
     * is missing, it sends code 6 to handler instead. It runs on the submit worker thread and
     * blocks until the uploads end.
     */
    protected void uploadPicture(){
        picList.clear();

        PicturePathVO pic_a = new PicturePathVO();
        pic_a.setPicPath(path_a);
        pic_a.setPictureType("Z");				//照片类型（Z：正面，F：反面）
        pic_a.setPicture_relation(username+"sfzzm");		//照片关联的用户名

        picList.add(pic_a);

        PicturePathVO pic_b = new PicturePathVO();
        pic_b.setPicPath(path_b);
        pic_b.setPictureType("F");			//照片类型（Z：正面，F：反面）
        pic_b.setPicture_relation(username+"sfzfm");		//照片关联的用户名

        picList.add(pic_b);

        // Both paths must be non-empty; the list holds exactly two entries here, matching the loop
        // bound of 2.
        if(path_a!=null && !path_a.equals("") && path_b!=null && !path_b.equals("")){
            if(picList.size()>0){
                String fileNmae = "";
                for(int i=0;i<2;i++){
                    String filePath = picList.get(i).getPicPath();
                    // The upload name is the ID number, then Z or F, a 17-digit millisecond stamp
                    // and the source extension. For ID "ABC", back photo "/p/b.png" gives "ABCF"
                    // plus the stamp plus ".png".
                    fileNmae = user.getSFZMHM()+picList.get(i).getPictureType()+getCurrentTime()+filePath.substring(filePath.lastIndexOf("."));
                    String statusStr = uploadFile(filePath, fileNmae, picList.get(i).getPicture_relation(), picList.get(i).getPictureType());
                    // A reply counts as failed when it is null, equals "failed", or has no closing
                    // brace after its first character.
                    if(statusStr == null || statusStr.equals("failed") || statusStr.lastIndexOf("}") < 1){
                        uploadPicture = false;
                        System.out.println("照片上传失败！");
                        break;
                    }
                    else{
                        //返回值形如 {"照片路径"}，取第一项作为服务器端路径
                        System.out.println("返回值：" + statusStr);
                        // Drops the first character and everything from the last brace, then keeps
                        // the text before the first comma: reply "{/pic/a.jpg,x}" yields
                        // "/pic/a.jpg".
                        String str = statusStr.substring(1, statusStr.lastIndexOf("}"));
                        String[] statusStrArr = str.split(",");
                        if(i==0){
                            service_path_a = statusStrArr[0];
                        }
                        else{
                            service_path_b = statusStrArr[0];
                        }
                        // The flag is set true after each success, so if the back photo fails
                        // after the front succeeded, it ends false.
                        uploadPicture = true;
                        System.out.println("照片上传成功！");
                    }
                }
            }
        }
        else{
            System.out.println("照片为空 ");
            Message message = handler.obtainMessage();
            message.what = 6;
            handler.sendMessage(message);
        }
    }

    /**
     * Sends one photo as a multipart/form-data POST: text parts picName, picture_relation,
     * picType, versionSystem and versionNumber, then the file part. It reads the whole response as
     * UTF-8 and DES-decrypts it. If an exception occurs earlier, the text collected so far,
     * initially empty, is what gets decrypted.
     */
    private String uploadFile(String filePath,String fileName,String reportId,String picType) {
        String urlStr = MyConstant.personalInfoPicVerify;
        String result = "";
        String end = "\r\n";
        String twoHyphens = "--";
        // Each part begins with "--" plus boundary plus CRLF, and the body ends with "--" plus
        // boundary plus "--"; the same boundary must appear in the Content-Type header.
        String boundary = "******";
        HttpURLConnection con = null;
        DataOutputStream ds = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);

            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 请求方式
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);

            ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" picName \"" + end);
            ds.writeBytes(end);
            // Text values are URL-encoded first because writeBytes keeps only the low byte of each
            // char; encoding keeps them ASCII.
            ds.writeBytes(URLEncoder.encode(fileName, "UTF-8") + end);

            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" picture_relation \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(reportId, "UTF-8") + end);

            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" picType "
                    + " \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(picType, "UTF-8") + end);

            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" versionSystem \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + end);

            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\" versionNumber \"" + end);
            ds.writeBytes(end);
            ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + end);

            /* 设置传file文件参数 */
            ds.writeBytes(twoHyphens + boundary + end);
            // The file part header carries the raw fileName, while the picName part carries its
            // URL-encoded form.
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; "
                    + "filename=\"" + fileName + "\"" + end);
            ds.writeBytes(end);
            // 取得文件的FileInputStream
            FileInputStream fStream = new FileInputStream(filePath);
            try {
                // 设置每次写入8192bytes
                int bufferSize = 8192;
                byte[] buffer = new byte[bufferSize];
                int length = -1;
                // 从文件读取数据到缓冲区
                while ((length = fStream.read(buffer)) != -1) {
                    // 将数据写入DataOutputStream中
                    ds.write(buffer, 0, length);
                }
            } finally {
                // The file stream is closed even if writing to the connection fails.
                fStream.close();
            }
            ds.writeBytes(end);

            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

            ds.flush();

            is = con.getInputStream();
            int ch;
            if (is == null) {
                return null;

            }
            // Response bytes are gathered in 1024-byte chunks and decoded as UTF-8 only once at
            // the end, so multi-byte characters split across chunks stay intact.
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] c = new byte[1024];
            while ((ch = is.read(c)) != -1) {
                b.write(c, 0, ch);
            }

            byte[] data = b.toByteArray();

            result = new String(new String(data, "UTF-8"));

            ds.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, closing the streams again and disconnecting; closing a stream
            // that is already closed has no effect.
            if (ds != null) {
                try {
                    ds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        System.out.println("解密前：" + result);
        //解密
        try {
            // If decryption throws, result keeps the undecrypted response text, and that text is
            // returned.
            result = DesUtil.decrypt(result, DESKey.getKey());
            result = new String(result.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("解密后："+result);
        return result;
    }

    /**
     * Shows a toast and returns false at the first missing item. The ID-card option checks both
     * photo paths first; then real name and password are checked for every option.
     */
    public boolean checkInputDate(){
        if(typeStr.equals("身份证认证")){
            if(path_a==null || "".equals(path_a)){
                Toast.makeText(PersonalInforVerify.this, "必须选择照片", 2000).show();
                return false;
            }
            if(path_b==null || "".equals(path_b)){
                Toast.makeText(PersonalInforVerify.this, "必须选择照片", 2000).show();
                return false;
            }
        }

        if(ET_realName.getText().toString()==null||ET_realName.getText().toString().equals("")){
            Toast.makeText(PersonalInforVerify.this, "姓名为空", 2000).show();
            return false;
        }
        if(ET_password.getText().toString()==null||ET_password.getText().toString().equals("")){
            Toast.makeText(PersonalInforVerify.this, "密码为空", 2000).show();
            return false;
        }
        return true;
    }

    /**
     * Shared by the back and userinfo title buttons; only the back id has a case, so a userinfo
     * click does nothing here.
     */
    View.OnClickListener titleListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.back:
                    finish();
                    break;
            }
        }};

    /**
     * Created while the activity is constructed on the UI thread, so messages from the submit
     * worker are handled there. Every handled code cancels the progress dialog first.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            System.out.println("msg.what----"+msg.what);
            switch (msg.what) {
                // On success, a non-cancelable dialog sends the user to LoginActivity with
                // startType false and closes this screen.
                case 1:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "提交成功，我们会在一周内给你短信提醒", 2000).show();
                    AlertDialog dialog = new AlertDialog.Builder(PersonalInforVerify.this).setTitle("提示").setMessage("提交成功，返回登录界面。").setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PersonalInforVerify.this,LoginActivity.class);
                            intent.putExtra("startType", false);
                            startActivity(intent);
                            finish();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                // Codes 2 and 9 also finish the activity; the other codes leave the form open for
                // another try.
                case 2:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "该用户已实名认证", 3000).show();
                    finish();
                    break;
                case 3:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "照片文件上传失败", 2000).show();
                    break;
                case 5:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "邮箱格式不正确", 2000).show();
                    break;
                case 6:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "必须选择照片", 2000).show();
                    break;
                case 8:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "提交的用户信息有误", 3000).show();
                    break;
                case 9:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "传了空值，没有查到该用户数据", 3000).show();
                    finish();
                    break;
                case 10:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, msgStr, 2000).show();
                    break;
                case 11:
                    mDialog.cancel();
                    Toast.makeText(PersonalInforVerify.this, "URL错误", 2000).show();
                    break;
                default:
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bundle b;

        // A result is used only when resultCode is 20 and data is present; any other result leaves
        // the path fields unchanged.
        switch (requestCode) {

            case TO_SELECT_ZMPHOTO:
                if (resultCode == 20 && intent != null) {
                    b = intent.getExtras();

                    ArrayList<String> arrayList = b.getStringArrayList(PictureChooseActivity.PICTURE);

                    // When several paths come back, the loop keeps the last one: a list of three
                    // sets path_a to the third. An empty list keeps the old path and shows it
                    // again.
                    if (!arrayList.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            path_a = arrayList.get(i);
                        }
                    }
                    initView(path_a, "正");
                }
                break;
            case TO_SELECT_FMPHOTO:
                if (resultCode == 20 && intent != null) {
                    b = intent.getExtras();
                    ArrayList<String> arrayList = b.getStringArrayList(PictureChooseActivity.PICTURE);
                    if(!arrayList.isEmpty()){
                        for(int i=0; i<arrayList.size(); i++){
                            path_b = arrayList.get(i);
                        }
                    }

                    initView(path_b, "反");
                }
                break;
        }
    }

    /**
     * Shows one preview in the front container (flag 正) or the back container, replacing any
     * earlier preview. Tapping it opens photoScrollActivity with the path. Long-pressing asks to
     * remove it, which clears the view and the matching path field, so checkInputDate blocks an
     * ID-card submit until a new photo is chosen.
     */
    private void initView(String path, String flag){
        LinearLayout mGallery=null;
        if(flag.equals("正")){
            mGallery= (LinearLayout) findViewById(R.id.SFZZM);
        }
        else{
            mGallery= (LinearLayout) findViewById(R.id.SFZFM);
        }

        mGallery.removeAllViewsInLayout();
        View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
        final ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        img.setVisibility(View.VISIBLE);
        mGallery.setVisibility(View.VISIBLE);
        final String path1 = path;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes at a quarter of the width and height, a sixteenth of the pixels:
        // a 4000x3000 photo loads as 1000x750.
        options.inSampleSize=4;
        img.setImageBitmap(BitmapFactory.decodeFile(path, options));
        img.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view)
            {
                Intent intent = new Intent(PersonalInforVerify.this,photoScrollActivity.class);
                Bundle b = new Bundle();
                b.putString("path", path1);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // mGallery is assigned in two branches, so a final copy is needed for the inner listener
        // to reach it.
        final LinearLayout temp = mGallery;
        img.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                final AlertDialog dialog = new AlertDialog.Builder(PersonalInforVerify.this).create();
                dialog.setIcon(R.drawable.goh);
                dialog.setTitle("移除？");
                dialog.setMessage("确定要移除照片吗？");
                dialog.setButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,  int which) {
                        temp.removeAllViewsInLayout();
                        img.setVisibility(View.GONE);
                        temp.setVisibility(View.GONE);
                        if(flag.equals("正")){
                            path_a = null;
                        }
                        else{
                            path_b = null;
                        }
                    }
                });
                dialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mGallery.addView(view);
    }

    /**
     * Returns a 17-digit millisecond stamp in the form yyyyMMddHHmmssSSS, using a new formatter on
     * each call.
     */
    private String getCurrentTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Requests the CAMERA permission through RxPermissions. requestEach emits one result for it,
     * and only a grant opens the back-side picker; both kinds of denial show the same toast.
     */
    void checkPermission(){
        new RxPermissions(this).requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    toSelectPhoto();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』
                    Toast.makeText(PersonalInforVerify.this, "请先同意权限申请", Toast.LENGTH_SHORT).show();
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    Toast.makeText(PersonalInforVerify.this, "请先同意权限申请", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the picker with the back-side request code, so the chosen picture fills path_b.
     */
    void toSelectPhoto(){
        Intent intent = new Intent(this,PictureChooseActivity.class);
        startActivityForResult(intent, TO_SELECT_FMPHOTO);
    }
}
