/*
 * Screen where the user enters a serial number and a captcha to look up a fee record. initdata
 * asks the presenter for a captcha, and the yzm callback shows its image and stores the expected
 * text. select checks the typed text against that value and only then sends the query. success
 * opens FeesDetailsActivity with the returned bean.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JSZBean;
import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.FeesPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.presenterimpl.FeesPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.fees.utli.FeesUtli;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FeesActiivity extends HandFileBaseActivity implements FeesView {

    FeesPresenter feesPresenter;
    @BindView(R.id.ed_lsh)
    EditText ed_lsh;
    @BindView(R.id.ed_yzm)
    EditText ed_yzm;
    @BindView(R.id.btn_select)
    Button btn_select;
    @BindView(R.id.img_fees_yzm)
    ImageView img_fees_yzm;

    String lsh = "";
    /**
     * Expected captcha text. While it is still "", any non-empty input fails the comparison, so
     * queries are blocked until a captcha reply arrives.
     */
    String yzm = "";

    @Override
    public void intiview() {
        feesPresenter = new FeesPresenterImpl(this);
    }

    @Override
    public void initdata() {
        feesPresenter.getYzm();
    }

    @OnClick({R.id.btn_select})
    void onClick(View v) {
        if (v.getId() == R.id.btn_select) {
            select();
        }
    }


    private void select() {
        lsh = ed_lsh.getText().toString();
        String inputYzm = ed_yzm.getText().toString().trim();
        // Input is trimmed and compared case-insensitively, so typed " ab3k " matches a stored
        // "AB3K". Empty input is rejected before any comparison.
        if (inputYzm.isEmpty() || yzm == null || !inputYzm.equalsIgnoreCase(yzm.trim())) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("actionType", "queryJSZBarCode");
        map.put("lsh", lsh);
        map.put("SFZMHM","");
        map.put("ifAll","0");
        feesPresenter.getBarCode(map);

    }


    @Override
    public void success(Fees_JSZBean fees_jszBean) {
        Intent intent = new Intent(FeesActiivity.this, FeesDetailsActivity.class);
        // FeesDetailsActivity reads this back with getSerializableExtra under the same "jszbean"
        // key, so the two keys must match.
        intent.putExtra("jszbean", fees_jszBean);
        startActivity(intent);
    }

    @Override
    public void yzm(String results) {
        try {
            // The image comes from the reply's "data" field and the expected text from "message".
            // If "data" is missing, the JSONException skips both steps. If only "message" is
            // missing, the image changes but the old expected text stays.
            Bitmap bitmap = FeesUtli.Base64ToImage(FeesUtli.getyzm(results, "data"));
            img_fees_yzm.setImageBitmap(bitmap);
            yzm = FeesUtli.getyzm(results, "message");
        } catch (JSONException e) {
        }
    }

    @Override
    public void error(String results) {
    }

    @Override
    protected int initlayout() {
        return R.layout.feesactivity;
    }

    @Override
    protected String inittitle() {
        return "规费缴纳";
    }


}
