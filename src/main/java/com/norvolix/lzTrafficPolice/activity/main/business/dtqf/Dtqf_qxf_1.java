/*
 * Shows the violation records of the one vehicle chosen on the previous screen and opens mfcl for
 * the tapped record. onCreate reads the VehicleInforVO and the driver details passed as extras.
 * getweifei then queries the server on a worker thread; on code 1000 it turns the first element of
 * the data array into illList and attaches Adapter on the UI thread. A row tap forwards every
 * extra received, plus the selected IllegalInfoVO, to mfcl. compare_date is a static helper that
 * compares two time strings.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dtqf_qxf_1 extends Activity {
    ListView lv_dtqf_qxf1;
    List<IllegalInfoVO> illList ;
    VehicleInforVO inforVO;
    String sjhm;
    String xm;
    String userId;
    String dsr;
    String ZJCX;
    String DABH;
    String JSZH;
    String date;
    String hphm;
    int jf ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dtqf_qxf_1);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar); // 设置自定义标题头
        // 设置退出按钮
        Button backButton = (Button) findViewById(R.id.back);
        Button userinfo = (Button) findViewById(R.id.userinfo);
        userinfo.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Dtqf_qxf_1.this.finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.menu);
        title.setVisibility(View.VISIBLE);
        title.setText("车辆违法信息");
        lv_dtqf_qxf1 = (ListView) findViewById(R.id.lv_dtqf_qxf1);
        // This empty object is replaced by the "inforVO" extra on the next line. The caller must
        // supply that extra, since getweifei reads its HPZL and HPHM.
        inforVO = new VehicleInforVO();
        Intent intent = getIntent();
        inforVO = (VehicleInforVO)intent.getSerializableExtra("inforVO");
        sjhm = intent.getStringExtra("sjhm");
        xm = intent.getStringExtra("xm");
        userId = intent.getStringExtra("userId");
        dsr = intent.getStringExtra("dsr");
        ZJCX = intent.getStringExtra("ZJCX");
        DABH = intent.getStringExtra("DABH");
        JSZH = intent.getStringExtra("JSZH");
        date = intent.getStringExtra("date");
        hphm = intent.getStringExtra("hphm");
        // Stays 0 when the caller passes no "jf" extra.
        jf = intent.getIntExtra("jf",0);
        Log.i("info",inforVO.getHPZL() + "...");
        getweifei();
        // 点击违法记录进入免分处理页面
        lv_dtqf_qxf1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The logged points value comes from WFJFS: trim it, drop its last character, trim
                // again and parse. For example, " 6p " becomes "6p", then "6", then 6.
                Log.i("info",Integer.parseInt(illList.get(position).getWFJFS().toString().trim().substring(0,illList.get(position).getWFJFS().trim().length()-1).trim())+"..."+illList.get(position).getFKJE()+"..."+jf);
                Log.i("dsr", dsr + "dsr");
                // mfcl receives the same keys this screen read, plus the tapped record under
                // "illegalInfoVO".
                Intent intent = new Intent(Dtqf_qxf_1.this, mfcl.class);
                intent.putExtra("inforVO", inforVO);
                intent.putExtra("sjhm", sjhm);
                intent.putExtra("userId", userId);
                intent.putExtra("xm",xm);
                intent.putExtra("ZJCX", ZJCX);
                intent.putExtra("JSZH", JSZH);
                intent.putExtra("dsr",dsr);
                intent.putExtra("DABH", DABH);
                intent.putExtra("date", date);
                intent.putExtra("jf",jf);
                intent.putExtra("hphm",hphm);
                intent.putExtra("illegalInfoVO", illList.get(position));
                startActivity(intent);
            }
        });
    }
    /**
     * Parses both strings with the pattern yyyy-MM-dd HH:mm and returns true only when date1 is
     * strictly earlier than date2. Equal times, a later date1, or a string the pattern cannot
     * parse all return false.
     */
    public static boolean compare_date(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
    /**
     * 获取未缴罚款的违法
     */
    private void getweifei() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("hpzl", inforVO.getHPZL());
        paramsMap.put("hphm", inforVO.getHPHM());
        // xh is sent empty and clbj as "0" alongside the plate and phone number. xym is built the
        // same way as in the vehicle check, from sjhm with a fixed suffix.
        paramsMap.put("xh", "");
        paramsMap.put("actionType", "queryIllega");
        paramsMap.put("clbj", "0");
        paramsMap.put("sjhm", sjhm);
        paramsMap.put("xym", MD5Util.md5(sjhm + "SALT_PLACEHOLDER"));
        Log.i("info", inforVO.getHPZL() + "..." + inforVO.getHPHM() + ".." + sjhm);
        final MyAsyncTask task = new MyAsyncTask(
                Dtqf_qxf_1.this,
                MyConstant.NewsVehicleIllQueryUrl,
                "", paramsMap );
        // The query is awaited on a worker thread, and only the adapter step is posted back to the
        // UI thread.
        new Thread() {
            public void run() {
        try {
            String userJson = task.execute("").get();
            Log.i("info", String.valueOf(userJson));
            if (null != userJson) {
                JSONObject jsonObject = new JSONObject(userJson);
                // Only code 1000 fills illList, and only from the first element of data, which
                // JsonToObjectUtil converts into the record list. Any other code leaves illList as
                // it was.
                if (jsonObject.getInt("code") == 1000) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject json = jsonArray.getJSONObject(0);
                    JsonToObjectUtil jsonToObjectUtil = new JsonToObjectUtil();
                    illList = jsonToObjectUtil.getnewIllegalInfoVOByJsonString(json.toString());
                }
                // The adapter is attached only when illList is non-null, so getCount never runs
                // against a null list.
                runOnUiThread(new Runnable() {
                    public void run() {
                if (illList != null)
                {
                    Adapter adapter = new Adapter();
                    lv_dtqf_qxf1.setAdapter(adapter);
                }
                    }
                });
            }
        } catch (Exception e) {
            // A failed task or a parse error is only logged, and the list view stays empty.
            Log.e("info", "getweifei failed", e);
        }
            }
        }.start();
    }
    /**
     * Serves rows from illList, which is already non-null whenever this adapter exists.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return illList.size();
        }

        @Override
        public Object getItem(int position) {
            return illList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Kept as a field of the adapter rather than a local, so it is reassigned on every getView
         * call.
         */
        ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(Dtqf_qxf_1.this, R.layout.dtqf_qxf_item,
                        null);
                holder = new ViewHolder();
                holder.xh = (TextView) convertView.findViewById(R.id.xh);
                holder.wfsj = (TextView) convertView.findViewById(R.id.wfsj);
                holder.clzt = (TextView) convertView
                        .findViewById(R.id.clzt);
                holder.cz = (TextView) convertView.findViewById(R.id.cz);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            IllegalInfoVO model = illList.get(position);
            // Row numbers start at 1, so position 0 shows "1".
            holder.xh.setText((position + 1) + "");

            // Only the first ten characters of WFSJ are shown.
            holder.wfsj.setText(model.getWFSJ().substring(0,10));

           holder.clzt.setText(CJBJ(model.getCLBJ()));
            return convertView;
        }
    }

    /**
     * Turns CLBJ into a status label: "1" gives the processed text, while "0" and any other value
     * give the unprocessed text. For example, "2" shows unprocessed.
     */
    String CJBJ(String str) {
        String r = "未处理";
        switch (str) {
            case "0":
                r = "未处理";
                break;
            case "1":
                r = "已处理";
                break;
            default:
                r = "未处理";
                break;
        }

        return r;
    }

    /**
     * Caches one row's TextViews so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView xh;
        TextView wfsj;
        TextView clzt;
        TextView cz;
    }
}
