package com.norvolix.lzTrafficPolice.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.drivingSchool.DrivingSchoolListActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen;
import com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.xfmf_xz;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.convenience.ActivityDevelopingActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.BicycleParking;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MedicalQueryActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MotorcyclesDirectoryActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.VehicleRoadRescueActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj.JZJJ_zhinan;
import com.norvolix.lzTrafficPolice.activity.main.road.ForbiddenRoadFrist;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.base.BaseFragment;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.parking.ParkingMenu;
import com.norvolix.lzTrafficPolice.vo.UserVO;

/**
 * 便民功能Fragment（公众界面）. The tiles are bound by FragmentConvenience_ViewBinding, which sends
 * every click to OnClic.
 */
public class FragmentConvenience extends BaseFragment {

    RelativeLayout kckp_rl, ddcml_rl, zxczld_rl, xxld_rl, gj_rl, tlhb_rl, tcwcx_rl, zhyld_rl, qcwxbyd_rl,
            dzjcfbd_rl, jxjs_rl, mnks_rl, jjzx_rl, sgsp_rl, lk_rl, rl_dtqf, rl_jzjj;

    @Override
    public int intiLayout() {
        return R.layout.fragment_convenience;
    }

    @Override
    public void intiview() {
    }

    @Override
    public void intidata() {
    }

    void OnClic(View view) {
        switch (view.getId()) {
            case R.id.kckp_rl:                      //快处快赔
                startActivity(SettingAndPayActivity.class);
                break;
            case R.id.ddcml_rl:                     //电动车目录
                startActivity(MotorcyclesDirectoryActivity.class);
                break;
            case R.id.zxczld_rl:                    //自行车
                startActivity(BicycleParking.class);
                break;
            case R.id.xxld_rl:                      //限行路段
                startActivity(ForbiddenRoadFrist.class);
                break;
            case R.id.gj_rl:                        //功能开发中
            case R.id.tlhb_rl:
                startActivity(ActivityDevelopingActivity.class);
                break;
            case R.id.tcwcx_rl:                     //停车位查询
                startActivity(ParkingMenu.class);
                break;
            case R.id.zhyld_rl:                     //智慧医疗
                startActivity(MedicalQueryActivity.class);
                break;
            case R.id.qcwxbyd_rl:                   //汽车维修
                startActivity(VehicleRoadRescueActivity.class);
                break;
            case R.id.dzjcfbd_rl:                   //电子警察分布: the app has no screen for it
                break;
            case R.id.jxjs_rl:                      //驾校
                startActivity(DrivingSchoolListActivity.class);
                break;
            case R.id.mnks_rl:                      //模拟考试, real-name gated as on the business tab
                UserVO user = new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal();
                if (user.getSQZT() != null && user.getSQZT().equals("2")) {
                    startActivity(ExamActivity.class);
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.jjzx_rl:                      //交管咨询
                startActivity(TrafficManageConsult.class);
                break;
            case R.id.sgsp_rl:                      //事故视频: the app has no list screen for it
                break;
            case R.id.lk_rl:                        //路况
                startActivity(TrafficOnlineFullScreen.class);
                break;
            case R.id.rl_dtqf:                      //学习减分: the notice, then the exam
                startActivity(xfmf_xz.class);
                break;
            case R.id.rl_jzjj:                      //救助基金
                startActivity(JZJJ_zhinan.class);
                break;
            default:
                break;
        }
    }

    void startActivity(Class c) {
        startActivity(new Intent(getActivity(), c));
    }

    /** Offers the real-name verification screen, as the business tab does. */
    void showAlertDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("实名认证之后才能使用。现在去实名认证？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        startActivity(PersonalInforVerify.class);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mDialog.setCancelable(false);
        mDialog.show();
    }
}
