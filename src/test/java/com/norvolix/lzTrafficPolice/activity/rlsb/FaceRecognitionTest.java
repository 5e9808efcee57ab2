package com.norvolix.lzTrafficPolice.activity.rlsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    @Test
    public void photoOfTheSignedInUserMatches() throws Exception {
        TestApp.signIn("13893101234");
        FaceRecognition activity = takePhoto(true);

        JSONObject reply = new JSONObject(resultOf(activity));
        assertEquals(1000, reply.getInt("code"));
        JsonObject check = StandInServer.first("faceChecks", "SFZMHM", "620102198805123412");
        assertTrue(check.get("photoSize").getAsInt() > 0);
    }

    @Test
    public void anIdNumberTheFaceServerDoesNotKnowGetsItsMessage() throws Exception {
        UserVO user = TestApp.signIn("18919315678");
        user.setSFZMHM("620102199001011234");
        UserInfoDAO dao = new UserInfoDAO(ApplicationUtil.getIns());
        dao.deleteAllUser();
        dao.addUserInfoToLocal(user);
        FaceRecognition activity = takePhoto(true);

        JSONObject reply = new JSONObject(resultOf(activity));
        assertTrue(reply.getInt("code") != 1000);
        assertEquals("比对失败，照片与本人身份信息不符", reply.getString("message"));
    }

    @Test
    public void turningTheScreenWhileComparingStillGivesTheResult() throws Exception {
        TestApp.signIn("13893101234");
        ActivityController<FaceRecognition> screen = Robolectric.buildActivity(FaceRecognition.class).setup();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        FaceRecognition turned = screen.recreate().get();
        TestApp.waitFor(turned::isFinishing);

        assertEquals(1000, new JSONObject(resultOf(turned)).getInt("code"));
    }

    @Test
    public void noPhotoGivesError() throws Exception {
        TestApp.signIn("13893101234");
        FaceRecognition activity = takePhoto(false);

        assertEquals("error", resultOf(activity));
        assertEquals(0, StandInServer.records("faceChecks").size());
    }

    /** Opens the face check and answers its camera: a JPEG where it asked for the photo, or cancel. */
    private static FaceRecognition takePhoto(boolean taken) throws Exception {
        FaceRecognition activity = Robolectric.buildActivity(FaceRecognition.class).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        if (taken) {
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            BufferedImage face = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(face, "jpg", new File(output.getPath()));
        }
        shadowOf(activity).receiveResult(camera.intent, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        TestApp.waitFor(activity::isFinishing);
        return activity;
    }

    /** What the callers read: result code 10002 and the "mesage" extra. */
    private static String resultOf(FaceRecognition activity) {
        ShadowActivity screen = shadowOf(activity);
        assertEquals(10002, screen.getResultCode());
        return screen.getResultIntent().getStringExtra("mesage");
    }
}
