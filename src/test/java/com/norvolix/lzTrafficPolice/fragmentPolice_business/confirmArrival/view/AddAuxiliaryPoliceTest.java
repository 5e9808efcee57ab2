package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.view;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 添加辅警: the officer registers an auxiliary police officer (Electricbicycle.do, as the app sends it). */
@RunWith(RobolectricTestRunner.class)
public class AddAuxiliaryPoliceTest {

    @Test
    public void officerAddsAnAuxiliaryPoliceOfficer() {
        TestApp.signIn(ReportTrafficTest.OFFICER);
        AddAuxiliaryPolice screen = Robolectric.buildActivity(AddAuxiliaryPolice.class).setup().get();
        assertEquals("添加辅警", TestApp.text(screen, R.id.menu));
        ((EditText) screen.findViewById(R.id.ed_userName)).setText("杨帆");
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13519318420");
        click(screen, R.id.btn_addAuxiliaryPolice);
        waitForToast("身份证号码不能为空");
        assertEquals(1, StandInServer.records("auxiliaryPolice").size());

        ((EditText) screen.findViewById(R.id.ed_idCard)).setText("620102199807213319");
        click(screen, R.id.btn_addAuxiliaryPolice);
        waitFor(() -> StandInServer.first("auxiliaryPolice", "idCard", "620102199807213319") != null);
        assertEquals("杨帆", StandInServer.str(StandInServer.first("auxiliaryPolice", "idCard", "620102199807213319"), "userName"));
    }
}
