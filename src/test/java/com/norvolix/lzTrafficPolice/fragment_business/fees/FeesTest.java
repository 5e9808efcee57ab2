package com.norvolix.lzTrafficPolice.fragment_business.fees;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment_business.fees.view.FeesActiivity;
import com.norvolix.lzTrafficPolice.fragment_business.fees.view.FeesDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** 规费缴纳 (business tab): a licence fee bill by its serial number, its items, and the pay step (the stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {

    @Test
    public void looksUpAFeeBillAndGoesToPayment() {
        TestApp.signIn("13893101234");
        FeesActiivity fees = (FeesActiivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.gfjn_rl);
        waitFor(() -> ((ImageView) fees.findViewById(R.id.img_fees_yzm)).getDrawable() != null);
        type(fees, R.id.ed_lsh, "4502001906180012");
        type(fees, R.id.ed_yzm, "0000"); // 0 is never drawn, so this code is wrong
        click(fees, R.id.btn_select);
        waitForToast("验证码错误");
        type(fees, R.id.ed_yzm, ReflectionHelpers.getField(fees, "yzm")); // the code the picture shows
        click(fees, R.id.btn_select);
        FeesDetailsActivity details = TestApp.next(fees, FeesDetailsActivity.class);
        assertEquals("张明远", text(details, R.id.tv_feesdetails_xm));
        assertEquals("初次申领", text(details, R.id.tv_feesdetails_ywlx));
        ListView items = (ListView) details.findViewById(R.id.lv_fees_jfxm);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("180", text(items.getAdapter().getView(2, null, items), R.id.tv_fees_je));

        click(details, R.id.btn_pay_zfb);
        waitFor(() -> !StandInServer.records("feePayments").isEmpty());
        JsonObject payment = StandInServer.records("feePayments").get(0);
        assertEquals("4502001906180012", StandInServer.str(payment, "LSH"));
        assertEquals("620102198805123412", StandInServer.str(payment, "sfzhm"));
        assertEquals("unpaid", StandInServer.str(payment, "state"));
    }
}
