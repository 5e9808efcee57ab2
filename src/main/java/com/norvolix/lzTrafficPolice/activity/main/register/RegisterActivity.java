/*
 * Registers a user account. The screen gets a phone number and verification code from the
 * launching intent, then collects an ID card number and a password typed twice. On submit,
 * checkData validates the fields. Valid input is packed into a RegisterInfor, and a parameter map
 * carrying an MD5 hash of the password is sent to the registration URL through MyAsyncTask. The
 * click handler then waits for the reply string. "success" finishes the activity, "failed1" to
 * "failed4" map to fixed messages, and any other non-empty reply is shown as is. Null, an empty
 * reply, or a task exception shows a network-busy toast, and every outcome cancels the progress
 * dialog.
 */
package com.norvolix.lzTrafficPolice.activity.main.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.RegisterInfor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class RegisterActivity extends Activity {

    /**
     * edit_tel starts with the intent's phone number but stays editable; its text at submit time
     * is what gets sent.
     */
    private EditText edit_tel, edit_userID, password, rePassword;
    private Button button_submit;
    private LayoutInflater mInflater;
    /**
     * Reassigned by every onCreate; shown before the upload and cancelled on each result branch.
     */
    public static ProgressDialog mDialog;
    Button button_back, userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.register);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Intent intent = getIntent();
        String tel = intent.getStringExtra("tel");
        // The code extra is never shown on screen. The click listener captures it and sends it as
        // captchaNum.
        String codeStr = intent.getStringExtra("code");


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);    //让键盘弹出时页面不会被僵硬的挤压
        mInflater = LayoutInflater.from(this);
        /* 正在上传对话框 */
        mDialog = new ProgressDialog(this);
        /* 顶部按钮设置 */
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        // The user button is hidden here, so back is the only title button with a listener.
        userinfo.setVisibility(View.GONE);


        edit_tel = (EditText) findViewById(R.id.edit_tel);
        edit_tel.setText(tel);
        edit_userID = (EditText) findViewById(R.id.edit_userID);
        password = (EditText) findViewById(R.id.password);
        rePassword = (EditText) findViewById(R.id.rePassword);

        button_submit = (Button) findViewById(R.id.button_submit);
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                            /* 显示正在上传对话框 */
                    mDialog.setTitle("正在上传");
                    mDialog.setMessage("正在上传数据，请稍后...");
                    mDialog.show();
                    /* 封装到RegisterInfor中 */
                    RegisterInfor ri = new RegisterInfor();
                    ri.setRegisterIDCard(edit_userID.getText().toString());
                    ri.setRegisterTel(edit_tel.getText().toString());
                    ri.setRegisterPictureP("");
                    ri.setRegisterPictureN("");
                    ri.setRegistDate(getCurrentTime());
                    // RelationStr is the phone text followed directly by the 14-digit timestamp
                    // from getCurrentTime, with no separator.
                    ri.setRelationStr(ri.getRegisterTel() + ri.getRegistDate());
                    ri.setRegisterPassword(password.getText().toString());
                    ri.setCode(codeStr);
                            /* 将RegisterInfor传到服务器 */
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("SFZHM", ri.getRegisterIDCard());
                    params.put("SJHM", ri.getRegisterTel());
                    // Both picture path fields go to the server as empty strings, matching the
                    // empty picture values set above.
                    params.put("ZJZMLJ", "");
                    params.put("ZJFMLJ", "");
                    // Only the MD5 hash leaves the device; the plain password stays in ri.
                    params.put("MM", MD5Util.md5(ri.getRegisterPassword()));
                    params.put("captchaNum", ri.getCode());
                    MyAsyncTask task = new MyAsyncTask(RegisterActivity.this.getApplicationContext(), MyConstant.uploadRegisterDataUrl, "", params);
                    try {
                        // execute gets a single empty-string argument, and get() waits inside the
                        // click handler until the task finishes.
                        String result = task.execute(new String[]{""}).get();
                        // A null or empty reply is treated as a network problem, not as a server
                        // answer.
                        if (result == null || result.equals("")) {
                            mDialog.cancel();
                            Toast.makeText(RegisterActivity.this, "网络繁忙。", 3000).show();
                                    } else {
                            System.out.println("result:" + result);
                            if (result.equals("success")) {
                                mDialog.cancel();
                                System.out.println("注册成功");
                                Toast.makeText(RegisterActivity.this, "注册成功", 3000).show();
                                //任务完成关闭当前Activity
                                finish();
                            } else if (result.equals("failed1")) {
                                mDialog.cancel();
                                Toast.makeText(RegisterActivity.this, "提交信息不完善", 3000).show();
                            } else if (result.equals("failed2")) {
                                mDialog.cancel();
                                Toast.makeText(RegisterActivity.this, "验证码错误", 3000).show();
                            } else if (result.equals("failed3")) {
                                mDialog.cancel();
                                Toast.makeText(RegisterActivity.this, "身份证已被注册", 3000).show();
                            } else if (result.equals("failed4")) {
                                mDialog.cancel();
                                Toast.makeText(RegisterActivity.this, "提交失败", 3000).show();
                            } else {
                                mDialog.cancel();
                                Toast.makeText(RegisterActivity.this, result, 3000).show();
                            }
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        mDialog.cancel();
                        Toast.makeText(RegisterActivity.this, "网络繁忙。", 3000).show();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        mDialog.cancel();
                        Toast.makeText(RegisterActivity.this, "网络繁忙。", 3000).show();
                    }
                } else {
                    System.out.println("数据不全");
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 获取当前的时间，格式为yyyyMMddHHmmss */
    private String getCurrentTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        return df.format(new Date());
    }

    /* title */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                //返回
                finish();
            }
        }
    };

    /* 检查用户输入数据是否正确 */
    private boolean checkData() {
        if (edit_userID.getText().toString().equals("身份证号码") || edit_userID.getText().toString().equals("")) {
            Toast.makeText(this, "没有填写身份证号码", 1000).show();
            return false;
        } else if (!DataFormatUtil.isIDcard(edit_userID.getText().toString())) {
            Toast.makeText(this, "请填写正确的身份证号码!", 1000).show();
            return false;
        } else if (password.getText().toString().equals("登录密码") || password.getText().toString().equals("")) {
            Toast.makeText(this, "没有填写登录密码", 1000).show();
            return false;
        } else if (rePassword.getText().toString().equals("") || rePassword.getText().toString().equals("确认密码")) {
            Toast.makeText(this, "没有填写确认密码", 1000).show();
            return false;
        } else if (!password.getText().toString().equals(rePassword.getText().toString())) {
            Toast.makeText(this, "两次密码不一致", 1000).show();
            password.setText("登录密码");
            password.setInputType(InputType.TYPE_CLASS_TEXT);//非密码方式
            rePassword.setText("确认密码");
            rePassword.setInputType(InputType.TYPE_CLASS_TEXT);


            return false;
        } else {
            System.out.println("check成功");
            return true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();


    }
}
