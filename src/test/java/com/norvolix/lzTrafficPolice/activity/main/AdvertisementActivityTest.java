package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A headline's detail, opened from the home page, the news centre or the picture pager. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @Test
    public void headlineDetailShowsTheNews() {
        JsonObject news = StandInServer.first("topNews", "topNewsID", "102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class);
        intent.putExtra("newsID", "102");
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();

        assertEquals(StandInServer.str(news, "topNewsTitle"), text(activity, R.id.ZT));
        assertEquals(StandInServer.str(news, "topNewsDate"), text(activity, R.id.SJ));
        assertEquals(StandInServer.str(news, "topNewsContent"), text(activity, R.id.NR));
    }
}
