package com.norvolix.lzTrafficPolice.fragment_my;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.DetainInfoQureyActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的机动车, from 扣车查询's 我的车辆: the points of each bound vehicle's violations. */
@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {

    @Test
    public void showsThePointsOfEachBoundVehicle() {
        TestApp.signIn("13893101234");
        DetainInfoQureyActivity query = follow(BondingScreens.clickTile(R.id.layout_business, R.id.kccx_rl),
                DetainInfoQureyActivity.class);
        click(query, R.id.mycar);
        TestApp.SlowReply slow = new TestApp.SlowReply("vehicleRegisterServlet.do", "getBDVehicleInformationListByYHDH");
        MyCarActivity mine = follow(query, MyCarActivity.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        waitFor(() -> "我的机动车(2)".equals(text(mine, R.id.vehicelCount)));
        ListView list = (ListView) mine.findViewById(R.id.lv_vhl);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("桂B3K265   扣分：6", list.getAdapter().getItem(0));
        assertEquals("桂B5E731   扣分：1", list.getAdapter().getItem(1));

        click(mine, R.id.btn_user);
        assertEquals(VehicleBondingActivity.class.getName(), started(mine));
    }
}
