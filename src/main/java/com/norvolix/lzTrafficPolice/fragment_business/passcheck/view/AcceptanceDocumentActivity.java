/*
 * Shows an acceptance notice built from the application JSON passed in the "ApplyInfo" intent
 * extra. intiview reads the extra and fills the bound TextViews. The vehicle list is parsed with
 * Gson into VehicleBean objects and shown through AcceptanceDocumentCarListAdapter. The acceptance
 * date and the completion date are worked out on the device when the screen opens. The layout and
 * title come from initlayout and inittitle.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.AcceptanceDocumentCarListAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.DateTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptanceDocumentActivity extends HandFileBaseActivity {
    String ApplyInfo;
    @BindView(R.id.tv_bjmc)
    TextView tv_bjmc;
    @BindView(R.id.tv_lsh)
    TextView tv_lsh;
    @BindView(R.id.tv_slsj)
    TextView tv_slsj;
    @BindView(R.id.tv_clbjr)
    TextView tv_clbjr;
    @BindView(R.id.tv_sqdw)
    TextView tv_sqdw;
    @BindView(R.id.tv_sqr)
    TextView tv_sqr;
    @BindView(R.id.tv_lxdh)
    TextView tv_lxdh;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.lv_cl)
    ListView lv_cl;
    @Override
    public void intiview() {
        // Holds the raw JSON string, which must contain "list", "applyType", "applyNo",
        // "applyCompany" and "applyOperatorTel".
        ApplyInfo = getIntent().getStringExtra("ApplyInfo");
        try {
            // A JSONException is swallowed. If a key is missing, the fields after it stay empty,
            // and if "list" is missing, nothing is filled in.
            setView();
        } catch (JSONException e) {

        }
    }

    private void setView() throws JSONException {
        JSONObject jsonObject = new JSONObject(ApplyInfo);

        // A TypeToken is needed so Gson keeps the element type and builds a List of VehicleBean.
        List<VehicleBean> vehicleBeans = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<VehicleBean>>() {
        }.getType());
        tv_bjmc.setText(jsonObject.getString("applyType"));
        tv_lsh.setText(jsonObject.getString("applyNo"));
        // The acceptance time is today's date on the device, not a value from the application.
        tv_slsj.setText(DateTime.getDateTime());
        // The expected completion date is today plus seven days, in yyyy-MM-dd form.
        tv_clbjr.setText(DateTime.getDateTimeAdd7(7));
        tv_sqdw.setText(jsonObject.getString("applyCompany"));
        tv_sqr.setText(jsonObject.getString("applyCompany"));
        tv_lxdh.setText(jsonObject.getString("applyOperatorTel"));
        tv_date.setText(DateTime.getDateTime());
        // The adapter receives the parsed beans directly and then feeds the vehicle ListView.
        AcceptanceDocumentCarListAdapter acceptanceDocumentCarListAdapter = new AcceptanceDocumentCarListAdapter(this, vehicleBeans);
        lv_cl.setAdapter(acceptanceDocumentCarListAdapter);
    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.activity_acceptancedocument;
    }

    @Override
    protected String inittitle() {
        return "受理通知书";
    }
}
