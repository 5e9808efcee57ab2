package com.norvolix.lzTrafficPolice.fragment_my;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * 我的电子证件 (which no screen opens): the e-vehicle licence of a bound vehicle, unbinding one, and the
 * e-driving licence.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

    @Test
    public void showsMyVehicleLicenceUnbindsAVehicleAndShowsMyLicence() {
        TestApp.signIn("13893101234");
        MyCard card = Robolectric.buildActivity(MyCard.class).setup().get();
        click(card, R.id.ll_xsz);
        TestApp.SlowReply slow = new TestApp.SlowReply("vehicleRegisterServlet.do", "getBDVehicleInformationListByYHDH");
        MyXSZList vehicles = follow(card, MyXSZList.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView list = (ListView) vehicles.findViewById(R.id.vehicle_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        slow = new TestApp.SlowReply("vehicleRegisterServlet.do", "removeBDVehicleInformation");
        HomeTiles.deleteRow(list, 1);
        assertFalse(slow.answered()); // the confirmed delete returns while the server has not answered
        slow.release();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(StandInServer.first("vehicleBindings", "YHDH", "620102198805123412", "HPHM", "B5E731"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MyXSZ licence = follow(vehicles, MyXSZ.class);
        assertEquals("B3K265", text(licence, R.id.cphm));
        assertNotNull(((ImageView) licence.findViewById(R.id.EWM)).getDrawable());

        click(card, R.id.ll_jsz);
        MyJSZ driving = follow(card, MyJSZ.class);
        waitFor(() -> !text(driving, R.id.yxqz).isEmpty());
        assertEquals("620102198805123412", text(driving, R.id.sfzmhm));
        assertEquals("2026-06-18 00:00:00", text(driving, R.id.yxqz));
    }
}
