package com.norvolix.lzTrafficPolice.activity.main.convenience;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The convenience tab's service places, bicycle rental points and e-bike catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceServicesTest {

    @Test
    public void eachFixedCategoryListsItsPlacesAndOpensOne() {
        TestApp.SlowReply slow = new TestApp.SlowReply("workPlaceServlet.do", "getWorkPlaceListByType");
        MedicalQueryActivity medical = fromTheTab(R.id.zhyld_rl, MedicalQueryActivity.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView hospitals = medical.findViewById(R.id.listViewPlace);
        TestApp.waitFor(() -> hospitals.getCount() == 2);
        assertEquals("甘肃省人民医院驾驶人体检中心", text(hospitals.getAdapter().getView(1, null, hospitals), R.id.palcename));
        hospitals.performItemClick(null, 1, 1);
        WorkPlaceShowActivity hospital = next(medical, WorkPlaceShowActivity.class);
        assertEquals("兰州市城关区东岗西路204号", text(hospital, R.id.address));
        assertEquals("0931-8281114", text(hospital, R.id.tel));

        slow = new TestApp.SlowReply("workPlaceServlet.do", "getWorkPlaceListByType");
        ListView rescue = fromTheTab(R.id.qcwxbyd_rl, VehicleRoadRescueActivity.class).findViewById(R.id.listViewPlace);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        TestApp.waitFor(() -> rescue.getAdapter() != null);
        assertEquals("兰州市机动车道路救援中心", text(rescue.getAdapter().getView(0, null, rescue), R.id.palcename));
        ListView claims = fromTheTab(R.id.kckp_rl, SettingAndPayActivity.class).findViewById(R.id.listViewPlace);
        assertEquals(2, claims.getCount());
        assertEquals("七里河区事故快处快赔服务点", text(claims.getAdapter().getView(1, null, claims), R.id.palcename));
    }

    @Test
    public void bicyclePointsAreMarkedAndTheOneTappedIsHighlighted() {
        TestApp.SlowReply slow = new TestApp.SlowReply("bicyclePlaceServlet.do", "findBicyclePlaceAllList");
        BicycleParking points = fromTheTab(R.id.zxczld_rl, BicycleParking.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView list = points.findViewById(R.id.officelistview);
        TestApp.waitFor(() -> list.getCount() == 3);
        assertEquals("西关十字租赁点", text(list.getAdapter().getView(1, null, list), R.id.MC));
        BaiduMap map = ((MapView) points.findViewById(R.id.bmapView_offoce)).getMap();
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        assertEquals(3, markers.size());

        list.performItemClick(null, 1, 1);
        TestApp.waitFor(() -> map.getMapStatus().target.longitude == 103.8145);
        assertSame(BicycleParking.mCurrentMarker2, markers.get(1).getIcon());
        assertSame(BicycleParking.mCurrentMarker, markers.get(0).getIcon());
    }

    @Test
    public void theEbikeCatalogueSearchesBrandsAndShowsAModel() {
        TestApp.SlowReply slow = new TestApp.SlowReply("electricBicycleServlet.do", "getElectricBicycleBrandAllList");
        MotorcyclesDirectoryActivity brands = fromTheTab(R.id.ddcml_rl, MotorcyclesDirectoryActivity.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        GridView grid = brands.findViewById(R.id.gridview);
        TestApp.waitFor(() -> grid.getCount() == 3);
        ((EditText) brands.findViewById(R.id.edit_motor_type)).setText("爱");
        slow = new TestApp.SlowReply("electricBicycleServlet.do", "getElectricBicycleBrandByName");
        click(brands, R.id.btn_query);
        assertFalse(slow.answered()); // the query tap returns while the server has not answered
        slow.release();
        TestApp.waitFor(() -> grid.getCount() == 1);
        assertEquals("爱玛", text(grid.getAdapter().getView(0, null, grid), R.id.ItemText));

        grid.performItemClick(null, 0, 0);
        slow = new TestApp.SlowReply("electricBicycleServlet.do", "getElectricBicycleListByBrand");
        MotorCompanyShowActivity models = next(brands, MotorCompanyShowActivity.class);
        assertFalse(slow.answered()); // the models open while the server has not answered
        slow.release();
        GridView modelGrid = models.findViewById(R.id.gridview);
        TestApp.waitFor(() -> modelGrid.getAdapter() != null);
        assertEquals("爱玛牌TDT2076Z", text(modelGrid.getAdapter().getView(0, null, modelGrid), R.id.ItemText));
        modelGrid.performItemClick(null, 0, 0);
        MotorcyclesInforShowActivity model = next(models, MotorcyclesInforShowActivity.class);
        assertEquals("爱玛牌TDT2076Z", text(model, R.id.nameMotor));
        assertEquals("1695×670×1060", text(model, R.id.WXCC));

        ((EditText) brands.findViewById(R.id.edit_motor_type)).setText("绿源");
        click(brands, R.id.btn_query);
        TestApp.waitFor(() -> grid.getVisibility() == View.GONE);
        assertTrue(text(brands, R.id.result_text).contains("没有找到"));
    }

    private static <T extends Activity> T fromTheTab(int tile, Class<T> screen) {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openTab(home, R.id.layout_convenience).getView().findViewById(tile).performClick();
        return next(home, screen);
    }
}
