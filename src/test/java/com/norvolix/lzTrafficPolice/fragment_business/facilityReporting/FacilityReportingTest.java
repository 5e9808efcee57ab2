package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl.FacilityReportingActivity;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl.FacilityReportingRecordActivity;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl.FacilityReportingRecordDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** 道路设施上报 (business tab): a road-works report with its places and a photo; the history and one report. */
@RunWith(RobolectricTestRunner.class)
public class FacilityReportingTest {

    @Test
    public void reportsRoadWorksWithTheirPlacesAndAPhoto() throws Exception {
        FacilityReportingActivity form = open();
        fill(form, "柳州市市政工程有限公司");
        type(form, R.id.ed_gpsStart, "航鹰大道");
        waitFor(() -> text(form, R.id.ed_gpsStart).equals("柳州市--航鹰大道"));
        type(form, R.id.ed_gpsEnd, "柳石路");
        waitFor(() -> text(form, R.id.ed_gpsEnd).equals("柳州市--柳石路"));
        click(form, R.id.imagebutton);
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("site.jpg"));
        shadowOf(form).receiveResult(choose.intent, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, picked));
        shadowOf(form).clearNextStartedActivities();

        click(form, R.id.btn_subimt);
        FacilityReportingRecordActivity history = TestApp.next(form, FacilityReportingRecordActivity.class);
        List<JsonObject> mine = StandInServer.where("roadWorks", "companyName", "柳州市市政工程有限公司", "state", "1");
        assertEquals(1, mine.size());
        JsonObject report = mine.get(0);
        assertEquals("620102198805123412", StandInServer.str(report, "yhdh"));
        assertEquals("latitude: 36.061, longitude: 103.834", StandInServer.str(report, "gps2"));
        assertEquals("/roadwork/4_site.jpg", StandInServer.str(report, "pic1"));
        ListView list = (ListView) history.findViewById(R.id.lv_facilityReporting);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("未审核", text(list.getAdapter().getView(0, null, list), R.id.tv_facilityReportingRecord_item_state));
    }

    @Test
    public void showsTheReportHistoryAndOneReport() {
        FacilityReportingActivity form = open();
        assertEquals("上传记录", text(form, R.id.userinfo));
        click(form, R.id.userinfo);
        FacilityReportingRecordActivity history = TestApp.next(form, FacilityReportingRecordActivity.class);
        ListView list = (ListView) history.findViewById(R.id.lv_facilityReporting);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2024-06-02 14:40:05", text(newest, R.id.tv_facilityReportingRecord_item_uploadTime));
        assertEquals("成功", text(list.getAdapter().getView(1, null, list), R.id.tv_facilityReportingRecord_item_state));
        assertEquals("不成功", text(list.getAdapter().getView(2, null, list), R.id.tv_facilityReportingRecord_item_state));

        list.performItemClick(newest, 0, 0);
        FacilityReportingRecordDetailsActivity details = TestApp.next(history, FacilityReportingRecordDetailsActivity.class);
        assertEquals("东环大道辅道", text(details, R.id.tv_ld));
        assertEquals("柳州市燃气管网有限公司", text(details, R.id.tv_gsmc));
        assertEquals("13907720188", text(details, R.id.tv_phone));
    }

    @Test
    public void aReportWithoutTheCompanyNameIsNotSent() {
        FacilityReportingActivity form = open();
        fill(form, "");
        click(form, R.id.btn_subimt);
        TestApp.waitForToast("公司名称不能为空");
        assertEquals(3, StandInServer.records("roadWorks").size());
    }

    private static FacilityReportingActivity open() {
        TestApp.signIn("13893101234");
        return (FacilityReportingActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.sp_sssb);
    }

    private static void fill(FacilityReportingActivity form, String company) {
        type(form, R.id.ed_roads, "航鹰大道（柳石路至东环大道）");
        type(form, R.id.ed_phone, "13907720123");
        type(form, R.id.ed_time, "20天");
        type(form, R.id.ed_companyName, company);
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
