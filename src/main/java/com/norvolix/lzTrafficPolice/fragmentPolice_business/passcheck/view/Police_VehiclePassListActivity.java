/*
 * Lists the application records returned by one query and opens the details screen for the row
 * that is tapped. intiview creates the presenter and initdata sends a query with blank filters.
 * truckSeletcApplyInfoSuccess then fills the ListView and attaches the row click handler; the
 * error callback does nothing.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter.Police_VehicelePassListAdapter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.bean.Police_ApplyProcessBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.Police_VehiclePassListPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.presenterimpl.Police_VehiclePassListPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview.Police_VehiclePassListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Police_VehiclePassListActivity extends HandFileBaseActivity implements Police_VehiclePassListView {
    @Override
    protected int initlayout() {
        return R.layout.activity_police_vehiclepasslist;
    }


    @Override
    protected String inittitle() {
        return "大货车通行证";
    }

    Police_VehiclePassListPresenter police_vehiclePassListPresenter;
    @BindView(R.id.lv_vehiclePass)
    ListView lv_vehiclePass;
    /**
     * initdata uses the presenter made here, so this must run first.
     */
    @Override
    public void intiview() {
        police_vehiclePassListPresenter=new Police_VehiclePassListPresenterImpl(this);
    }

    @Override
    public void initdata() {
        // Every filter is left blank, so the query lists all applications.
        JSONObject object=new JSONObject();
        try {
            object.put("applyNo","");
            object.put("carNo","");
            object.put("applyCompany","");
            object.put("applyOperatorName","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request carries a type code, a license value and the filter JSON as jsonStr; the
        // presenter answers through truckSeletcApplyInfoSuccess or truckSeletcApplyInfoError.
        Map<String,String> map=new HashMap<>();
        map.put("type","10");
        map.put("license","YOUR_LICENSE_KEY");
        map.put("jsonStr",object.toString());
        police_vehiclePassListPresenter.TruckSeletcApplyInfo(map);
    }

    @Override
    public void truckSeletcApplyInfoSuccess(final List<Police_ApplyProcessBean> list) {
        Police_VehicelePassListAdapter vehicelePassListAdapter=new Police_VehicelePassListAdapter(this,list);
        lv_vehiclePass.setAdapter(vehicelePassListAdapter);
        lv_vehiclePass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(Police_VehiclePassListActivity.this,Police_VehicelePassDetailsActivity.class);
                // The key "applyNo" must match the one the details activity reads with
                // getStringExtra, which returns the value only if it is a String.
                intent.putExtra("applyNo",(Serializable)list.get(i).getApplyNo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void truckSeletcApplyInfoError(String error) {

    }
}
