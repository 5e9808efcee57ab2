/*
 * Details screen for one fee record passed in by FeesActiivity. intiview reads the bean from the
 * intent extra and creates the payment presenter. initdata fills the text views and, when the fee
 * item string holds entries, parses it into a list shown through JfxmAdapter. The pay button sends
 * the serial number, a fixed type and the ID number to the presenter.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.fees.adapter.JfxmAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JSZBean;
import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JfxmBean;
import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.FeesDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.presenterimpl.FeesDetailsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.fees.utli.FeesUtli;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FeesDetailsActivity extends HandFileBaseActivity {

    FeesDetailsPresenter feesDetailsPresenter;


    Fees_JSZBean jszbean;
    @BindView(R.id.btn_pay_zfb)
    Button btn_pay_zfb;
    @BindView(R.id.tv_feesdetails_lsh)
    TextView tv_feesdetails_lsh;
    @BindView(R.id.tv_feesdetails_jszh)
    TextView tv_feesdetails_jszh;
    @BindView(R.id.tv_feesdetails_xm)
    TextView tv_feesdetails_xm;
    @BindView(R.id.tv_feesdetails_zjcx)
    TextView tv_feesdetails_zjcx;
    @BindView(R.id.tv_feesdetails_ywlx)
    TextView tv_feesdetails_ywlx;
    @BindView(R.id.tv_feesdetails_hjjexx)
    TextView tv_feesdetails_hjjexx;
    TextView tv_feesdetails_hjjedx;
    @BindView(R.id.lv_fees_jfxm)
    ListView lv_fees_jfxm;
    /**
     * Parsed fee items. The list stays null when the fee item string is null, "" or "[]", and in
     * that case no adapter is set; a string such as "[{...},{...}]" becomes a two-item list.
     */
    List<Fees_JfxmBean> list = null;

    /**
     * Serial number copied from the bean in intiview and sent as "LSH" by pay.
     */
    String LSH = "";

    @Override
    public void intiview() {
        feesDetailsPresenter = new FeesDetailsPresenterImpl(this);
        // Requires the "jszbean" extra; without it the bean is null and getLsh throws
        // NullPointerException.
        jszbean = (Fees_JSZBean) getIntent().getSerializableExtra("jszbean");
        LSH = jszbean.getLsh();
    }

    @Override
    public void initdata() {
        tv_feesdetails_lsh.setText(jszbean.getLsh());
        tv_feesdetails_jszh.setText(jszbean.getSfzmhm());
        tv_feesdetails_xm.setText(jszbean.getXm());
        tv_feesdetails_zjcx.setText(jszbean.getZjcx());
        tv_feesdetails_ywlx.setText(jszbean.getYwlx());
        try {
            // A parse failure caught below leaves the list view without an adapter, the same
            // result as the skipped cases.
            if (jszbean.getJfxm() != null && !"[]".equals(jszbean.getJfxm()) && !"".equals(jszbean.getJfxm())) {
                list = FeesUtli.getJfxm(jszbean.getJfxm());
                JfxmAdapter jfxmAdapter = new JfxmAdapter(FeesDetailsActivity.this, list);
                lv_fees_jfxm.setAdapter(jfxmAdapter);
            }
        } catch (JSONException e) {
        }
    }

    @OnClick({R.id.btn_pay_zfb})
    void onClick(View v) {
        if (v.getId() == R.id.btn_pay_zfb) {
            pay();
        }
    }

    private void pay() {
        Map<String, String> map = new HashMap<>();
        map.put("LSH", LSH);
        // type is fixed to "jsz", and sfzhm is read from the bean at click time rather than cached
        // like LSH.
        map.put("type","jsz");
        map.put("sfzhm", jszbean.getSfzmhm());
        feesDetailsPresenter.zfbPay(map);
    }


    @Override
    protected int initlayout() {
        return R.layout.feesdetailsactiviity;
    }

    @Override
    protected String inittitle() {
        return "缴费详情";
    }
}
