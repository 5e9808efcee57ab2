package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.illegalListShowActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.VehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 我的车辆: the bound vehicles, a vehicle's violations, unbinding; opened as 车主信息变更, the owner data change. */
@RunWith(RobolectricTestRunner.class)
public class VehicleListActivityTest {

    @Test
    public void listsMyVehiclesShowsAVehiclesViolationsAndUnbindsOne() {
        TestApp.signIn("13893101234");
        VehicleListActivity mine = follow(BondingScreens.clickTile(R.id.layout_my, R.id.rl_jdc), VehicleListActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.vehicle_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("桂B3K265", text(row(list, 0), R.id.slide_item_title));
        assertEquals("普通摩托车", text(row(list, 1), R.id.slide_item_info));

        list.performItemClick(row(list, 0), 0, 0);
        illegalListShowActivity violations = follow(mine, illegalListShowActivity.class);
        assertEquals("总计扣6分，应交罚款200元", text(violations, R.id.total));
        assertEquals("截止2024-03-12您有1条未处理违法信息", text(violations, R.id.updateDate));

        row(list, 1).findViewById(R.id.delete_action).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertNull(StandInServer.first("vehicleBindings", "YHDH", "620102198805123412", "HPHM", "B5E731"));
        assertNotNull(StandInServer.first("vehicleBindings", "YHDH", "620102198805123412", "HPHM", "B3K265"));
    }

    @Test
    public void ownerDataChangeOfAVehicleIsRequestedOnce() {
        TestApp.signIn("13893101234");
        VehicleActivity menu = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        click(menu, R.id.czxxbg_rl);
        VehicleListActivity mine = follow(menu, VehicleListActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.vehicle_list);
        list.performItemClick(row(list, 0), 0, 0);
        InformationChangeActivity change = follow(mine, InformationChangeActivity.class);
        assertEquals("B3K265", text(change, R.id.HPHM));
        assertEquals("大众牌FV7152FCDWG", text(change, R.id.CLPP1));
        assertEquals("13893101234", text(change, R.id.ownerTel));
        fill(change, "1389310", "zmy@example.com");
        click(change, R.id.btn_save);
        waitForToast("联系方式格式不对");

        fill(change, "13893109999", "zmy@example.com");
        TestApp.SlowReply slow = new TestApp.SlowReply("sqbgVehicleInformationServlet.do", "sqbgVehicleInformation");
        click(change, R.id.btn_save);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        waitForToast("提交成功，重新登录");
        assertEquals(LoginActivity.class.getName(), started(change));
        assertNotNull(StandInServer.first("vehicleInfoChanges", "XH", "620100000101", "BGSJHM", "13893109999", "ZT", "0"));

        InformationChangeActivity again = Robolectric.buildActivity(InformationChangeActivity.class,
                new android.content.Intent().putExtra("XH", "620100000101")).setup().get();
        fill(again, "13893109999", "zmy@example.com");
        click(again, R.id.btn_save);
        waitForToast("已存在申请中的变更申请");
    }

    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void fill(InformationChangeActivity change, String tel, String email) {
        ((EditText) change.findViewById(R.id.ownerTel1)).setText(tel);
        ((EditText) change.findViewById(R.id.ownerEmail1)).setText(email);
    }
}
