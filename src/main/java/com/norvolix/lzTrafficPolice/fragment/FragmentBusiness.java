/*
 * Shows a grid of traffic-service tiles and sends each tap, through one switch in OnClick, to the
 * activity for that service. Tiles fall into three groups. Some open their activity straight away.
 * Some first need real-name verification, read from the locally stored user record. Some ask at
 * runtime for camera and storage permissions, and only on a grant do they reach selectStart, which
 * maps a short string key to the target activity. The user record is loaded in intidata and loaded
 * again on every verification check, so each check uses the record stored at the time of the tap.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.AnnounceActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.DetainInfoQureyActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.business.wfcl.Vehicle;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.JK_Activity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceTypeListActivity;
import com.norvolix.lzTrafficPolice.activity.main.noAccident.NoAccidentFristActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.ForbiddenRoadFrist;
import com.norvolix.lzTrafficPolice.activity.main.road.RoadBroadcastActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficInforListActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentMenu;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.report.ReportActivity;
import com.norvolix.lzTrafficPolice.activity.main.video.IntersectionVideoActivity;
import com.norvolix.lzTrafficPolice.activity.mainpage.AppealActivityList;
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.BusinessGuideActivity;
import com.norvolix.lzTrafficPolice.activity.pass.FristPassCarActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.base.BaseFragment;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl.FacilityReportingActivity;
import com.norvolix.lzTrafficPolice.fragment_business.fees.view.FeesActiivity;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl.QueryActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassChoice;
import com.norvolix.lzTrafficPolice.motorNumber.MotorNumberApplication;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import video.LoginInVideoActivity;

public class FragmentBusiness extends BaseFragment {
    /**
     * Set once in intidata and overwritten by every ifStarUser call, so it holds whichever record
     * was read most recently.
     */
    UserVO user = null;
    View view = null;


    @BindView(R.id.txzsq_rl)
    RelativeLayout passport_RL;
    @BindView(R.id.dhctxz_rl)
    RelativeLayout DHCTXZ_RL;
    @BindView(R.id.snwsgzm_rl)
    RelativeLayout noAccident_RL;
    @BindView(R.id.ggxx_rl)
    RelativeLayout GGXX_RL;
    @BindView(R.id.bsdd_rl)
    RelativeLayout BSDD_RL;
    @BindView(R.id.kccx_rl)
    RelativeLayout KCCX_RL;
    @BindView(R.id.bszn_rl)
    RelativeLayout BSZN_RL;
    @BindView(R.id.wfjk_rl)
    RelativeLayout WFJK_RL;
    @BindView(R.id.jttg_rl)
    RelativeLayout JTTG_RL;
    @BindView(R.id.ss_rl)
    RelativeLayout appeal_Rl;
    @BindView(R.id.yy_rl)
    RelativeLayout appointment_RL;
    @BindView(R.id.gfjn_rl)
    RelativeLayout GFJL_RL;
    @BindView(R.id.mtccq_rl)
    RelativeLayout MTCCQ_RL;
    @BindView(R.id.sgcl_rl)
    RelativeLayout SGCL_RL;
    @BindView(R.id.wfcl_rl)
    RelativeLayout WFCL_RL;
    @BindView(R.id.sp_rl)
    RelativeLayout JKSP_RL;
    @BindView(R.id.lkbb_rl)
    RelativeLayout LKBB_RL;
    @BindView(R.id.lksp_rl)
    RelativeLayout lksp_rl;



    @Override
    public int intiLayout() {
        return R.layout.fragment_business;
    }

    /**
     * Reads the stored user through UserInfoDAO with the application context, so the read does not
     * hold onto the activity.
     */
    @Override
    public void intidata() {
        user = new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal();

    }

    @Override
    public void intiview() {
    }

    /**
     * One handler serves all tiles. Each id in this list needs a matching case in the switch; an
     * id listed without a case falls to default and the tap does nothing.
     */
    @OnClick({R.id.txzsq_rl, R.id.snwsgzm_rl, R.id.ggxx_rl, R.id.dhctxz_rl, R.id.bsdd_rl, R.id.kccx_rl, R.id.bszn_rl,
            R.id.wfjk_rl, R.id.jttg_rl, R.id.ss_rl, R.id.yy_rl, R.id.mtccq_rl, R.id.kckp_rl, R.id.lkbb_rl,R.id.lksp_rl,
            R.id.mnks_rl, R.id.gfjn_rl, R.id.sgcl_rl, R.id.jjzx_rl, R.id.xxld_rl, R.id.sp_rl, R.id.wfcl_rl,
            R.id.rl_wfcx,R.id.sp_sssb,R.id.jbssp_rl})
    void OnClick(View view) {
        // The key strings passed to checkPermission must be spelled exactly as selectStart
        // compares them, or the permission grant leads nowhere.
        switch (view.getId()) {
            // This is the only tile that checks login before verification. A user who is not
            // logged in goes to NOLoginActivity, and a logged-in user who is not verified gets the
            // verification dialog.
            case R.id.txzsq_rl:                       //特殊车通行证申请
                if (hasLogin()) {
                    if (ifStarUser()) {
                        checkPermission("tszsq");
                    } else {
                        showAlertDialog();

                    }
                } else {
                    startActivity(new Intent(getActivity(), NOLoginActivity.class));
                }
                break;
            // No login or verification check here; only the permission grant is needed before
            // VehiclePassChoice opens.
            case R.id.dhctxz_rl:
                checkPermission("dhctxz");
                break;
            // Needs verification but no runtime permissions, so the activity starts directly.
            case R.id.snwsgzm_rl:                    //十年无事故证明
                if (ifStarUser()) {
                    startActivity(new Intent(getActivity(), NoAccidentFristActivity.class));
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.ggxx_rl:                       //公告信息
                startActivity(new Intent(getActivity(), AnnounceActivity.class));
                break;
            case R.id.bsdd_rl:                     //办事地点
                startActivity(new Intent(getActivity(), WorkPlaceTypeListActivity.class));
                break;
            case R.id.kccx_rl:                     //扣车查询
                if (ifStarUser()) {
                    startActivity(new Intent(getActivity(), DetainInfoQureyActivity.class));
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.bszn_rl:                      //业务指南
                startActivity(new Intent(getActivity(), BusinessGuideActivity.class));
                break;
            case R.id.wfjk_rl:
                startActivity(new Intent(getActivity(), JK_Activity.class));
                break;
            case R.id.jttg_rl:                     //通告信息
                startActivity(new Intent(getActivity(), TrafficInforListActivity.class));
                break;
            // Needs both checks, in order: verification first, then the camera and storage
            // request, before AppealActivityList opens.
            case R.id.ss_rl:                       //申诉
                if (ifStarUser()) {
                    checkPermission("ss");
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.yy_rl:                      //预约
                if (ifStarUser()) {
                    startActivity(new Intent(getActivity(), AppointmentActivity.class));
                } else {
                    showAlertDialog();
                }
                break;
            case R.id.mtccq_rl:
                if (ifStarUser()) {
                    checkPermission("mtccq");
                } else {
                    showAlertDialog();
                }
                break;
            // Opens without any check, like every other case here that calls startActivity
            // directly without a condition.
            case R.id.kckp_rl:
                startActivity(new Intent(getActivity(), SettingAndPayActivity.class));
                break;
            case R.id.lkbb_rl:                      //路况播报
                startActivity(new Intent(getActivity(), RoadBroadcastActivity.class));
                break;
            case R.id.lksp_rl:
                startActivity(new Intent(getActivity(),IntersectionVideoActivity.class));
                break;
            case R.id.mnks_rl:                      //模拟考试
                if(ifStarUser()){
                    startActivity(new Intent(getActivity(), ExamActivity.class));
                }else{
                    showAlertDialog();
                }
                break;
            case R.id.jjzx_rl:                   //交警咨询
                startActivity(new Intent(getActivity(), TrafficManageConsult.class));
                break;
            case R.id.xxld_rl:                  //限行路段
                startActivity(new Intent(getActivity(), ForbiddenRoadFrist.class));
                break;
            case R.id.sgcl_rl:                  //交通事故处理
                if (ifStarUser()) {
                    checkPermission("sgcl");
                }else{
                    showAlertDialog();
                }
                break;
            case R.id.jbssp_rl:                 //举报随手拍
                if (ifStarUser()) {
                    checkPermission("jbssp");
                }else{
                    showAlertDialog();
                }
                break;
            // Needs permissions only; it is reached without any verification check.
            case R.id.sp_sssb:                  //设施上报
                checkPermission("sssb");
                break;
            case R.id.sp_rl:                     //视频监控
                startActivity(new Intent(getActivity(), LoginInVideoActivity.class));
                break;
            case R.id.wfcl_rl:                   //违法处理
                startActivity(new Intent(getActivity(), Vehicle.class));
                break;
            case R.id.rl_wfcx:                  //违法查询
                startActivity(new Intent(getActivity(), QueryActivity.class));
                break;
            case R.id.gfjn_rl:                   //规费缴纳
                startActivity(new Intent(getActivity(), FeesActiivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Logged in means the username kept on the ApplicationUtil instance is non-null and non-empty.
     * For example, null or "" gives false, and any other string gives true.
     */
    protected boolean hasLogin() {

        String username = ((ApplicationUtil) getActivity().getApplication()).getUsername();
        return username != null && !username.equals("");
    }

    /**
     * Reloads the stored user on every call instead of using the record from intidata, so a
     * verification finished since the fragment loaded counts on the next tap.
     */
    protected boolean ifStarUser() {
        user=new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal() ;

        // Only the status string "2" passes. A null status, or any other value such as "1",
        // returns false and leads the caller to showAlertDialog.
        return user.getSQZT()!=null&&user.getSQZT().equals("2");
    }


    /**
     * Offers to go to verification. Confirm starts PersonalInforVerify, and cancel only closes the
     * dialog, so the tapped service is not opened afterwards.
     */
    public void showAlertDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("实名认证之后才能使用。现在去实名认证？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(getActivity(), PersonalInforVerify.class);
                        startActivity(intent);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                })
                .create();
        // With cancelable off, the back key and touches outside the dialog do not close it, so the
        // user has to press one of the two buttons.
        mDialog.setCancelable(false);
        mDialog.show();
    }


    /**
     * Maps each key from checkPermission to its activity, for example "mtccq" to
     * MotorNumberApplication. A key that matches none of the branches starts nothing.
     */
    void selectStart(String name){
        if(name.equals("tszsq")){
            startActivity(FristPassCarActivity.class);
        }else if(name.equals("dhctxz")){
            startActivity(VehiclePassChoice.class);
        }else if(name.equals("ss")){
            startActivity(AppealActivityList.class);
        }else if(name.equals("sgcl")){
            startActivity(AccidentMenu.class);
        }else if(name.equals("jbssp")){
            startActivity(ReportActivity.class);
        }else if(name.equals("mtccq")){
            startActivity(MotorNumberApplication.class);
        }else if(name.equals("sssb")){
            startActivity(FacilityReportingActivity.class);
        }
    }

    /**
     * Wraps a target class in an Intent built from the host activity. This lets selectStart name
     * classes only, and it is separate from Fragment.startActivity(Intent), which this overload
     * calls.
     */
    void startActivity(Class c){
        startActivity(new Intent(getActivity(),c));
    }


    /**
     * Takes a key instead of a class, so the one Observer below can serve every permission-gated
     * tile and hand the key to selectStart once permission is granted.
     */
    void checkPermission(final String title) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions request merges both permissions into one Boolean that is true only when
        // every one is granted. For example, camera granted with storage denied emits false, and
        // the toast is shown instead of the activity.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs on the single result emitted for the request; true goes on to
                        // selectStart with the captured key.
                        if (aBoolean) {
                            selectStart(title);
                        } else {
                            Toast.makeText(getActivity(), "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
