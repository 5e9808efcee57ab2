package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.activity;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.Ddzxc_select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 学习时间, from the title button of the e-bike screen: the dates of my e-bike learning vouchers, newest first. */
@RunWith(RobolectricTestRunner.class)
public class StudyTimeActivityTest {

    @Test
    public void listsMyStudyTimes() {
        TestApp.signIn("13893101234");
        Ddzxc_select select = Robolectric.buildActivity(Ddzxc_select.class).setup().get();
        assertEquals("学习时间", TestApp.text(select, R.id.userinfo));
        TestApp.click(select, R.id.userinfo);
        StudyTimeActivity activity = BondingScreens.follow(select, StudyTimeActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_studyTime);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("学习时间：2024-06-18 19:02:13", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("张明远", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
