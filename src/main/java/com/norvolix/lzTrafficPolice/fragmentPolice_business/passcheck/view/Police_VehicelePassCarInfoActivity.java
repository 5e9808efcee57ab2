/*
 * Shows the vehicle details of one application, passed in the Intent under "applyInfoBean".
 * intiview reads the bean and starts two key-value lookups through
 * VehicelePassDetailsPresenterImpl. It then fills the plate, plate type, validity dates, weight
 * and road line at once. The pass type and pass period texts are filled when the lookup callbacks
 * deliver their maps, which are stored in txzlxmap and txsdmap.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.widget.TextView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehicelePassDetailsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.PassCheckUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehicelePassDetailsView;

import java.util.List;
import java.util.Map;

/**
 * 通行证车辆信息页面
 */

public class Police_VehicelePassCarInfoActivity extends HandFileBaseActivity implements VehicelePassDetailsView{
    VehiclePassDetailsPresenter vehiclePassDetailsPresenter;
    /**
     * Set in intiview and read by both lookup callbacks, so it must be assigned before either
     * lookup returns.
     */
    ApplyInfoBean applyInfoBean;
    @BindView(R.id.tv_vehiclepassdetails_hphm)
    TextView tv_vehiclepassdetails_hphm;
    @BindView(R.id.tv_vehiclepassdetails_hpzl)
    TextView tv_vehiclepassdetails_hpzl;
    @BindView(R.id.tv_vehiclepassdetails_qsrq)
    TextView tv_vehiclepassdetails_qsrq;
    @BindView(R.id.tv_vehiclepassdetails_jsrq)
    TextView tv_vehiclepassdetails_jsrq;
    @BindView(R.id.tv_vehiclepassdetails_zzl)
    TextView tv_vehiclepassdetails_zzl;
    @BindView(R.id.tv_vehiclepassdetails_cltxld)
    TextView tv_vehiclepassdetails_cltxld;
    @BindView(R.id.tv_vehiclepassdetails_txzlb)
    TextView tv_vehiclepassdetails_txzlb;
    @BindView(R.id.tv_vehiclepassdetails_txsd)
    TextView tv_vehiclepassdetails_txsd;
    Map<String,String> txzlxmap;
    Map<String,String> txsdmap;
    /**
     * Labels passed to PassCheckUtli.StringReplace together with the bean's car type code to
     * produce the plate type text.
     */
    String[] hpzl={"01大型汽车牌号","02小型汽车牌号","15挂车","51大型新能源汽车","52小型新能源汽车"};

    @Override
    protected int initlayout() {
        return R.layout.activity_police_vehicelepasscarinfo;
    }

    @Override
    protected String inittitle() {
        return "车辆信息";
    }

    @Override
    public void intiview() {
        vehiclePassDetailsPresenter=new VehicelePassDetailsPresenterImpl(this);
        // This is null if the Intent lacks the extra, and the setText calls below would then throw
        // NullPointerException.
        applyInfoBean= (ApplyInfoBean) getIntent().getSerializableExtra("applyInfoBean");
        // These two lookups request key-value lists of type "1" and "2". Their results arrive in
        // the two Success callbacks below.
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));
        tv_vehiclepassdetails_hphm.setText(applyInfoBean.getCarNo());
        tv_vehiclepassdetails_hpzl.setText(PassCheckUtli.StringReplace(hpzl,applyInfoBean.getCarTypeCode()));
        tv_vehiclepassdetails_qsrq.setText(applyInfoBean.getCarStartValidity());
        tv_vehiclepassdetails_jsrq.setText(applyInfoBean.getCarEndValidity());
        tv_vehiclepassdetails_zzl.setText(applyInfoBean.getCarWeight());
        tv_vehiclepassdetails_cltxld.setText(applyInfoBean.getCarRoadLine());
        // The text is filled here only if the map is already set. Otherwise the type 1 callback
        // fills it when the map arrives.
        if(txzlxmap!=null){
            tv_vehiclepassdetails_txzlb.setText(PassCheckUtli.Map_getkey(txzlxmap,applyInfoBean.getCarPasscardType()));
        }
        if(txzlxmap!=null){
            tv_vehiclepassdetails_txsd.setText(PassCheckUtli.Map_getkey(txzlxmap,applyInfoBean.getCarPasscardDate()));
        }
    }

    @Override
    public void initdata() {

    }

    @Override
    public void TruckSelectKeyValueForType_1_Success(String[] items, Map<String, String> itemvalues) {
        // Stores the map, then uses PassCheckUtli.Map_getkey to turn the bean's pass type value
        // into the text shown.
        this.txzlxmap=itemvalues;
        tv_vehiclepassdetails_txzlb.setText(PassCheckUtli.Map_getkey(txzlxmap,applyInfoBean.getCarPasscardType()));
    }

    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] items, Map<String, String> itemvalues) {
        // Stores the map, then uses PassCheckUtli.Map_getkey to turn the bean's pass date value
        // into the text shown.
        this.txsdmap=itemvalues;
        tv_vehiclepassdetails_txsd.setText(PassCheckUtli.Map_getkey(txsdmap,applyInfoBean.getCarPasscardDate()));
    }

    @Override
    public void getDetailsSuccess(List<ApplyInfoBean> list) {

    }
}
