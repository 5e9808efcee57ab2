package com.norvolix.lzTrafficPolice.activity.main.road;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Road broadcasts: the list, newest first, and the detail of the row tapped. */
@RunWith(RobolectricTestRunner.class)
public class RoadBroadcastTest {

    @Test
    public void tappingABroadcastShowsItsDetail() {
        RoadBroadcastActivity list = Robolectric.buildActivity(RoadBroadcastActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.listView) != null
                && ((ListView) list.findViewById(R.id.listView)).getCount() == 4);
        ListView listView = list.findViewById(R.id.listView);
        listView.performItemClick(listView.getChildAt(0), 0, 0);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RoadBroadcastDateShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("304", next.getStringExtra("trafficBroadcastID"));

        JsonObject broadcast = StandInServer.first("trafficBroadcasts", "trafficBroadcastID", "304");
        RoadBroadcastDateShowActivity detail = Robolectric.buildActivity(RoadBroadcastDateShowActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.ZT).equals(StandInServer.str(broadcast, "trafficBroadcastTitle")));
        assertEquals(StandInServer.str(broadcast, "trafficBroadcastDate"), text(detail, R.id.SJ));
        assertEquals(StandInServer.str(broadcast, "content"), text(detail, R.id.NR));
    }
}
