/*
 * Screen for binding a vehicle without a captcha. The user picks a plate type from a popup list
 * and types the plate and engine numbers. bind builds a parameter map from those inputs and the
 * stored user and passes it to the presenter, which reports back through two toast callbacks. A
 * separate button opens BindingNotMyselfActivity. Taps arrive through the single onClick, which
 * uses the list, user and presenter prepared in intiview.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.adapter.HpzlAdapter;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.BindingOneselfPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.impl.BindingOneselfPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.BindingOneselfView;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingOneselfActivity extends HandFileBaseActivity implements BindingOneselfView {
    @BindView(R.id.ll_hpzl)
    LinearLayout ll_hpzl;
    @BindView(R.id.ed_hphm)
    EditText ed_hphm;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.tv_hpzl)
    TextView tv_hpzl;
    @BindView(R.id.ed_fdjh)
    TextView ed_fdjh;

    /**
     * Current popup and its inflated content. setLayout reads lv_hpzl from contentView, so
     * setPopupWindow must run first.
     */
    PopupWindow window;
    View contentView;

    /**
     * Plate-type labels in display order. Tapping row n copies list.get(n) into tv_hpzl, and
     * TypeUtil later maps that text to the HPZL value.
     */
    List<String> list=new ArrayList<>();
    UserVO userVO;
    BindingOneselfPresenter bindingOneselfPresenter;

    @Override
    protected String inittitle() {
        return "备案机动车";
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_bindingoneself;
    }

    @Override
    public void intiview() {
        // 35 plate types are offered here, against two on the BindingNotMyselfActivity screen.
        list.add("小型汽车");
        list.add("小型新能源汽车");
        list.add("大型汽车");
        list.add("大型新能源汽车");
        list.add("使馆汽车");
        list.add("领馆汽车");
        list.add("境外汽车");
        list.add("外籍汽车");
        list.add("普通摩托车");
        list.add("轻便摩托车");
        list.add("使馆摩托车");
        list.add("领馆摩托车");
        list.add("境外摩托车");
        list.add("外籍摩托车");
        list.add("低速车");
        list.add("拖拉机");
        list.add("挂车");
        list.add("教练汽车");
        list.add("教练摩托车");
        list.add("试验汽车");
        list.add("试验摩托车");
        list.add("临时入境汽车");
        list.add("临时入境摩托车");
        list.add("临时行驶车");
        list.add("警用汽车");
        list.add("警用摩托");
        list.add("原农机号牌");
        list.add("香港入境汽车");
        list.add("澳门入境汽车");
        list.add("武警号牌");
        list.add("军队号牌");
        list.add("无号牌");
        list.add("假号牌");
        list.add("挪用号牌");
        list.add("其他号牌");
        // The stored user is read once here; its YHDH and SJHM go into each bind request.
        userVO=new UserInfoDAO(this).SearchUserInfoToLocal();
        bindingOneselfPresenter=new BindingOneselfPresenterImpl(this);
    }

    /**
     * Three bound views share this handler: open the plate-type popup, submit, or start
     * BindingNotMyselfActivity on top of this screen so Back returns here.
     */
    @OnClick({R.id.ll_hpzl,R.id.btn_bind,R.id.btn_bindingNotMyself})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_hpzl:
                setPopupWindow(R.layout.pop_hpzl,btn_bind);
                setLayout();
                break;
            case R.id.btn_bind:
                bind();
                break;
            case R.id.btn_bindingNotMyself:
                startActivity(new Intent(BindingOneselfActivity.this, BindingNotMyselfActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only exactly empty plate or engine text is rejected, each with its own toast. Otherwise the
     * map is sent with type 1 and no captcha. The plate is uppercased and prefixed with B, so a123
     * goes out as BA123.
     */
    private void bind() {
        if ("".equals(ed_hphm.getText().toString())) {
            Toast.makeText(this, "号牌号码为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(ed_fdjh.getText().toString())) {
            Toast.makeText(this, "发动机号为空", Toast.LENGTH_SHORT).show();
        } else {
            String type = TypeUtil.getTypeIDByName(tv_hpzl.getText().toString());
            Map<String, String> map = new HashMap<>();
            map.put("YHDH", userVO.getYHDH());
            map.put("SJHM", userVO.getSJHM());
            map.put("HPZL",type);
            map.put("HPHM", "B" + ed_hphm.getText().toString().toUpperCase());
            map.put("FDJH", ed_fdjh.getText().toString());
            map.put("type", "1");
            bindingOneselfPresenter.bindMyCar(map);
        }
    }

    /**
     * Fills the popup's list and, on a pick, writes the label into tv_hpzl and closes the current
     * popup.
     */
    private void setLayout() {
        ListView listView=(ListView)contentView.findViewById(R.id.lv_hpzl);
        listView.setAdapter(new HpzlAdapter(list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_hpzl.setText(list.get(position));
                window.dismiss();
            }
        });
    }

    /**
     * Builds a transparent, focusable popup 600 pixels tall, so the long type list scrolls inside
     * it, and shows it centred in the window holding ll_hpzl.
     */
    public void setPopupWindow(int layout, Button button) {
        // 用于PopupWindow的View
        contentView = LayoutInflater.from(this).inflate(layout, null, false);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, 600, true);
        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        // 获得添加按钮在屏幕上的位置
        button.getLocationOnScreen(location);
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);

        window.setTouchable(true);
        // 显示PopupWindow，其中：
        // 第一个参数是父视图，第二个参数是对齐方式，第三和第四个参数分别是x、y偏移
        window.showAtLocation(ll_hpzl, Gravity.CENTER , 0,0);
    }

    @Override
    public void initdata() {

    }

    /**
     * Success shows a long toast and leaves the screen open.
     */
    @Override
    public void bindMyCarSuccess() {
        Toast.makeText(this,"绑定成功",Toast.LENGTH_LONG).show();
    }

    @Override
    public void bindMyCarError(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }
}
