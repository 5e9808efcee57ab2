/*
 * Lists scrap records per jurisdiction. On view setup it asks the presenter for jurisdictions,
 * then immediately loads records for the first one and fills a spinner with the jurisdiction names
 * in list order. Pressing the select button maps the spinner's chosen name back to its id and
 * reloads the list through the same presenter callback. The stored jurisdiction list is shared by
 * that callback and the name lookup, so the button does nothing until jurisdictions have arrived.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.BaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.adapter.ScrapAdapter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.JurisdictionBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.ScrapBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.ScrapPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.impl.ScrapPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview.ScrapView;

import java.util.ArrayList;
import java.util.List;

public class ScrapActivity extends BaseActivity implements ScrapView {

    /**
     * Set by selectJurisdictionSuccess; while it is null or empty, the select button sends no
     * request.
     */
    List<JurisdictionBean> list;
    ScrapAdapter scrapAdapter;
    ScrapPresenter scrapPresenter;
    @BindView(R.id.lv_scrap)
    ListView lv_scrap;
    @BindView(R.id.sp_xq)
    Spinner sp_xq;


    @Override
    protected int initlayout() {
        return R.layout.activity_scrap;
    }

    @Override
    public void initdata() {

    }

    @Override
    public void intiview() {
        scrapPresenter=new ScrapPresenterImpl(this);
        scrapPresenter.selectJurisdiction();
    }

    @Override
    public void selectJurisdictionSuccess(List<JurisdictionBean> list) {
        this.list=list;
        if (list!=null && list.size()>0) {
            // The first jurisdiction is queried directly because the spinner starts with its first
            // name selected.
            scrapPresenter.selectScrapByJurisdictionId(list.get(0).getJurisdiction_id()+"");
            List<String> names = new ArrayList<>();
            for (JurisdictionBean bean : list) {
                names.add(bean.getJurisdiction_name());
            }
            //创建一个ArrayAdapter对象
            ArrayAdapter<String> adapter = new ArrayAdapter<>(ScrapActivity.this, android.R.layout.simple_spinner_item, names);
            //为adapter指定一个下拉列表样式
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //为spinner绑定我们定义好的数据适配器
            sp_xq.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectScrapByJurisdictionIdSuccess(List<ScrapBean> list) {
        // A fresh adapter is built for each non-empty result; an empty or null result instead
        // empties the current adapter, if there is one, so stale rows disappear.
        if (list!=null && list.size()>0){
            scrapAdapter=new ScrapAdapter(this,list);
            lv_scrap.setAdapter(scrapAdapter);
        }else {
            if (scrapAdapter!=null){
                scrapAdapter.setList(new ArrayList<ScrapBean>());
                scrapAdapter.notifyDataSetChanged();
            }
            lv_scrap.clearAnimation();
        }
    }

    @OnClick(R.id.btn_select)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                selectScrapByJurisdictionId();
                break;
        }
    }

    private void selectScrapByJurisdictionId() {
        if (list!=null && list.size()>0){
            String xq = sp_xq.getSelectedItem().toString();
            int jurisdiction_id = getJurisdictionId(xq);
            scrapPresenter.selectScrapByJurisdictionId(jurisdiction_id+"");
        }
    }
    /**
     * Linear search by display name. With duplicate names the first match wins, and an unmatched
     * name yields 0, which is then sent as "0". For example, with jurisdictions 5 named A and 7
     * named B, choosing B sends "7".
     */
    private int getJurisdictionId(String xq) {
        for (JurisdictionBean bean:list) {
            if (bean.getJurisdiction_name().equals(xq)){
                return bean.getJurisdiction_id();
            }
        }
        return 0;
    }
}
