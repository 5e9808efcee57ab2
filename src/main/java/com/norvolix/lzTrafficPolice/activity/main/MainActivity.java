/*
 * Hosts five tabs, each backed by its own fragment in frame_content, and handles leaving the app
 * through a confirmation dialog. onCreate loads the layout, then initView finds the tab bar views,
 * then init gets the fragment manager, reuses any fragments that survived recreation, selects tab
 * 0 and attaches the tab click listeners. Each tab switch runs one transaction: it hides every
 * existing fragment, then adds the chosen fragment on first use or shows it again, and updates the
 * selected state and indicator of all five tabs. A static helper returns the status bar height in
 * pixels.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.fragment.FragmentBusiness;
import com.norvolix.lzTrafficPolice.fragment.FragmentConvenience;
import com.norvolix.lzTrafficPolice.fragment.FragmentMain;
import com.norvolix.lzTrafficPolice.fragment.FragmentMy;
import com.norvolix.lzTrafficPolice.fragment.FragmentSystem;

/**
 * The activity itself is the click listener for the five tab containers.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    // 定义五个Layout
    private FrameLayout businessFl, convenienceFl, mainFl, myFl, systemFl;
    /**
     * Tab icons, toggled with setSelected together with their container.
     */
    private ImageView businessIv, convenienceIv, mainIv, myIv, systemIv;
    /**
     * Per-tab indicator views. Only the one for the current tab index is VISIBLE and the rest are
     * GONE.
     */
    private View view1, view2, view3, view4, view5;
    /**
     * The five fragment fields stay null until their tab is first chosen or until restoreFragments
     * finds an existing instance.
     */
    private FragmentBusiness fragmentBusiness;
    private FragmentConvenience fragmentConvenience;
    private FragmentMain fragmentMain;
    private FragmentMy fragmentMy;
    private FragmentSystem fragmentSystem;
    private DisplayMetrics dm;
    Button button_back;
    TextView menu;

    // Fragment管理器
    private FragmentManager fMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题
        setContentView(R.layout.activity_main);
        // initView must run before init, because init calls setTabSelection(0), which uses the
        // views found here.
        initView();
        init();
    }
    @Override
    public void onBackPressed() {
        // After init, fragmentMain is set by tab 0, so this path closes the activity directly
        // without the exit dialog.
        if(fragmentMain != null) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void init() {

        // 获取一个Fragment管理器对象
        fMgr = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds the old fragments.
        // Reusing them here keeps setTabSelection from adding a second copy on top of a restored
        // one.
        restoreFragments();
        // 设置默认的选择界面
        setTabSelection(0);
        // Click listeners are attached only after the first selection, so no tab click can reach
        // setTabSelection before fMgr is set.
        initData();
    }

    private void restoreFragments() {
        // A null list means there are no fragments to reuse; each tab is then created on demand.
        List<Fragment> fragments = fMgr.getFragments();
        if (fragments == null) {
            return;
        }
        // Fragments are matched by class. If the manager held two of the same class, the later one
        // in the list would win.
        for (Fragment f : fragments) {
            if (f instanceof FragmentMain) {
                fragmentMain = (FragmentMain) f;
            } else if (f instanceof FragmentBusiness) {
                fragmentBusiness = (FragmentBusiness) f;
            } else if (f instanceof FragmentConvenience) {
                fragmentConvenience = (FragmentConvenience) f;
            } else if (f instanceof FragmentMy) {
                fragmentMy = (FragmentMy) f;
            } else if (f instanceof FragmentSystem) {
                fragmentSystem = (FragmentSystem) f;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press shows the dialog; repeated key events from a held button go
        // to the default handling.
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
                        // The app's Application object must be an ApplicationUtil, or this cast
                        // throws ClassCastException.
                        ApplicationUtil info = (ApplicationUtil) MainActivity.this
                                .getApplication();
                        // The stored username is cleared before the activity finishes.
                        info.setUsername(null);
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel does nothing else; the dialog simply closes.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container id to its index, 0 for main through 4 for system, matching
        // setTabSelection.
        switch (v.getId()) {
            case R.id.layout_main:
                setTabSelection(0);
                break;
            case R.id.layout_business:
                setTabSelection(1);
                break;
            case R.id.layout_convenience:
                setTabSelection(2);
                break;
            case R.id.layout_my:
                setTabSelection(3);
                break;
            case R.id.layout_system:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示main，1表示business，2表示convenience，3表示my，4表示system。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fMgr.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The chosen fragment is added or shown after the hide calls in the same transaction, so
        // its later show overrides its hide. For example, going from tab 0 to tab 1 for the first
        // time queues hide(fragmentMain) and then add(fragmentBusiness).
        switch (index) {
            case 0:

                // 如果fragmentMain为空，则创建一个并添加到界面上
                if (fragmentMain == null) {
                    fragmentMain = new FragmentMain();
                    transaction.add(R.id.frame_content, fragmentMain);
                } else {
                    // 如果fragmentMain不为空，则直接将它显示出来
                    transaction.show(fragmentMain);
                }
                // All ten container and icon flags are set explicitly on every switch, so no
                // earlier selection is left highlighted.
                mainFl.setSelected(true);
                mainIv.setSelected(true);
                businessFl.setSelected(false);
                businessIv.setSelected(false);
                convenienceFl.setSelected(false);
                convenienceIv.setSelected(false);
                myFl.setSelected(false);
                myIv.setSelected(false);
                systemFl.setSelected(false);
                systemIv.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                break;
            case 1:
                // 如果fragmentBusiness为空，则创建一个并添加到界面上
                if (fragmentBusiness == null) {
                    fragmentBusiness = new FragmentBusiness();
                    transaction.add(R.id.frame_content, fragmentBusiness);
                } else {
                    transaction.show(fragmentBusiness);
                }
                mainFl.setSelected(false);
                mainIv.setSelected(false);
                businessFl.setSelected(true);
                businessIv.setSelected(true);
                convenienceFl.setSelected(false);
                convenienceIv.setSelected(false);
                myFl.setSelected(false);
                myIv.setSelected(false);
                systemFl.setSelected(false);
                systemIv.setSelected(false);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                break;
            case 2:
                // 如果fragmentConvenience为空，则创建一个并添加到界面上
                if (fragmentConvenience == null) {
                    fragmentConvenience = new FragmentConvenience();
                    transaction.add(R.id.frame_content, fragmentConvenience);
                } else {
                    transaction.show(fragmentConvenience);
                }
                mainFl.setSelected(false);
                mainIv.setSelected(false);
                businessFl.setSelected(false);
                businessIv.setSelected(false);
                convenienceFl.setSelected(true);
                convenienceIv.setSelected(true);
                myFl.setSelected(false);
                myIv.setSelected(false);
                systemFl.setSelected(false);
                systemIv.setSelected(false);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                break;
            case 3:
                // 如果fragmentMy为空，则创建一个并添加到界面上
                if (fragmentMy == null) {
                    fragmentMy = new FragmentMy();
                    transaction.add(R.id.frame_content, fragmentMy);
                } else {
                    transaction.show(fragmentMy);
                }
                mainFl.setSelected(false);
                mainIv.setSelected(false);
                businessFl.setSelected(false);
                businessIv.setSelected(false);
                convenienceFl.setSelected(false);
                convenienceIv.setSelected(false);
                myFl.setSelected(true);
                myIv.setSelected(true);
                systemFl.setSelected(false);
                systemIv.setSelected(false);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.GONE);
                break;
            case 4:
                // 如果fragmentSystem为空，则创建一个并添加到界面上
                if (fragmentSystem == null) {
                    fragmentSystem = new FragmentSystem();
                    transaction.add(R.id.frame_content, fragmentSystem);
                } else {
                    transaction.show(fragmentSystem);
                }
                mainFl.setSelected(false);
                mainIv.setSelected(false);
                businessFl.setSelected(false);
                businessIv.setSelected(false);
                convenienceFl.setSelected(false);
                convenienceIv.setSelected(false);
                myFl.setSelected(false);
                myIv.setSelected(false);
                systemFl.setSelected(true);
                systemIv.setSelected(true);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.VISIBLE);
                break;
        }
        // commit() applies the queued operations later on the main thread. It throws if it is
        // called after the activity's state has been saved.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; a fragment created later in the same call
        // is added visible.
        if (fragmentMain != null) {
            transaction.hide(fragmentMain);
        }
        if (fragmentBusiness != null) {
            transaction.hide(fragmentBusiness);
        }
        if (fragmentConvenience != null) {
            transaction.hide(fragmentConvenience);
        }
        if (fragmentMy != null) {
            transaction.hide(fragmentMy);
        }
        if (fragmentSystem != null) {
            transaction.hide(fragmentSystem);
        }
    }
    /**
     * 在这里获取到每个需要用到的控件的实例。
     */

    private void initView() {
        // These ids must exist in activity_main. Otherwise findViewById returns null and
        // setTabSelection fails with a NullPointerException.
        mainFl = (FrameLayout) findViewById(R.id.layout_main);
        businessFl = (FrameLayout) findViewById(R.id.layout_business);
        convenienceFl = (FrameLayout) findViewById(R.id.layout_convenience);
        myFl = (FrameLayout) findViewById(R.id.layout_my);
        systemFl = (FrameLayout) findViewById(R.id.layout_system);
        mainIv = (ImageView) findViewById(R.id.image_main);
        businessIv = (ImageView) findViewById(R.id.image_business);
        convenienceIv = (ImageView) findViewById(R.id.image_convenience);
        myIv = (ImageView) findViewById(R.id.image_my);
        systemIv = (ImageView) findViewById(R.id.image_system);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        // All indicators start hidden; the setTabSelection(0) call in init then shows view1.
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);


    }

    /**
     * 给每个tab设置点击事件。
     */
    private void initData() {
        // Each container forwards to onClick, which maps its id to a tab index.
        mainFl.setOnClickListener(this);
        businessFl.setOnClickListener(this);
        convenienceFl.setOnClickListener(this);
        myFl.setOnClickListener(this);
        systemFl.setOnClickListener(this);
    }

    /**
     * Returns the top edge of the window's visible display frame as the status bar height in
     * pixels, and falls back to the system dimension resource when that edge is 0.
     */
    public static int getStatusHeight(Activity context) {

        int statusHeight = 0;
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        // frame.top is 0 when the window has not been laid out yet or reserves no status bar
        // space, so the value is read from resources instead.
        if (0 == statusHeight) {
            // 通过反射读取系统的状态栏高度资源
            Class<?> dimenClass;
            try {
                // Reflection reads the status_bar_height field from the internal dimen class. The
                // field's value is turned into a resource id with toString and parseInt.
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height")
                        .get(dimen).toString());
                // Converts the dimension resource to whole pixels for the current screen density.
                statusHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (ClassNotFoundException e) {
                // Each caught failure only prints a stack trace, leaving statusHeight at 0.
                // Exceptions not listed here, such as a missing resource, propagate to the caller.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }
}
