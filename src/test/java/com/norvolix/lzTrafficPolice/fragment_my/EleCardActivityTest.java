package com.norvolix.lzTrafficPolice.fragment_my;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.fragment_my.dzzj.Dzzj_activity;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** 电子证件验证: an officer scans a citizen's e-document QR code and sees what the servers hold for it. */
@RunWith(RobolectricTestRunner.class)
public class EleCardActivityTest {

    @Test
    public void theScannedDrivingLicenceShowsItsPointsAndState() throws Exception {
        TestApp.signIn("13893101234");
        Dzzj_activity mine = Robolectric.buildActivity(Dzzj_activity.class).setup().get();
        ImageView qr = (ImageView) mine.findViewById(R.id.img_dzzj_jszewm);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        String code = TestApp.qrText(qr);

        EleCardActivity check = open();
        scan(check, code);
        waitFor(() -> "累计记分:3".equals(text(check, R.id.tv_jsz_ljjf)));
        assertEquals("驾驶证状态:A", text(check, R.id.tv_jsz_zt));
        waitFor(() -> "驾驶证照片".equals(text(check, R.id.tv_dzzjqr)));
    }

    @Test
    public void theScannedPolicyIsLookedUpByItsPlateAndInsured() throws Exception {
        EleCardActivity check = open();
        scan(check, policy("620102198805123412", System.currentTimeMillis()));
        waitFor(() -> "PDZA202462010000012345".equals(text(check, R.id.tv_dzzj_bdhm)));
        assertEquals("B3K265", text(check, R.id.tv_dzzj_hphm));
        assertEquals("小型汽车", text(check, R.id.tv_dzzj_cllx));
        assertEquals("中国人保财险", text(check, R.id.tv_dzzj_cxly));
        assertEquals("2025-04-10", text(check, R.id.tv_dzzj_jzsj));

        TestApp.click(check, R.id.userinfo);
        scan(check, policy("620103199203156621", System.currentTimeMillis()));
        waitForToast("未查询到电子保单");
        TestApp.click(check, R.id.userinfo);
        scan(check, policy("620102198805123412", System.currentTimeMillis() - 61000));
        waitForToast("二维码已过期");
    }

    /** An e-insurance QR code of 张明远's car, as the scanner reads it. */
    private static String policy(String insured, long time) throws Exception {
        return "type=base64&" + DesUtil.encrypt("hphm=B3K265&hpzl=02&bbxrsfzmhm=" + insured
                + "&bxdh=&datetime=" + time, DESKey.getKey());
    }

    /** 王建国 opens 电子证件验证 from the police business tab; it starts the scanner at once. */
    private static EleCardActivity open() {
        HomeTiles.signInOfficer("13909318866");
        return (EleCardActivity) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.dzzjyz);
    }

    /** The scanner started last reads the code. */
    private static void scan(EleCardActivity check, String code) {
        ShadowActivity.IntentForResult scanner = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(check).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }
}
