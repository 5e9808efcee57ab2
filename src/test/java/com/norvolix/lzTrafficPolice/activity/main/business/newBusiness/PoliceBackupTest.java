package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/** 应急求援 (police): a call for backup reaches the officers within the distance chosen, who see it in 求援记录. */
@RunWith(RobolectricTestRunner.class)
public class PoliceBackupTest {

    @After
    public void clearPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void aCallReachesTheOfficersNearby() {
        System.setProperty("baidu.location.lat", "36.11");
        System.setProperty("baidu.location.lng", "103.70");
        CallingInfo hub = openHub("13909318866");
        click(hub, R.id.userinfo);
        EmergencyCallingActivity calling = open(EmergencyCallingActivity.class, hub);
        Spinner type = (Spinner) calling.findViewById(R.id.sp_type);
        Spinner distance = (Spinner) calling.findViewById(R.id.sp_jl);
        waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() == 5);
        // 赵志强, about 2.5 km away and the only officer within 10 km, is shown with his name
        MapView map = (MapView) calling.findViewById(R.id.baidu_mapview);
        waitFor(() -> map.getMap().getOverlays().size() == 2);

        click(calling, R.id.btn_yz);
        waitForToast("请先选择救援类型");
        type.setSelection(2);
        distance.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10000米", distance.getSelectedItem().toString());
        click(calling, R.id.btn_yz);

        List<JsonObject> calls = StandInServer.records("policeRescues");
        waitFor(() -> calls.size() == 4);
        JsonObject call = calls.get(3);
        assertEquals("P050321", StandInServer.str(call, "sendPolice_userid"));
        assertEquals("车辆故障", StandInServer.str(call, "type"));
        assertEquals("10000", StandInServer.str(call, "distance"));
        JsonObject reached = StandInServer.first("policeRescuesToOther", "policeRescueID", StandInServer.str(call, "policeRescueID"));
        assertEquals("P050376", StandInServer.str(reached, "receivePolice_userid"));
    }

    @Test
    public void listsTheCallsThatReachedMeAndOpensOne() {
        CallingInfo hub = openHub("15393127789");
        click(hub, R.id.btn_calling_received);
        Callingsdqy received = open(Callingsdqy.class, hub);
        assertEquals("求援记录", text(received, R.id.menu));
        ListView list = (ListView) received.findViewById(R.id.lv_callingcqsd);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("求救序列号:1031", text(newest, R.id.tv_sdfctype));
        list.performItemClick(newest, 0, 0);

        SdInfoActivity info = open(SdInfoActivity.class, received);
        assertEquals("求救序列号:2", text(info, R.id.tv_policeRescueToOtherID));
        assertEquals("接收的警员ID:P050376", text(info, R.id.tv_receivePolice_userid));
        assertEquals("手机号码:13909318866", text(info, R.id.tv_SJHM));
        assertEquals("求援时间:2024-05-20 08:15:36", text(info, R.id.tv_rescueDate));
    }

    /** The police business tab's 应急求援, for an officer whose row the login stored. */
    private static CallingInfo openHub(String phone) {
        TestApp.signIn(phone);
        new PoliceInformationDAO(RuntimeEnvironment.getApplication()).addPoliceInformation(
                new Gson().fromJson(StandInServer.first("police", "telephone", phone), PoliceInformationVO.class));
        return Robolectric.buildActivity(CallingInfo.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
