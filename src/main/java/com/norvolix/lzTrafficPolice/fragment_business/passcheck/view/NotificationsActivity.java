/*
 * Shows the completion notice for one vehicle of a pass application and lets the user switch
 * between the application's vehicles. intiview sends three presenter requests: the application
 * details and two key/value lookups for the codes "1" and "2". Their callbacks can arrive in any
 * order, so each one fills in what it can, and setView fills in the rest once list is present. The
 * index pos into list is shared by setView, zxsj and the lookup callbacks.
 * SwitchingVehiclesActivity returns a new pos through onActivityResult, with 20001 as both the
 * request code and the result code.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.NotificationsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.NotificationsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.PassCheckUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.NotificationsView;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsActivity extends HandFileBaseActivity implements NotificationsView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clsyr)
    TextView tv_clsyr;
    @BindView(R.id.tv_cphm)
    TextView tv_cphm;//车牌号码
    @BindView(R.id.tv_gch)
    TextView tv_gch;//挂车号
    @BindView(R.id.tv_cllx)
    TextView tv_cllx;//车辆类型
    @BindView(R.id.tv_zxsj)
    TextView tv_zxsj;
    @BindView(R.id.tv_jztxsj)
    TextView tv_jztxsj;//禁止通行时间
    @BindView(R.id.tv_zxld)
    TextView tv_zxld;
    @BindView(R.id.tv_yxqz)
    TextView tv_yxqz;//有效期止
    @BindView(R.id.tv_bz)
    TextView tv_bz;//备注
    @BindView(R.id.img_ewm)
    ImageView img_ewm;
    @BindView(R.id.userinfo)
    Button userinfo;

    NotificationsPresenter notificationsPresenter;
    /**
     * Maps a pass type code to its display name and is filled by
     * TruckSelectKeyValueForType_1_Success. It stays null until that reply arrives, which is why
     * setView checks it before use.
     */
    Map<String, String> txzlxHashMap = null;
    /**
     * Holds the map from the type "2" lookup. PassCheckUtli.Map_getkey reads it with the vehicle's
     * getCarPasscardDate value to fill tv_jztxsj.
     */
    Map<String, String> txsdHashMap = null;

    /**
     * Holds the application's vehicles from getDetailsSuccess. It is null before that reply, so
     * the lookup callbacks check it before indexing it with pos.
     */
    List<ApplyInfoBean> list;

    /**
     * These plate type labels are passed to PassCheckUtli.StringReplace together with the
     * vehicle's getCarTypeCode to produce the text for tv_cllx.
     */
    String hpzl[] = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
    int pos = 0;//判断当前是第几个所选车辆

    @Override
    public void intiview() {
        userinfo.setVisibility(View.VISIBLE);
        userinfo.setText("切换车辆");
        notificationsPresenter = new NotificationsPresenterImpl(this);
        String applyNo = getIntent().getStringExtra("applyNo");
        String applicationno = "";//申请单号
        Map<String, String> param = new HashMap<>();
        param.put("type", "3");
        param.put("license", "YOUR_LICENSE_KEY");
        param.put("jsonStr", VehiclePassUtli.StringToJson_applyinfo(applyNo, applicationno));
        // The reply lands in getDetailsSuccess, which stores list and then calls setView.
        notificationsPresenter.TruckCardDetails(param);

        //取出所有通行证类型
        notificationsPresenter.TruckSelectKeyValueForType_1(VehiclePassUtli.StringToJson("1"));
        // The lookup replies arrive in TruckSelectKeyValueForType_1_Success and
        // TruckSelectKeyValueForType_2_Success, either before or after the details.
        notificationsPresenter.TruckSelectKeyValueForType_2(VehiclePassUtli.StringToJson("2"));
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_notifications;
    }

    @Override
    protected String inittitle() {
        return "办结通知书";
    }

    @Override
    public void initdata() {
    }

    /**
     * Fills every field from list.get(pos), so list must be non-null and pos must be in range. The
     * title and the dates are skipped while txzlxHashMap is null, and the type 1 callback fills
     * them later. A ParseException from zxsj is caught with an empty block, which leaves tv_zxsj
     * and tv_yxqz unchanged.
     */
    private void setView() {
        ApplyInfoBean bean = list.get(pos);
        if (txzlxHashMap != null) {
            tv_title.setText(txzlxHashMap.get(list.get(pos).getCarPasscardType()));
            try {
                zxsj(txzlxHashMap.get(list.get(pos).getCarPasscardType()));
            } catch (ParseException e) {
            }
        }
        if (txsdHashMap != null)
            tv_jztxsj.setText(PassCheckUtli.Map_getkey(txsdHashMap, bean.getCarPasscardDate()));
        tv_clsyr.setText(bean.getApplyCompany());
        tv_cphm.setText(bean.getCarNo());
        tv_cllx.setText(PassCheckUtli.StringReplace(hpzl, bean.getCarTypeCode()));
        tv_zxld.setText(bean.getCarRoadLine());
        tv_bz.setText("无");

        // Encodes the selected vehicle's getApplyNo value as a QR image in img_ewm.
        new QRCodeCreateUtil().createQRImage(bean.getApplyNo(), img_ewm);
    }


    /**
     * @param s 判断最新有效期
     * @throws ParseException
     */
    public void zxsj(String s) throws ParseException {
        // Adds three days to getCarEndValidity and uses the month of the result to pick the end of
        // the current or next period for the pass type named by s. Example: an end date of day 28
        // of month 10 shifts to day 31 of month 10. That gives month 10, so a 普货小车 pass gets
        // year-11-30. Day 29 of month 10 shifts to day 1 of month 11, which gives next year's
        // 05-31.
        ApplyInfoBean bean = list.get(pos);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(bean.getCarEndValidity());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient here, so a day past the end of the month rolls into the next month
        // or year. The year and month read below can therefore differ from the stored end date.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 3);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String str = "";
        // The branches are tested in order, so a name containing two keywords takes the first
        // match. If s is null, empty or matches no keyword, str stays empty, tv_zxsj ends in "到"
        // with nothing after it, and tv_yxqz is blank.
        if (s != null && !"".equals(s) && s.contains("普货小车")) {
            if (month >= 5 && month < 11) {
                str = year + "-11-30";
            } else if (month >= 11) {
                str = (year + 1) + "-05-31";
            } else {
                str = year + "-05-31";
            }
        } else if (s != null && !"".equals(s) && s.contains("普货大车")) {
            if (month >= 4 && month < 8) {
                str = year + "-08-31";
            } else {
                str = year + "-12-31";
            }
        } else if (s != null && !"".equals(s) && s.contains("化学品")) {
            if (month >= 3 && month < 6) {
                str = year + "-06-30";
            } else if (month >= 6 && month < 9) {
                str = year + "-09-30";
            } else if (month >= 9 && month < 12) {
                str = year + "-12-31";
            } else if (month == 12) {
                str = (year + 1) + "-03-31";
            } else {
                str = year + "-03-31";
            }
        } else if (s != null && !"".equals(s) && s.contains("柳江大桥")) {
            if (month >= 6 && month < 12) {
                str = year + "-12-31";
            } else if (month == 12) {
                str = (year + 1) + "-06-30";
            } else {
                str = year + "-06-30";
            }
        }
        // The start shown is the unshifted end date, not the date moved forward by three days.
        tv_zxsj.setText(sdf.format(date) + "到" + str);
        tv_yxqz.setText(str);
    }

    /**
     * 切换车辆返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 20001: the request code comes from onClick and the result code is set
        // by SwitchingVehiclesActivity. Leaving that screen with Back gives a different result
        // code, so pos stays as it was.
        if (requestCode == 20001 && resultCode == 20001) {
            // Falls back to 0 if the extra is missing.
            pos = data.getIntExtra("mesage", 0);
            setView();
        }
    }

    @OnClick(R.id.userinfo)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.userinfo:
                Intent intent = new Intent(this, SwitchingVehiclesActivity.class);
                // The cast requires the runtime list to implement Serializable for putExtra to
                // accept it.
                intent.putExtra("list", (Serializable) list);
                startActivityForResult(intent, 20001);
                break;
        }
    }

    @Override
    public void getDetailsSuccess(List<ApplyInfoBean> applyInfoBean) {
        // Calling setView here also covers the case where both lookups have already returned.
        list = applyInfoBean;
        setView();
    }

    @Override
    public void TruckSelectKeyValueForType_1_Success(Map<String, String> txzlx) {
        txzlxHashMap = txzlx;
        // If the lookup answers before the details, list is still null. In that case
        // getDetailsSuccess applies this map later through setView.
        if (list != null) {
            tv_title.setText(txzlxHashMap.get(list.get(pos).getCarPasscardType()));
            try {
                zxsj(txzlxHashMap.get(list.get(pos).getCarPasscardType()));
            } catch (ParseException e) {
            }
        }
    }

    @Override
    public void TruckSelectKeyValueForType_2_Success(String[] values,Map<String, String> txsd) {
        txsdHashMap = txsd;
        // As with type 1, this waits for list. Otherwise setView applies the map once the details
        // arrive.
        if (list != null)
            tv_jztxsj.setText(PassCheckUtli.Map_getkey(txsdHashMap, list.get(pos).getCarPasscardDate()));
    }

}
