/*
 * Screen for editing the signed-in user's name and phone, with the ID number shown read-only.
 * intiview fills the fields from the stored user and creates the presenter. The button sends the
 * edit, and the presenter answers through updatesuccess or updateerror. An unchanged phone updates
 * the local record, and a changed phone sends the user back to login.
 */
package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter.UpdateUserInfoPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter.presenterimpl.UpdateUserInfoPresenterImpl;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdateUserInfoActivity extends HandFileBaseActivity implements UpdateUserInfoView {

    @BindView(R.id.tv_updateuserinfo_sfzhm)
    TextView tv_updateuserinfo_sfzhm;
    @BindView(R.id.ed_updateuserinfo_username)
    EditText ed_updateuserinfo_username;
    @BindView(R.id.ed_updateuserinfo_tel)
    EditText ed_updateuserinfo_tel;
    @BindView(R.id.btn_update)
    Button btn_update;
    UpdateUserInfoPresenter updateUserInfoPresenter;
    UserVO user;
    UserInfoDAO suifDao = null;
    @Override
    public void intiview() {
        // suifDao uses the application context and is the DAO that updatesuccess uses to rewrite
        // the stored user.
        suifDao=new UserInfoDAO(getApplicationContext());
        this.updateUserInfoPresenter=new UpdateUserInfoPresenterImpl(this);
        UserInfoDAO userInfoDAO = new UserInfoDAO(this);
        // user is loaded once, and its SJHM is both the old phone sent to the server and the value
        // updatesuccess compares against.
        user = userInfoDAO.SearchUserInfoToLocal();
        ed_updateuserinfo_tel.setText(user.getSJHM());
        ed_updateuserinfo_username.setText(user.getXM());
        tv_updateuserinfo_sfzhm.setText(user.getSFZMHM());

    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.updateuserinfo;
    }

    @Override
    protected String inittitle() {
        return "修改个人信息";
    }

    @OnClick(R.id.btn_update)
    void onclick(View view){
        switch (view.getId()){
            case R.id.btn_update:
                updateuserinfo();
                break;
        }
    }

    private void updateuserinfo() {
        String nickName=null;
        try {
            // The name is URL-encoded as UTF-8 before sending; if encoding throws, nickName stays
            // null and is passed on as null.
            nickName= URLEncoder.encode(ed_updateuserinfo_username.getText().toString(),"utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        String telPhone=ed_updateuserinfo_tel.getText().toString();
        String sfz=tv_updateuserinfo_sfzhm.getText().toString();
        // The phone goes out as typed, without encoding, and the last argument is the phone stored
        // before this edit.
        updateUserInfoPresenter.updateuserinfo(sfz,nickName,telPhone,user.getSJHM());
    }
    @Override
    public void updatesuccess(String msg) {
        // Example: with a stored phone of 12345, a trimmed field of "12345" keeps the session and
        // saves the new name locally, while any other value leads to re-login.
        if (ed_updateuserinfo_tel.getText().toString().trim().equals(user.getSJHM())){
            // Stores the name as typed, not the URL-encoded form that was sent.
            user.setXM(ed_updateuserinfo_username.getText().toString());
            suifDao.deleteAllUser();
            suifDao.addUserInfoToLocal(user);
            finish();
            Toast.makeText(this,"修改成功",Toast.LENGTH_LONG).show();
        }else {
            Intent intent=new Intent(this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the back stack, so Back cannot return here
            // after a phone change.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Toast.makeText(this,"修改成功，请重新登录",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateerror(String msg) {
        // Only the exact reply "exists" gets the duplicate-phone message; every other failure text
        // gets a generic retry message.
        if (msg.equals("exists")){
            Toast.makeText(this,"手机号码已存在",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this,"未知错误,请稍后重试",Toast.LENGTH_LONG).show();
        }
    }
}
