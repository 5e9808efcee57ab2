/*
 * Runs the login screen: account-and-password login, login through QQ, Weibo or WeChat, and links
 * to password recovery, registration and the privacy page. Each click is first gated on the
 * DownloadManager reporting the latest version. A password login hashes the password and sends it
 * with the user name and a device id to the LoginPresenter, which answers through the LoginView
 * callbacks here, possibly after an SMS code step. A chosen account is saved to the "userinfo"
 * preferences and the local user store, then routed by user type to the police or public main
 * screen. Third-party logins go through dsflogin and open either account binding or the public
 * main screen.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norvolix.lzTrafficPolice.activity.BaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.dsfdl.dsfdlbdsj;
import com.norvolix.lzTrafficPolice.activity.main.forgetPassword.UsernameVerify;
import com.norvolix.lzTrafficPolice.activity.main.register.TelIdentificationActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_system.privacy.PrivacyActivity;
import com.norvolix.lzTrafficPolice.login.PrivacyPolicyDialog;
import com.norvolix.lzTrafficPolice.login.dialog.PoliceLoginDialog;
import com.norvolix.lzTrafficPolice.login.presenter.LoginPresenter;
import com.norvolix.lzTrafficPolice.login.presenter.presenterimpl.LoginPresenterImpl;
import com.norvolix.lzTrafficPolice.login.view.LoginDialog;
import com.norvolix.lzTrafficPolice.login.view.LoginView;
import com.norvolix.lzTrafficPolice.network.DownloadManager;
import com.norvolix.lzTrafficPolice.util.IMEIUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Built with this activity at field setup; intiview starts its check and onclick reads the
     * result.
     */
    DownloadManager downManger = new DownloadManager(this, true);
    @BindView(R.id.inputUserName)
    EditText inputUserName;
    @BindView(R.id.forgetpassword)
    TextView forgetpassword;
    @BindView(R.id.inputPassword)
    EditText inputPassword;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.buttonRegister)
    TextView buttonRegister;
    @BindView(R.id.img_qq)
    ImageView img_qq;
    @BindView(R.id.img_weixin)
    ImageView img_weixin;
    @BindView(R.id.img_weibo)
    ImageView img_weibo;
    private UserInfoDAO suifDao = null;
    private SharedPreferences sp_user;
    /**
     * type and typeId are set by dsflogin and read back in dsfloginsuccess to hand to the binding
     * screen.
     */
    String username, password, type, typeId;
    LoginPresenter loginpresenter;
    /**
     * Accounts kept between smsVerification and checkLoginCaptchaSuccess, so the captcha result
     * can reuse them.
     */
    List<UserVO> list;
    private SharedPreferences privacyPolicy;

    @Override
    protected int initlayout() {
        return R.layout.login;
    }

    @Override
    public void intiview() {
        // Shows the privacy dialog first, then applies translucent status bars on KitKat and
        // later.
        privacyPolicy();//隐私政策
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loginpresenter = new LoginPresenterImpl(this);
        suifDao = new UserInfoDAO(this);
        // Starts the version check that onclick later consults through isLatestVersion.
        downManger.checkDownload();
    }

    @Override
    public void initdata() {
        sp_user = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Prefills the user name saved by startactivity on the last successful login.
        username = sp_user.getString("username", "");
        inputUserName.setText(username);
    }

    public void setPermissions() {
    }

    /*
    * 隐私政策
    * */
    private void privacyPolicy() {
        privacyPolicy = getSharedPreferences("privacyPolicy", MODE_PRIVATE);
        // The flag defaults to true, so the dialog shows until false is stored, and back cannot
        // dismiss it; ApplicationUtil is initialized here only when the flag is false.
        if (privacyPolicy.getBoolean("privacyPolicy", true)) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setCancelable(false);
            privacyPolicyDialog.show();
        } else {
            ApplicationUtil.initialize(ApplicationUtil.getIns());
        }
    }

    @OnClick({R.id.buttonLogin, R.id.forgetpassword, R.id.buttonRegister, R.id.img_qq, R.id.img_weibo,
            R.id.img_weixin, R.id.tv_yinsi})
    void onclick(View v) {
        // Every listed click, including the privacy link, is refused until the app is on the
        // latest version.
        if (!downManger.isLatestVersion()) {
            Toast.makeText(this, "请下载最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.buttonLogin:
                loginpanduan();
                break;
            case R.id.forgetpassword:
                startActivity(new Intent(this, UsernameVerify.class));
                break;
            case R.id.buttonRegister:
                startActivity(new Intent(this, TelIdentificationActivity.class));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.img_qq:
                dsfshouquan(QQ.NAME);
                break;
            case R.id.img_weibo:
                dsfshouquan(SinaWeibo.NAME);
                break;
            case R.id.img_weixin:
                dsfshouquan(Wechat.NAME);
                break;
        }
    }

    /**
     * The fields are read fresh each time, so password holds plain text until login replaces it
     * with the hash.
     */
    private void loginpanduan() {
        password = inputPassword.getText().toString();
        username = inputUserName.getText().toString();
        if ("".equals(username)) {
            Toast.makeText(this, "用户名为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(password)) {
            Toast.makeText(this, "密码为空", Toast.LENGTH_SHORT).show();
        } else {
            // Goes straight to login; no permission request is made on this path.
            checkPermission();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance

        // requestEach emits one Permission per requested name; denied ones are only split by
        // whether a rationale may still be shown, with no further action.
        rxPermissions.requestEach(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                //请求失败提示：
                            } else {
                                // “不再询问”被勾选
                            }
                        }
                    }
                });
    }

    void checkPermission() {
        login();
    }


    private void login() {
        // The MAC address is only logged, not sent.
        Log.i("info", getNewMac() + "...");
        String IMEI = IMEIUtil.getUniquePsuedoID();
        // Replaces the password field with its MD5 hash, which startactivity later stores and
        // compares against the hash of "0000".
        password = MD5Util.md5(password);
        Map<String, String> map = new HashMap<String, String>();
        map.put("YHDH", username);
        map.put("MM", password);
        // Concatenating the empty string turns a null id into "null" rather than a null map value.
        map.put("IMEI", IMEI + "");
        // The presenter answers through loginsuccess, loginerror or smsVerification.
        loginpresenter.login(map);
    }

    /**
     * 获取mac地址必须的方法
     *
     * @return
     */
    private static String getNewMac() {
        // Looks for the interface named wlan0 and formats its hardware address as uppercase hex
        // pairs joined by colons, e.g. six bytes give "AA:BB:CC:DD:EE:FF"; returns null when the
        // interface or its address is missing or the lookup throws.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X on a byte prints two digits even for negative values, because
                        // Formatter adds 256; each pair gets a trailing colon, and the last one is
                        // removed after the loop.
                        mac.append(String.format("%02X:", b));
                    }
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loginsuccess(final List<UserVO> list) {
        // When several accounts match, a dialog lets the user choose and its callback hands back
        // the chosen index; a single account skips the dialog.
        if (list.size() > 1) {
            LoginDialog dialog = new LoginDialog(LoginActivity.this, R.style.loginDialog, list);
            dialog.show();
            dialog.setPosCallFunc(new LoginDialog.PriorityListener() {

                @Override
                public void setPos(int pos) {
                    UserVO vos = list.get(pos);
                    startactivity(vos);
                }
            });
        } else {
            startactivity(list.get(0));
        }
    }

    @Override
    public void loginerror(String msg) {
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dsfloginsuccess(String info) {//登录接口回调
        // "noRecord" and "noUser" both open the binding screen with the platform and id saved by
        // dsflogin, then close login; "error1" is ignored.
        if (info.equals("noRecord")) {//未绑定手机号
            Intent intent = new Intent(this, dsfdlbdsj.class);
            intent.putExtra("type", type);
            intent.putExtra("typeId", typeId);
            startActivity(intent);
            finish();
        } else if (info.equals("noUser")) {
            Intent intent = new Intent(this, dsfdlbdsj.class);
            intent.putExtra("type", type);
            intent.putExtra("typeId", typeId);
            startActivity(intent);
            finish();
        } else if (info.equals("error1")) {

        } else {
            // Any other reply is treated as the user JSON, which replaces the single stored local
            // user.
            JsonToObjectUtil js = new JsonToObjectUtil();
            UserVO user = new UserVO();
            user = js.getUserVOdsfdl(info);
            suifDao.deleteAllUser();
            suifDao.addUserInfoToLocal(user);
            ((ApplicationUtil) getApplication()).setUsername(user.getSJHM());
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void smsVerification(List<UserVO> lists) {
        list = lists;
        // The code is sent to the first account's phone number; the dialog checks it, and success
        // arrives in checkLoginCaptchaSuccess.
        loginpresenter.sendSMS(lists.get(0).getSJHM());
        PoliceLoginDialog policeLoginDialog = new PoliceLoginDialog(LoginActivity.this, R.style.loginDialog, lists.get(0).getSJHM());
        policeLoginDialog.show();
    }

    @Override
    public void checkLoginCaptchaSuccess() {
        // Reuses the account list kept by smsVerification.
        loginsuccess(list);
    }

    @Override
    public void checkLoginCaptchaError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    private void startactivity(UserVO user) {
        // The user name and the already-hashed password are saved, and the local user replaced,
        // before the type and lock checks, so they are stored even when the account turns out to
        // be locked.
        SharedPreferences.Editor editor = sp_user.edit();
        editor.putString("username", username);
        editor.putString("password", password);
        editor.commit();
        suifDao.deleteAllUser();
        suifDao.addUserInfoToLocal(user);
        ((ApplicationUtil) getApplication()).setUsername(user.getSJHM());
        // Police accounts have type "jj01"; every other type, including empty, opens the public
        // main screen.
        if (!"".equals(user.getUserType()) && "jj01".equals(user.getUserType())) {//根据用户类型进入不同主页面
            // Status "9" stops the login here without leaving this screen.
            if ("9".equals(user.getSQZT())) {//判断授权状态
                Toast.makeText(LoginActivity.this, "用户已被锁定，请联系管理员解锁", Toast.LENGTH_LONG).show();
                return;
            } else {//授权状态正常
                // The default password's hash forces the reset screen; the password field is
                // cleared and this activity stays open, so the user comes back here.
                if (password.equals(MD5Util.md5("0000"))) {
                    inputPassword.setText("");
                    startActivity(new Intent(LoginActivity.this, ResetPasswordForPolice.class).putExtra("type", "0000"));
                } else {
                    Intent intent = new Intent(LoginActivity.this, MainActivityPolice.class);
                    startActivity(intent);
                    finish();
                    // The reminder is sent after the police main screen has been started.
                    loginpresenter.policeLoginRemind(user.getSJHM());
                }
            }
        } else {//其他用户类型
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 第三方登录
     *
     * @param platformName
     */
    public void dsfshouquan(String platformName) {
        // The SDK is initialised on each third-party attempt, before the platform is fetched.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        Platform plat = ShareSDK.getPlatform(platformName);
        String idit = "";
        // With a still-valid authorization, the id read from the platform's stored data is used
        // without prompting, and the authorization is removed afterwards, so the next attempt
        // prompts again.
        if (plat.isAuthValid()) {
            idit = plat.getDb().get("\t");
            if (idit != null) {
                dsflogin(plat.getName(), idit);
                plat.removeAccount(true);
                return;
            }
        }

        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // A fresh authorization supplies the platform user id; the account is then
                // removed, as in the stored-id path above.
                dsflogin(platform.getName(), platform.getDb().getUserId());
                platform.removeAccount(true);
            }
        });
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // showUser starts the authorization, and its outcome arrives in the listener set above.
        plat.showUser(null);
    }

    public void dsflogin(String platName, String id) {
        // Platform names are renamed for the server, e.g. "SinaWeibo" becomes "Sina" and "Wechat"
        // becomes "WeChat"; QQ passes unchanged.
        if (platName.equals("SinaWeibo")) {
            platName = "Sina";
        } else if (platName.equals("Wechat")) {
            platName = "WeChat";
        }
        type = platName;
        typeId = id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenType", platName);
        map.put("token", id);
        // The presenter reports back through dsfloginsuccess.
        map.put("actionType", "thirdLoginByToken");
        loginpresenter.dsflogin(map);
    }
}
