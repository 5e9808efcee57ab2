package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.copy.CarCopy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.StandInServer;

/** Third step of the clone-plate appeal: the photos are chosen, uploaded, and the appeal is filed. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityThreeTest {

    private static final int[] REQUIRED = {R.id.appeal_picfront, R.id.appeal_picback, R.id.appeal_picleft,
            R.id.appeal_barzjzm, R.id.appeal_barzjfm, R.id.appeal_jdcxszzm, R.id.appeal_jdcxszfm};

    @Test
    public void choosingThePhotosFilesTheAppeal() throws IOException {
        AppealActivityThree screen = openStepThree("个人");
        assertEquals(View.GONE, screen.findViewById(R.id.appeal_owner_ll).getVisibility());

        // a harmless mistake: submitting before every required photo is chosen
        click(screen, R.id.appeal_submit);
        waitForToast("请选择违法车辆正前方照片");

        for (int id : REQUIRED) {
            choosePhoto(screen, id);
        }
        int before = StandInServer.records("clonePlateCarAppeals").size();
        click(screen, R.id.appeal_submit);
        waitForToast("提交成功");

        List<JsonObject> appeals = StandInServer.records("clonePlateCarAppeals");
        assertEquals(before + 1, appeals.size());
        JsonObject appeal = appeals.get(appeals.size() - 1);
        assertEquals("张明远", StandInServer.str(appeal, "DSR"));
        assertEquals("13893101234", StandInServer.str(appeal, "SJHM"));
        assertEquals("桂B·3K265", StandInServer.str(appeal, "CLHP"));
        assertEquals("1", StandInServer.str(appeal, "ifOneself"));
        assertEquals("0", StandInServer.str(appeal, "ifCheck"));
        assertNotNull(StandInServer.first("clonePlateCarAppealPhotos", "path", StandInServer.str(appeal, "picFront")));
        assertNotNull(StandInServer.first("clonePlateCarAppealPhotos", "path", StandInServer.str(appeal, "JDCXSZFM")));
        assertEquals("", StandInServer.str(appeal, "picRight"));
        assertEquals(7, StandInServer.records("clonePlateCarAppealPhotos").size());

        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppealActivityList.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void aUnitsVehicleAlsoNeedsTheOwnersPapers() throws IOException {
        AppealActivityThree screen = openStepThree("单位");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appeal_owner_ll).getVisibility());
        for (int id : REQUIRED) {
            choosePhoto(screen, id);
        }
        click(screen, R.id.appeal_submit);
        waitForToast("请选择机动车所有人身份证明正面照片");
    }

    /** Step two's result as AppealActivityTwo leaves it: the CarCopy in Sfinal and the owner kind. */
    private AppealActivityThree openStepThree(String clsyr) {
        TestApp.signIn("13893101234");
        CarCopy cc = new CarCopy();
        cc.setTP_DSR("张明远");
        cc.setTP_SJHM("13893101234");
        cc.setTP_CPHM("桂B·3K265");
        cc.setTP_LXDZ("兰州市城关区庆阳路152号");
        cc.setTP_GZR("");
        cc.setTP_GZDD("");
        cc.setTP_WFSJ("2024-05-03 10:15:00");
        cc.setTP_WFDD("城关区东岗西路");
        cc.setTP_CLLX("小型汽车");
        Sfinal.setCc(cc);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealActivityThree.class);
        intent.putExtra("clsyr", clsyr);
        return Robolectric.buildActivity(AppealActivityThree.class, intent).setup().get();
    }

    /** Taps a photo slot and answers the picture chooser as it does: result code 20 with the path. */
    private void choosePhoto(AppealActivityThree screen, int id) throws IOException {
        click(screen, id);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureChooseActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + id + ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        Intent result = new Intent();
        result.putStringArrayListExtra(PictureChooseActivity.PICTURE, paths);
        shadowOf(screen).receiveResult(pick.intent, 20, result);
    }
}
