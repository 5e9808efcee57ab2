/*
 * Collects pass details for one vehicle at a time, checks them through a presenter, and returns
 * the vehicles gathered so far to the calling screen. initdata asks the presenter for the
 * pass-type, time-slot and road lists. Their success callbacks fill the spinners and the maps from
 * display text to code. A Done or Next press validates the form and asks the presenter for a
 * violation check on the plate. illegalCountSuccess then builds a VehicleBean and appends it to
 * list, and either returns the list as the result or clears the form for another entry; the
 * pending action travels between the press and that callback in the shared type field.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.AddvehicleAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.AddVehiclePersenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.AddVeiclePassPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.AddVehicleView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddVehicleActiivity extends HandFileBaseActivity implements AddVehicleView {
    @BindView(R.id.sp_addvehicle_hpzl)
    Spinner sp_addvehicle_hpzl;
    @BindView(R.id.ed_addvehicle_cphh)
    EditText ed_addvehicle_cphh;
    @BindView(R.id.tv_addvehicle_starttime)
    TextView tv_addvehicle_starttime;
    @BindView(R.id.ed_addvehicle_zzl)
    EditText ed_addvehicle_zzl;
    @BindView(R.id.tv_addvehicle_endtime)
    TextView tv_addvehicle_endtime;
    @BindView(R.id.sp_addvehicle_txzlb)
    Spinner sp_addvehicle_txzlb;
    @BindView(R.id.sp_addvehicle_txsd)
    Spinner sp_addvehicle_txsd;
    @BindView(R.id.ll_addvehicle_next)
    LinearLayout ll_addvehicle_next;
    @BindView(R.id.sp_addvehicle_txld)
    Spinner sp_addvehicle_txld;
    @BindView(R.id.btn_addvehicle_wc)
    Button btn_addvehicle_wc;
    @BindView(R.id.lv_addvehicle_txld)
    ListView lv_addvehicle_txld;
    @BindView(R.id.ll_addvehicle_endtime)
    LinearLayout ll_addvehicle_endtime;
    @BindView(R.id.ll_addvehicle_starttime)
    LinearLayout ll_addvehicle_starttime;
    @BindView(R.id.tv_addvehicle_ts)
    TextView tv_addvehicle_ts;

    /**
     * Vehicles saved so far. It grows with each Next or Done and is sent back only on Done, so
     * vehicles added with Next survive clearvieiw.
     */
    List<VehicleBean> list=new ArrayList<>();

    /**
     * Roads chosen for the vehicle being entered. reviewadapter builds its list adapter on this
     * same list, and clearvieiw empties it.
     */
    List<String> txldlist=new ArrayList<>();
    /**
     * Maps the pass-type spinner's display text to the code stored in the bean. The presenter
     * callback replaces it whole, so lookups return null until that callback has run.
     */
    Map<String,String> txzlxhashmap=new HashMap<>();
    /**
     * Maps the time-slot spinner's display text to its code. It is replaced whole by
     * TruckSelectKeyValueForType_2_Success and returns null for any text it lacks.
     */
    Map<String,String> txsdhashmap=new HashMap<>();
    AddVehiclePersenter vehiclePersenter;
    /**
     * Pending action between a press and illegalCountSuccess: 1 saves and finishes with the
     * result, 2 saves and clears for the next vehicle, and any other value only saves.
     */
    int type=0;


    @Override
    protected int initlayout() {
        return R.layout.addvehicleactivity;
    }

    @Override
    public void intiview() {
        vehiclePersenter=new AddVeiclePassPresenterImpl(this);
        // Each entry begins with a two-digit code that checkview and savevehicle cut off with
        // substring(0,2); for example "02小型汽车" gives "02".
        String[] plateTypes={"01大型汽车","02小型汽车","03使馆汽车","04领馆汽车","05境外汽车","06外籍汽车","07普通摩托车","08轻便摩托车","09使馆摩托车",
                "10领馆摩托车","11境外摩托车","12外籍摩托车","13低速车","14拖拉机","15挂车","16教练汽车","17教练摩托车","18试验汽车","19试验摩托车",
                "20临时入境汽车","21临时入境摩托车","22临时行驶车","23警用汽车","24警用摩托","25原农机号牌","26香港入境汽车","27澳门入境汽车","31武警号牌"
                ,"32军队号牌","41无号牌","42假号牌","43挪用号牌","51大型新能源汽车","52小型新能源汽车"};
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, plateTypes);
        sp_addvehicle_hpzl.setAdapter(adapter);

    }

    /**
     * Opens a date-time wheel and writes the chosen moment into tv, formatted by
     * VehiclePassUtli.DateToString. The same method serves both the start and the end field.
     */
    void settime(TextView tv){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 is the second month. These two
        // calls bound the selectable range, and the picker opens at the current moment taken from
        // selectedDate.
        startDate.set(2018,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040,1,1);
        // All six wheels, from year to second, are shown and wrap around. A tap outside does not
        // dismiss the picker, so it closes only through its cancel or confirm button.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(VehiclePassUtli.DateToString(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(0xff666666)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    @OnClick({R.id.ll_addvehicle_starttime,R.id.ll_addvehicle_endtime,R.id.ll_addvehicle_next,R.id.btn_addvehicle_wc})
    void OnClick(View v){
        switch (v.getId()) {
            case R.id.ll_addvehicle_starttime:
                // The soft keyboard is hidden first so it does not stay over the picker.
                hideInput();
                settime(tv_addvehicle_starttime);
                break;
            case R.id.ll_addvehicle_endtime:
                hideInput();
                settime(tv_addvehicle_endtime);
                break;
            case R.id.ll_addvehicle_next:
                // Next (2) and Done (1) share the same validation; the number only decides what
                // happens after the violation check succeeds.
                checkview(2);
                break;
            case R.id.btn_addvehicle_wc:
                checkview(1);
                break;
        }

    }

    /**
     * peekDecorView returns null when the window has no decor yet, and then there is nothing to
     * hide.
     */
    protected void hideInput(){
        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View v=getWindow().peekDecorView();
        if(null!=v){
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }


    /**
     * Resets the inputs for the next vehicle. It leaves list and the lookup maps untouched, and
     * returns the road spinner to its prompt.
     */
    private void clearvieiw(){
        sp_addvehicle_hpzl.setSelection(0);
        ed_addvehicle_cphh.setText("");
        tv_addvehicle_starttime.setText("");
        ed_addvehicle_zzl.setText("");
        tv_addvehicle_endtime.setText("");
        sp_addvehicle_txzlb.setSelection(0);
        sp_addvehicle_txsd.setSelection(0);
        // With the road list empty, checkview rejects the next save until a road is picked again.
        txldlist.clear();
        sp_addvehicle_txld.setSelection(0);
        // The list view keeps its old adapter while hidden; the next road pick rebuilds it through
        // reviewadapter.
        tv_addvehicle_ts.setVisibility(View.GONE);
        lv_addvehicle_txld.setVisibility(View.GONE);
    }


    /**
     * Checks plate, weight, start time, end time and then roads, and stops at the first empty one
     * with a toast. Only a fully filled form reaches the presenter. Text is compared exactly with
     * "", so whitespace counts as filled.
     */
    void checkview(int types){
        // Stored before validation because the result arrives later in illegalCountSuccess, which
        // reads this field.
        type=types;
        if("".equals(ed_addvehicle_cphh.getText().toString())){
            Toast.makeText(this,"号牌号码不能为空",Toast.LENGTH_SHORT).show();
        }else if("".equals(ed_addvehicle_zzl.getText().toString())){
            Toast.makeText(this,"载重量不能为空",Toast.LENGTH_SHORT).show();
        }else if("".equals(tv_addvehicle_starttime.getText().toString())){
            Toast.makeText(this,"起始时间不能为空",Toast.LENGTH_SHORT).show();
        }else if("".equals(tv_addvehicle_endtime.getText().toString())){
            Toast.makeText(this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
        }else if(txldlist==null ||txldlist.size()<=0){
            Toast.makeText(this,"通行路段不能为空",Toast.LENGTH_SHORT).show();
        }else{
              // The plate text goes out without the prefix that savevehicle adds, together with
              // the two-digit plate-type code.
              vehiclePersenter.illegalCount(ed_addvehicle_cphh.getText().toString(),sp_addvehicle_hpzl.getSelectedItem().toString().substring(0,2));
        }

    }


    /**
     * Builds one bean from the current form. Spinner texts are turned into codes through the two
     * maps, and the road list is joined by VehiclePassUtli.ListToStringAdd. It runs only from
     * illegalCountSuccess, so the form has already passed checkview.
     */
    private void savevehicle(int type){
        String tsd=txsdhashmap.get(sp_addvehicle_txsd.getSelectedItem().toString());
        Log.i("info",tsd+"通行时段");
        VehicleBean  vehicleBean=new VehicleBean();
        vehicleBean.setCarTypeCode(sp_addvehicle_hpzl.getSelectedItem().toString().substring(0,2));
        // The stored plate gets a fixed character in front of what the user typed.
        vehicleBean.setCarNo("桂"+ed_addvehicle_cphh.getText().toString());
        vehicleBean.setCarStartValidity(tv_addvehicle_starttime.getText().toString());
        vehicleBean.setCarEndValidity(tv_addvehicle_endtime.getText().toString());
        vehicleBean.setCarPasscardType(txzlxhashmap.get(sp_addvehicle_txzlb.getSelectedItem().toString()));
        vehicleBean.setCarPasscardDate(txsdhashmap.get(sp_addvehicle_txsd.getSelectedItem().toString()));
        vehicleBean.setCarWeight(ed_addvehicle_zzl.getText().toString());
        vehicleBean.setCarIllegalNum(0);
        vehicleBean.setCarRoadLine(VehiclePassUtli.ListToStringAdd(txldlist));
        list.add(vehicleBean);
        if(type==1) {//完成
            Intent intent=new Intent();
            // The whole accumulated list goes back under the key "list" with result code 1002,
            // which the caller must match. The cast relies on ArrayList being Serializable.
            intent.putExtra("list",(Serializable) list);
            setResult(1002,intent);
            finish();
        }else if(type==2){
            // Next keeps list and stays on screen, so further vehicles join the same result.
            clearvieiw();
        }
    }


    @Override
    public void initdata() {
        // Four separate requests. The codes "1", "2" and "5" fetch key-value lists through their
        // matching success callbacks, and the road query with an empty name asks for roads of type
        // 5 to fill the road spinner.
        vehiclePersenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        vehiclePersenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));//时段
        vehiclePersenter.TruckSelectKeyValueForType_5(VehiclePassUtli.StringToJson("5"));
        //获取通行路段
       Map<String, String> map=new HashMap<>();
       map.put("license", "YOUR_LICENSE_KEY");
       map.put("type", "5");
       map.put("roadName", "");
       vehiclePersenter.TruckGetRoadByRoadName(map);
    }

    @Override
    public void TruckSelectKeyValueForType_1_Success(String[] items, Map<String, String> map) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, items);
        sp_addvehicle_txzlb.setAdapter(adapter);
        txzlxhashmap=map;
    }

    @Override
    public void TruckSelectKeyValueForType_5_Success(String[] items, Map<String, String> map) {

    }

    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] items, Map<String, String> map) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, items);
        sp_addvehicle_txsd.setAdapter(adapter);
        txsdhashmap=map;
    }

    @Override
    protected String inittitle() {
        return "添加车辆信息";
    }


    /**
     * 通行路段获取成功
     * @param list
     */
    @Override
    public void TruckGetRoadByRoadName(List<String> list) {
        // The prompt goes in front of the returned roads, so position 0 means nothing chosen.
        list.add(0,"请选择通行路段");
        String[] array = list.toArray(new String[list.size()]);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, array);
        sp_addvehicle_txld.setAdapter(adapter);

        // Each pick other than the prompt appends that road and shows the chosen-road list.
        // Position 0 is ignored, which covers the spinner's own first selection report and the
        // reset done by clearvieiw. Picking a road again after another one appends it again, so
        // the list may hold the same road twice.
        sp_addvehicle_txld.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position!=0){
                    tv_addvehicle_ts.setVisibility(View.VISIBLE);
                    lv_addvehicle_txld.setVisibility(View.VISIBLE);
                    txldlist.add(sp_addvehicle_txld.getSelectedItem().toString());
                    reviewadapter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void illegalCountError(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void illegalCountSuccess() {
        savevehicle(type);
    }

    /**
     * Builds a fresh adapter over the shared txldlist on every change and wires that adapter's
     * delete callback back here.
     */
    public void reviewadapter(){
        AddvehicleAdapter addvehicleAdapter=new AddvehicleAdapter(txldlist,this);
        lv_addvehicle_txld.setAdapter(addvehicleAdapter);
        addvehicleAdapter.SetOnAddvehicleAdapterOnClick(new AddvehicleAdapter.AddvehicleAdapterOnClick() {
            @Override
            public void delectpos(int pos) {
                // pos is a row index in txldlist because the adapter is built on that same list.
                // Removing the last road hides the section; otherwise the adapter is rebuilt to
                // drop the row.
                txldlist.remove(pos);
                if(txldlist.size()==0){
                    tv_addvehicle_ts.setVisibility(View.GONE);
                    lv_addvehicle_txld.setVisibility(View.GONE);
                }else{
                    reviewadapter();
                }

            }
        });
    }

}
