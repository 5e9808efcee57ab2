package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocationSignTest {

    @Test
    public void officerSignsInWithAPhotoAndFindsItAtTheTopOfHisList() throws Exception {
        officerLogsIn();
        LocationSignSelect list = openList();
        assertEquals(2, rows(list).getCount());

        list.findViewById(R.id.location_sign).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LocationSign.class.getName(), next.getComponent().getClassName());
        LocationSign sign = Robolectric.buildActivity(LocationSign.class, next).setup().get();
        waitFor(() -> !text(sign, R.id.et_sign_gps).isEmpty());
        assertEquals(LocationClient.DEFAULT_ADDRESS, text(sign, R.id.et_sign_address));

        // a sign-in needs a photo
        click(sign, R.id.btn_sign_upload);
        waitForToast("没有添加照片");
        assertEquals(2, StandInServer.where("locationCheckRecords", "police_userid", "P050321").size());

        click(sign, R.id.add_sign_pic);
        Intent choose = shadowOf(sign).getNextStartedActivity();
        assertEquals(PictureChooseActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo().getPath());
        shadowOf(sign).receiveResult(choose, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, picked));
        ((EditText) sign.findViewById(R.id.et_sign_remark)).setText("东方红广场执勤");
        click(sign, R.id.btn_sign_upload);
        waitForToast("签到成功");
        assertTrue(sign.isFinishing());

        JsonObject added = StandInServer.first("locationCheckRecords", "remark", "东方红广场执勤");
        assertNotNull(added);
        assertEquals("P050321", StandInServer.str(added, "police_userid"));
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE,
                StandInServer.str(added, "locationCheck_GPS"));
        assertEquals(LocationClient.DEFAULT_ADDRESS, StandInServer.str(added, "locationCheck_address"));
        assertEquals(1, StandInServer.where("locationCheckPhotos",
                "locationCheck_relation", StandInServer.str(added, "locationCheck_relation")).size());

        LocationSignSelect again = openList();
        ListAdapter rows = rows(again);
        assertEquals(3, rows.getCount());
        TextView first = (TextView) rows.getView(0, null, null).findViewById(R.id.sign_time);
        assertEquals(StandInServer.str(added, "locationCheck_date"), first.getText().toString());
    }

    @Test
    public void officerOpensASignInWithItsPhotos() {
        officerLogsIn();
        LocationSignSelect list = openList();
        rows(list).getView(1, null, null).findViewById(R.id.sign_select).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        TestApp.SlowReply slow = new TestApp.SlowReply("locationCheckRecordServlet.do", "getLocationCheckRecordByID");
        LocationSignSelectList sign = Robolectric.buildActivity(LocationSignSelectList.class, next).setup().get();
        assertFalse(slow.answered()); // the sign-in opens while the server has not answered
        slow.release();
        waitFor(() -> ((LinearLayout) sign.findViewById(R.id.id_gallery_location)).getChildCount() == 1);
        waitFor(() -> "已查看".equals(text(sign, R.id.sign_ifcheck)));
        assertEquals("兰州市城关区东方红广场东口", text(sign, R.id.sign_address));
        assertEquals("2024-05-20 10:02:40", text(sign, R.id.sign_seetime));
    }

    /** Signs the officer in and stores his police record as the login step does for an officer. */
    private static void officerLogsIn() {
        TestApp.signIn("13909318866");
        JsonObject police = StandInServer.first("police", "police_userid", "P050321");
        PoliceInformationVO vo = new Gson().fromJson(police, PoliceInformationVO.class);
        vo.setLastLocation(StandInServer.str(police, "lastLocation"));
        vo.setPoliceNumber(StandInServer.str(police, "policeNum"));
        new PoliceInformationDAO(ApplicationUtil.getIns()).addPoliceInformation(vo);
    }

    private static LocationSignSelect openList() {
        LocationSignSelect list = Robolectric.buildActivity(LocationSignSelect.class).setup().get();
        waitFor(() -> list.findViewById(R.id.sign_list) != null
                && ((ListView) list.findViewById(R.id.sign_list)).getAdapter() != null);
        return list;
    }

    private static ListAdapter rows(LocationSignSelect list) {
        return ((ListView) list.findViewById(R.id.sign_list)).getAdapter();
    }

    private static File photo() throws Exception {
        File file = new File(ApplicationUtil.getIns().getFilesDir(), "sign.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
