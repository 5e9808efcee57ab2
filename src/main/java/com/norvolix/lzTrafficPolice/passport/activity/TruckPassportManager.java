/*
 * Shows one stored truck pass application, fetched by the id passed in the applyPassCardID extra.
 * onCreate calls loadAppointment, which sends a getApplyPassCardByID request through MyAsyncTask,
 * waits for the reply and parses it into an ApplyPassCardVO. The view then copies the VO's fields
 * into the form, shows the approval opinion and time rows only for states 1 and 2, and turns the
 * state code into a label.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.passport.vo.ApplyPassCardVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请状态：0/1/2 待审核/审核通过/审核不通过
 */
public class TruckPassportManager extends Activity {

    Button button_back;
    TextView userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_passport_infor);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) this.findViewById(R.id.back);
        userinfo = (TextView) this.findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);

        Intent intent = getIntent();
        String applyPassCardId = intent.getStringExtra("applyPassCardID");
        // Runs before any view is filled and holds onCreate until loadAppointment returns; after a
        // failed or empty reply the VO carries only what was set before the failure.
        ApplyPassCardVO vo = loadAppointment(applyPassCardId);

        final EditText ownerusername = (EditText) findViewById(R.id.ownerusername);
        final EditText username = (EditText) findViewById(R.id.username);
        final EditText tel = (EditText) findViewById(R.id.tel);
        final EditText goodsName = (EditText) findViewById(R.id.goodsName);
        final EditText startTime = (EditText) findViewById(R.id.startTime);
        final EditText endTime = (EditText) findViewById(R.id.endTime);
        final EditText startPlace = (EditText) findViewById(R.id.startPlace);
        final EditText endPlace = (EditText) findViewById(R.id.endPlace);
        final EditText carNumber = (EditText) findViewById(R.id.carNumber);
        final EditText carType = (EditText) findViewById(R.id.carType);
        final EditText weight = (EditText) findViewById(R.id.weight);
        final EditText route = (EditText) findViewById(R.id.route);
        TextView appTime = (TextView) findViewById(R.id.appTime);
        TextView appStateView = (TextView) findViewById(R.id.app_sate);

        TextView spyjView = (TextView) findViewById(R.id.spyj);
        TextView spsjView = (TextView) findViewById(R.id.spsj);

        LinearLayout yjl = (LinearLayout) findViewById(R.id.yj_ll);
        LinearLayout sjl = (LinearLayout) findViewById(R.id.sj_ll);

        ownerusername.setText(vo.getCLSYR());
        username.setText(vo.getJBRXM());
        tel.setText(vo.getLXDH());
        goodsName.setText(vo.getHWMC());
        startTime.setText(vo.getKSTXSJ());
        endTime.setText(vo.getJSTXSJ());
        startPlace.setText(vo.getYSQD());
        endPlace.setText(vo.getYSZD());
        carNumber.setText(vo.getCLHM());
        carType.setText(vo.getCLLX());
        weight.setText(vo.getHDZZL());
        route.setText(vo.getXSLX());
        appTime.setText(vo.getSQSJ());

        //根据审批状态确定是否显示审核意见和审核时间的布局
        String spzt = vo.getSPZT();
        // Null is checked first because calling equals on a null state would throw; any state
        // other than 1 or 2, including 0 and unknown codes, hides both rows.
        if (spzt != null && (vo.getSPZT().equals("1") || vo.getSPZT().equals("2"))) {
            yjl.setVisibility(View.VISIBLE);
            sjl.setVisibility(View.VISIBLE);
        } else {
            yjl.setVisibility(View.GONE);
            sjl.setVisibility(View.GONE);
        }

        spyjView.setText(vo.getSPYJ());
        spsjView.setText(vo.getSPSJ());
        String strAppSate = "";
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which, like any unlisted code, leaves the label empty.
        switch (spzt == null ? "" : spzt) {
            case "0":
                strAppSate = "待审核";
                break;
            case "1":
                strAppSate = "审核通过";
                break;
            case "2":
                strAppSate = "审核不通过";
                break;
        }
        appStateView.setText(strAppSate);
    }

    /**
     * Both back and userinfo are routed here, but only the back id is handled, so a click on
     * userinfo does nothing.
     */
    OnClickListener titleListener = new OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    TruckPassportManager.this.finish();
                    break;
            }
        }
    };

    /**
     * The VO returned is never null: an empty reply, a reply without a usable ], or a caught
     * exception each leave it with whatever fields were set up to that point.
     */
    protected ApplyPassCardVO loadAppointment(String applyPassCardId) {

        ApplyPassCardVO vo = new ApplyPassCardVO();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("actionType", "getApplyPassCardByID");
        paramsMap.put("applyPassCardID", applyPassCardId);
        String result = "";
        MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(), MyConstant.getApplyPassCard,
                "", paramsMap);
        try {
            // get() waits on the calling thread, here the one running onCreate, for the task's
            // result; the argument passed to execute is the empty string.
            result = myAsyncTask.execute(result).get();

            // The else covers only the print; the braced block below is a separate statement that
            // runs for every non-empty result.
            if (result == null || result.equals("")) return vo;
            else
                System.out.println("result:" + result);
            {
                //将接收的字符串转为数组，数组列表中的每一个元素都代表一个车辆申请记录
                if (result.lastIndexOf("]") < 1) return vo;
                // Drops the first character and everything from the last ], e.g.
                // [{"ApplyPassCard":[{...}]}] becomes {"ApplyPassCard":[{...}]}, which must be a
                // JSON object holding the ApplyPassCard array; a reply whose last ] is missing or
                // at index 0 returns the empty VO just above.
                String trueValue = result.substring(1, result.lastIndexOf("]"));
                JSONObject json = new JSONObject(trueValue);
                JSONArray jsonArr = json.getJSONArray("ApplyPassCard");
                // Every record writes into the same VO, so with several records the last one's
                // values win; with an empty array the VO stays blank.
                for (int i = 0; i < jsonArr.length(); ++i)
                {
                    // 得到ApplyPassCard数组中的每一项
                    Object obj = jsonArr.get(i);
                    // Each element is reparsed from its string form; getString throws
                    // JSONException on a missing key, which ends the loop and leaves the later
                    // fields unset.
                    JSONObject record = new JSONObject(obj.toString());

                    //获取Json对应的参数
                    vo.setApplyPassCardID(record.getString("applyPassCardID"));
                    vo.setApplyPassCard_relation(record.getString("applyPassCard_relation"));
                    vo.setCLSYR(record.getString("CLSYR"));
                    vo.setJBRXM(record.getString("JBRXM"));
                    vo.setLXDH(record.getString("LXDH"));
                    vo.setHWMC(record.getString("HWMC"));
                    vo.setKSTXSJ(record.getString("KSTXSJ"));
                    vo.setJSTXSJ(record.getString("JSTXSJ"));
                    vo.setYSQD(record.getString("YSQD"));
                    vo.setYSZD(record.getString("YSZD"));
                    vo.setCLLX(record.getString("CLLX"));
                    vo.setCLHM(record.getString("CLHM"));
                    vo.setHDZZL(record.getString("HDZZL"));
                    vo.setXSLX(record.getString("XSLX"));
                    vo.setSQSJ(record.getString("SQSJ"));
                    vo.setSCSJ(record.getString("SCSJ"));
                    vo.setCNBJR(record.getString("CNBJR"));
                    vo.setSPSJ(record.getString("SPSJ"));
                    vo.setSPYJ(record.getString("SPYJ"));
                    vo.setSPZT(record.getString("SPZT"));
                    vo.setSJHM(record.getString("SJHM"));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vo;
    }
}
