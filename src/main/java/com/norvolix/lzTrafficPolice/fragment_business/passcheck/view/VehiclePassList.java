/*
 * Lists the current user's pass application records. During setup it creates a presenter with
 * itself as the view and loads the user stored on the device. It then asks the presenter for
 * records by the user's YHDH value, and the presenter answers through getlsjlsuccess, which fills
 * the list.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.VehiclePassListAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassListPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehiclePassListPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassListView;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.List;

/**
 * 功能: 车辆通行证申请记录列表
 */

public class VehiclePassList extends HandFileBaseActivity implements VehiclePassListView{
    @BindView(R.id.lv_vehiclepass_list)
    ListView lv_vehiclepass_list;
    VehiclePassListPresenter vehiclePassListPresenter;
    UserVO user;
    @Override
    public void intiview() {
        vehiclePassListPresenter = new VehiclePassListPresenterImpl(this);
        user = new UserInfoDAO(this).SearchUserInfoToLocal();
    }

    @Override
    public void initdata() {
        // Relies on intiview having run first, since it uses both the presenter and the user set
        // there.
        vehiclePassListPresenter.getPassCardApplyRecord(user.getYHDH());
    }

    @Override
    protected int initlayout() {
        return R.layout.vehiclepasslist;
    }

    @Override
    protected String inittitle() {
        return "大货车通行证申请记录";
    }

    @Override
    public void getlsjlsuccess(List<VehicleLsjlBean> lsjl) {
        // Each call builds a new adapter over the given list and replaces whatever the ListView
        // showed before.
        VehiclePassListAdapter passListAdapter = new VehiclePassListAdapter(this,lsjl);
        lv_vehiclepass_list.setAdapter(passListAdapter);
    }
}
