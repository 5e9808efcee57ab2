package com.norvolix.lzTrafficPolice.activity.main.convenience.jzjj;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/** 救助基金: the guide from the convenience tab, the forms downloaded, and an application with both ID photos. */
@RunWith(RobolectricTestRunner.class)
public class RescueFundTest {

    @Test
    public void readTheGuideDownloadAFormAndApply() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openTab(home, R.id.layout_convenience).getView().findViewById(R.id.rl_jzjj).performClick();
        JZJJ_zhinan guide = next(home, JZJJ_zhinan.class);
        assertTrue(text(guide, R.id.tv_jzjj_zhinan).contains("救助基金"));
        click(guide, R.id.btn_jzjj_zhinan);
        JZJJ_bgxz forms = next(guide, JZJJ_bgxz.class);
        click(forms, R.id.ll_jzjj_qjf);
        waitForToast("下载成功,请到救助基金目录下查找");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "救助基金/抢救申请.rar").length() > 0);

        click(guide, R.id.userinfo);
        JZJJ_aj cases = next(guide, JZJJ_aj.class);
        click(cases, R.id.userinfo);
        JJZJ_shenqing form = next(cases, JJZJ_shenqing.class);
        type(form, R.id.jzjj_username, "刘海波");
        type(form, R.id.jzjj_shrusername, "刘海涛");
        type(form, R.id.jzjj_phone, "13893107788");
        type(form, R.id.jzjj_idcard, "620102198805123412");
        type(form, R.id.jzjj_adress, "兰州市城关区庆阳路152号");
        type(form, R.id.jzjj_money, "8000");
        photograph(form, R.id.jzjj_idcard_z);
        photograph(form, R.id.jzjj_idcard_f);
        click(form, R.id.btn_qd);

        waitForToast("提交成功");
        JsonObject application = StandInServer.first("rescueFundApplications", "jzjj_idcard", "620102198805123412");
        assertEquals("刘海波", StandInServer.str(application, "jzjj_username"));
        assertEquals("8000", StandInServer.str(application, "jzjj_money"));
        assertEquals("2", StandInServer.str(application, "photoCount"));
    }

    @Test
    public void anApplicationWithoutTheApplicantsIdNumberIsRefused() {
        JJZJ_shenqing form = Robolectric.buildActivity(JJZJ_shenqing.class).setup().get();
        type(form, R.id.jzjj_username, "刘海波");
        photograph(form, R.id.jzjj_idcard_z);
        click(form, R.id.btn_qd);
        waitForToast("提交失败");
        assertTrue(StandInServer.records("rescueFundApplications").isEmpty());
    }

    private static void type(Activity form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }

    /** Taps an ID photo, chooses the camera and hands back its picture. */
    private static void photograph(Activity form, int side) {
        click(form, side);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, picture);
    }
}
