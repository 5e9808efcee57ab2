package com.norvolix.lzTrafficPolice.activity.main.baidu_map;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 警力分布 (police): the other officers on duty within the chosen distance, as markers that tell who they are. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleTest {

    @Test
    public void showsTheOfficersWithinTheChosenDistance() {
        HomeTiles.signInOfficer("13909318866");
        NearbyPeople nearby = (NearbyPeople) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.jlfb_rl);
        BaiduMap map = ((MapView) nearby.findViewById(R.id.locationbmapView)).getMap();

        // 10 km: the two officers of 城关 (not the one of 安宁, 11 km away, nor me)
        waitFor(() -> markers(map).size() == 2);
        // the screen asks again when the spinner reports its first selection after the first fix;
        // a second distance is chosen once no request is running
        waitForNoRequest();
        waitFor(() -> markers(map).size() == 2);

        ((Spinner) nearby.findViewById(R.id.distance)).setSelection(2);
        waitFor(() -> markers(map).size() == 1);
        Marker liu = markers(map).get(0);
        assertEquals(36.0585, liu.getPosition().latitude, 1e-9);

        map.getOnMarkerClickListener().onMarkerClick(liu);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter info = dialog.getListView().getAdapter();
        assertEquals("用户名：刘海涛", ((TextView) info.getView(0, null, null).findViewById(R.id.username)).getText().toString());
        assertEquals("电话（点击拨打）：13919320402", ((TextView) info.getView(0, null, null).findViewById(R.id.tel)).getText().toString());
    }

    @Test
    public void theTypedDistanceIsAskedFor() {
        HomeTiles.signInOfficer("13909318866");
        NearbyPeople nearby = (NearbyPeople) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.jlfb_rl);
        BaiduMap map = ((MapView) nearby.findViewById(R.id.locationbmapView)).getMap();
        waitFor(() -> markers(map).size() == 2);
        waitForNoRequest();

        // 自定义距离 → 15000 → 确定: the four other officers within 15 km (not the one 17 km away)
        ((Spinner) nearby.findViewById(R.id.distance)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("15000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> markers(map).size() == 4);
    }

    private static void waitForNoRequest() {
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(NearbyPeople.class.getName() + "$"))));
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : new ArrayList<>(map.getOverlays())) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }
}
