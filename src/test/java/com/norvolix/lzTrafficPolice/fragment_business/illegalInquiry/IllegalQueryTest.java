package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl.IllegalInfoActivity;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl.ListActivity;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl.QueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 违法查询 (business tab): a vehicle's violations by plate type and plate, newest first, and one in full. */
@RunWith(RobolectricTestRunner.class)
public class IllegalQueryTest {

    @Test
    public void listsAVehiclesViolationsAndShowsOne() {
        QueryActivity query = open();
        // the plate type chosen after the screen opened is the one sent
        ((Spinner) query.findViewById(R.id.sp_hpzl)).setSelection(1);
        type(query, R.id.ed_hphm, "B3K265");
        click(query, R.id.btn_query);
        ListActivity list = TestApp.next(query, ListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.illegaList);
        assertEquals(2, rows.getAdapter().getCount());
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("2024-03-11 08:17:42", text(newest, R.id.WFSJ1));
        assertEquals("南滨河东路与雁滩路交叉口", text(newest, R.id.WFDZ));

        rows.performItemClick(newest, 0, 0);
        IllegalInfoActivity info = TestApp.next(list, IllegalInfoActivity.class);
        assertEquals("桂B3K265", text(info, R.id.CPHM));
        assertEquals("驾驶机动车违反道路交通信号灯通行的", text(info, R.id.WFXW));
        assertEquals("6", text(info, R.id.WFJFS));
        assertEquals("200", text(info, R.id.FJ));
    }

    @Test
    public void aVehicleWithoutViolationsIsToldSo() {
        QueryActivity query = open();
        type(query, R.id.ed_hphm, "B6T215");
        click(query, R.id.btn_query);
        TestApp.waitForToast("暂未查询到违法数据");
    }

    private static QueryActivity open() {
        TestApp.signIn("13893101234");
        return (QueryActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.rl_wfcx);
    }
}
