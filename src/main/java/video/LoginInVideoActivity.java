package video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import video.data.TempData;
import video.utils.DebugLog;
import video.utils.UIUtil;

/**
 * Logs into the video server (MyConstant.videoIP) and keeps the session in TempData for the live
 * video screens. A failed login is shown with a button to try again.
 */
public class LoginInVideoActivity extends Activity {

    private static final String TAG = "LoginInVideoActivity";

    private String userName = "app";
    private String userPassword = "YOUR_DEVICE_PASSWORD";

    private TextView tv_video_state;
    private ProgressBar pb_video_login;
    private Button btn_video_login;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb_video_login.setVisibility(View.GONE);
            if (msg.what == 1) {
                TempData.getIns().setLoginData((ServInfo) msg.obj);
                tv_video_state.setText("视频服务器登录成功");
            } else {
                tv_video_state.setText("视频服务器登录失败");
                btn_video_login.setVisibility(View.VISIBLE);
                UIUtil.showToast(LoginInVideoActivity.this, "登录失败，请稍后重试");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.login_in_video);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        Button button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("实时视频");

        tv_video_state = (TextView) findViewById(R.id.tv_video_state);
        pb_video_login = (ProgressBar) findViewById(R.id.pb_video_login);
        btn_video_login = (Button) findViewById(R.id.btn_video_login);
        btn_video_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        login();
    }

    /**
     * The SDK call blocks, so it runs off the UI thread; the handler shows the outcome.
     */
    private void login() {
        tv_video_state.setText("正在登录视频服务器...");
        pb_video_login.setVisibility(View.VISIBLE);
        btn_video_login.setVisibility(View.GONE);
        new Thread() {
            @Override
            public void run() {
                ServInfo servInfo = new ServInfo();
                boolean ret = VMSNetSDK.getInstance().login(MyConstant.videoIP, userName, userPassword, servInfo);
                DebugLog.info(TAG, "login " + MyConstant.videoIP + " : " + ret);
                Message msg = handler.obtainMessage();
                msg.what = ret ? 1 : 2;
                msg.obj = servInfo;
                handler.sendMessage(msg);
            }
        }.start();
    }
}
