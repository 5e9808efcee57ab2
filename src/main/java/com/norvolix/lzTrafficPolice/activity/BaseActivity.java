package com.norvolix.lzTrafficPolice.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvolix.lzTrafficPolice.util.HookUtils;

/**
 * Base for screens: the subclass gives the layout, then views are bound before intiview and
 * initdata run, so both can use bound fields.
 */
public abstract class BaseActivity extends Activity {
    //用于butterknife的注解解绑 绑定
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, since ButterKnife finds views in the inflated
        // layout.
        setContentView(initlayout());
        HookUtils.hookMacAddress("Z-Application",getApplicationContext());
        HookUtils.hookMacAddress("Z-Activity",this);
        bindview();
        intiview();
        initdata();

    }

    private void bindview() {
        unbinder=ButterKnife.bind(this);
    }

    /**
     * 设置要显示的布局文件
     *
     * @return
     */
    protected abstract int initlayout();

    /**
     * 做一些view的赋值和一些实例化的工作
     */
    public abstract void intiview();

    /**
     * 做一些数据的初始化赋到view上去
     */
    public abstract void initdata();

    /**
     * 注意泄漏
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears the fields bound in onCreate.
        unbinder.unbind();


    }
}
