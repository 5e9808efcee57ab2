/*
 * Query form for violations. When the button is clicked, it reads the plate-type spinner and the
 * plate-number field, builds a parameter map and passes it to QueryPresenterImpl. The presenter
 * answers through the two QueryView callbacks: success opens ListActivity with the returned list
 * as a serializable extra, and an error is shown as a long toast. intiview must create the
 * presenter before any click, because query() uses it without a null check.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.QueryPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.impl.QueryPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.QueryView;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.TypeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryActivity extends HandFileBaseActivity implements QueryView {

    @BindView(R.id.ed_hphm)
    EditText ed_hphm;
    @BindView(R.id.sp_hpzl)
    Spinner sp_hpzl;

    QueryPresenter queryPresenter;

    /**
     * Type id looked up by TypeUtil from the spinner's visible label, not the label text itself.
     */
    String hpzl;

    @Override
    public void intiview() {
        queryPresenter = new QueryPresenterImpl(this);
    }

    @Override
    public void initdata() {
        // hpzl takes whatever the spinner has selected when initdata runs; query() reads it again.
        hpzl = TypeUtil.getTypeIDByName(sp_hpzl.getSelectedItem().toString());
    }

    @OnClick({R.id.btn_query})
    void onClick(View view) {
        // Only btn_query is handled, which matches the single id registered in @OnClick.
        switch (view.getId()) {
            case R.id.btn_query:
                query();
                break;
        }
    }

    private void query() {
        Map map = new HashMap();
        hpzl = TypeUtil.getTypeIDByName(sp_hpzl.getSelectedItem().toString());
        map.put("actionType", "queryIllega");
        map.put("hpzl", hpzl);
        // The province character 桂 is prepended to the typed text, so the field expects only the
        // rest of the plate. For example, typing A12345 sends 桂A12345.
        map.put("hphm", "桂"+ed_hphm.getText().toString());
        map.put("sjhm", "130");
        // xym is the MD5 digest of a fixed string that begins with the same "130" sent as sjhm, so
        // the two entries have to be changed together.
        map.put("xym", MD5Util.md5("130YOUR_VERIFY_KEY"));
        queryPresenter.illega(map);
    }

    @Override
    public void getIllegaListSuccess(List<IllegalInfoBean> list) {
        Intent intent = new Intent(this,ListActivity.class);
        // The cast requires the presenter's List implementation to be Serializable. Otherwise the
        // cast throws before the activity is started.
        intent.putExtra("list", (Serializable) list);
        startActivity(intent);
    }

    @Override
    public void getIllegaListError(String msg) {
        Toast.makeText(QueryActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_query;
    }

    @Override
    protected String inittitle() {
        return "违法查询";
    }

}
