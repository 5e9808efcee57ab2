/*
 * A query screen with two modes, chosen by the queryType spinner: vehicle violations by plate and
 * type, or driver violations by licence (ID) number. Selecting a mode sets typeStr and switches
 * which input panels are visible. The search button then runs a worker thread that branches on
 * typeStr. The vehicle path sends HPHM and HPZL with functionName JDCWFCX, replaces the local
 * IllegalInfoDAO records with the parsed reply, and opens illegalListShowActivity. The driver path
 * validates the number, sends it with JSYCX, replaces the local driver table through
 * SearchDriverMessageDAO, and opens DriverIllegalShowActivity. Input errors go back to the
 * main-thread Handler as codes that close the dialog and show a toast.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.DriverIllegalShowActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.illegalListShowActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.IllegalInfoDAO;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 特殊业务
 */
public class IllegalQueryActivity extends Activity {

    /**
     * 手机版的标题区域 控键
     */
    Button button_back, userinfo;
    /**
     * 标题
     */
    TextView menu;

    /**
     * 驾驶证号码
     */
    private EditText JSZHM;

    /**
     * 车牌号码(机动车违法查询输入框)
     */
    private EditText CPHM;

    /**
     * 车辆类型(下拉列表)
     */
    private Spinner CLLX;

    private LinearLayout linear2;

    private LinearLayout linear3;

    /**
     * type header
     */
    TextView tv_si_1;

    private Spinner queryType;

    /**
     * The default equals the vehicle-mode label, so the vehicle path runs even before the spinner
     * reports a selection. The worker thread reads this field when it starts.
     */
    private String typeStr = "机动车违法查询";

    private Button search_carillegal_info = null;

    /**
     * Shown on each search click and closed by the Handler on an input error or by the worker
     * after it launches the next screen. It is also dismissed in onDestroy.
     */
    private ProgressDialog mDialog;

    // 标题栏事件
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Runs on the main thread because it is built during construction. Code 5 is sent for an empty
     * entry in both modes, and code 1 only in driver mode for a number that fails
     * DataFormatUtil.isIDcard.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            System.out.println("msg.what----" + msg.what);
            if (msg.what == 5) {
                mDialog.cancel();
                Toast.makeText(IllegalQueryActivity.this, "没有填写车牌号码", 2).show();
            } else if (msg.what == 1) {
                mDialog.cancel();
                Toast.makeText(IllegalQueryActivity.this, "身份证号码不正确", 2).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, and setFeatureInt after it, so
        // that R.layout.titlebar becomes the title area.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.special_illegal_query);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);

        menu = (TextView) findViewById(R.id.menu);
        menu.setText("违法信息查询");
        // 设置标题区域是否可见
        menu.setVisibility(View.VISIBLE);
        // 隐藏软键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 特殊业务查询功能(查询类型下拉列表框实例化)
        queryType = (Spinner) findViewById(R.id.queryType);

        linear2 = (LinearLayout) findViewById(R.id.linear2);

        linear3 = (LinearLayout) findViewById(R.id.linear3);

        tv_si_1 = (TextView) findViewById(R.id.tv_si_1);

        // 特殊业务查询功能(机动车违法查询里面的车牌号码)
        CPHM = (EditText) findViewById(R.id.cphm);

        mDialog = new ProgressDialog(this);

        // 特殊业务查询功能(机动车违法查询里面的车辆类型下拉列表框)
        CLLX = (Spinner) findViewById(R.id.cllx);

        // 驾驶证号码的实例化： 初始化
        JSZHM = (EditText) findViewById(R.id.JSZHM);

        // The mode is chosen by comparing the spinner's label text with the two literal labels.
        // Any other label updates typeStr but leaves the panels as they were.
        queryType
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v,
                                               int position, long id) {
                        // The worker treats every typeStr other than the vehicle label as a driver
                        // query, because that branch is a plain else.
                        typeStr = queryType.getSelectedItem().toString();
                        if (typeStr.equals("机动车违法查询")) {
                            linear2.setVisibility(View.VISIBLE);
                            tv_si_1.setVisibility(View.VISIBLE);
                            linear3.setVisibility(View.GONE);
                        } else if (typeStr.equals("驾驶证违法查询")) {
                            linear3.setVisibility(View.VISIBLE);
                            tv_si_1.setVisibility(View.GONE);
                            linear2.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        search_carillegal_info = (Button) findViewById(R.id.search_carinfo);
        search_carillegal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("查询");
                mDialog.setMessage("正在查询服务器数据，请稍后...");
                mDialog.show();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // A fresh DAO is made on the worker thread for each click, so all database
                        // work here stays off the UI thread.
                        IllegalInfoDAO illegalDAO = new IllegalInfoDAO(
                                getApplicationContext());
                        Message msg = handler.obtainMessage();

                        String type = "";

                        if (typeStr.equals("机动车违法查询")) {

                            // toString() never returns null. The empty check runs on the untrimmed
                            // text, so whitespace-only input passes here and trims to an empty
                            // number.
                            if (CPHM.getText().toString() == null
                                    || CPHM.getText().toString().equals("")) {
                                msg.what = 5;
                                handler.sendMessage(msg);
                                // Returning ends the thread and leaves closing the dialog to the
                                // Handler.
                                return;
                            } else {

                                String number = CPHM.getText().toString()
                                        .trim();
                                // The server receives "B" plus the input. illegalListShowActivity
                                // later adds "桂" for its local search: "12345" becomes "B12345"
                                // here and "桂B12345" there.
                                number = "B" + number;
                                // 获取车辆类型的UID
                                type = TypeUtil.getTypeIDByName(CLLX
                                        .getSelectedItem().toString());

                                // 请求违章信息查询的参数
                                Map<String, String> param = new HashMap<String, String>();
                                // These three entries form the JDCWFCX request: plate under HPHM,
                                // type ID under HPZL and the operation name.
                                param.put("HPHM", number);
                                param.put("HPZL", type);
                                param.put("functionName", "JDCWFCX");

                                MyAsyncTask asyncTask = new MyAsyncTask(
                                        getApplicationContext(),
                                        MyConstant.JDCWFCX, "", param);

                                try {
                                    // get() blocks only this worker thread until the task returns
                                    // the reply string.
                                    String result = asyncTask.execute("")
                                            .get();
                                    // Every successful reply replaces the whole table, so the list
                                    // screen sees only this plate's records.
                                    if (result != null) {
                                        System.out.println("result:" + result);
                                        // 获取后台返回的json结果
                                        JsonToObjectUtil jsonToObj = new JsonToObjectUtil();
                                        // 服务器返回的违法信息集
                                        List<IllegalInfoVO> illegalInfoList = jsonToObj
                                                .getIllegalInfoVOByJsonString(result);
                                        // 清空数据库信息
                                        illegalDAO.DeleteAllInfo();
                                        // 将查询出来的这辆车的违法信息存入到数据库中
                                        illegalDAO.addIllagelInfo(illegalInfoList);
                                    } else {
                                        /**
                                         * 删除数据库中所有的违章纪录
                                         */
                                        illegalDAO.DeleteAllInfo();
                                    }
                                } catch (InterruptedException e) {
                                    // After either exception the table is left as it was and the
                                    // list screen still opens.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                // 跳转界面
                                Intent intent = new Intent(
                                        IllegalQueryActivity.this,
                                        illegalListShowActivity.class);

                                // The list screen reads CPHM, CLLX and menu from these extras.
                                intent.putExtra("CPHM", number);
                                intent.putExtra("CLLX", type);
                                intent.putExtra("menu", typeStr);
                                startActivity(intent);
                                mDialog.cancel();
                            }
                        } else {
                            //获取驾驶证号码
                            String jszhm = JSZHM.getText().toString().trim();

                            // After toString() and trim() the value is never null; whitespace-only
                            // input is treated as empty and sends code 5.
                            if (jszhm == null || jszhm.equals("")) {
                                msg.what = 5;
                                handler.sendMessage(msg);
                            } else {

                                // Only numbers accepted by DataFormatUtil.isIDcard reach the
                                // server; the rest send code 1.
                                if (!DataFormatUtil.isIDcard(jszhm)) {
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                } else {

                                    //根据驾驶证号码进行查询
                                    Map<String, String> param = new HashMap<String, String>();
                                    // Same request shape as DriverMessageActivity: the number
                                    // under SFZMHM and functionName JSYCX.
                                    param.put("SFZMHM", jszhm);
                                    param.put("functionName", "JSYCX");
                                    MyAsyncTask asyncTask = new MyAsyncTask(
                                            getApplicationContext(),
                                            MyConstant.JSYXXCX, "", param);
                                    try {
                                        String result = asyncTask.execute("")
                                                .get();

                                        // A null reply skips the delete and insert, so the local
                                        // driver table keeps its previous rows.
                                        if (result != null) {
                                            // 获取后台返回的json结果
                                            JsonToObjectUtil jsonToObj = new JsonToObjectUtil();
                                            /**
                                             * 服务器返回的驾驶员信息集
                                             */
                                            List<DriverInfoMessageVO> driverInfoMessageList = jsonToObj
                                                    .getDriverInfoByJsonString(result);
                                            // The table is cleared once before the loop below, so
                                            // every record is kept. An empty list leaves it empty.
                                            SearchDriverMessageDAO driverMessageDAO = new SearchDriverMessageDAO(
                                                    getApplicationContext());
                                            // 清空司机的个人信息db
                                            driverMessageDAO
                                                    .deleteDriverInfoToLocal();
                                            /**
                                             * 查询出来的驾驶员信息存到本地数据库
                                             */
                                            for (int i = 0; i < driverInfoMessageList
                                                    .size(); i++) {
                                                // 添加个人信息到司机数据库中
                                                driverMessageDAO
                                                        .addDriverMessageToSqlite(driverInfoMessageList
                                                                .get(i));
                                            }
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    // Opens even after a failed query; the next screen gets the
                                    // number under "SFZMHM" and uses whatever is stored locally.
                                    Intent intent = new Intent(
                                            IllegalQueryActivity.this,
                                            DriverIllegalShowActivity.class);
                                    intent.putExtra("SFZMHM", jszhm);
                                    startActivity(intent);
                                    mDialog.cancel();
                                }
                            }
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog on the way out means a dialog still showing does not outlive its
        // window.
        super.onDestroy();
        // mDialog dismiss
        mDialog.dismiss();
    }

    /**
     * 判断是否已经登录
     */
    public boolean checkLogin() {
        // Returns true only when ApplicationUtil holds a username that is neither null nor empty.
        String tmp = ((ApplicationUtil) getApplication()).getUsername();
        if (tmp != null && !tmp.equals("")) {
            return true;
        } else {
            return false;
        }
    }

}
