/*
 * Lists the vehicles bound to the user handed over by the previous screen. A tap runs two server
 * checks before opening the violation list for that vehicle. onCreate copies the caller's extras
 * into fields and starts getjdcxx on a worker thread, which fills vehicleList and attaches
 * Dtqf_Adapter once at least one vehicle arrives. A tap calls checkUserAppRecord, whose callback
 * either continues to checkDriverAndVeh or posts the server's message through handler.
 * checkDriverAndVeh forwards the stored extras, the tapped vehicle and the reply's data to
 * Dtqf_qxf_1 when the vehicle passes.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class Dtqf_qxf extends Activity {
    ListView lv_dtqf_qxf;
    /**
     * Starts empty and is replaced as a whole by getjdcxx; rows can only be tapped after the
     * adapter built on that new list is attached.
     */
    List<VehicleInforVO> vehicleList = new ArrayList<>();
    String sjhm;
    String xm;
    String userId;
    String dsr;
    String ZJCX;
    String DABH;
    String JSZH;
    /**
     * Stays 0 when the caller supplies no "jf" extra, and is forwarded unchanged to the next
     * screen.
     */
    int jf =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityUtil instance.
        ActivityUtil.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dtqf_qxf);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar); // 设置自定义标题头
        // 设置退出按钮
        Button backButton = (Button) findViewById(R.id.back);
        Button userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Dtqf_qxf.this.finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.menu);
        title.setVisibility(View.VISIBLE);
        title.setText("已绑定车辆");
        lv_dtqf_qxf = (ListView) findViewById(R.id.lv_dtqf_qxf);
        Intent intent = getIntent();
        sjhm = intent.getStringExtra("sjhm");
        // The caller's "userName" extra is kept as xm and forwarded later under the key "xm".
        xm = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        dsr = intent.getStringExtra("dsr");
        ZJCX = intent.getStringExtra("ZJCX");
        DABH = intent.getStringExtra("DABH");
        JSZH = intent.getStringExtra("JSZH");
        jf = intent.getIntExtra("jf",0);
        // The vehicle query runs in the background, so the list stays empty until it returns and
        // posts its adapter.
        getjdcxx();
        // 跳转到对应的申请页面，一个申请页面
        lv_dtqf_qxf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.i("info", vehicleList.get(position).getHPZL() + "...");
                checkUserAppRecord(position);
            }
        });
    }
    /**
     * Asks the server whether userId, sent as SFZMHM, may apply for the tapped plate. The reply's
     * code string decides the next step. Any value below 3, for example "0" or "2", continues to
     * checkDriverAndVeh. A value of 3 or more, for example "3", sends the reply's message text to
     * handler as what 2, which toasts it.
     */
    private void checkUserAppRecord(final int pos){
        RequestParams params = new RequestParams(MyConstant.checkUserInfor);
        params.addBodyParameter("actionType", "checkUserAppRecord");
        params.addBodyParameter("SFZMHM",userId);
        params.addBodyParameter("HPHM",vehicleList.get(pos).getHPHM());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply that is not a JSON object, or has no "code", ends in the catch and
                    // shows the busy toast.
                    JSONObject jResult = new JSONObject(result);           //转换json类型
                    if (Integer.parseInt(jResult.getString("code"))<3){
                        checkDriverAndVeh(pos);
                    }else{
                        Message msg = Message.obtain();
                        msg.obj = jResult.getString("message");
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Dtqf_qxf.this, "网络繁忙", Toast.LENGTH_LONG).show();
                }
                Log.i("info", result + "...");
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
     * Checks the driver against the tapped vehicle's HPZL and HPHM. The task is awaited on a new
     * thread, and the reply is handled on the UI thread. That reply decides whether Dtqf_qxf_1
     * opens.
     */
    private void checkDriverAndVeh(final int position) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("actionType", "checkDriverAndVeh");
        paramsMap.put("jszh", userId);
        paramsMap.put("xm", xm);
        paramsMap.put("hpzl", vehicleList.get(position).getHPZL());
        paramsMap.put("hphm", vehicleList.get(position).getHPHM());
        paramsMap.put("sjhm", sjhm);
        // xym is the MD5 that MD5Util computes over sjhm with a fixed suffix appended.
        paramsMap.put("xym", MD5Util.md5(sjhm + "SALT_PLACEHOLDER"));
        final MyAsyncTask task = new MyAsyncTask(
                getApplicationContext(),
                ServerSetting.address("http://www.trafficservice.example:8080/AppletInterface/DriverAndVeh"),
                "", paramsMap);
        // get() waits on this separate thread. If it throws, reply stays null, and the JSON parse
        // on the UI thread then throws and falls into the catch with the busy toast.
        new Thread() { public void run() {
        String reply = null;
        try {
            reply = task.execute("").get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String userJson = reply;
        // Handling moves to the UI thread because it shows toasts and starts an activity.
        runOnUiThread(new Runnable() { public void run() {
        try {
            JSONObject jsonoObject = new JSONObject(userJson);
            int code = jsonoObject.getInt("code");
            // Code 1000 passes the check, but only HPZL "02" or "52" go on. For example, code 1000
            // with HPZL "01" stops at the toast that only small vehicles are allowed.
            if ((code == 1000)) {
                if (vehicleList.get(position).getHPZL().equals("02")||vehicleList.get(position).getHPZL().equals("52")){
                    Log.i("dsr",dsr + "dsr");
                    Intent intent = new Intent(Dtqf_qxf.this, Dtqf_qxf_1.class);
                    // The vehicle goes in as a Serializable extra, and Dtqf_qxf_1 reads it back
                    // with getSerializableExtra.
                    intent.putExtra("inforVO", vehicleList.get(position));
                    intent.putExtra("sjhm", sjhm);
                    intent.putExtra("userId", userId);
                    intent.putExtra("xm",xm);
                    intent.putExtra("ZJCX",ZJCX);
                    intent.putExtra("dsr",dsr);
                    intent.putExtra("DABH",DABH);
                    intent.putExtra("JSZH",JSZH);
                    intent.putExtra("jf",jf);
                    intent.putExtra("hphm",vehicleList.get(position).getHPHM());
                    // The reply's data string is forwarded under the key "date".
                    intent.putExtra("date", jsonoObject.getString("data"));
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(), "目前只能小型车辆进行学法免分处理", Toast.LENGTH_LONG).show();
                }
            } else if (code == 1001) {
                Toast toast = Toast.makeText(Dtqf_qxf.this, jsonoObject.getString("data"), Toast.LENGTH_LONG);
                toast.show();
            }else {
                Toast toast = Toast.makeText(Dtqf_qxf.this, "网络繁忙", Toast.LENGTH_LONG);
                toast.show();
            }
            Log.i("info", userJson);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Dtqf_qxf.this, "网络繁忙", Toast.LENGTH_LONG).show();
        }
        } });
        } }.start();
    }

    //查询车辆信息
    private void getjdcxx() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("YHDH", userId);
        paramsMap.put("functionName", "JDCCX");
        final MyAsyncTask task = new MyAsyncTask(
                getApplicationContext(),
                MyConstant.VehicleListByYHDHUrl,
                "", paramsMap);
        // get() waits on this worker thread, so the UI thread is not held by the vehicle query.
        // The adapter is attached on the UI thread only when the converted list holds at least one
        // vehicle. An empty reply leaves the list view without an adapter.
        new Thread() { public void run() {
        try {
            String userJson = task.execute("").get();
            Log.i("info", "机动车结果：" + userJson);
            if (userJson != null && !"".equals(userJson)) {
                JsonToObjectUtil jsonToObjectUtil = new JsonToObjectUtil();
                //将用户车辆信息转换为对象
                vehicleList = jsonToObjectUtil.getVehicleInforByJsonString(userJson);
                if (vehicleList != null && vehicleList.size() >= 1) {
                    runOnUiThread(new Runnable() { public void run() {
                    Dtqf_Adapter adapter = new Dtqf_Adapter();
                    lv_dtqf_qxf.setAdapter(adapter);
                    } });
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        } }.start();
    }
    /**
     * Rows come straight from vehicleList, and the item id is the row position.
     */
    class Dtqf_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vehicleList.size();
        }

        @Override
        public Object getItem(int position) {
            return vehicleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unused")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(Dtqf_qxf.this, R.layout.vehicle_item,
                        null);
                holder = new ViewHolder();
                holder.CPHM= (TextView) convertView.findViewById(R.id.CPHM);
                holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
                holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A fixed character is put in front of HPHM, and the type cell shows TypeUtil's name
            // for the HPZL code.
            holder.CPHM.setText("桂"+vehicleList.get(position).getHPHM());
            holder.CPZL.setText(TypeUtil.getTypeNameByID(vehicleList.get(position).getHPZL()));
            return convertView;
        }
    }

    class ViewHolder {
        public TextView CPHM;
        public TextView CPZL;
        public TextView delete_action;
    }

    /**
     * Built in a field initializer while the activity is created on the main thread, so
     * handleMessage runs there and can show toasts. what 1 shows a fixed limit message; what 2
     * shows the String carried in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == (1)) {
                Toast toast = Toast.makeText(Dtqf_qxf.this, "该车辆清分次数已达到三次", Toast.LENGTH_LONG);
                toast.show();
            } else if (msg.what == (2)) {
                String text = (String) msg.obj;
                Toast.makeText(Dtqf_qxf.this, text, Toast.LENGTH_LONG).show();
            }
        }
    };
}
