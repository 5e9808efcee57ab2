/*
 * Looks up a vehicle on the server by plate number and plate type, saves each returned record in a
 * local SQLite store, and opens a detail screen for it. A button click shows a progress dialog and
 * starts a worker thread. The thread builds the request map, runs MyAsyncTask and blocks on its
 * result. A null reply, "[]", or a reply that parses to no records sends message 4 to the handler,
 * which closes the dialog and shows a "no matching data" toast. Each parsed record replaces any
 * stored row with the same XH and starts CarInfoShowActivity with that XH as an extra.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.CarInfoShowActivity;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VehicleInforActivity extends Activity {

    TextView menu;
    Button button_back, userinfo;

    /**
     * Holds the plate number as typed; the worker thread adds the "B" prefix before sending.
     */
    private EditText HPHM;
    /**
     * Its selected item is a display name, which TypeUtil turns into the type ID sent as HPZL.
     */
    private Spinner HPZL;
    private Button search_car_info = null;
    private ProgressDialog mDialog;
    private ArrayList<CarInfoVO> carinfoList = null;
    /**
     * Created in onCreate with the application context. The worker thread writes every result
     * record through it before starting the detail screen.
     */
    SearchCarInfoDAO scifd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.special_vehicle_infor_query);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        // One dialog is reused for every query: it is shown on each click and cancelled either by
        // the worker thread or by the handler.
        mDialog = new ProgressDialog(this);

        /* 顶部标题栏 */
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("车辆信息查询");
        menu.setVisibility(View.VISIBLE);  //显示menu textview
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);    //让键盘弹出时页面不会被僵硬的挤压

        carinfoList = new ArrayList<>();
        /* sqlite */
        scifd = new SearchCarInfoDAO(VehicleInforActivity.this.getApplicationContext());


        HPHM = (EditText) findViewById(R.id.cphm);
        HPZL = (Spinner) findViewById(R.id.cllx);

        search_car_info = (Button) findViewById(R.id.search_carinfo);


        // 设置按钮监听
        search_car_info.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("查询");
                mDialog.setMessage("正在查询服务器数据，请稍后...");
                mDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Taken from the handler's pool once per query and sent at most once on
                        // the empty-result paths; the catch blocks send a fresh empty message
                        // instead.
                        Message msg = handler.obtainMessage();
                        // The typed text is appended to a fixed "B", so an input of "12345" is
                        // sent as "B12345".
                        String hphm = "B" + HPHM.getText().toString();
                        // getSelectedItem must return a non-null item here, or toString throws on
                        // the worker thread.
                        String hpzl = TypeUtil.getTypeIDByName(HPZL.getSelectedItem().toString());
                        Map<String, String> params = new HashMap<String, String>();
                        // actionType and functionName are fixed on every query; only HPHM and HPZL
                        // depend on the user's input.
                        params.put("actionType", "findVehicleInformationListByHPZlandHPHM");
                        params.put("HPHM", hphm);
                        params.put("HPZL", hpzl);
                        params.put("functionName", "JDCCX");
                        MyAsyncTask task = new MyAsyncTask(VehicleInforActivity.this.getApplicationContext(), MyConstant.JDCXXCX, "", params);
                        try {
                            // get() waits on this worker thread until the task finishes, so the
                            // result is read in sequence here rather than in a callback.
                            String result = task.execute(new String[]{"CarQuery"}).get();
                            // A literal "[]" string counts as an empty result before any JSON
                            // parsing is tried.
                            if (result == null || "[]".equals(result) ) {
                                mDialog.cancel();
                                msg.what = 4;
                                handler.sendMessage(msg);
                            } else {
                                System.out.println("result" + result);
                                JsonToObjectUtil jo = new JsonToObjectUtil();
                                List<CarInfoVO> cfvoList = jo.getCarInfoVOByJsonString(result);
                                // A non-empty reply that parses to zero records also counts as "no
                                // data".
                                if(cfvoList.size()==0)
                                {
                                    mDialog.cancel();
                                    msg.what = 4;
                                    handler.sendMessage(msg);
                                }
                                for (CarInfoVO vo : cfvoList) {
                                    /* 存入sqlite，用来展示给CarInfoShowActivity */
                                    CarInfoVO vo_sql = scifd.SearchSingleCarInfoByXH(vo.getXH());
                                    if(vo_sql != null){
                                        scifd.deleteInfoByXH(vo.getXH());
                                    }
                                    scifd.addCarInfoToSqlite(vo);

                                    // Only the XH key goes in the intent; the full record was
                                    // written to SQLite under that key just above.
                                    Intent intent = new Intent();
                                    intent.setClass(VehicleInforActivity.this, CarInfoShowActivity.class);
                                    intent.putExtra("XH", vo.getXH());//传递车辆编号
                                    startActivity(intent);
                                    mDialog.cancel();
                                }

                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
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

    /* handler */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg.what----" + msg.what);

            if (msg.what == 4) {
                  mDialog.cancel();
                  Toast.makeText(VehicleInforActivity.this, "查询失败，没有符合数据", 3000).show();
            }
        }
    };

    /* title */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                //返回
                onBackPressed();
            }
        }
    };

}
