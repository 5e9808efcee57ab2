package com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

/** Offices by type: the type list, the offices of the type tapped, and the office handed to its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlaceListActivityTest {

    @Test
    public void officesOfTheTypeTappedOpenTheirDetail() {
        TestApp.SlowReply slow = new TestApp.SlowReply("workPlaceServlet.do", "findAllWorkPlaceType");
        WorkPlaceTypeListActivity types = Robolectric.buildActivity(WorkPlaceTypeListActivity.class).setup().get();
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView typeList = types.findViewById(R.id.listViewPlaceType);
        waitFor(() -> typeList.getAdapter() != null);
        assertEquals(StandInServer.records("workPlaceTypes").size(), typeList.getCount());
        typeList.performItemClick(null, 0, 0);

        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals(WorkPlaceListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("placeID"));
        assertEquals("车管所", intent.getStringExtra("placeName"));

        WorkPlaceListActivity places = Robolectric.buildActivity(WorkPlaceListActivity.class, intent).setup().get();
        List<JsonObject> offices = StandInServer.where("workPlaces", "workPlaceTypeID", "1");
        ListView placeList = places.findViewById(R.id.listViewPlace);
        waitFor(() -> placeList.getCount() == offices.size());
        assertEquals("车管所", ((TextView) places.findViewById(R.id.menu)).getText().toString());
        for (int i = 0; i < offices.size(); i++) {
            View row = placeList.getAdapter().getView(i, null, placeList);
            assertEquals(StandInServer.str(offices.get(i), "workPlaceName"), ((TextView) row.findViewById(R.id.palcename)).getText().toString());
        }

        placeList.performItemClick(null, 1, 1);
        Intent detail = shadowOf(places).getNextStartedActivity();
        assertEquals(WorkPlaceShowActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject office = offices.get(1);
        assertEquals(StandInServer.str(office, "workPlaceID"), detail.getStringExtra("placeID"));
        assertEquals(StandInServer.str(office, "GPS"), detail.getStringExtra("GPS"));
        assertEquals(StandInServer.str(office, "tel"), detail.getStringExtra("TEL"));
        assertEquals(StandInServer.str(office, "address"), detail.getStringExtra("address"));
    }
}
