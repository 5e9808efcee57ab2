/*
 * Shows a truck pass application's review-process records one entry at a time, and lets the user
 * page through them by swiping. intiview wires the swipe layout, creates the presenter and reads
 * applyNo from the launching intent. initdata then asks the presenter for the process list and two
 * key-value lookups, whose results come back through getProcess and the two _Success callbacks.
 * getProcess stores the list and shows entry 0. Swipes handled in onTouch call nextorpre, which
 * moves pos within the list and redraws through showview. The button opens NotificationsActivity
 * for the entry at pos.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyProcessBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassProcessPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehiclePassProcessPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassProcessView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehiclePassProcess extends HandFileBaseActivity implements VehiclePassProcessView,View.OnTouchListener{
    @BindView(R.id.tv_vehiclepassprocess_lsh)
    TextView tv_vehiclepassprocess_lsh;
    @BindView(R.id.tv_vehiclepassprocess_sqr)
    TextView tv_vehiclepassprocess_sqr;
    @BindView(R.id.tv_vehiclepassprocess_lxdh)
    TextView tv_vehiclepassprocess_lxdh;
    @BindView(R.id.tv_vehiclepassprocess_cphm)
    TextView tv_vehiclepassprocess_cphm;
    @BindView(R.id.tv_vehiclepassprocess_hpzt)
    TextView tv_vehiclepassprocess_hpzt;
    @BindView(R.id.tv_vehiclepassprocess_zxkldspxm)
    TextView tv_vehiclepassprocess_zxkldspxm;
    @BindView(R.id.tv_vehiclepassprocess_zxkldspsj)
    TextView tv_vehiclepassprocess_zxkldspsj;
    @BindView(R.id.tv_vehiclepassprocess_zxkldspyj)
    TextView tv_vehiclepassprocess_zxkldspyj;
    @BindView(R.id.tv_vehiclepassprocess_cnblrq)
    TextView tv_vehiclepassprocess_cnblrq;
    @BindView(R.id.tv_vehiclepassprocess_fgldshxm)
    TextView tv_vehiclepassprocess_fgldshxm;
    @BindView(R.id.tv_vehiclepassprocess_fgldshsj)
    TextView tv_vehiclepassprocess_fgldshsj;
    @BindView(R.id.tv_vehiclepassprocess_fgldshyj)
    TextView tv_vehiclepassprocess_fgldshyj;
    @BindView(R.id.tv_vehiclepassprocess_zdzshrxm)
    TextView tv_vehiclepassprocess_zdzshrxm;
    @BindView(R.id.tv_vehiclepassprocess_zdzshsj)
    TextView tv_vehiclepassprocess_zdzshsj;
    @BindView(R.id.tv_vehiclepassprocess_zdzshyj)
    TextView tv_vehiclepassprocess_zdzshyj;
    @BindView(R.id.tv_vehiclepassprocess_bdczryxm)
    TextView tv_vehiclepassprocess_bdczryxm;
    @BindView(R.id.tv_vehiclepassprocess_bdsj)
    TextView tv_vehiclepassprocess_bdsj;
    @BindView(R.id.tv_vehiclepassprocess_bdczlr)
    TextView tv_vehiclepassprocess_bdczlr;
    @BindView(R.id.tv_vehiclepassprocess_hfrxm)
    TextView tv_vehiclepassprocess_hfrxm;
    @BindView(R.id.tv_vehiclepassprocess_hfryj)
    TextView tv_vehiclepassprocess_hfryj;
    @BindView(R.id.tv_vehiclepassprocess_hfsj)
    TextView tv_vehiclepassprocess_hfsj;
    @BindView(R.id.ll_vehicepass)
    LinearLayout ll_vehicepass;
    @BindView(R.id.userinfo)
    Button  userinfo;
    /**
     * Created in intiview with this activity as its view, so its results arrive through the
     * VehiclePassProcessView callbacks below.
     */
    VehiclePassProcessPresenter  vehiclePassProcessPresenter;
    /**
     * Read from the launching intent's "applyNo" extra and used only to build the process request
     * in initdata.
     */
    String applyNo;
    /**
     * Set only by getProcess and null until then, which is why nextorpre checks it before paging.
     */
    List<ApplyProcessBean> list;

    /**
     * Built in huadong; onTouch below does its own swipe detection from raw DOWN and UP positions.
     */
    private GestureDetector mGestureDetector = null;
    @Override
    protected int initlayout() {
        return R.layout.vehiclepassprocess;
    }

    @Override
    protected String inittitle() {
        return  "大货车通行证审核意见";
    }

    @Override
    public void intiview() {
        // When onTouch returns false, making the layout long-clickable lets the view's own touch
        // handling claim ACTION_DOWN, so the later ACTION_UP still reaches onTouch.
        ll_vehicepass.setOnTouchListener(this);
        ll_vehicepass.setLongClickable(true);
        userinfo.setText("办结通知书");
        vehiclePassProcessPresenter=new VehiclePassProcessPresenterImpl(this);
        // Read here, before initdata uses it to build the request.
        applyNo=getIntent().getStringExtra("applyNo");
    }

    @Override
    public void initdata() {
        huadong();
        // The process request is a flat string map with type "2"; jsonStr carries applyNo wrapped
        // by VehiclePassUtli with an empty second argument.
        Map<String,String> map=new HashMap<>();
        map.put("type","2");
        map.put("license", "YOUR_LICENSE_KEY");
        map.put("jsonStr",VehiclePassUtli.StringToJson_applyinfo(applyNo,""));
        vehiclePassProcessPresenter.TruckCardApplyProcess(map);
        // The two lookups are sent with types "1" and "2"; their maps come back through the
        // matching _Success callbacks into txzlxmap and txsdmap.
        vehiclePassProcessPresenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        vehiclePassProcessPresenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));
    }
    /**
     * Index into list of the entry on screen; it starts at 0 to match showview(0) in getProcess,
     * and nextorpre keeps it within 0..size-1.
     */
    int pos=0;
    //根据滑动上一张下一张
    public  void huadong() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // A fling is swallowed without paging (return true) when it moves more than 100 px
                // vertically or slower than 150 px/s horizontally; otherwise more than 200 px of
                // horizontal travel picks the direction. Example: down at x=500 and lift at x=250
                // is 250 px leftward, which means next.
                Log.i("info", "滑动" +velocityY+"..."+velocityX);
                // e1：第1个ACTION_DOWN MotionEvent
                // e2：最后一个ACTION_MOVE MotionEvent
                // velocityX：X轴上的移动速度，像素/秒
                // velocityY：Y轴上的移动速度，像素/秒

                // Fling left
                if (Math.abs(e1.getRawY()-e2.getRawY())>100){
                    return true;
                }
                if (Math.abs(velocityX)<150){
                    return  true;
                }
                if (e1.getRawX() - e2.getRawX() > 200) {
                    nextorpre("next");
                    return true;
                }
                // Fling right
                else if (e2.getRawX() - e1.getRawX() > 200 ) {
                    nextorpre("pre");
                    return true;
                }

                // Reached when horizontal travel is 200 px or less; the default
                // SimpleOnGestureListener result is returned.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Passes the applyNo of the entry now on screen, taken from list at pos rather than from the
     * applyNo field; the cast selects the Serializable overload of putExtra.
     */
    @OnClick({R.id.userinfo})
    void  onClick(View view){
        switch (view.getId()){
            case  R.id.userinfo:
                    Intent intent=new Intent(VehiclePassProcess.this,NotificationsActivity.class);
                    intent.putExtra("applyNo",(Serializable)list.get(pos).getApplyNo());
                    startActivity(intent);
                             break;
        }
    }

    /**
     * Only "next" and "pre" do anything; any other string falls through every branch. At either
     * end a toast is shown and pos is left as is. Example: with 3 entries and pos 2, "next" toasts
     * the last-page message; with pos 1, "pre" sets pos to 0 and redraws entry 0.
     */
    public void  nextorpre(String  direction){
        Log.i("info",pos+"...pre");
        // nothing to page through until the process list has arrived
        if (list==null||list.isEmpty()){
            return;
        }
        if (pos==list.size()-1&&direction.equals("next")){
            Toast.makeText(this,"当前已是最后页",Toast.LENGTH_LONG).show();
        } else if (pos==0&&direction.equals("pre")){
            Toast.makeText(this,"当前已是第一页",Toast.LENGTH_LONG).show();
        } else if (direction.equals("next")){
            //下一页
            pos++;
            showview(pos);
        }else if (direction.equals("pre")){
            //上一页
            pos--;
            showview(pos);
        }
    }

    /**
     * Copies 21 fields of entry i into their text views; i comes either from nextorpre after its
     * bounds checks or as 0 from getProcess.
     */
    public void  showview(int i){
        tv_vehiclepassprocess_lsh.setText(list.get(i).getApplyNo());
        tv_vehiclepassprocess_sqr.setText(list.get(i).getApplyCompany());
        tv_vehiclepassprocess_lxdh.setText(list.get(i).getApplyOperatorTel());
        tv_vehiclepassprocess_cphm.setText(list.get(i).getCarNo());
        tv_vehiclepassprocess_hpzt.setText(list.get(i).getApplyStatus());
        tv_vehiclepassprocess_zxkldspxm.setText(list.get(i).getSectionCheckerName());
        tv_vehiclepassprocess_zxkldspsj.setText(list.get(i).getSectionCheckerTime());
        tv_vehiclepassprocess_zxkldspyj.setText(list.get(i).getSectionCheckerInfo());
        tv_vehiclepassprocess_cnblrq.setText(list.get(i).getApplyExpectEndDate());
        tv_vehiclepassprocess_fgldshxm.setText(list.get(i).getBranchCheckerName());
        tv_vehiclepassprocess_fgldshsj.setText(list.get(i).getBranchCheckerTime());
        tv_vehiclepassprocess_fgldshyj.setText(list.get(i).getBranchCheckerInfo());
        tv_vehiclepassprocess_zdzshrxm.setText(list.get(i).getCaptainCheckerName());
        tv_vehiclepassprocess_zdzshsj.setText(list.get(i).getCaptainCheckerTime());
        tv_vehiclepassprocess_zdzshyj.setText(list.get(i).getCaptainCheckerInfo());
        tv_vehiclepassprocess_bdczryxm.setText(list.get(i).getReprintCheckerName());
        tv_vehiclepassprocess_bdsj.setText(list.get(i).getReprintCheckerTime());
        tv_vehiclepassprocess_bdczlr.setText(list.get(i).getReprintCheckerInfo());
        tv_vehiclepassprocess_hfrxm.setText(list.get(i).getDuizhangCheckerName());
        tv_vehiclepassprocess_hfryj.setText(list.get(i).getDuizhangCheckerInfo());
        tv_vehiclepassprocess_hfsj.setText(list.get(i).getDuizhangCheckerTime());
    }

    @Override
    public void getProcess(List<ApplyProcessBean> list) {
        this.list=list;
        showview(0);
        userinfo.setVisibility(View.VISIBLE);
    }
    /**
     * Filled by the type "1" lookup callback; the values array is not kept.
     */
    Map<String,String>  txzlxmap;
    @Override
    public void TruckSelectKeyValueForType_1_Success(String[] values, Map<String, String> map) {
        txzlxmap=map;
    }
    /**
     * Filled by the type "2" lookup callback.
     */
    Map<String,String>  txsdmap;
    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] values, Map<String, String> map) {
        txsdmap=map;
    }

    /**
     * Positions from the last ACTION_DOWN and ACTION_UP, relative to the touched view; the y
     * values are recorded but only x is compared.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN and UP arrive as separate calls, so the start point must survive in fields between
        // them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            x2 = event.getX();
            y2 = event.getY();
            // A horizontal move of more than 50 px pages. Example: down at x=300 and up at x=200
            // gives 100, which means next. Moves of 50 px or less in either direction do nothing.
            if (x1 - x2 > 50) {
                Log.i("info","....."+x1+"..."+event.getAction()+"..."+x2);
                nextorpre("next");
            } else if (x2 - x1 > 50) {
                nextorpre("pre");
            }
        }
        // The result of the activity's onTouchEvent decides whether this listener consumes the
        // event or the layout's own handling runs.
        return super.onTouchEvent(event);
    }
}
