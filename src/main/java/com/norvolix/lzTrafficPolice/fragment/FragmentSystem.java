/*
 * Builds the settings screen, where eight rows and a logout button share one click listener that
 * dispatches on the view id. A row either opens another screen, shows a cancellation dialog, or
 * opens a cache-clearing popup. Lifecycle order matters: onCreateView stores the root view,
 * onActivityCreated looks up the rows in it and builds the popup once through initPop, and showPop
 * reuses that popup and refreshes its cache-size label each time. Logout deletes every locally
 * stored user, opens the login screen and finishes the host activity. The password row first calls
 * hasLogin, which reads the username held by the application object.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.ResetPassword;
import com.norvolix.lzTrafficPolice.activity.main.SoftAboutActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.OfflineDemo;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.more.ShowEWMActivity;
import com.norvolix.lzTrafficPolice.activity.main.more.SuggestionActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.dialog.CustomDialog;
import com.norvolix.lzTrafficPolice.fragment_system.cancellation.CancellationDialog;
import com.norvolix.lzTrafficPolice.util.DataCleanManager;

public class FragmentSystem extends Fragment {

    /**
     * Each of these rows gets clickListener in onActivityCreated, and the listener tells them
     * apart only by their layout id.
     */
    RelativeLayout fx_rl,qchc_rl,yjfk_rl,gylzjj_rl,xgmm_rl,xjrz_rl,zx_fl,lxdt_rl;
    Button out;
    /**
     * Root view inflated in onCreateView; onActivityCreated finds the rows in it and showPop
     * anchors the popup to it, so both rely on onCreateView having run first.
     */
    private View view = null;
    /**
     * Animated container inside the popup layout; showPop starts its slide-in animation and every
     * close path clears that animation again.
     */
    private LinearLayout ll_popup;
    /**
     * Built once in initPop and shown again on each showPop call rather than recreated.
     */
    private PopupWindow pop = null;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()){
                case R.id.btn_out:
                    CustomDialog dialog = new CustomDialog(getActivity(), "退出登录");
                    dialog.show();
                    // All stored users are removed before the login screen starts, and finish()
                    // below removes the host activity, so Back from the login screen does not
                    // return here.
                    new UserInfoDAO(getActivity().getApplicationContext()).deleteAllUser();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    dialog.dismiss();
                    break;
                case R.id.qchc_rl:
                    showPop();
                    break;
                case R.id.yjfk_rl:
                    intent = new Intent(getActivity(), SuggestionActivity.class);
                    startActivity(intent);
                    break;
                case R.id.xjrz_rl:
                     intent=new Intent(getActivity(),PersonalInforVerify.class);
                     startActivity(intent);
                     break;
                case R.id.gylzjj_rl:
                     intent=new Intent(getActivity(),SoftAboutActivity.class);
                     startActivity(intent);
                 break;
                case R.id.xgmm_rl:
                    // Changing the password needs a logged-in user; without one the not-logged-in
                    // screen opens instead of the reset screen.
                    if(!hasLogin()){
                         intent=new Intent(getActivity(),NOLoginActivity.class);
                        startActivity(intent);
                    }
                    else{
                        intent=new Intent();
                        intent.setClass(getActivity(), ResetPassword.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.lxdt_rl:
                    intent=new Intent();
                    intent.setClass(getActivity(), OfflineDemo.class);
                    startActivity(intent);
                    break;
                case R.id.fx_rl:
                    intent=new Intent();
                    intent.setClass(getActivity(), ShowEWMActivity.class);
                    startActivity(intent);
                    break;
                case R.id.zx_fl:
                    new CancellationDialog(getActivity()).show();
                    break;
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_system, container, false);
        return view;
    }

    /**
     * Runs after onCreateView, so view is already set when the rows are looked up; the popup is
     * built here so showPop can use pop, ll_popup and fileSize.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fx_rl=(RelativeLayout)view.findViewById(R.id.fx_rl);
        qchc_rl=(RelativeLayout)view.findViewById(R.id.qchc_rl);
        yjfk_rl=(RelativeLayout)view.findViewById(R.id.yjfk_rl);
        gylzjj_rl=(RelativeLayout)view.findViewById(R.id.gylzjj_rl);
        lxdt_rl=(RelativeLayout)view.findViewById(R.id.lxdt_rl);
        xgmm_rl=(RelativeLayout)view.findViewById(R.id.xgmm_rl);
        xjrz_rl=(RelativeLayout)view.findViewById(R.id.xjrz_rl);
        zx_fl=(RelativeLayout)view.findViewById(R.id.zx_fl);
        out=(Button)view.findViewById(R.id.btn_out);

        fx_rl.setOnClickListener(clickListener);
        qchc_rl.setOnClickListener(clickListener);
        yjfk_rl.setOnClickListener(clickListener);
        gylzjj_rl.setOnClickListener(clickListener);
        lxdt_rl.setOnClickListener(clickListener);
        xgmm_rl.setOnClickListener(clickListener);
        xjrz_rl.setOnClickListener(clickListener);
        zx_fl.setOnClickListener(clickListener);
        out.setOnClickListener(clickListener);

        mDialog = new ProgressDialog(getActivity());
        initPop();
    }

    ProgressDialog mDialog;
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

            }
        }
    };

    /**
     * True only when the application object holds a non-null, non-empty username; for example null
     * or "" gives false and any other string gives true.
     */
    protected boolean hasLogin() {

        ApplicationUtil applicationUtil = (ApplicationUtil) getActivity().getApplication();
        String phoneNo = applicationUtil.getUsername();

        if (null == phoneNo || phoneNo.equals("")){
            return false;
        }
        return true;
    }
    TextView fileSize;
    /**
     * 初始化popupWindow
     */
    private void initPop() {
        pop = new PopupWindow(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_clear, null);

        ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the popup or Back
        // dismiss it, and focusable lets it take key input.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.btn_sure);
        Button bt2 = (Button) view
                .findViewById(R.id.btn_cancle);
        fileSize = (TextView) view
                .findViewById(R.id.fileSize);

        // Cache size is read once at build time; if reading it throws, the trace is printed and
        // the label keeps its layout text.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(getActivity().getApplicationContext());
            fileSize.setText("缓存大小： " + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the surrounding area closes the popup the same way as the cancel button.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears every cache through DataCleanManager and closes; the label shows
                // the new size only on the next showPop.
                DataCleanManager.clearAllCache(getActivity().getApplicationContext());
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * 显示popupWindow
     */
    protected void showPop() {
        // Starts the slide-in animation, shows the popup centred over the fragment root, then
        // recomputes the cache size so the label reflects any clearing done since it was last
        // shown.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.activity_translate_in));
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(getActivity().getApplicationContext());
            fileSize.setText("缓存大小： " + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
