package com.norvolix.lzTrafficPolice.activity.main.convenience.ssbz;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.TrafficAdviceSelect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandInServer;

/** 交通设施建议 (police): a suggestion with its photos, typed on the form opened from the business tab. */
@RunWith(RobolectricTestRunner.class)
public class TrafficFacilitySuggestionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anOfficerSendsASuggestionWithThreePhotos() throws Exception {
        TestApp.signIn("13909318866");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class).setup().get();
        TestApp.openTab(home, R.id.layout_business).getView().findViewById(R.id.jtssjy_rl).performClick();
        TrafficAdviceSelect mine = next(home, TrafficAdviceSelect.class);
        TestApp.waitFor(() -> mine.findViewById(R.id.advice_appointment) != null);
        click(mine, R.id.advice_appointment);
        ssbz_sc form = next(mine, ssbz_sc.class);
        ((Spinner) form.findViewById(R.id.sp_jtsslx)).setSelection(1);
        ((Spinner) form.findViewById(R.id.sp_jtjylx)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_ssinfo)).setText("雁滩路口东侧信号灯不亮");
        addPhotos(form, 3);
        click(form, R.id.btn_ssupload);

        waitForToast("提交成功");
        JsonObject suggestion = StandInServer.first("trafficFacilitiesSuggestions", "YHDH", "050321", "describe", "雁滩路口东侧信号灯不亮");
        assertEquals("交通标志", StandInServer.str(suggestion, "facilitiesType"));
        assertEquals("维修", StandInServer.str(suggestion, "suggestionType"));
        assertTrue(StandInServer.str(suggestion, "GPS").startsWith("103.834"));
        String relation = StandInServer.str(suggestion, "trafFacSuggestion_relation");
        assertEquals(3, StandInServer.where("trafficFacilitiesSuggestionPhotos", "trafFacSuggestion_relation", relation).size());
    }

    @Test
    public void fewerThanThreePhotosAreRefused() throws Exception {
        TestApp.signIn("13909318866");
        int photos = StandInServer.records("trafficFacilitiesSuggestionPhotos").size();
        ssbz_sc form = Robolectric.buildActivity(ssbz_sc.class).setup().get();
        addPhotos(form, 2);
        click(form, R.id.btn_ssupload);
        waitForToast("请添加至少3张照片");
        assertEquals(photos, StandInServer.records("trafficFacilitiesSuggestionPhotos").size());
    }

    /** Picks photos as the picture chooser hands them back. */
    private void addPhotos(ssbz_sc form, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = folder.newFile("photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        click(form, R.id.add_advice_pic);
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PictureChooseActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(form).receiveResult(chooser, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, paths));
    }
}
