package com.norvolix.lzTrafficPolice.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.fragment.FragmentSystem;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentBusiness;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentConvenience;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentMain;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentMy;

/**
 * Police home: the four police tabs (main, business, convenience, my) and the shared system tab.
 * As in MainActivity, each fragment is created on its first selection and then only hidden or shown.
 */
public class MainActivityPolice extends FragmentActivity implements View.OnClickListener {

    private FrameLayout[] tabLayouts;
    private ImageView[] tabImages;
    private View[] tabMarks;
    // 0 main, 1 business, 2 convenience, 3 my, 4 system
    private final Fragment[] fragments = new Fragment[5];

    // Fragment管理器
    private FragmentManager fMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题
        setContentView(R.layout.activity_main_police);
        tabLayouts = new FrameLayout[] { (FrameLayout) findViewById(R.id.layout_main),
                (FrameLayout) findViewById(R.id.layout_business), (FrameLayout) findViewById(R.id.layout_convenience),
                (FrameLayout) findViewById(R.id.layout_my), (FrameLayout) findViewById(R.id.layout_system) };
        tabImages = new ImageView[] { (ImageView) findViewById(R.id.image_main),
                (ImageView) findViewById(R.id.image_business), (ImageView) findViewById(R.id.image_convenience),
                (ImageView) findViewById(R.id.image_my), (ImageView) findViewById(R.id.image_system) };
        tabMarks = new View[] { findViewById(R.id.view1), findViewById(R.id.view2), findViewById(R.id.view3),
                findViewById(R.id.view4), findViewById(R.id.view5) };
        for (FrameLayout tab : tabLayouts) {
            tab.setOnClickListener(this);
        }
        fMgr = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fMgr.findFragmentByTag("tab" + i);
        }
        // 设置默认的选择界面
        setTabSelection(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the citizen home, back asks before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTips();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTips() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您要退出应用吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((ApplicationUtil) getApplication()).setUsername(null);
                        MainActivityPolice.this.finish();
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabLayouts.length; i++) {
            if (tabLayouts[i].getId() == v.getId()) {
                setTabSelection(i);
            }
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页：hides every fragment made so far, then adds or shows the
     * chosen one and marks its tab.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fMgr.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.frame_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setSelected(i == index);
            tabImages[i].setSelected(i == index);
            tabMarks[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        transaction.commit();
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new FragmentMain();
            case 1:
                return new FragmentBusiness();
            case 2:
                return new FragmentConvenience();
            case 3:
                return new FragmentMy();
            default:
                return new FragmentSystem();
        }
    }
}
