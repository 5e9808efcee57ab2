/*
 * Lets a user start one of two flows: one that begins from the first panel, and one from the
 * second panel that is only allowed when the user has a positive count of earned exemptions. On
 * creation it loads the local user record and fetches an exam configuration and the exemption
 * count. Each flow first checks the user's licence and vehicle binding on the server. The first
 * flow then loads the user's vehicles and looks for a qualifying violation record. Both flows then
 * request camera permission, run face recognition and, on a successful match, open the next screen
 * with user, driver, count and exam config extras. The field num carries the chosen flow across
 * these asynchronous steps.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingFastActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.dialog.JSDyichang;
import com.norvolix.lzTrafficPolice.dialog.WFFlagDialog;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DtqfActivity_select extends Activity {
    UserVO user = null;
    boolean falg = true;
    LicenceMessageVO licence = new LicenceMessageVO();
    DriverInfoMessageVO driver = new DriverInfoMessageVO();
    LinearLayout ll_qdt;
    LinearLayout ll_qxf;
    TextView dtqf_yczjf;
    List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
    List<IllegalInfoVO> illList;

    /**
     * Flow selector: 0 for the first panel and 1 for the second panel. getpanduan, handler message
     * 5 and onActivityResult all branch on it, so it must be set before getpanduan is called.
     */
    int num = 0;
    /**
     * Available exemption count, rebuilt by getMyIntegral as earned scores minus used scores. It
     * gates the second panel and is passed to both next screens as the "jf" extra.
     */
    int sum = 0;
    ProgressDialog dialog;
    /**
     * Set to true by getweifei when a violation record passes both the points and fine limits,
     * just before the camera permission check starts.
     */
    boolean wfflag = false;
    List<MyIntegral> mylist;
    ExamConfigBean examConfigBean;
    /**
     * Runs UI work posted from network callbacks, keyed on msg.what. 1 and 3 open binding prompts,
     * 2 shows a server message dialog, and 4 shows the count. 5 starts the camera check with the
     * code for the current flow, and 6 shows the violation dialog, which is given this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Flag 2 makes the confirm button open vehicle binding.
                    showAlertDialog("绑定机动车之后才能使用。现在去绑定机动车？", 2);
                    break;
                case 2:
                    String mesage = (String) msg.obj;
                    JSDyichang bd = new JSDyichang(DtqfActivity_select.this, mesage);
                    WindowManager m = getWindowManager();
                    bd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bd.show();
                    Display display = m.getDefaultDisplay();
                    WindowManager.LayoutParams params = bd.getWindow().getAttributes();
                    // The width is applied after show() so the message dialog spans the full
                    // display width.
                    params.width = display.getWidth();
                    bd.getWindow().setAttributes(params);
                    break;
                case 3:
                    // Flag 1 makes the confirm button open licence binding.
                    showAlertDialog("绑定驾驶证之后才能使用。现在去绑定驾驶证？", 1);
                    break;
                case 4:
                    dtqf_yczjf.setText("通过考试获取的免分次数:" + msg.obj);
                    break;
                case 5:
                    // num 0 maps to request code 10001 (first flow) and any other value to 10003
                    // (second flow). onActivityResult uses the code to pick the next screen.
                    if (num == 0) {
                        checkPermission(10001);
                    } else {
                        checkPermission(10003);
                    }
                    break;
                case 6:
                    // The dialog is constructed with this handler.
                    WFFlagDialog dialogwfflag = new WFFlagDialog(DtqfActivity_select.this, handler);
                    WindowManager m1 = getWindowManager();
                    dialogwfflag.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogwfflag.show();
                    Display display1 = m1.getDefaultDisplay();
                    WindowManager.LayoutParams params1 = dialogwfflag.getWindow().getAttributes();
                    params1.width = display1.getWidth();
                    dialogwfflag.getWindow().setAttributes(params1);
                default:
                    break;
            }
        }
    };
    /**
     * Click handler shared by both panels. Each panel sets num, starts the binding check and shows
     * a progress dialog that the check's callbacks close.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_qdt:

                    num = 0;
                    getpanduan();
                    // The dialog is assigned right after the request is posted. The request's
                    // callbacks call cancel() on whatever this field holds when the reply arrives.
                    dialog = new ProgressDialog(DtqfActivity_select.this);
                    dialog.setTitle("查询");
                    dialog.setMessage("正在查询服务器数据，请稍后...");
                    dialog.show();
                    break;
                case R.id.ll_qxf:
                    // The second flow only proceeds when getMyIntegral has produced a positive
                    // count. A zero or negative count just shows a toast and sends no request.
                    if (sum > 0) {
                        num = 1;
                        getpanduan();
                        dialog = new ProgressDialog(DtqfActivity_select.this);
                        dialog.setTitle("查询");
                        dialog.setMessage("正在查询服务器数据，请稍后...");
                        dialog.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "您目前没有可以使用的免分，请先去考试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView. The title layout is then set
        // afterwards with setFeatureInt.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // 注册<标题栏>
        setContentView(R.layout.dtqfactivity_select);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        Button btn_exit = (Button) this.findViewById(R.id.back);
        Button btn_setting = (Button) this.findViewById(R.id.userinfo);
        btn_setting.setVisibility(View.VISIBLE);
        btn_setting.setText("清分记录");
        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the record screen; no extras are passed.
                startActivity(new Intent(DtqfActivity_select.this, Dtqf_qfjl.class));
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DtqfActivity_select.this.finish();
            }
        });

        TextView v1 = (TextView) this.findViewById(R.id.menu);
        v1.setVisibility(View.VISIBLE);
        v1.setText("学法免分考试");
        // Every request below reads fields from this locally stored user, chiefly YHDH as the user
        // id.
        user = new UserInfoDAO(this.getApplicationContext()).SearchUserInfoToLocal();
        mylist = new ArrayList<>();
        findview();
        // Both requests run in the background. examConfigBean stays null until its reply arrives,
        // and the count is fetched again in onResume.
        getExamConfig();
        getMyIntegral();

    }

    /**
     * Fetches the user's vehicle list, parses it into vehicleList, and calls getweifei only when
     * at least one vehicle is returned. An empty or missing result ends the first flow silently.
     */
    private void getjdcxx() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("YHDH", user.getYHDH());
        param.put("functionName", "JDCCX");
        MyAsyncTask task = new MyAsyncTask(this.getApplicationContext(),
                MyConstant.VehicleListByYHDHUrl, "", param);
        try {
            // get() waits for the task to finish, so the calling thread is held until the reply
            // arrives.
            String result = task.execute("").get();
            Log.i("info", "机动车结果：" + result);
            if (result != null && !"".equals(result)) {
                vehicleList = new JsonToObjectUtil()
                        .getVehicleInforByJsonString(result);
                if (vehicleList != null && vehicleList.size() >= 1) {
                    getweifei();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * For each vehicle in order, queries its violation records and scans them for one with at most
     * 3 points and a fine of at most 200. The first such record starts the camera check for the
     * first flow and returns. If none qualifies, it shows an error toast when any query threw, or
     * otherwise posts message 6.
     */
    private void getweifei() {

        Log.i("info", vehicleList.size() + "...");
        boolean failed = false;
        for (VehicleInforVO vehicle : vehicleList) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("hpzl", vehicle.getHPZL());
            parameters.put("hphm", vehicle.getHPHM());
            parameters.put("xh", "");
            parameters.put("actionType", "queryIllega");
            parameters.put("clbj", "0");
            parameters.put("sjhm", user.getSJHM());
            // The xym parameter is the MD5 of the phone number joined with a fixed suffix.
            parameters.put("xym", MD5Util.md5(user.getSJHM() + "SALT_PLACEHOLDER"));
            Log.i("info", vehicle.getHPZL() + "..." + vehicle.getHPHM() + ".." + user.getSJHM());
            MyAsyncTask task = new MyAsyncTask(this,
                    MyConstant.NewsVehicleIllQueryUrl, "", parameters);
            try {
                String result = task.execute("").get();
                if (result != null) {
                    Log.i("info", result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1000 is treated as success, and only the first element of the data
                    // array is parsed. Other codes skip this vehicle without marking a failure.
                    if (jsonObject.getInt("code") == 1000) {
                        illList = new JsonToObjectUtil()
                                .getnewIllegalInfoVOByJsonString(jsonObject.getJSONArray("data").getJSONObject(0).toString());
                        for (IllegalInfoVO vo : illList) {
                            // The points field is trimmed and its last character dropped before
                            // parsing. For example, points "2X" with fine "100" parse to 2 and
                            // 100, both within limits, so the record qualifies. A value that fails
                            // to parse throws, which marks the whole run as failed.
                            if (Integer.parseInt(vo.getWFJFS().toString().trim().substring(0, vo.getWFJFS().trim().length() - 1).trim()) <= 3
                                    && Integer.parseInt(vo.getFKJE().trim()) <= 200) {
                                wfflag = true;
                                checkPermission(10001);
                                // Returning here leaves the remaining vehicles unqueried and skips
                                // the failure toast and message 6.
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                failed = true;
            }
        }
        // This toast is reached only when no vehicle produced a qualifying record and at least one
        // query threw.
        if (failed) {
            Toast.makeText(DtqfActivity_select.this, "查询违法信息失败，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }
        Log.i("info", "wlx...");
        handler.sendEmptyMessage(6);
    }


    /**
     * Posts the user id to the binding check and routes on the reply code. 101 prompts licence
     * binding and 201 prompts vehicle binding. Code 1 copies the returned licence data into driver
     * and continues the flow chosen by num. Any other code shows the server's message.
     */
    private void getpanduan() {
        RequestParams params = new RequestParams(MyConstant.checkUserInfor);
        params.addBodyParameter("sfzmhm", user.getYHDH());

        Log.i("info", user.getYHDH() + "...");
        params.addBodyParameter("actionType", "checkUserInfor");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("info", result + "..");
                // The progress dialog is closed before parsing, so it also closes when parsing
                // fails.
                dialog.cancel();
                JSONObject jsonObject;
                String code = "";
                try {
                    jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (code.equals("101")) {
                        handler.sendEmptyMessage(3);//跳转到绑定驾驶证
                    } else if (code.equals("201")) {
                        handler.sendEmptyMessage(1);//跳转到绑定机动车
                    } else if (code.equals("1")) {
                        // All fields are read with getString, so a missing key throws
                        // JSONException and the user sees the data error toast instead of
                        // continuing.
                        JSONObject jobject = jsonObject.getJSONObject("data");
                        driver.setXH(jobject.getString("XH"));
                        driver.setSFZMHM(jobject.getString("SFZMHM"));
                        driver.setSFZMMC(jobject.getString("SFZMMC"));
                        driver.setDABH(jobject.getString("DABH"));
                        driver.setXM(jobject.getString("XM"));
                        driver.setZJCX(jobject.getString("ZJCX"));
                        driver.setXCZJCX(jobject.getString("XCZJCX"));
                        driver.setFZJG(jobject.getString("FZJG"));
                        driver.setSYRQ(jobject.getString("SYRQ"));
                        driver.setSYYXQZ(jobject.getString("SYYXQZ"));
                        driver.setZT(jobject.getString("ZT"));
                        driver.setQFRQ(jobject.getString("QFRQ"));
                        driver.setLJJF(jobject.getString("LJJF"));
                        driver.setYXQZ(jobject.getString("YXQZ"));
                        driver.setSXQLJJF1(jobject.getString("SXQLJJF1"));
                        driver.setSXQLJJF2(jobject.getString("SXQLJJF2"));
                        driver.setSJHM(jobject.getString("SJHM"));
                        driver.setDZYX(jobject.getString("DZYX"));
                        driver.setGXSJ(jobject.getString("GXSJ"));
                        // The first flow goes through the vehicle and violation checks first. The
                        // second flow opens face recognition directly with code 10003, without
                        // asking for camera permission.
                        if (num == 0) {
                            getjdcxx();
                        } else {
                            faceduibi(10003);
                        }
                    } else {
                        // Unknown codes are shown through handler message 2, which carries the
                        // server's message text as msg.obj.
                        jsonObject = new JSONObject(result);
                        String mesage = jsonObject.getString("message");
                        Message msg = Message.obtain();
                        msg.obj = mesage;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DtqfActivity_select.this, "服务器数据异常，请稍后重试", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("info", "onError..");
                dialog.cancel();
                Toast.makeText(DtqfActivity_select.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.i("info", "onFinished..");
            }
        });
    }

    /**
     * Fetches the user's exemption records, decrypts the DES reply and parses it as a JSON array.
     * It then recomputes sum and posts it as message 4 to update the count text.
     */
    private void getMyIntegral() {
        RequestParams params = new RequestParams(MyConstant.dt_jifen);
        params.addBodyParameter("actionType", "getMyIntegral");
        params.addBodyParameter("userID", user.getYHDH());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // sum and mylist are reset first, so the repeated call from onResume does not add
                // to the previous total.
                sum = 0;
                mylist.clear();
                try {
                    String jsonToString = DesUtil.decrypt(result, DESKey.getKey());
                    // The decrypted text is re-encoded as UTF-8 and decoded with the platform
                    // default charset before Gson parses it.
                    String json = new String(jsonToString.getBytes("UTF-8"));
                    Gson gson = new Gson();
                    ArrayList<JsonObject> JsonList = gson.fromJson(json, new TypeToken<ArrayList<JsonObject>>() {
                    }.getType());
                    for (JsonObject jsonObject : JsonList) {
                        MyIntegral myIntegral = gson.fromJson(jsonObject.toString(), MyIntegral.class);
                        mylist.add(myIntegral);
                    }
                    // Each record adds its earned score, parsed from a string, and subtracts its
                    // used score. For example, records (3 earned, 1 used) and (2 earned, 0 used)
                    // give 3 - 1 + 2 - 0 = 4.
                    for (int i = 0; i < mylist.size(); i++) {
                        sum = sum + Integer.parseInt(mylist.get(i).getInegralScore());
                        sum = sum - mylist.get(i).getUsedScore();
                    }
                    Message msg = Message.obtain();
                    msg.obj = sum;
                    msg.what = 4;
                    handler.sendMessage(msg);
                    Log.i("info", "获取积分:" + sum + json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DtqfActivity_select.this, "获取免分次数失败，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }

            // Network errors are ignored, so the displayed count and sum keep their previous
            // values.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the count is refreshed
        // after returning from any screen opened here.
        getMyIntegral();
    }

    /**
     * Loads the exam configuration by decrypting the reply and mapping the first array element to
     * ExamConfigBean. Any error is swallowed, leaving examConfigBean null, and that null is then
     * passed as the "examConfigBean" extra.
     */
    private void getExamConfig() {
        RequestParams params = new RequestParams(MyConstant.dt_jifen);
        params.addBodyParameter("actionType", "getExamConfig");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    String jsonToString = DesUtil.decrypt(result, DESKey.getKey());
                    String json = new String(jsonToString.getBytes("UTF-8"));
                    JSONObject jsonObject = new JSONArray(json).getJSONObject(0);
                    Gson gson = new Gson();
                    examConfigBean = gson.fromJson(jsonObject.toString(), ExamConfigBean.class);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Shows a non-cancelable prompt, so the user must press one of the two buttons. Confirm opens
     * licence binding for flag 1 and vehicle binding for any other flag, while cancel only closes
     * the dialog.
     */
    public void showAlertDialog(String message, int flag) {

        AlertDialog alertDialog = new AlertDialog.Builder(
                this).setTitle("提示").setMessage(message).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        if (flag == 1) {
                            Intent biandingjsz_intent = new Intent(
                                    DtqfActivity_select.this,
                                    LicenseBondingFastActivity.class);
                            startActivity(biandingjsz_intent);
                        } else {
                            Intent bindingjdc = new Intent(
                                    DtqfActivity_select.this,
                                    VehicleBondingActivity.class);
                            startActivity(bindingjdc);
                        }
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Binds the two panels and the count label, and attaches the shared click listener to both
     * panels.
     */
    private void findview() {
        ll_qdt = (LinearLayout) findViewById(R.id.ll_qdt);
        ll_qxf = (LinearLayout) findViewById(R.id.ll_qxf);
        dtqf_yczjf = (TextView) findViewById(R.id.dtqf_yczjf);
        ll_qdt.setOnClickListener(listener);
        ll_qxf.setOnClickListener(listener);
    }

    /**
     * Requests the camera permission through RxPermissions and opens face recognition with the
     * given request code only when it is granted. Both denial cases show the same toast and end
     * the flow.
     */
    void checkPermission(final int request_code) {
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)//请求打开相机权限
                .subscribe(new Consumer<Permission>() {//请求返回
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//允许
                            faceduibi(request_code);
                        } else if (permission.shouldShowRequestPermissionRationale) {//禁止但没选择“以后不再询问”
                            Toast.makeText(DtqfActivity_select.this, "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        } else {//禁止并选择“以后不再询问”
                            Toast.makeText(DtqfActivity_select.this, "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The request code is passed through unchanged so that onActivityResult can tell the two flows
     * apart.
     */
    public void faceduibi(int request_code) {
        Intent mIntent = new Intent(DtqfActivity_select.this, FaceRecognition.class);
        startActivityForResult(mIntent, request_code);
    }

    /**
     * Handles face recognition results only when resultCode is 10002. The "mesage" extra holds a
     * JSON reply in which code 1000 means the match succeeded. Code 10001 opens the first flow's
     * screen and 10003 opens the second flow's screen, both with the same user, driver, count and
     * config extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("info", requestCode + "..." + resultCode);

        if (requestCode == 10001 && resultCode == 10002) {//比对调用
            String reuslt = data.getStringExtra("mesage");
            Log.i("info", reuslt + "wlx");
            if (reuslt != null && !"".equals(reuslt) && !reuslt.equals("error")) {//比对结果
                try {
                    // num is reset to 0 whenever a non-empty result arrives for the first flow,
                    // before the JSON is parsed.
                    num = 0;
                    JSONObject jObject = new JSONObject(reuslt);
                    if (jObject.getInt("code") == 1000) {//比对成功
                        Intent dtqfintent= new Intent(DtqfActivity_select.this, DtqfActivity_1.class);
                        dtqfintent.putExtra("userId", user.getYHDH());
                        dtqfintent.putExtra("sjhm", user.getSJHM());
                        dtqfintent.putExtra("xm", user.getXM());
                        dtqfintent.putExtra("examConfigBean",examConfigBean);
                        dtqfintent.putExtra("jf",sum);
                        dtqfintent.putExtra("ZJCX",driver.getZJCX());
                        dtqfintent.putExtra("dsr",driver.getXM());
                        dtqfintent.putExtra("JSZH",driver.getSFZMHM());
                        dtqfintent.putExtra("DABH",driver.getDABH());
                        startActivity(dtqfintent);

                    } else {//比对失败
                        // A failed match in the first flow shows the server's message.
                        Toast.makeText(DtqfActivity_select.this, "" + jObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {//比对错误
                Toast ty = Toast.makeText(this.getApplicationContext(), "比对错误", Toast.LENGTH_LONG);
                ty.show();
            }
        }else if(requestCode == 10003 && resultCode == 10002){
            String reuslt = data.getStringExtra("mesage");
            if (reuslt != null && !"".equals(reuslt) && !reuslt.equals("error")) {//比对结果
                try {
                    JSONObject jObject = new JSONObject(reuslt);
                    if (jObject.getInt("code") == 1000) {//比对成功
                        Intent dtqfintent= new Intent(DtqfActivity_select.this, Dtqf_qxf.class);
                        dtqfintent.putExtra("userId", user.getYHDH());
                        dtqfintent.putExtra("sjhm", user.getSJHM());
                        dtqfintent.putExtra("userName", user.getXM());
                        dtqfintent.putExtra("examConfigBean",examConfigBean);
                        dtqfintent.putExtra("jf",sum);

                        dtqfintent.putExtra("ZJCX",driver.getZJCX());
                        dtqfintent.putExtra("dsr",driver.getXM());
                        dtqfintent.putExtra("JSZH",driver.getSFZMHM());
                        dtqfintent.putExtra("DABH",driver.getDABH());
                        Log.i("info",driver.getZJCX()+"..."+driver.getXM()+".."+driver.getDABH());
                        startActivity(dtqfintent);
                    } else {//比对失败
                        Toast.makeText(this.getApplicationContext(), "比对失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {//比对错误
                Toast ty = Toast.makeText(this.getApplicationContext(), "比对错误", Toast.LENGTH_LONG);
                ty.show();
            }
        }
        // The superclass is called after the handling, for every request code, including codes not
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
