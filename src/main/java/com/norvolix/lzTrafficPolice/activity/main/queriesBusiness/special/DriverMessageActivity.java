/*
 * Looks up a driver by the entered driving-licence (ID) number. A worker thread started by the
 * search button checks the input and reports failures to the main-thread Handler by code: 5 for
 * empty and 1 for a number that fails DataFormatUtil.isIDcard. A valid number is sent to the
 * server with functionName JSYCX. The JSON result is parsed into DriverInfoMessageVO objects and
 * stored through SearchDriverMessageDAO, after which DriverMessageShowActivity opens with the
 * number as "jszhm". The progress dialog opened on click is closed either by the Handler or after
 * that launch.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.DriverMessageShowActivity;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 特殊业务
 */
public class DriverMessageActivity extends Activity {

    Button button_back, userinfo;
    TextView menu;

    /**
     * 驾驶证号码
     */
    private EditText JSZHM;

    private Button search_carillegal_info = null;

    private ProgressDialog mDialog;

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread. This
     * lets the worker thread close the dialog and show toasts through message codes.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            System.out.println("msg.what----" + msg.what);

            if (msg.what == 1) {
                mDialog.cancel();
                Toast.makeText(DriverMessageActivity.this, "身份证号码不正确", 2).show();
            } else if (msg.what == 5) {
                mDialog.cancel();
                Toast.makeText(DriverMessageActivity.this, "没有填写驾驶证号码", 2).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, for
        // the custom titlebar layout to be installed.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.special_driver_message);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);

        // Both title buttons share titleListener, but only the back button's ID triggers any
        // action.
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("驾驶员信息查询");
        // 设置标题区域是否可见
        menu.setVisibility(View.VISIBLE);
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // One dialog instance is reused for every search and reset with a new title and message on
        // each click.
        mDialog = new ProgressDialog(this);

        // 驾驶证号码的实例化： 初始化
        JSZHM = (EditText) findViewById(R.id.JSZHM);

        search_carillegal_info = (Button) findViewById(R.id.search_carillegal_info);
        search_carillegal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("查询");
                mDialog.setMessage("正在查询服务器数据，请稍后...");
                // Shown before the thread starts. Each path of the thread must end by cancelling
                // it, either through the Handler or directly after the launch.
                mDialog.show();
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Message msg = handler.obtainMessage();

                        // Trimming makes whitespace-only input count as empty, which sends code 5.
                        // getText().toString() never yields null, so only the empty check matters.
                        String jszhm = JSZHM.getText().toString().trim();
                        if (jszhm == null || jszhm.equals("")) {
                            msg.what = 5;
                            handler.sendMessage(msg);
                        } else {
                            if (!DataFormatUtil.isIDcard(jszhm)) {
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {

                                //根据驾驶证号码进行查询
                                Map<String, String> param = new HashMap<String, String>();
                                // The server request carries the number under SFZMHM and selects
                                // the operation with functionName.
                                param.put("SFZMHM", jszhm);
                                param.put("functionName", "JSYCX");
                                MyAsyncTask asyncTask = new MyAsyncTask(
                                        getApplicationContext(),
                                        MyConstant.JSYXXCX, "", param);
                                try {
                                    // get() blocks this worker thread, not the UI thread, until
                                    // the task returns its string.
                                    String result = asyncTask.execute("")
                                            .get();

                                    // A null result skips storage completely, so rows from an
                                    // earlier query stay in the local driver table.
                                    if (result != null) {
                                        // 获取后台返回的json结果
                                        JsonToObjectUtil jsonToObj = new JsonToObjectUtil();
                                        /**
                                         * 服务器返回的驾驶员信息集
                                         */
                                        List<DriverInfoMessageVO> driverInfoMessageList = jsonToObj
                                                .getDriverInfoByJsonString(result);
                                        // In the loop below the table is cleared before the first
                                        // insert only, so every returned record is kept.
                                        // An empty list leaves the table unchanged.
                                        SearchDriverMessageDAO driverMessageDAO = new SearchDriverMessageDAO(
                                                getApplicationContext());
                                        /**
                                         * 查询出来的驾驶员信息存到本地数据库
                                         */
                                        for (int i = 0; i < driverInfoMessageList
                                                .size(); i++) {
                                            // 清空司机的个人信息db
                                            if (i == 0) {
                                                driverMessageDAO
                                                        .deleteDriverInfoToLocal();
                                            }
                                            // 添加个人信息到司机数据库中
                                            driverMessageDAO
                                                    .addDriverMessageToSqlite(driverInfoMessageList
                                                            .get(i));
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    // After either exception the code still falls through to open
                                    // the show screen.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                // 跳转驾驶员信息页面
                                Intent intent = new Intent(DriverMessageActivity.this, DriverMessageShowActivity.class);
                                intent.putExtra("jszhm", jszhm);
                                startActivity(intent);
                                mDialog.cancel();
                            }
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * 定义监听器标题处理事件
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only R.id.back acts, through onBackPressed. The userinfo button reaches the default
            // branch and does nothing.
            switch (v.getId()) {
                case R.id.back:
                    // 返回
                    onBackPressed();

                    break;
                default:

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

}
