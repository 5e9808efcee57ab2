/*
 * Collects a student's name, phone, ID number and driving school, then opens StudentQRCode. On
 * create it loads the local user record. If the record's name, phone or ID number is empty, it
 * opens UserNameUpdate and finishes; otherwise it fills in those three fields. Submit sends the
 * handler a code from 1 to 5. Codes 1 to 4 show a toast naming the first empty field. Code 5
 * stores the school in the "schoolName" preferences, starts StudentQRCode and closes this screen.
 * Of the form values, only the school name is saved.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.UserNameUpdate;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class StudentQRCodeCreate extends Activity {
    TextView menu;
    Button button_back;
    EditText et_name,et_tel,et_idcard,et_driverSchool;
    Button btn_submit;
    /**
     * This placeholder is replaced in onCreate by the record the DAO returns.
     */
    UserVO user = new UserVO();
    /**
     * The Handler is created on the main thread, so handleMessage and its toasts and activity
     * starts run there.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Toast.makeText(getApplicationContext(), "请填写姓名", 3000).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "请填写电话", 3000).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "请填写身份证号码", 3000).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "请填写驾校名称", 3000).show();
                    break;
                case 5:
                    SharedPreferences sp = StudentQRCodeCreate.this.getSharedPreferences("schoolName", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The key uses the phone from the stored record, not the phone field. Editing
                    // the phone field therefore does not change the key, and the key stays the one
                    // StudentQRCode builds from the same record.
                    editor.putString("studentSchoolName"+user.getSJHM(), et_driverSchool.getText().toString());
                    // commit writes synchronously, so the value is on disk before StudentQRCode
                    // reads it.
                    editor.commit();

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), StudentQRCode.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener titleListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(v.getId()== R.id.back){
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.student_qrcode_create);
        ActivityUtil.getInstance().addActivity(this);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);

        button_back = (Button)findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);

        menu = (TextView)findViewById(R.id.menu);
        menu.setText("学员二维码");
        menu.setVisibility(View.VISIBLE);

        UserInfoDAO userDAO = new UserInfoDAO(getApplicationContext());
        user = userDAO.SearchUserInfoToLocal();

        et_name = (EditText)findViewById(R.id.et_name);
        et_tel = (EditText)findViewById(R.id.et_tel);
        et_idcard = (EditText)findViewById(R.id.et_idcard);
        et_driverSchool = (EditText)findViewById(R.id.et_driverSchool);
        btn_submit = (Button)findViewById(R.id.btn_subimt);

        // If any one of the three stored values is null or empty, the user is redirected. finish()
        // does not return from onCreate, so the submit listener below is still attached.
        if(user.getXM()==null || user.getXM().equals("") || user.getSJHM()==null || user.getSJHM().equals("") || user.getSFZMHM()==null || user.getSFZMHM().equals("")){
            startActivity(new Intent(getApplicationContext(), UserNameUpdate.class));
            finish();
        }else{
            et_name.setText(user.getXM());
            et_tel.setText(user.getSJHM());
            et_idcard.setText(user.getSFZMHM());
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                // The checks stop at the first empty field. For example, a filled name with an
                // empty phone sends code 2, and the ID number and school are never checked.
                if(et_name.getText().toString().equals("")){//如果输入姓名为空
                    msg.what = 1;
                }else if(et_tel.getText().toString().equals("")){
                    msg.what = 2;
                }else if(et_idcard.getText().toString().equals("")){
                    msg.what = 3;
                }else if(et_driverSchool.getText().toString().equals("")){
                    msg.what = 4;
                }else{
                    msg.what = 5;
                }
                handler.sendMessage(msg);
            }
        });
    }
}
