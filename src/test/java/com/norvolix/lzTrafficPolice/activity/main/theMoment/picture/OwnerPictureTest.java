package com.norvolix.lzTrafficPolice.activity.main.theMoment.picture;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.location.LocationClient;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentNumberSelectActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentPeopleAddActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** Quick claim, photo step: the scene photos and the place are kept as a local accident record for the parties' step. */
@RunWith(RobolectricTestRunner.class)
public class OwnerPictureTest {

    private static final int[] SLOTS = {R.id.pic_front, R.id.pic_back, R.id.pic_collision};

    @Test
    public void twoVehiclePhotosStartTheRecordForTwoParties() throws IOException {
        TestApp.signIn("13893101234");
        AccidentNumberSelectActivity select = Robolectric.buildActivity(AccidentNumberSelectActivity.class).setup().get();
        click(select, R.id.lcsg);
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(DoubleOwnerPictureActvity.class.getName(), intent.getComponent().getClassName());

        DoubleOwnerPictureActvity screen = Robolectric.buildActivity(DoubleOwnerPictureActvity.class, intent).setup().get();
        waitFor(() -> LocationClient.DEFAULT_ADDRESS.equals(text(screen, R.id.accident_place)));

        // a harmless mistake: going on before the scene is photographed
        click(screen, R.id.picture_next);
        waitForToast("请拍摄事故现场侧前方照片");

        for (int id : SLOTS) {
            takePhoto(screen, id);
        }
        click(screen, R.id.picture_next);
        Intent people = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccidentPeopleAddActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("2", people.getStringExtra("count"));
        String relation = people.getStringExtra("relation");

        AccidentDAO dao = new AccidentDAO(RuntimeEnvironment.getApplication());
        AccidentRecord record = dao.findAccidentInfoByRelation(relation);
        assertNotNull(record);
        assertEquals("13893101234", record.getUser_ID());
        assertEquals(LocationClient.DEFAULT_ADDRESS, record.getAccident_address());
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE, record.getAccident_GPS());
        List<AccidentPhoto> photos = dao.findPhoto(relation);
        assertEquals(3, photos.size());
        assertEquals("1", photos.get(0).getPhoto_type());
        assertEquals("3", photos.get(2).getPhoto_type());

        // the parties' step finds the record and asks for the one other party
        AccidentPeopleAddActivity next = Robolectric.buildActivity(AccidentPeopleAddActivity.class, people).setup().get();
        assertEquals(1, ((LinearLayout) next.findViewById(R.id.add_ll)).getChildCount());
    }

    @Test
    public void aSeveralVehicleAccidentTakesTheChosenNumberOfParties() throws IOException {
        TestApp.signIn("13893101234");
        LotOwnerPictureActvity screen = Robolectric.buildActivity(LotOwnerPictureActvity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.car_count)).setSelection(1);
        for (int id : SLOTS) {
            takePhoto(screen, id);
        }
        click(screen, R.id.picture_next);
        Intent people = shadowOf(screen).getNextStartedActivity();
        assertEquals("4", people.getStringExtra("count"));
        assertEquals(3, new AccidentDAO(RuntimeEnvironment.getApplication()).findPhoto(people.getStringExtra("relation")).size());
    }

    /** Taps a photo slot and answers the camera as it does: the picture written where asked, RESULT_OK. */
    private void takePhoto(DoubleOwnerPictureActvity screen, int id) throws IOException {
        click(screen, id);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
    }
}
