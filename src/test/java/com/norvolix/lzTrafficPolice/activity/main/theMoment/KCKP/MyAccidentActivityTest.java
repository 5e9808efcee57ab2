package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.AccidentInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 我的快处快赔: my claims, newest first; one deleted; one viewed and, while not yet reviewed, modified. */
@RunWith(RobolectricTestRunner.class)
public class MyAccidentActivityTest {

    private ListView open() {
        TestApp.signIn("13893101234");
        AccidentMenu menu = (AccidentMenu) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.sgcl_rl);
        click(menu, R.id.history);
        MyAccidentActivity mine = HomeTiles.next(menu);
        waitFor(() -> mine.findViewById(R.id.offence_data_listview) != null);
        return (ListView) mine.findViewById(R.id.offence_data_listview);
    }

    @Test
    public void listsMyClaimsAndDeletesOne() {
        ListView list = open();
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("甘A12345", text(newest, R.id.slide_item_title));
        assertEquals("事故时间：2024-05-21 15:03:20", text(newest, R.id.slide_item_info));

        TestApp.SlowReply slow = new TestApp.SlowReply("accidentServlet.do", "deleteAccidentRecord");
        HomeTiles.deleteRow(list, 0);
        assertFalse(slow.answered()); // the sheet answers while the server has not
        slow.release();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(StandInServer.first("accidents", "accident_ID", "2"));
        assertEquals(0, StandInServer.where("accidentPeople", "accident_relation", "13893101234_1716275000000").size());
        assertEquals(1, StandInServer.where("accidents", "SJHM", "13893101234").size());
    }

    @Test
    public void anErrorTextShowsAnEmptyListOrClaim() {
        Runnable restore = TestApp.failingServer("accidentServlet.do", "findAllAccidentRecordBySJHM", "failed");
        Runnable restoreClaim = TestApp.failingServer("accidentServlet.do", "findAccidentRecordById", "failed");
        try {
            assertEquals(0, open().getAdapter().getCount());
            AccidentInfor infor = Robolectric.buildActivity(AccidentInfor.class, new Intent().putExtra("accident_ID", "2")).setup().get();
            waitFor(() -> ((ListView) infor.findViewById(R.id.listView_people)).getAdapter() != null);
            assertEquals("", text(infor, R.id.accident_result));
            Robolectric.buildActivity(AccidentInforUpdate.class, new Intent().putExtra("accident_ID", "2")).setup();
            TestApp.waitForToast("数据加载失败");
        } finally {
            restore.run();
            restoreClaim.run();
        }
    }

    @Test
    public void viewsAClaimAndModifiesItWhileNotReviewed() {
        // the claim was made before any location fix
        StandInServer.first("accidents", "accident_ID", "2").addProperty("accident_GPS", "");
        ListView list = open();
        TestApp.SlowReply slow = new TestApp.SlowReply("accidentServlet.do", "findAccidentRecordById");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AccidentInfor infor = HomeTiles.next((Activity) list.getContext());
        assertFalse(slow.answered()); // the details open while the server has not answered
        slow.release();
        waitFor(() -> "待审核".equals(text(infor, R.id.accident_result)));
        assertEquals("兰州市城关区东岗西路南昌路口", text(infor, R.id.accident_address_Input));
        assertEquals(2, ((ListView) infor.findViewById(R.id.listView_people)).getAdapter().getCount());
        assertEquals(1, ((LinearLayout) infor.findViewById(R.id.id_gallery_accident)).getChildCount());

        slow = new TestApp.SlowReply("accidentServlet.do", "findAccidentRecordById");
        click(infor, R.id.userinfo);
        AccidentInforUpdate update = HomeTiles.next(infor);
        assertFalse(slow.answered()); // the edit screen opens while the server has not answered
        slow.release();
        waitFor(() -> ((LinearLayout) update.findViewById(R.id.add_ll)).getChildCount() == 2);
        click(update, R.id.accident_GPS_select);
        TestApp.waitForToast("事故位置信息为空");
        EditText address = (EditText) update.findViewById(R.id.accident_address_Input);
        // a harmless mistake: the place left empty
        address.setText("");
        click(update, R.id.btn_update);
        TestApp.waitForToast("事故位置描述为空");
        address.setText("兰州市城关区东岗西路与南昌路交叉口");
        View li = ((LinearLayout) update.findViewById(R.id.add_ll)).getChildAt(1);
        assertEquals("18919315678", text(li, R.id.tel));
        ((EditText) li.findViewById(R.id.responsibility)).setText("次责");
        click(update, R.id.btn_update);
        TestApp.waitForToast("信息提交完成");
        assertEquals("兰州市城关区东岗西路与南昌路交叉口", StandInServer.str(StandInServer.first("accidents", "accident_ID", "2"), "accident_address"));
        assertEquals("次责", StandInServer.str(StandInServer.first("accidentPeople", "accidentPeople_ID", "4"), "accidentPeople_responsibility"));

        // the reviewed claim can only be viewed
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AccidentInfor reviewed = HomeTiles.next((Activity) list.getContext());
        waitFor(() -> "审核通过".equals(text(reviewed, R.id.accident_result)));
        assertEquals(View.GONE, reviewed.findViewById(R.id.userinfo).getVisibility());
    }

    @Test
    public void anOfficersChangeKeepsTheOfficersId() {
        HomeTiles.signInOfficer("13909318866");
        JsonObject claim = StandInServer.first("accidents", "accident_ID", "2");
        claim.addProperty("police_userid", "P050321");
        AccidentInfor infor = Robolectric.buildActivity(AccidentInfor.class, new Intent().putExtra("accident_ID", "2")).setup().get();
        waitFor(() -> "待审核".equals(text(infor, R.id.accident_result)));
        click(infor, R.id.userinfo);
        AccidentInforUpdate update = HomeTiles.next(infor);
        waitFor(() -> ((LinearLayout) update.findViewById(R.id.add_ll)).getChildCount() == 2);
        View li = ((LinearLayout) update.findViewById(R.id.add_ll)).getChildAt(1);
        ((EditText) li.findViewById(R.id.responsibility)).setText("次责");
        click(update, R.id.btn_update);
        TestApp.waitForToast("信息提交完成");
        assertEquals("P050321", StandInServer.str(claim, "police_userid"));
    }
}
