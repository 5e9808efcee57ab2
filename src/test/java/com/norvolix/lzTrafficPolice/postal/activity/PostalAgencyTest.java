package com.norvolix.lzTrafficPolice.postal.activity;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PostalEndpoints;
import standin.StandInServer;

/** 邮政代办: my orders, a new one, one viewed with its pictures and timeline, cancelled, confirmed with the courier's code. */
@RunWith(RobolectricTestRunner.class)
public class PostalAgencyTest {

    /** My postal orders as the business tab's 预约 menu opens them. */
    private static MyPostalService openMine() {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = (AppointmentActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.yy_rl);
        click(menu, R.id.yzyw_rl);
        MyPostalService mine = HomeTiles.next(menu);
        waitFor(() -> list(mine) != null && list(mine).getAdapter() != null);
        return mine;
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.appointmentList);
    }

    /** Opens the order in the row, as a tap does. */
    private static PostalOrderManager openOrder(Activity screen, int row) {
        ListView list = list(screen);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return HomeTiles.next(screen);
    }

    @Test
    public void listsMyOpenOrdersAndAllOfThem() {
        MyPostalService mine = openMine();
        ListView open = list(mine);
        assertEquals(3, open.getAdapter().getCount());
        View first = open.getAdapter().getView(0, null, open);
        assertEquals("驾驶证期满换证", text(first, R.id.businessName));
        assertEquals("客户下单", text(first, R.id.appointmentState));
        assertEquals("2025-05-06 10:05:00", text(first, R.id.index));

        click(mine, R.id.morehistroy);
        PostalServiceHistoryActivity all = HomeTiles.next(mine);
        waitFor(() -> list(all) != null && list(all).getAdapter() != null);
        assertEquals(5, list(all).getAdapter().getCount());
        assertEquals("客户联系不上取消订单", text(list(all).getAdapter().getView(4, null, list(all)), R.id.appointmentState));
    }

    @Test
    public void appliesForALicenceService() {
        MyPostalService mine = openMine();
        click(mine, R.id.go_appointment);
        PostalServiceActivity form = HomeTiles.next(mine);
        assertEquals("13893101234", text(form, R.id.text_tel));
        type(form, R.id.edit_proposer, "张明远");
        type(form, R.id.edit_address, "兰州市城关区庆阳路152号");
        TestApp.SlowReply slow = new TestApp.SlowReply("chinaPostAgencyServlet.do", "getChinaPostAgencyBusinessByType");
        ((Spinner) form.findViewById(R.id.businessType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slow.answered()); // the choice returns while the server has not answered
        slow.release();
        Spinner names = (Spinner) form.findViewById(R.id.businessName);
        waitFor(() -> names.getCount() == 3);
        names.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("身份证原件及复印件", text(form, R.id.needData));
        slow = new TestApp.SlowReply("chinaPostAgencyServlet.do", "addChinaPostAgency");
        click(form, R.id.submit);
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitForToast("提交成功");
        JsonObject order = StandInServer.first("postalOrders", "businessName", "补领驾驶证", "state", "1");
        assertEquals("驾驶证业务", StandInServer.str(order, "businessType"));
        assertEquals("620102198805123412", StandInServer.str(order, "SFZHM"));
        assertEquals("1", StandInServer.str(order, "ifOneself"));
        assertEquals("客户下单", StandInServer.str(StandInServer.first("postalStateRecords", "orderNo", StandInServer.str(order, "orderNo")), "recordContent"));
    }

    @Test
    public void viewsAnOrderWithItsPicturesAndTimeline() {
        TestApp.SlowReply slow = new TestApp.SlowReply("chinaPostAgencyServlet.do", "findChinaPostAgencyByOrderNo");
        PostalOrderManager order = openOrder(openMine(), 1);
        assertFalse(slow.answered()); // the order screen opens while the server has not answered
        slow.release();
        waitFor(() -> "YZ202504180002".equals(text(order, R.id.DDH)));
        assertEquals("补领机动车行驶证", text(order, R.id.YWMC));
        assertEquals("1180000000011", text(order, R.id.YZDH));
        assertEquals("已收集客户资料", text(order, R.id.SLZT));
        assertEquals(View.GONE, order.findViewById(R.id.btn_cancel).getVisibility());
        waitFor(() -> ((ImageView) order.findViewById(R.id.picOne)).getDrawable() != null
                && ((ImageView) order.findViewById(R.id.picTwo)).getDrawable() != null);

        click(order, R.id.orderRecord);
        PostalOrderRecordActivity timeline = HomeTiles.next(order);
        waitFor(() -> timeline.findViewById(R.id.lv_list) != null);
        ListView records = (ListView) timeline.findViewById(R.id.lv_list);
        assertEquals(4, records.getAdapter().getCount());
        View newest = records.getAdapter().getView(0, null, records);
        assertEquals("已收集客户资料", text(newest, R.id.txt_date_content));
        assertEquals("2025.04.19 10:15:00", text(newest, R.id.txt_date_time));
        assertEquals("2025.04.18 16:00:00", text(records.getAdapter().getView(2, null, records), R.id.txt_date_time));
    }

    @Test
    public void cancelsAnOrderNotYetVisited() {
        PostalOrderManager order = openOrder(openMine(), 0);
        waitFor(() -> "YZ202505060001".equals(text(order, R.id.DDH)));
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_cancel).getVisibility());
        click(order, R.id.btn_cancel);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您要取消这次订单吗？", shadowOf(ask).getMessage().toString());
        TestApp.SlowReply slow = new TestApp.SlowReply("chinaPostAgencyServlet.do", "cancelChinaPostAgency");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts the button's click
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitForToast("提交成功");
        assertEquals("11", StandInServer.str(StandInServer.first("postalOrders", "orderNo", "YZ202505060001"), "state"));
        assertEquals(2, StandInServer.where("postalStateRecords", "orderNo", "YZ202505060001").size());
    }

    @Test
    public void confirmsAnOrderWithTheCouriersCode() throws Exception {
        MyPostalService mine = openMine();
        ConfirmOrderActivity confirm = scan(mine, PostalEndpoints.courierCode("YZ202504180002"));
        assertEquals("YZ202504180002", text(confirm, R.id.orderNO));
        assertEquals("兰州市城关区庆阳路152号", text(confirm, R.id.address));
        click(confirm, R.id.submit);
        waitForToast("确认订单成功");
        JsonObject order = StandInServer.first("postalOrders", "orderNo", "YZ202504180002");
        assertEquals("5", StandInServer.str(order, "state"));
        assertEquals("1", StandInServer.str(order, "confirm"));
    }

    // ---- the rules ----

    @Test
    public void theCouriersCodeIsReadOnTheOrderScreenTooButOnlyForMyOwnOrder() throws Exception {
        PostalOrderManager order = openOrder(openMine(), 1);
        assertEquals("YZ202504180002", text(scan(order, PostalEndpoints.courierCode("YZ202504180002")), R.id.orderNO));

        TestApp.signIn("18919315678");
        MyPostalService hers = Robolectric.buildActivity(MyPostalService.class).setup().get();
        click(hers, R.id.userinfo);
        answerScan(hers, PostalEndpoints.courierCode("YZ202504180002"));
        waitForToast("不是本人订单无法确认");
        assertNull(shadowOf(hers).getNextStartedActivity());
    }

    @Test
    public void anApplicationNeedsItsPostalAddress() {
        TestApp.signIn("13893101234");
        PostalServiceActivity form = Robolectric.buildActivity(PostalServiceActivity.class).setup().get();
        type(form, R.id.edit_proposer, "张明远");
        click(form, R.id.submit);
        waitForToast("邮寄地址为空");
        assertEquals(6, StandInServer.records("postalOrders").size());
    }

    /** Scans the code from the screen's 扫一扫 and agrees to the order it shows; returns the confirmation. */
    private static ConfirmOrderActivity scan(Activity screen, String code) {
        assertEquals("扫一扫", text(screen, R.id.userinfo));
        click(screen, R.id.userinfo);
        answerScan(screen, code);
        return HomeTiles.next(screen);
    }

    /** Hands the scanner's result back and agrees in the dialog that shows the order. */
    private static void answerScan(Activity screen, String code) {
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("二维码扫描结果,是否确认订单", shadowOf(shown).getTitle().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
