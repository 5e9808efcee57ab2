/*
 * Shows a live video stream of the camera stored in TempData, playing into a SurfaceView through
 * LiveControl. onCreate builds the title bar, then initData fetches device credentials on a
 * background thread, and initUI wires the buttons, the quality radio group and the surface.
 * Pressing start launches a 30-second countdown and a worker thread that resolves the play URL and
 * credentials, then stops or starts LiveControl according to its state. The stop button, the end
 * of the countdown, surface destruction and RTSP failure all stop playback. LiveControl reports
 * codes through onMessageCallback, which posts them to a main-thread Handler that shows toasts.
 */
package video.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.hik.mcrsdk.util.CLog;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.DeviceInfo;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import video.data.TempData;
import video.utils.DebugLog;
import video.utils.UIUtil;

public class LiveActivity extends Activity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SurfaceHolder.Callback, LiveCallBack {

    private static final String TAG = "LiveActivity";
    private Button mStartBtn;
    Button button_back;
    private Button mStopBtn;
    private RadioGroup mRadioGroup;
    private SurfaceView mSurfaceView;
    private ProgressBar mProgressBar;

    /**
     * Stream choice passed to getPlayUrl: -1 until initUI sets it to 1, then 0 or 1 from the radio
     * group; getPlayUrl picks url2 only for 2, so both radio values read url1.
     */
    private int mStreamType = -1;

    private LiveControl mLiveControl;

    /**
     * Device login for the stream, written by the initData thread and again by getPlayUrl on each
     * start, then read for setLiveParams on the start thread.
     */
    private String mName, mPassword;

    /**
     * Fallback login, used when getDeviceInfo fails or returns an empty user name or password.
     */
    private String userName = "app";
    private String userPassword = "YOUR_DEVICE_PASSWORD";

    /**
     * Built with the activity on the main thread, so this Handler binds to the main looper and
     * handleMessage can touch views even when reports arrive from another thread.
     */
    private Handler mMessageHandler = new MyHandler();

    private RealPlayURL mRealPlayURL;

    private long mStreamRate = 0;

    private String mDeviceID = "";

    private VMSNetSDK mVmsNetSDK = null;

    private CameraInfo cameraInfo;

    TextView notice, menu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView (Android throws otherwise), and
        // setFeatureInt must come after it to inflate the titlebar layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.live_activity);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);

        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);

        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("视频查看");

        // initData runs before initUI and dereferences the TempData camera, so a camera must be
        // stored before this activity is launched.
        initData();

        initUI();

    }

    private void initData() {
        mRealPlayURL = new RealPlayURL();
        mLiveControl = new LiveControl();
        mLiveControl.setLiveCallBack(this);
        cameraInfo = TempData.getIns().getCameraInfo();
        mDeviceID = cameraInfo.deviceID;

        mVmsNetSDK = VMSNetSDK.getInstance();
        final DeviceInfo deviceInfo = new DeviceInfo();

        // With a null SDK the method returns early and mName and mPassword stay null until
        // getPlayUrl fills them.
        if (mVmsNetSDK == null) {
            CLog.e(TAG, "mVmsNetSDK is null");
            return;
        }
        // getDeviceInfo is a blocking SDK call, so it runs on its own thread instead of delaying
        // onCreate.
        new Thread() {

            @Override
            public void run() {
                // Requires TempData login data, because the sessionID is read from it.
                boolean ret = mVmsNetSDK.getDeviceInfo(MyConstant.videoIP, TempData
                        .getIns().getLoginData().sessionID, mDeviceID, deviceInfo);
                if (ret) {
                    mName = deviceInfo.userName;
                    mPassword = deviceInfo.password;
                } else {
                    mName = userName;
                    mPassword = userPassword;
                }

                DebugLog.info(TAG, "mName is " + mName + "-----"
                        + cameraInfo.deviceID);
            }

        }.start();
    }

    View.OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;

            }


        }
    };

    private void initUI() {
        notice = (TextView) findViewById(R.id.notice);
        // 初始化播放事件按钮
        mStartBtn = (Button) findViewById(R.id.liveStartBtn);
        mStartBtn.setOnClickListener(this);

        // 初始化停止按钮事件
        mStopBtn = (Button) findViewById(R.id.liveStopBtn);
        mStopBtn.setOnClickListener(this);

        // 初始化radioGroup按钮事件,默认选中标清
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRadioGroup.setOnCheckedChangeListener(this);
        // check fires onCheckedChanged, which already sets mStreamType to 1 for the sub radio.
        mRadioGroup.check(R.id.subRadio);
        mStreamType = 1;

        // 初始化播放窗口
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // Registering this activity as the surface callback lets surfaceDestroyed stop playback
        // when the view is torn down.
        mSurfaceView.getHolder().addCallback(this);

        // 初始化进度条
        mProgressBar = (ProgressBar) findViewById(R.id.liveProgressBar);
        mProgressBar.setVisibility(ProgressBar.INVISIBLE);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radioGroup) {
            // Maps the main radio to stream type 0 and the sub radio to 1; any other id leaves the
            // value unchanged.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.mainRadio://高清

                    mStreamType = 0;
                    break;
                case R.id.subRadio://标清
                    mStreamType = 1;
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveStartBtn:
                startBtnOnClick();
                break;
            case R.id.liveStopBtn:
                stopBtnOnClick();
                break;
            default:
                break;
        }
    }

    /**
     * 启动播放事件
     */
    private void startBtnOnClick() {
        // Cancelling any earlier timer before creating a new one keeps a single countdown alive,
        // so a repeated start restarts the 30 s limit instead of stacking stops.
        if (time != null) {
            time.cancel();
        }
        // 30 × 1000 = 30000 ms in total with a tick every 1000 ms; onFinish calls stopBtnOnClick,
        // so each start plays for at most about 30 seconds.
        time = new TimeCount(1000 * 30, 1000);
        time.start();
        mStartBtn.setVisibility(View.GONE);
        mStopBtn.setVisibility(View.VISIBLE);
        notice.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        // getPlayUrl makes blocking SDK calls, so the URL lookup and the LiveControl start run off
        // the main thread.
        new Thread() {

            @Override
            public void run() {
                // Java evaluates arguments left to right, so getPlayUrl, which refreshes mName and
                // mPassword, runs before those fields are read for setLiveParams.
                super.run();
                // 首先对参数进行设置
                mLiveControl.setLiveParams(getPlayUrl(mStreamType), mName,
                        mPassword);

                // 启动播放流程: 正在播放(2)时先停止
                if (2 == mLiveControl.getLiveState()) {
                    // The state is read again after stop; only state 0 leads to startLive, so any
                    // other state leaves playback not started.
                    mLiveControl.stop();
                }

                // 已停止(0)时开始播放
                if (0 == mLiveControl.getLiveState()) {
                    mLiveControl.startLive(mSurfaceView);
                }
            }

        }.start();
    }

    /**
     * 根据码流的类型获取播放地址
     *
     * @param streamType
     */
    private String getPlayUrl(int streamType) {
        // Returns "" when there is no camera or URL holder. Otherwise it returns url2 for stream
        // type 2 and url1 for every other type; for example, the default 1 yields url1. As a side
        // effect it refreshes mName and mPassword.
        String playUrl = "";
        String manageSiteIp = MyConstant.videoIP;
        // Requires TempData login data, because the sessionID is read here, before the camera null
        // check.
        String sessionID = TempData.getIns().getLoginData().sessionID;

        if (cameraInfo == null) {
            DebugLog.error(TAG, "getPlayUrl():: cameraInfo is null");
            return "";
        }

        if (streamType == 2) {
            // mRealPlayURL is passed as the holder, and the URL is read from it after the call;
            // the same holder is reused on every start.
            VMSNetSDK.getInstance().getRealPlayURL(manageSiteIp, sessionID,
                    cameraInfo.cameraID, streamType, mRealPlayURL);
            if (mRealPlayURL == null) {
                DebugLog.info(TAG, "getPlayUrl():: mRealPlayURL is null");
                return "";
            }
            playUrl = mRealPlayURL.url2;
            DebugLog.info(TAG, "getPlayUrl():: url is " + playUrl);
        } else {

            VMSNetSDK.getInstance().getRealPlayURL(manageSiteIp, sessionID,
                    cameraInfo.cameraID, streamType, mRealPlayURL);
            if (mRealPlayURL == null) {
                DebugLog.info(TAG, "getPlayUrl():: mRealPlayURL is null");
                return "";
            }
            playUrl = mRealPlayURL.url1;
            DebugLog.info(TAG, "getPlayUrl():: url is " + playUrl);
        }

        // 获取设备用户名和密码
        DeviceInfo deviceInfo = new DeviceInfo();
        // Credentials are fetched again on every start, overriding whatever the initData thread
        // stored.
        boolean ret = VMSNetSDK.getInstance().getDeviceInfo(manageSiteIp,
                sessionID, cameraInfo.deviceID, deviceInfo);
        DebugLog.info(TAG, "ret is : " + ret);
        if (ret) {
            mName = deviceInfo.userName;
            mPassword = deviceInfo.password;
        } else {
            mName = userName;
            mPassword = userPassword;
            DebugLog.error(TAG, "getPlayUrl():: deviceInfo is error");
        }

        // A successful lookup can still return blank fields, so a null or empty value falls back
        // to the fixed login; for example, a user name of "" becomes "app".
        if (mName == null || "".equals(mName)) {
            mName = userName;
        }

        if (mPassword == null || "".equals(mPassword)) {
            mPassword = userPassword;
        }

        DebugLog.info(TAG, "mName is " + mName + "-----"
                + cameraInfo.deviceID);

        return playUrl;
    }

    /**
     * 停止播放事件
     */
    private void stopBtnOnClick() {
        // Restores the idle layout changed by start and onTick: the radio group and start button
        // are shown again, and the stop button and countdown text are hidden.
        mRadioGroup.setVisibility(View.VISIBLE);
        mStartBtn.setVisibility(View.VISIBLE);
        mStopBtn.setVisibility(View.GONE);
        notice.setVisibility(View.GONE);
        if (mLiveControl != null) {
            mLiveControl.stop();
        }
        // Relies on startBtnOnClick having created time; this method also runs from
        // TimeCount.onFinish, where cancelling the finished timer is harmless.
        time.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending onFinish from calling stopBtnOnClick on a destroyed
        // activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the stream once its drawing surface is gone, because there is nothing left to
        // render into.
        if (mLiveControl != null) {
            mLiveControl.stop();
        }
    }

    @Override
    public void onMessageCallback(int responseMsg) {
        // Reports can come from LiveControl's threads; sendMessageCase moves the handling onto the
        // main thread.
        sendMessageCase(responseMsg);
    }

    public long getStreamRate() {
        return this.mStreamRate;
    }

    /**
     * Maps arg1 codes from LiveControl to toasts. Codes 10001, 10002 and 10006 also hide the
     * progress bar shown by startBtnOnClick, and 10006 stops LiveControl as well. Unlisted codes
     * such as 10004 are ignored.
     */
    @SuppressLint("HandlerLeak")
    private final class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 10000:
                    UIUtil.showToast(LiveActivity.this, "启动取流成功");
                    break;
                case 10001:
                    UIUtil.showToast(LiveActivity.this, "开启播放库失败");
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    break;
                case 10002:
                    UIUtil.showToast(LiveActivity.this, "播放成功");

                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case 10003:
                    UIUtil.showToast(LiveActivity.this, "停止成功");

                    break;
                case 10006:
                    UIUtil.showToast(LiveActivity.this, "RTSP链接失败");

                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    if (mLiveControl != null) {
                        mLiveControl.stop();
                    }
                    break;

                case 10007:
                    UIUtil.showToast(LiveActivity.this, "获取OSD时间失败");
                    break;
                case 10008:
                    UIUtil.showToast(LiveActivity.this, "SD卡不可用");
                    break;
                case 10009:
                    UIUtil.showToast(LiveActivity.this, "SD卡空间不足");
                    break;
                case 10010:
                    UIUtil.showToast(LiveActivity.this, "非播放状态不能抓拍");
                    break;
                default:
                    break;
            }
        }
    }

    private void sendMessageCase(int arg1) {
        if (null != mMessageHandler) {
            // Message.obtain takes a message from the shared pool; only arg1 carries the code, and
            // MyHandler switches on it.
            Message msg = Message.obtain();
            msg.arg1 = arg1;
            mMessageHandler.sendMessage(msg);
        }
    }

    /**
     * Null until the first start, then replaced on each start.
     */
    TimeCount time;

    /**
     * Auto-stop countdown. onTick shows whole seconds left by integer division, so 29400 ms gives
     * "29秒后停止". It also hides the radio group so the quality can't change during play, and
     * stopBtnOnClick shows it again.
     */
    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            stopBtnOnClick();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            notice.setText(millisUntilFinished / 1000 + "秒后停止");
            mRadioGroup.setVisibility(View.GONE);

        }

    }

}
