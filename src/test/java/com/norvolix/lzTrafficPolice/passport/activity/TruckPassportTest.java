package com.norvolix.lzTrafficPolice.passport.activity;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.pass.BusinessGuideActivity;
import com.norvolix.lzTrafficPolice.activity.pass.FristPassCarActivity;
import com.norvolix.lzTrafficPolice.activity.pass.SelectAuditListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandInServer;

/** 货车临时通行证: an application with its photos, and my applications listed, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TruckPassportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The truck-pass guide as the business tab's pass tile leads to it: 申请, then 货车临时通行证. */
    private static TruckGuideActivity openGuide() {
        TestApp.signIn("13893101234");
        FristPassCarActivity passes = (FristPassCarActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.txzsq_rl);
        click(passes, R.id.ll_sq);
        BusinessGuideActivity kinds = HomeTiles.next(passes);
        click(kinds, R.id.txz_1);
        return HomeTiles.next(kinds);
    }

    @Test
    public void appliesForATruckPassWithItsPhotos() throws Exception {
        TruckGuideActivity guide = openGuide();
        click(guide, R.id.btn_next);
        TruckNoticeActivity notice = HomeTiles.next(guide);
        click(notice, R.id.btn_next);
        TruckPassportApplication form = HomeTiles.next(notice);
        fill(form);
        click(form, R.id.btn_app);
        TruckPassportInfor review = HomeTiles.next(form);
        assertEquals("大型汽车", text(review, R.id.carType));
        click(review, R.id.btn_app);
        TruckPassportPictureUploadActivity photos = HomeTiles.next(review);
        addPhotos(photos, R.id.button1, 2);
        addPhotos(photos, R.id.button2, 1);
        addPhotos(photos, R.id.button3, 1);
        click(photos, R.id.btn_upload);

        assertEquals(SelectAuditListActivity.class.getName(), TestApp.started(photos).getComponent().getClassName());
        JsonObject pass = StandInServer.first("applyPassCards", "HWMC", "日用百货");
        assertEquals("兰州顺达物流有限公司", StandInServer.str(pass, "CLSYR"));
        assertEquals("大型汽车", StandInServer.str(pass, "CLLX"));
        assertEquals("2025-06-01 08", StandInServer.str(pass, "KSTXSJ"));
        assertEquals("0", StandInServer.str(pass, "passCardType"));
        assertEquals("0", StandInServer.str(pass, "SPZT"));
        assertEquals("620102198805123412", StandInServer.str(pass, "YHDH"));
        assertEquals(4, StandInServer.where("applyPassCardPhotos", "applyPassCard_relation", StandInServer.str(pass, "applyPassCard_relation")).size());
    }

    @Test
    public void listsOpensAndDeletesMyApplications() {
        TruckGuideActivity guide = openGuide();
        assertEquals("我的申请", text(guide, R.id.userinfo));
        click(guide, R.id.userinfo);
        MyTruckGuideHistoryActivity mine = HomeTiles.next(guide);
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2025-05-20 14:02:40", text(newest, R.id.index));
        assertEquals("待审核", text(newest, R.id.appointmentState));

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_select).performClick();
        TruckPassportManager approved = HomeTiles.next(mine);
        assertEquals("建筑钢材", text(approved, R.id.goodsName));
        assertEquals("审核通过", text(approved, R.id.app_sate));
        assertEquals("同意，按指定路线和时段通行", text(approved, R.id.spyj));
        assertEquals(View.VISIBLE, approved.findViewById(R.id.yj_ll).getVisibility());

        newest.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(StandInServer.first("applyPassCards", "applyPassCardID", "12"));
        assertEquals("11", StandInServer.str(StandInServer.first("applyPassCards", "SJHM", "13893101234", "passCardType", "0"), "applyPassCardID"));
    }

    @Test
    public void anApplicationDeletedMeanwhileOpensBlank() {
        TruckGuideActivity guide = openGuide();
        click(guide, R.id.userinfo);
        MyTruckGuideHistoryActivity mine = HomeTiles.next(guide);
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        StandInServer.records("applyPassCards").remove(StandInServer.first("applyPassCards", "applyPassCardID", "11"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_select).performClick();
        TruckPassportManager gone = HomeTiles.next(mine);
        assertEquals("", text(gone, R.id.app_sate));
        assertEquals(View.GONE, gone.findViewById(R.id.yj_ll).getVisibility());
    }

    // ---- the rules ----

    @Test
    public void theCarTypeMustBeChosen() {
        TestApp.signIn("13893101234");
        TruckPassportApplication form = Robolectric.buildActivity(TruckPassportApplication.class).setup().get();
        fill(form);
        ((Spinner) form.findViewById(R.id.carType)).setSelection(0);
        click(form, R.id.btn_app);
        waitForToast("车辆类型为空");
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void anApplicationMissingAGroupOfPhotosIsNotSent() throws Exception {
        TestApp.signIn("13893101234");
        Intent filled = new Intent().putExtra("ownerusername", "兰州顺达物流有限公司").putExtra("goodsName", "日用百货");
        TruckPassportPictureUploadActivity photos = Robolectric.buildActivity(TruckPassportPictureUploadActivity.class, filled).setup().get();
        addPhotos(photos, R.id.button1, 1);
        addPhotos(photos, R.id.button3, 1);
        int photosKept = StandInServer.records("applyPassCardPhotos").size();
        click(photos, R.id.btn_upload);
        waitForToast("第二栏没有添加照片");
        // nothing is sent after it: no "提交失败" follows
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二栏没有添加照片", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.first("applyPassCards", "HWMC", "日用百货"));
        assertEquals(photosKept, StandInServer.records("applyPassCardPhotos").size());
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    private static void fill(TruckPassportApplication form) {
        type(form, R.id.ownerusername, "兰州顺达物流有限公司");
        type(form, R.id.username, "张明远");
        type(form, R.id.tel, "13893101234");
        type(form, R.id.goodsName, "日用百货");
        type(form, R.id.startTime, "2025-06-01 08");
        type(form, R.id.endTime, "2025-06-01 18");
        type(form, R.id.startPlace, "安宁区物流中心");
        type(form, R.id.endPlace, "城关区西关什字");
        type(form, R.id.carNumber, "甘A62378");
        ((Spinner) form.findViewById(R.id.carType)).setSelection(1);
        type(form, R.id.weight, "20");
        type(form, R.id.route, "北滨河路-中山桥-张掖路");
    }

    /** Adds photos to one group as the picture chooser hands them back. */
    private void addPhotos(Activity screen, int button, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = folder.newFile(button + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        click(screen, button);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureChooseActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(screen).receiveResult(chooser, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, paths));
        shadowOf(screen).clearNextStartedActivities();
    }
}
