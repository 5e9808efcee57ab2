package com.norvolix.lzTrafficPolice.fragment;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My personal QR code: the user card of the home opens it after the face check. */
@RunWith(RobolectricTestRunner.class)
public class FragmentQrCodeTest {

    @After
    public void clearPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void theCodeCarriesMyIdNumberAndPositionAfterTheFaceCheck() throws Exception {
        TestApp.signIn("13893101234");
        MainActivity home = homeAfterTheFaceCheck();

        Intent qr = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentQrCode.class.getName(), qr.getComponent().getClassName());
        System.setProperty("baidu.location.lat", "36.0472");
        System.setProperty("baidu.location.lng", "103.8215");
        FragmentQrCode screen = Robolectric.buildActivity(FragmentQrCode.class, qr).setup().get();
        ImageView code = screen.findViewById(R.id.big_qrcode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);

        assertEquals("姓名：张明远\n手机：138****1234\n身份证：6201**********3412", TestApp.text(screen, R.id.tv_info));
        JSONObject content = new JSONObject(DesUtil.decrypt(TestApp.qrText(code), DESKey.getKey()));
        assertEquals("620102198805123412", content.getString("SFZMHM"));
        assertEquals("103.8215,36.0472", content.getString("GPS"));
        assertEquals("", content.getString("schoolName"));
    }

    @Test
    public void aFaceThatDoesNotMatchShowsTheMessageAndNoCode() throws Exception {
        UserVO user = TestApp.signIn("18919315678");
        user.setSFZMHM("620102199001011234");
        UserInfoDAO dao = new UserInfoDAO(ApplicationUtil.getIns());
        dao.deleteAllUser();
        dao.addUserInfoToLocal(user);
        MainActivity home = homeAfterTheFaceCheck();

        TestApp.waitForToast("比对失败，照片与本人身份信息不符");
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(FragmentQrCode.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** Taps the user card, takes the face photo in the real face check and hands its result back. */
    private static MainActivity homeAfterTheFaceCheck() throws Exception {
        shadowOf(ApplicationUtil.getIns()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(home, R.id.ll_user);
        ShadowActivity.IntentForResult check = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FaceRecognition.class.getName(), check.intent.getComponent().getClassName());

        FaceRecognition face = Robolectric.buildActivity(FaceRecognition.class, check.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(face::isFinishing);

        ShadowToast.reset();
        shadowOf(home).receiveResult(check.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        return home;
    }
}
