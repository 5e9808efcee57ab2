package video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.ArrayList;
import java.util.List;

import video.callback.MsgCallback;
import video.callback.MsgIds;
import video.data.TempData;
import video.live.LiveActivity;
import video.utils.DebugLog;
import video.utils.UIUtil;

/**
 * Logs into the video server (MyConstant.videoIP) and keeps the session in TempData for the live
 * video screens. A failed login is shown with a button to try again. Then lists the server's
 * resources from the top control unit down: a control unit or region opens what it holds, a camera
 * is kept in TempData and opens LiveActivity.
 */
public class LoginInVideoActivity extends Activity implements MsgCallback {

    private static final String TAG = "LoginInVideoActivity";
    private static final int PAGE = 100;

    private String userName = "app";
    private String userPassword = "YOUR_DEVICE_PASSWORD";

    private TextView tv_video_state;
    private ProgressBar pb_video_login;
    private Button btn_video_login;
    private ListView lv_video_resource;
    private final List<Object> resources = new ArrayList<Object>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pb_video_login.setVisibility(View.GONE);
            if (msg.what == 1) {
                TempData.getIns().setLoginData((ServInfo) msg.obj);
                tv_video_state.setText("视频服务器登录成功");
                fetch(null);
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
        lv_video_resource = (ListView) findViewById(R.id.lv_video_resource);
        lv_video_resource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object resource = resources.get(position);
                if (resource instanceof CameraInfo) {
                    TempData.getIns().setCameraInfo((CameraInfo) resource);
                    startActivity(new Intent(LoginInVideoActivity.this, LiveActivity.class));
                } else {
                    fetch(resource);
                }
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

    /**
     * Reads what a control unit or region holds (null: the top control units) off the UI thread and
     * hands the result to onMsg on the UI thread.
     */
    private void fetch(final Object parent) {
        pb_video_login.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                VMSNetSDK sdk = VMSNetSDK.getInstance();
                String session = TempData.getIns().getLoginData().sessionID;
                List<ControlUnitInfo> units = new ArrayList<ControlUnitInfo>();
                List<RegionInfo> regions = new ArrayList<RegionInfo>();
                List<CameraInfo> cameras = new ArrayList<CameraInfo>();
                int flag;
                if (parent == null) {
                    flag = sdk.getControlUnitList(MyConstant.videoIP, session, "0", PAGE, 1, units)
                            ? MsgIds.GET_C_F_NONE_SUC : MsgIds.GET_C_F_NONE_FAIL;
                } else if (parent instanceof ControlUnitInfo) {
                    String id = ((ControlUnitInfo) parent).controlUnitID;
                    flag = !sdk.getControlUnitList(MyConstant.videoIP, session, id, PAGE, 1, units) ? MsgIds.GET_CU_F_CU_FAIL
                            : !sdk.getRegionListFromCtrlUnit(MyConstant.videoIP, session, id, PAGE, 1, regions) ? MsgIds.GET_R_F_C_FAIL
                            : !sdk.getCameraListFromCtrlUnit(MyConstant.videoIP, session, id, PAGE, 1, cameras) ? MsgIds.GET_C_F_C_FAIL
                            : MsgIds.GET_SUB_F_C_SUC;
                } else {
                    String id = ((RegionInfo) parent).regionID;
                    flag = !sdk.getRegionListFromRegion(MyConstant.videoIP, session, id, PAGE, 1, regions) ? MsgIds.GET_R_F_R_FAIL
                            : !sdk.getCameraListFromRegion(MyConstant.videoIP, session, id, PAGE, 1, cameras) ? MsgIds.GET_C_F_R_FAIL
                            : MsgIds.GET_SUB_F_R_SUC;
                }
                final List<Object> found = new ArrayList<Object>(units);
                found.addAll(regions);
                found.addAll(cameras);
                final int requestFlag = flag;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onMsg(requestFlag, found);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onMsg(int requestFlag, Object value) {
        pb_video_login.setVisibility(View.GONE);
        if (requestFlag != MsgIds.GET_C_F_NONE_SUC && requestFlag != MsgIds.GET_SUB_F_C_SUC
                && requestFlag != MsgIds.GET_SUB_F_R_SUC) {
            UIUtil.showToast(this, "获取视频资源失败");
            return;
        }
        resources.clear();
        resources.addAll((List<?>) value);
        List<String> names = new ArrayList<String>();
        for (Object resource : resources) {
            names.add(resource instanceof ControlUnitInfo ? ((ControlUnitInfo) resource).name
                    : resource instanceof RegionInfo ? ((RegionInfo) resource).name
                    : "监控点：" + ((CameraInfo) resource).name);
        }
        tv_video_state.setText(names.isEmpty() ? "没有视频资源" : "请选择");
        lv_video_resource.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
