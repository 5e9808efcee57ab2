package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** 应急求援 (police): the backup requests I sent, newest first, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class CallingInfoTest {

    @Test
    public void listsMySentRequestsAndOpensOne() {
        TestApp.signIn("13909318866");
        // the officer's row, as the login stores it
        new PoliceInformationDAO(RuntimeEnvironment.getApplication()).addPoliceInformation(
                new Gson().fromJson(StandInServer.first("police", "telephone", "13909318866"), PoliceInformationVO.class));

        CallingInfo activity = Robolectric.buildActivity(CallingInfo.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_callinginfo);
        waitFor(() -> list.getAdapter() != null);

        // P050321 sent two of the three requests
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_calling_none).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("求援时间：2024-05-20 08:15:36", ((TextView) row.findViewById(R.id.tv_sdfcdate)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        FcInfoActivity info = Robolectric.buildActivity(FcInfoActivity.class, detail).setup().get();
        assertEquals("求援序列号:1031", TestApp.text(info, R.id.tv_policeRescueID));
        assertEquals("地址:兰州市城关区南滨河东路雁滩桥", TestApp.text(info, R.id.tv_addrstr));

        TestApp.click(activity, R.id.userinfo);
        assertEquals(EmergencyCallingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(activity, R.id.btn_calling_received);
        assertEquals(Callingsdqy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
