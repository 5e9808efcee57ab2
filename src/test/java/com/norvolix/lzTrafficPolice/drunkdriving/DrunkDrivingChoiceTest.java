package com.norvolix.lzTrafficPolice.drunkdriving;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 醉驾 (police home, business tab): drink-driving test records by ID number or by my police number, and their photos. */
@RunWith(RobolectricTestRunner.class)
public class DrunkDrivingChoiceTest {

    @Test
    public void recordsByIdNumberAndByMyPoliceNumberWithTheirPhotos() {
        HomeTiles.signInOfficer("13909318866");
        DrunkDrivingChoice choice = (DrunkDrivingChoice) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.rl_jj);
        click(choice, R.id.rl_jj_select);
        SelectDrunkDriving select = HomeTiles.next(choice);
        Spinner mode = (Spinner) select.findViewById(R.id.sp_jj);
        ListView rows = (ListView) select.findViewById(R.id.lv_sdd);

        mode.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_cx).getVisibility());
        ((EditText) select.findViewById(R.id.ed_jj_sfzhm)).setText("620102199503182534");
        TestApp.SlowReply slow = new TestApp.SlowReply("drinkDrivingServlet.do", "getDrinkDrivingListBySFZMHM");
        click(select, R.id.ed_jj_btn);
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("2023-11-02 21:15:30", text(rows.getAdapter().getView(1, null, rows), R.id.tv_time));

        mode.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("甘AD3G71", text(row, R.id.tv_state));
        row.findViewById(R.id.tv_select).performClick();

        DrunkDrivingDetails details = HomeTiles.next(select);
        assertEquals("620103199203156621", text(details, R.id.tv_jj_sfzhm));
        assertEquals("城关区南滨河东路", text(details, R.id.tv_jj_jj));
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_5).getVisibility());
        ImageView photo = details.findViewById(R.id.img_5);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFFEF6C00, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1));

        click(details, R.id.img_5);
        SelectImage image = HomeTiles.next(details);
        ImageView big = image.findViewById(R.id.img_selectimage);
        waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
    }
}
