/*
 * Shows one application looked up by the applyNo that the launching screen passes in, lists its
 * records and opens a TruckPassApprovalDialog when the button is tapped. intiview creates the
 * presenter and reads applyNo. initdata then requests the details, and getDetailsSuccess stores
 * the records, lists them, fills the header from the first one and starts two key/value lookups.
 * The list field is shared by setview, the row handler and the button, so none of them can act
 * until the details have arrived. A successful audit callback closes the dialog and ends the
 * activity.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter.Police_VehicelePassCarInfoAdapter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.dialog.TruckPassApprovalDialog;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview.Police_vehicelePassDetailsView;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehicelePassDetailsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehicelePassDetailsView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Police_VehicelePassDetailsActivity extends HandFileBaseActivity implements
        VehicelePassDetailsView,Police_vehicelePassDetailsView {

    /**
     * Index of the record that the button acts on; nothing in this class changes it from 0.
     */
    int pos=0;
    String[] hpzl={"01大型汽车牌号","02小型汽车牌号","15挂车","51大型新能源汽车","52小型新能源汽车",};

    @Override
    protected int initlayout() {
        return R.layout.activity_police_vehicelepassdetails;
    }

    @Override
    protected String inittitle() {
        return "通行证申请详情";
    }

    @BindView(R.id.tv_vehiclepassdetails_lsh)
    TextView tv_vehiclepassdetails_lsh;
    @BindView(R.id.tv_vehiclepassdetails_sqr)
    TextView tv_vehiclepassdetails_sqr;
    @BindView(R.id.tv_vehiclepassdetails_lxdh)
    TextView tv_vehiclepassdetails_lxdh;
    @BindView(R.id.tv_vehiclepassdetails_bzlb)
    TextView tv_vehiclepassdetails_bzlb;
    @BindView(R.id.tv_vehiclepassdetails_bzjd)
    TextView tv_vehiclepassdetails_bzjd;
    @BindView(R.id.tv_vehiclepassdetails_sqly)
    TextView tv_vehiclepassdetails_sqly;
    @BindView(R.id.tv_vehiclepassdetails_gfqyxtx)
    TextView tv_vehiclepassdetails_gfqyxtx;
    @BindView(R.id.tv_vehiclepassdetails_hnt)
    TextView tv_vehiclepassdetails_hnt;
    @BindView(R.id.tv_vehiclepassdetails_tjclxx)
    TextView tv_vehiclepassdetails_tjclxx;
    @BindView(R.id.tv_vehiclepassdetails_ysqd)
    TextView tv_vehiclepassdetails_ysqd;
    @BindView(R.id.tv_vehiclepassdetails_lyzd)
    TextView tv_vehiclepassdetails_lyzd;
    @BindView(R.id.lv_clxx)
    ListView lv_clxx;
    @BindView(R.id.btn_sh)
    Button btn_sh;

    /**
     * initdata reads both the presenter and applyNo set here, so this must run first; with no
     * "applyNo" extra, applyNo stays null.
     */
    @Override
    public void intiview() {
        vehiclePassDetailsPresenter=new VehicelePassDetailsPresenterImpl(this);
        applyNo=getIntent().getStringExtra("applyNo");
    }
    String applyNo;
    VehiclePassDetailsPresenter vehiclePassDetailsPresenter;
    @Override
    public void initdata() {
        Map<String,String> map=new HashMap<>();
        map.put("type","3");
        map.put("license","YOUR_LICENSE_KEY");
        map.put("jsonStr", VehiclePassUtli.StringToJson_applyinfo(applyNo,""));
        vehiclePassDetailsPresenter.TruckCardDetails(map);
    }
    /**
     * Filled by the type 2 and type 1 lookup callbacks respectively; both stay null until those
     * answers arrive.
     */
    Map<String,String> txsdmap;
    Map<String,String> txzlxmap;
    /**
     * Copies record i into the header views, so list must be set and hold more than i records; the
     * two flag fields pass through VehiclePassUtli.StringToString first.
     */
    public void setview(int i){
        tv_vehiclepassdetails_lsh.setText(list.get(i).getApplyNo());
        tv_vehiclepassdetails_sqr.setText(list.get(i).getApplyCompany());
        tv_vehiclepassdetails_lxdh.setText(list.get(i).getApplyOperatorTel());
        tv_vehiclepassdetails_bzlb.setText(list.get(i).getApplyType());
        tv_vehiclepassdetails_bzjd.setText(list.get(i).getApplyTypeSeason());
        tv_vehiclepassdetails_sqly.setText(list.get(i).getApplyReason());
        tv_vehiclepassdetails_gfqyxtx.setText(VehiclePassUtli.StringToString(list.get(i).getFlagBusytime()));
        tv_vehiclepassdetails_hnt.setText(VehiclePassUtli.StringToString(list.get(i).getFlagBeton()));
        tv_vehiclepassdetails_tjclxx.setText(list.get(i).getApplyDoc());
        tv_vehiclepassdetails_ysqd.setText(list.get(i).getApplyStartPlace());
        tv_vehiclepassdetails_lyzd.setText(list.get(i).getApplyEndPlace());
    }
    List<ApplyInfoBean> list;
    @Override
    public void getDetailsSuccess(final List<ApplyInfoBean> list) {
        // Assigned before setview(0) runs, because setview and onClick read this field rather than
        // the parameter.
        this.list=list;
        Police_VehicelePassCarInfoAdapter vehicelePassCarInfoAdapter=new Police_VehicelePassCarInfoAdapter(this,list);
        lv_clxx.setAdapter(vehicelePassCarInfoAdapter);
        lv_clxx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(Police_VehicelePassDetailsActivity.this,Police_VehicelePassCarInfoActivity.class);
                // The cast needs ApplyInfoBean to implement Serializable, and the record travels
                // under the key "applyInfoBean".
                intent.putExtra("applyInfoBean",(Serializable)list.get(i));
                Police_VehicelePassDetailsActivity.this.startActivity(intent);
            }
        });
        // The header always shows record 0, whichever row is tapped; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        setview(0);
        // The lookups start only once details exist; their callbacks below keep only the maps and
        // drop the strings arrays.
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));
    }

    @Override
    public void TruckSelectKeyValueForType_1_Success(String[] strings, Map<String, String> map) {
        txzlxmap=map;
    }

    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] strings, Map<String, String> map) {
        txsdmap=map;
    }

    @OnClick({R.id.btn_sh})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_sh:
                // list is null until getDetailsSuccess runs, so a tap before the details load
                // does nothing. The dialog is kept in a field so the success
                // callback can close it.
                if (list==null) {
                    break;
                }
                // pos is 0, so the dialog gets the applyNo of the record the header shows.
                dialog=new TruckPassApprovalDialog(this,list.get(pos).getApplyNo());
                dialog.show();
                break;
        }
    }

    Dialog dialog;
    @Override
    public void truckAduitApplyInfoSuccess() {
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }
}
