package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

/** 电动自行车电子证件: the learning voucher and the e-bike licence with the QR codes a police officer scans, and unbinding an e-bike. */
@RunWith(RobolectricTestRunner.class)
public class Ddzxc_dzzjTest {

    @Test
    public void showsTheLearningVoucherThenTheBikeLicence() throws Exception {
        TestApp.signIn("13893101234");
        Ddzxc_dzzj activity = Robolectric.buildActivity(Ddzxc_dzzj.class).setup().get();
        ImageView voucherQr = (ImageView) activity.findViewById(R.id.img_ddzxc_xxpzewm);
        waitFor(() -> voucherQr.getDrawable() != null);
        String voucher = qrText(voucherQr);
        assertTrue(voucher, voucher.startsWith("ddcsfzmhm=620102198805123412&datetime="));

        waitFor(() -> activity.getList() != null);
        click(activity, R.id.rb_ddzxc_dzzj_2);
        assertEquals("A30517（正式号牌）", text(activity, R.id.tv_ddzxc_xsz_hphm));
        ImageView licenceQr = (ImageView) activity.findViewById(R.id.img_ddzxc_xszewm);
        waitFor(() -> licenceQr.getDrawable() != null);
        String licence = qrText(licenceQr);
        assertTrue(licence, licence.startsWith("ddchpzl=01&ddchphm=A30517&datetime="));
    }

    @Test
    public void withoutALearningVoucherAsksToStudyFirst() {
        TestApp.signIn("13909318866");
        Ddzxc_dzzj activity = Robolectric.buildActivity(Ddzxc_dzzj.class).setup().get();
        waitForToast("请先去学习获取学习凭证");
        assertNull(((ImageView) activity.findViewById(R.id.img_ddzxc_xxpzewm)).getDrawable());
    }

    @Test
    public void unbindsABikeFromTheSwitchList() {
        TestApp.signIn("13893101234");
        Ddzxc_dzzj activity = Robolectric.buildActivity(Ddzxc_dzzj.class).setup().get();
        waitFor(() -> activity.getList() != null);
        click(activity, R.id.userinfo);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ddzxc_Qhce.class.getName(), next.getComponent().getClassName());

        Ddzxc_Qhce bikes = Robolectric.buildActivity(Ddzxc_Qhce.class, next).setup().get();
        ListView list = (ListView) bikes.findViewById(R.id.lv_cl);
        assertEquals(2, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_unbinding_sure).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        List<?> left = StandInServer.where("electricBicycles", "sfzhm", "620102198805123412");
        assertEquals(1, left.size());
        assertEquals("EB0001", StandInServer.str(StandInServer.where("electricBicycles", "sfzhm", "620102198805123412").get(0), "t_Electricbicycleid"));
    }

    /** Reads the QR code shown in the view and decrypts it as the police scanner does. */
    static String qrText(ImageView view) throws Exception {
        return DesUtil.decrypt(TestApp.qrText(view), DESKey.getKey());
    }
}
