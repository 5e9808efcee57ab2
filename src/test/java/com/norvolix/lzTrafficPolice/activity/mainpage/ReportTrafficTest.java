package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.StandInServer;

/** 交通信息上报 (police business tab): report with a photo; view and delete my reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportTrafficTest {

    public static final String OFFICER = "13909318866";

    @Test
    public void officerReportsTrafficInformationWithAPhoto() throws IOException {
        ReportTrafficSelect list = fromHome(MainActivityPolice.class, OFFICER, R.id.jtxxsb_rl, ReportTrafficSelect.class);
        assertEquals(2, rows(list, R.id.tp_appointmentTrafficList).getAdapter().getCount());

        click(list, R.id.tp_appointmentXxList);
        ReportTrafficInfo info = open(ReportTrafficInfo.class, list);
        waitFor(() -> !text(info, R.id.et_addressinfo).isEmpty());
        ((EditText) info.findViewById(R.id.et_info)).setText("西关十字信号灯故障，车辆缓行");
        click(info, R.id.btn_xxupload);
        waitForToast("请选择交通信息类型");
        ((Spinner) info.findViewById(R.id.sp_jtxxlx)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(info, R.id.btn_xxupload);

        ReportTrafficPictrue photos = open(ReportTrafficPictrue.class, info);
        click(photos, R.id.traffic_upload);
        waitForToast("没有添加照片");
        assertEquals(3, StandInServer.records("trafficInfoReports").size());
        click(photos, R.id.add_traffic_pic);
        choosePhoto(photos, "report.jpg");
        assertEquals(1, ((LinearLayout) photos.findViewById(R.id.type1)).getChildCount());
        click(photos, R.id.traffic_upload);
        waitForToast("上传成功");

        JsonObject report = StandInServer.first("trafficInfoReports", "trafficInfo", "西关十字信号灯故障，车辆缓行");
        assertEquals(OFFICER, StandInServer.str(report, "SJHM"));
        assertEquals("交通拥堵", StandInServer.str(report, "trafficInfo_type"));
        assertEquals(LocationClient.DEFAULT_ADDRESS, StandInServer.str(report, "address"));
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE, StandInServer.str(report, "location"));
        assertEquals(1, StandInServer.where("trafficInfoReportPhotos", "trafficInfoReport_relation",
                StandInServer.str(report, "trafficInfoReport_relation")).size());

        // the report, read back, shows the photo that was uploaded (8 × 8)
        ReportTrafficSelect again = Robolectric.buildActivity(ReportTrafficSelect.class).setup().get();
        ListView rows = rows(again, R.id.tp_appointmentTrafficList);
        assertEquals("交通拥堵", rowText(rows, 0, R.id.tv_jt_type));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tp_tv_select).performClick();
        assertEquals(8, photo(open(ReportTrafficSelectList.class, again), 0).getWidth());
    }

    @Test
    public void officerReadsAReportAndDeletesAnother() {
        TestApp.signIn(OFFICER);
        ReportTrafficSelect list = Robolectric.buildActivity(ReportTrafficSelect.class).setup().get();
        ListView rows = rows(list, R.id.tp_appointmentTrafficList);
        assertEquals("交通事故", rowText(rows, 0, R.id.tv_jt_type));
        assertEquals("待查看", rowText(rows, 0, R.id.tc_appointmentState));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tp_tv_select).performClick();
        TestApp.SlowReply slow = new TestApp.SlowReply("trafficInfoReportServlet.do", "findTrafficInfoReportById");
        ReportTrafficSelectList report = open(ReportTrafficSelectList.class, list);
        assertFalse(slow.answered()); // the report opens while the server has not answered
        slow.release();
        waitFor(() -> ((LinearLayout) report.findViewById(R.id.id_gallery_traffic)).getChildCount() == 2);
        // seeded photos are placeholders (64 × 15)
        assertEquals(64, photo(report, 1).getWidth());
        waitFor(() -> "两车追尾占用右侧车道，无人员受伤".equals(text(report, R.id.et_xxinfo)));
        assertEquals("兰州市城关区东方红广场东口", text(report, R.id.et_xxaddressinfo));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tp_tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(1, rows.getAdapter().getCount());
        assertNull(StandInServer.first("trafficInfoReports", "trafficInfo_ID", "1"));
        assertNull(StandInServer.first("trafficInfoReportPhotos", "traInfoRepPhoto_ID", "1"));

        // a server that answers an error text instead of the reports
        Runnable restore = TestApp.failingServer("trafficInfoReportServlet.do", "findAllTrafficInfoReportBySJHM", "failed");
        ReportTrafficSelect failed = Robolectric.buildActivity(ReportTrafficSelect.class).setup().get();
        assertEquals(0, rows(failed, R.id.tp_appointmentTrafficList).getAdapter().getCount());
        restore.run();
    }

    /** The picture the report's gallery shows at this position, once loaded from its address. */
    private static Bitmap photo(ReportTrafficSelectList report, int position) {
        waitFor(() -> ((LinearLayout) report.findViewById(R.id.id_gallery_traffic)).getChildCount() > position);
        ImageView image = (ImageView) ((LinearLayout) report.findViewById(R.id.id_gallery_traffic)).getChildAt(position)
                .findViewById(R.id.id_index_gallery_item_image);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Signs in, taps the tile of the home's business tab and opens the screen it starts (camera and storage allowed). */
    public static <T extends Activity> T fromHome(Class<? extends FragmentActivity> homeType, String phone, int tile, Class<T> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.signIn(phone);
        FragmentActivity home = Robolectric.buildActivity(homeType).setup().get();
        click(home, R.id.layout_business);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                fragment.getView().findViewById(tile).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return open(screen, home);
    }

    /** Answers the picture chooser the screen started as it does: result code 20 with a new photo's path. */
    public static void choosePhoto(Activity screen, String name) throws IOException {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureChooseActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(screen).receiveResult(pick, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, paths));
    }

    /** Presses the positive button of the latest dialog. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once the screen has given it its rows (screens that load first show another layout). */
    public static ListView rows(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getAdapter() != null);
        return (ListView) screen.findViewById(id);
    }

    public static String rowText(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }
}
