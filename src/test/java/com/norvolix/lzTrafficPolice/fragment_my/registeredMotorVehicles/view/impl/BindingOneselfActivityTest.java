package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 备案机动车: the plate type is chosen from the popup list. */
@RunWith(RobolectricTestRunner.class)
public class BindingOneselfActivityTest {

    @Test
    public void choosesThePlateTypeFromThePopup() {
        TestApp.signIn("13893101234");
        BindingOneselfActivity activity = Robolectric.buildActivity(BindingOneselfActivity.class).setup().get();
        click(activity, R.id.ll_hpzl);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView().findViewById(R.id.lv_hpzl);
        assertEquals(35, types.getAdapter().getCount());
        TextView third = (TextView) types.getAdapter().getView(2, null, types);
        assertEquals("大型汽车", third.getText().toString());

        types.performItemClick(third, 2, 2);
        assertEquals("大型汽车", text(activity, R.id.tv_hpzl));
        assertFalse(popup.isShowing());
    }
}
