package com.norvolix.lzTrafficPolice.fragment_business.passcheck;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.Police_VehicelePassCarInfoActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.NotificationsActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.SwitchingVehiclesActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehicelePassDetails;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassChoice;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassList;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** 申请记录 (business tab, 大货车通行证): my applications, one in full, its approval per vehicle and the completion notice. */
@RunWith(RobolectricTestRunner.class)
public class TruckPassRecordsTest {

    @Test
    public void listsMyApplicationsAndShowsOneWithItsVehicles() {
        VehicelePassDetails details = TestApp.next(rowOfMay(R.id.tv_vehiclepasslist_item_detaiils), VehicelePassDetails.class);
        waitFor(() -> text(details, R.id.tv_vehiclepassdetails_lsh).equals("2024050810123"));
        assertEquals("柳州市顺达物流有限公司", text(details, R.id.tv_vehiclepassdetails_sqr));
        assertEquals("否", text(details, R.id.tv_vehiclepassdetails_hnt));
        ListView vehicles = (ListView) details.findViewById(R.id.lv_clxx);
        assertEquals(2, vehicles.getAdapter().getCount());
        View second = vehicles.getAdapter().getView(1, null, vehicles);
        assertEquals("大型汽车牌号", text(second, R.id.CPZL));

        vehicles.performItemClick(second, 1, 1);
        Police_VehicelePassCarInfoActivity car = TestApp.next(details, Police_VehicelePassCarInfoActivity.class);
        assertEquals("桂B9D337", text(car, R.id.tv_vehiclepassdetails_hphm));
        waitFor(() -> text(car, R.id.tv_vehiclepassdetails_txsd).equals("7:00-22:00禁止通行")
                && text(car, R.id.tv_vehiclepassdetails_txzlb).equals("普货大车通行证"));
    }

    @Test
    public void followsTheApprovalOfEachVehicle() {
        VehiclePassProcess process = TestApp.next(rowOfMay(R.id.tv_vehiclepasslist_item_process), VehiclePassProcess.class);
        waitFor(() -> text(process, R.id.tv_vehiclepassprocess_cphm).equals("桂B6T215"));
        assertEquals("已办结", text(process, R.id.tv_vehiclepassprocess_hpzt));
        assertEquals("黄志明", text(process, R.id.tv_vehiclepassprocess_zxkldspxm));
        assertEquals("同意发证", text(process, R.id.tv_vehiclepassprocess_zdzshyj));
        swipeLeft(process.findViewById(R.id.ll_vehicepass));
        assertEquals("桂B9D337", text(process, R.id.tv_vehiclepassprocess_cphm));
        swipeLeft(process.findViewById(R.id.ll_vehicepass));
        TestApp.waitForToast("当前已是最后页");
    }

    @Test
    public void showsTheCompletionNoticeOfEachVehicle() {
        VehiclePassProcess process = TestApp.next(rowOfMay(R.id.tv_vehiclepasslist_item_process), VehiclePassProcess.class);
        waitFor(() -> text(process, R.id.tv_vehiclepassprocess_cphm).equals("桂B6T215"));
        assertEquals("办结通知书", text(process, R.id.userinfo));
        click(process, R.id.userinfo);
        NotificationsActivity notice = TestApp.next(process, NotificationsActivity.class);
        waitFor(() -> text(notice, R.id.tv_title).equals("普货大车通行证") && text(notice, R.id.tv_jztxsj).length() > 0);
        assertEquals("桂B6T215", text(notice, R.id.tv_cphm));
        assertEquals("7:00-9:00、17:00-19:00禁止通行", text(notice, R.id.tv_jztxsj));
        assertEquals("2024-11-09到2024-12-31", text(notice, R.id.tv_zxsj));
        assertNotNull(((ImageView) notice.findViewById(R.id.img_ewm)).getDrawable());

        click(notice, R.id.userinfo);
        ShadowActivity.IntentForResult ask = shadowOf(notice).getNextStartedActivityForResult();
        SwitchingVehiclesActivity choose = Robolectric.buildActivity(SwitchingVehiclesActivity.class, ask.intent).setup().get();
        ListView vehicles = (ListView) choose.findViewById(R.id.lv_switching);
        assertEquals("桂B9D337", text(vehicles.getAdapter().getView(1, null, vehicles), R.id.CPHM));
        vehicles.performItemClick(null, 1, 1);
        shadowOf(notice).receiveResult(ask.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("桂B9D337", text(notice, R.id.tv_cphm));
        assertEquals("7:00-22:00禁止通行", text(notice, R.id.tv_jztxsj));
    }

    /** My applications from the business tab's 大货车通行证, newest first; the older one's row link clicked. */
    private static VehiclePassList rowOfMay(int link) {
        TestApp.signIn("13893101234");
        VehiclePassChoice choice = (VehiclePassChoice) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.dhctxz_rl);
        click(choice, R.id.ll_vehiclepasschoice_sqjl);
        VehiclePassList list = TestApp.next(choice, VehiclePassList.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_vehiclepass_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2024-06-15", text(rows.getAdapter().getView(0, null, rows), R.id.tv_vehiclepasslist_item_date));
        View may = rows.getAdapter().getView(1, null, rows);
        assertEquals("2024-05-08", text(may, R.id.tv_vehiclepasslist_item_date));
        may.findViewById(link).performClick();
        return list;
    }

    private static void swipeLeft(View page) {
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200, 50, 0));
    }
}
