/*
 * Shows a pass application's details and the vehicles it covers. intiview creates the presenter
 * and reads applyNo, and initdata uses both, so initdata must run after intiview. The details
 * reply, getDetailsSuccess, loads the vehicle list and makes a tapped vehicle open
 * Police_VehicelePassCarInfoActivity. It then shows the first record's application fields, and
 * only after that starts the two key/value lookups. The lookup callbacks store their maps in
 * txzlxmap and txsdmap.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter.VehicelePassCarInfoAdapter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.Police_VehicelePassCarInfoActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehicelePassDetailsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehicelePassDetailsView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicelePassDetails extends HandFileBaseActivity implements VehicelePassDetailsView {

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
    @BindView(R.id.lv_clxx)
    ListView lv_clxx;
    @BindView(R.id.tv_vehiclepassdetails_tjclxx)
    TextView tv_vehiclepassdetails_tjclxx;
    @BindView(R.id.tv_vehiclepassdetails_ysqd)
    TextView tv_vehiclepassdetails_ysqd;
    @BindView(R.id.tv_vehiclepassdetails_lyzd)
    TextView tv_vehiclepassdetails_lyzd;
    @BindView(R.id.tv_vehiclepassdetails_gfqyxtx)
    TextView tv_vehiclepassdetails_gfqyxtx;
    @BindView(R.id.tv_vehiclepassdetails_hnt)
    TextView tv_vehiclepassdetails_hnt;

    /**
     * Filled by TruckSelectKeyValueForType_1_Success and TruckSelectKeyValueForType_2_Success
     * respectively.
     */
    Map<String, String> txzlxmap, txsdmap;
    VehiclePassDetailsPresenter vehiclePassDetailsPresenter;
    String applyNo;
    int pos = 0;
    String hpzl[] = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
    List<ApplyInfoBean> list;

    @Override
    protected int initlayout() {
        return R.layout.vehicelepassdetails;
    }

    @Override
    protected String inittitle() {
        return "通行证申请详情";
    }

    @Override
    public void intiview() {
        vehiclePassDetailsPresenter = new VehicelePassDetailsPresenterImpl(this);
        // The number read here is the one that initdata sends in its details request.
        applyNo = getIntent().getStringExtra("applyNo");
    }

    @Override
    public void initdata() {
        String applicationno = "";//申请单号
        Map<String, String> param = new HashMap<>();
        param.put("type", "3");
        param.put("license", "YOUR_LICENSE_KEY");
        // The reply arrives in getDetailsSuccess.
        param.put("jsonStr", VehiclePassUtli.StringToJson_applyinfo(applyNo, applicationno));
        vehiclePassDetailsPresenter.TruckCardDetails(param);
    }

    /**
     * Fills the application fields from list.get(i), so list must be non-null and i in range.
     * getFlagBusytime and getFlagBeton go through VehiclePassUtli.StringToString before being
     * shown.
     */
    public void setview(int i) {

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


    /**
     * 申请信息
     *
     * @param applyInfoBean
     */
    @Override
    public void getDetailsSuccess(List<ApplyInfoBean> applyInfoBean) {

        list = applyInfoBean;
        // The adapter is built on the same list, so a clicked position indexes list directly.
        VehicelePassCarInfoAdapter adapter = new VehicelePassCarInfoAdapter(this, list);
        lv_clxx.setAdapter(adapter);

        //车辆信息点击
        lv_clxx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VehicelePassDetails.this, Police_VehicelePassCarInfoActivity.class);
                // The cast requires the bean to be Serializable at runtime for putExtra to accept
                // it.
                intent.putExtra("applyInfoBean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });

        // The header always shows the first record. An empty reply list makes list.get(0) throw
        // IndexOutOfBoundsException.
        setview(0);
        //取出所有通行证类型
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        vehiclePassDetailsPresenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));
    }



    /**
     * 通行证类型
     */
    @Override
    public void TruckSelectKeyValueForType_1_Success(String[] values,Map<String, String> map) {
        txzlxmap = map;
    }

    /**
     * 时间段
     *
     * @param values
     * @param map
     */
    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] values,Map<String, String> map) {
        txsdmap = map;
    }
}
