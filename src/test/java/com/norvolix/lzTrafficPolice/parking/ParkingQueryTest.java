package com.norvolix.lzTrafficPolice.parking;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 停车位查询 (police home, convenience tab): the parking tables kept on the phone, filtered by district and text. */
@RunWith(RobolectricTestRunner.class)
public class ParkingQueryTest {

    @Test
    public void kerbsideParkingOfOneDistrictAndRoad() {
        Parking3QueryActivity query = open(R.id.cqlntc_rl);
        ListView rows = (ListView) query.findViewById(R.id.listView_jg);
        // everything at first
        assertEquals(338, rows.getAdapter().getCount());

        Spinner district = (Spinner) query.findViewById(R.id.CQ);
        district.setSelection(4);
        assertEquals("柳北区", district.getSelectedItem());
        ((EditText) query.findViewById(R.id.JD)).setText("胜利路");
        click(query, R.id.search_motoinfo);
        assertEquals(3, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("柳北区", text(row, R.id.xq));
        assertEquals("大润发门前", text(row, R.id.tccmc));
        assertEquals("112", text(row, R.id.jdcbwsl));
    }

    @Test
    public void publicCarParksOfOneAreaAndNoneFound() {
        Parking4QueryActivity query = open(R.id.shggtcc_rl);
        Spinner area = (Spinner) query.findViewById(R.id.CQ);
        area.setSelection(7);
        assertEquals("河东北片区", area.getSelectedItem());
        ((EditText) query.findViewById(R.id.JD)).setText("东堤路");
        click(query, R.id.search_motoinfo);
        ListView rows = (ListView) query.findViewById(R.id.listView_jg);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("东云阁北侧绿化带停车场", text(rows.getAdapter().getView(0, null, rows), R.id.tccmc));

        ((EditText) query.findViewById(R.id.TCCMC)).setText("地铁");
        click(query, R.id.search_motoinfo);
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals("没有找到符合条件的停车场", text(query, R.id.result_text));
    }

    private static <T extends Activity> T open(int tile) {
        HomeTiles.signInOfficer("13909318866");
        ParkingMenu menu = (ParkingMenu) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_convenience, R.id.tcwcx_rl);
        click(menu, tile);
        return HomeTiles.next(menu);
    }
}
