package com.norvolix.lzTrafficPolice.activity.main.policing;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 内部通讯录 (police): officers found by police number or name, with their unit; a number is dialled. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Test
    public void findsOfficersByNameOrNumberAndCallsOne() {
        HomeTiles.signInOfficer("13909318866");
        PolicingManagement menu = (PolicingManagement) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.jwgl_rl);
        click(menu, R.id.nbtxl_rl);
        ContactsActivity contacts = HomeTiles.next(menu);
        ListView list = (ListView) contacts.findViewById(R.id.listView);

        // a harmless mistake: searching for nothing
        click(contacts, R.id.btn_submit);
        TestApp.waitForToast("请输入你想查询警员的信息");

        search(contacts, "王建");
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("王建华", text(row, R.id.username));
        assertEquals("050417", text(row, R.id.policeNumber));
        assertEquals("城关大队", text(row, R.id.deptName));
        row.findViewById(R.id.tel).performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13919320417", call.getDataString());

        search(contacts, "050376");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("安宁大队", text(list.getAdapter().getView(0, null, list), R.id.deptName));

        search(contacts, "无此人");
        waitFor(() -> "没有查询到符合条件的警员信息".equals(text(contacts, R.id.result_text)));
    }

    private static void search(ContactsActivity contacts, String key) {
        ((EditText) contacts.findViewById(R.id.editInput)).setText(key);
        click(contacts, R.id.btn_submit);
    }
}
