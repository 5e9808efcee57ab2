package com.norvolix.lzTrafficPolice.fragment_my.dzzj;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** 电子证件: my e-driving licence with its points, my e-vehicle licence, the switch between vehicles. */
@RunWith(RobolectricTestRunner.class)
public class Dzzj_activityTest {

    @Test
    public void showsLicenceThenVehicleLicence() {
        TestApp.signIn("13893101234");
        Dzzj_activity activity = Robolectric.buildActivity(Dzzj_activity.class).setup().get();
        waitFor(() -> "驾驶证状态：正常".equals(text(activity, R.id.tv_dzzj_jszzt)));
        assertEquals("累积计分：3", text(activity, R.id.tv_dzzj_ljjf));
        assertEquals("清分日期：2016-06-18", text(activity, R.id.tv_dzzj_qfrq));
        ImageView licenceQr = (ImageView) activity.findViewById(R.id.img_dzzj_jszewm);
        waitFor(() -> licenceQr.getDrawable() != null);

        TestApp.click(activity, R.id.rb_dzzj_xsz);
        ImageView vehicleQr = (ImageView) activity.findViewById(R.id.img_dzzj_xszewm);
        waitFor(() -> vehicleQr.getDrawable() != null);

        TestApp.click(activity, R.id.userinfo);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(QhceActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(2, ((List<?>) choose.getSerializableExtra("list")).size());
    }

    @Test
    public void withoutALicenceOffersToBindOne() {
        TestApp.signIn("18919315678");
        Robolectric.buildActivity(Dzzj_activity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("绑定驾驶证之后才能使用。现在去绑定驾驶证？", shadowOf(dialog).getMessage().toString());
    }
}
