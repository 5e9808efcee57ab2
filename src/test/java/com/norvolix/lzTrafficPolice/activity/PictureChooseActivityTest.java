package com.norvolix.lzTrafficPolice.activity;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.mainpage.TrafficAdviceNext;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Picking photos for an upload: the chooser hands the paths picked in the gallery to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class PictureChooseActivityTest {

    @Test
    public void thePickedPhotosReachTheScreenThatAsked() throws Exception {
        TestApp.signIn("13909318866");
        TrafficAdviceNext advice = Robolectric.buildActivity(TrafficAdviceNext.class).setup().get();
        click(advice, R.id.add_advice_pic);
        ShadowActivity.IntentForResult ask = shadowOf(advice).getNextStartedActivityForResult();
        assertEquals(PictureChooseActivity.class.getName(), ask.intent.getComponent().getClassName());

        PictureChooseActivity chooser = Robolectric.buildActivity(PictureChooseActivity.class, ask.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        shadowOf(chooser).receiveResult(gallery.intent, ImagePicker.RESULT_CODE_ITEMS, picked("a.jpg", "b.jpg"));
        assertEquals(2, ((GridView) chooser.findViewById(R.id.gridview)).getAdapter().getCount());

        click(chooser, R.id.btn_sure);
        assertTrue(chooser.isFinishing());
        assertEquals(20, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(photo("b.jpg").getPath(), result.getStringArrayListExtra(PictureChooseActivity.PICTURE).get(1));
        shadowOf(advice).receiveResult(ask.intent, 20, result);
        assertEquals(2, ((LinearLayout) advice.findViewById(R.id.many_picture)).getChildCount());
    }

    @Test
    public void aCallerThatAsksForOnePhotoGetsAGalleryOfOneAlsoWhenReopened() throws Exception {
        Intent ask = new Intent(ApplicationUtil.getIns(), PictureChooseActivity.class).putExtra("type", "1");
        PictureChooseActivity chooser = Robolectric.buildActivity(PictureChooseActivity.class, ask).setup().get();
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());

        click(chooser, R.id.btn_open_gallery);
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        assertTrue(ImagePicker.getInstance().isMultiMode());
    }

    /** The gallery's answer: the items picked, as ImagePicker hands them back. */
    private static Intent picked(String... names) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (String name : names) {
            ImageItem item = new ImageItem();
            item.path = photo(name).getPath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    private static File photo(String name) throws Exception {
        File file = new File(ApplicationUtil.getIns().getFilesDir(), name);
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file;
    }
}
