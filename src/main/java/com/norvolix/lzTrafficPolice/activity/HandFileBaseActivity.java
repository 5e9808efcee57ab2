package com.norvolix.lzTrafficPolice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Like BaseActivity but with a title bar: back finishes the screen and menu shows the text from
 * inittitle.
 */
public abstract class HandFileBaseActivity extends Activity {
    //用于butterknife的注解解绑 绑定
    Unbinder unbinder;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.userinfo)
    Button userinfo;

    @OnClick(R.id.back)
    void onclick(View source) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature, which Android rejects once content is set.
        setContentView(initlayout());
        // Keyboard starts hidden, and the window pans instead of resizing when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bindview();
        intiview();
        initdata();

        // Runs after initdata, so this title replaces any text a subclass put in menu.
        menu.setVisibility(View.VISIBLE);
        menu.setText(inittitle());
    }

    protected abstract String inittitle();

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
        unbinder.unbind();


    }
}
