/*
 * Screen for binding a vehicle with an SMS captcha. The user picks a plate type and a relation
 * from popup lists, types the plate and engine numbers, requests a captcha and then submits.
 * Butter Knife sends taps to onClick. onClick either builds a popup and fills its list, or calls
 * sendYzm or bind. Those two build a parameter map from the inputs and the locally stored user and
 * hand it to the presenter, which answers through the four view callbacks, each showing a toast.
 * sendYzm also starts a 60-second countdown kept in countdownDisposable, and onDestroy disposes it
 * and closes any open popup.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.BindingNotMyselfPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.impl.BindingNotMyselfPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.BindingNotMyselfView;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindingNotMyselfActivity extends HandFileBaseActivity implements BindingNotMyselfView {
    @BindView(R.id.ll_hpzl)
    LinearLayout ll_hpzl;
    @BindView(R.id.tv_hpzl)
    TextView tv_hpzl;
    @BindView(R.id.tv_gx)
    TextView tv_gx;
    @BindView(R.id.ed_hphm)
    EditText ed_hphm;
    @BindView(R.id.ed_fdjh)
    EditText ed_fdjh;
    @BindView(R.id.ed_yzm)
    EditText ed_yzm;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;

    /**
     * The popup currently shown. Each plate-type or relation tap replaces it with a new one, and
     * the item listeners dismiss whichever one is current.
     */
    PopupWindow window;
    /**
     * Inflated content of the latest popup. setLayout and setGxLayout look up their ListView in
     * it, so setPopupWindow must run first.
     */
    View contentView;
    /**
     * Plate-type labels for the pop_hpzl list. The chosen one is copied into tv_hpzl and later
     * converted by TypeUtil into the HPZL parameter.
     */
    List<String> list=new ArrayList<>();
    /**
     * Relation labels for the pop_gx list. A pick only changes the text of tv_gx.
     */
    List<String> listGx=new ArrayList<>();
    /**
     * Locally stored user: supplies YHDH to both requests and SJHM to the bind request.
     */
    UserVO userVO;
    BindingNotMyselfPresenter bindingNotMyselfPresenter;
    /**
     * Handle on the running captcha countdown, kept so onDestroy can stop it; null until the first
     * captcha request.
     */
    Disposable countdownDisposable;

    @Override
    protected String inittitle() {
        return "备案非本人机动车";
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_bindingnotmyself;
    }

    @Override
    public void intiview() {
        // Only two plate types are offered here, against the long list on the self-binding screen.
        list.add("小型汽车");
        list.add("小型新能源汽车");
        listGx.add("父母");
        listGx.add("配偶");
        listGx.add("子女");
        listGx.add("亲戚");
        listGx.add("朋友");
        listGx.add("其他");

        // The click handlers depend on the lists, user and presenter prepared in this method.
        userVO=new UserInfoDAO(this).SearchUserInfoToLocal();
        bindingNotMyselfPresenter=new BindingNotMyselfPresenterImpl(this);
    }

    @Override
    public void initdata() {

    }

    /**
     * Builds a transparent, focusable popup from the given layout and shows it centred in the
     * window that holds ll_hpzl. Callers fill its list afterwards through contentView.
     */
    public void setPopupWindow(int layout) {
        // 用于PopupWindow的View
        contentView = LayoutInflater.from(this).inflate(layout, null, false);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        window.setBackgroundDrawable(dw);
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);

        window.setTouchable(true);
        // 显示PopupWindow，其中：
        // 第一个参数是父视图，第二个参数是对齐方式，第三和第四个参数分别是x、y偏移
        window.showAtLocation(ll_hpzl, Gravity.CENTER , 0,0);
    }

    /**
     * Fills the plate-type popup and must follow setPopupWindow(R.layout.pop_hpzl), because it
     * reads lv_hpzl from the freshly inflated contentView. It also reloads userVO from local
     * storage, so the next request uses the latest stored user.
     */
    private void setLayout() {
        ListView listView=(ListView)contentView.findViewById(R.id.lv_hpzl);
        listView.setAdapter(new HpzlAdapter(list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position indexes list in the same order the adapter was given, so tapping the
               // second row puts 小型新能源汽车 into tv_hpzl.
               tv_hpzl.setText(list.get(position));
                window.dismiss();
            }
        });
        userVO=new UserInfoDAO(this).SearchUserInfoToLocal();
    }

    /**
     * Same pattern for the relation popup, reading lv_gx from the pop_gx content that
     * setPopupWindow just inflated.
     */
    private void setGxLayout(){
        ListView listView=(ListView)contentView.findViewById(R.id.lv_gx);
        listView.setAdapter(new HpzlAdapter(listGx));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_gx.setText(listGx.get(i));
                window.dismiss();
            }
        });
    }

    /**
     * All four bound views land here, and the view id picks the action. For a popup, the inflate
     * step always runs before the list is filled.
     */
    @OnClick({R.id.ll_hpzl,R.id.ll_gx,R.id.tv_yzm,R.id.btn_bind})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_hpzl:
                setPopupWindow(R.layout.pop_hpzl);
                setLayout();
                break;
            case R.id.ll_gx:
                setPopupWindow(R.layout.pop_gx);
                setGxLayout();
                break;
            case R.id.tv_yzm:
                sendYzm();
                break;
            case R.id.btn_bind:
                bind();
            default:
                break;
        }
    }

    /**
     * Checks the plate field, then the engine field. On the first empty one it shows a toast and
     * sends nothing. Only exactly empty text is rejected, so a field holding only spaces passes.
     */
    private void sendYzm(){
        if ("".equals(ed_hphm.getText().toString())) {
            Toast.makeText(this, "号牌号码为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(ed_fdjh.getText().toString())) {
            Toast.makeText(this, "发动机号为空", Toast.LENGTH_SHORT).show();
        } else {
            String type = TypeUtil.getTypeIDByName(tv_hpzl.getText().toString());
            Map<String, String> map = new HashMap<>();
            map.put("YHDH", userVO.getYHDH());
            map.put("HPZL",type);
            // The plate number is uppercased and prefixed with B, so typing a123 sends BA123; bind
            // builds HPHM the same way.
            map.put("HPHM", "B" + ed_hphm.getText().toString().toUpperCase());
            map.put("FDJH", ed_fdjh.getText().toString());
           // The countdown below starts as soon as the request is handed over, not on
           // getBDCaptchaSuccess, so it also runs when the request fails.
           bindingNotMyselfPresenter.getBDCaptcha(map);

            // 60秒倒计时，期间验证码按钮不可点击
            final CharSequence yzmCaption = tv_yzm.getText();
            // intervalRange emits 0 through 59, the first at once and then one per second, and
            // observeOn moves the text updates to the main thread. Value 0 shows 60秒 and value 59
            // shows 1秒. Completion follows the last value straight away, restoring the caption
            // saved in yzmCaption and re-enabling taps.
            countdownDisposable=Flowable.intervalRange(0,60,0,1,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            tv_yzm.setText((60-aLong)+"秒");
                            // While taps are disabled, a second tap cannot start another countdown
                            // and overwrite countdownDisposable.
                            tv_yzm.setClickable(false);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            tv_yzm.setText(yzmCaption);
                            tv_yzm.setClickable(true);
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * Validates plate and engine text like sendYzm, then submits with type 0 and the text of
     * ed_yzm under captchaNum, sent as typed. The self-binding screen sends type 1 and no captcha.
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
            map.put("type", "0");
            map.put("captchaNum",ed_yzm.getText().toString());
            bindingNotMyselfPresenter.bindMyCar(map);
        }
    }

    @Override
    public void bindMyCarSuccess() {
        // Success only shows a toast; the screen stays open with its inputs filled.
        Toast.makeText(this,"綁定机动车成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindMyCarError(String msg) {
        // msg comes from the presenter and is shown unchanged; getBDCaptchaError does the same.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getBDCaptchaSuccess() {
        Toast.makeText(this,"发送短信成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getBDCaptchaError(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Disposing the countdown keeps its callbacks from touching tv_yzm once the activity is gone.
     * Dismissing the popup keeps it from staying attached to the destroyed activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countdownDisposable!=null&&!countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        if(window!=null&&window.isShowing()){
            window.dismiss();
        }
    }
}
