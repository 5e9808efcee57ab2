/*
 * Presenter for the add-vehicle screen, whose view is the Context given to the constructor. Each
 * method pairs its httpModel request with a fresh ObserverOnNextListener wrapped in MyObserver.
 * When a response arrives, the lookup, road and violation listeners parse or decrypt the text and
 * call back the view. Calls share no state beyond the context and view fields, so they may be
 * issued in any order.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.AddVehiclePersenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.AddVehicleView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddVeiclePassPresenterImpl  implements AddVehiclePersenter {
  Context context;
  AddVehicleView addVehicleView;
  public AddVeiclePassPresenterImpl(Context context) {
    this.context = context;
    // The cast requires the Context to implement AddVehicleView. Any other Context throws
    // ClassCastException at construction, before any request can be made.
    addVehicleView = (AddVehicleView) context;
  }


  @Override
  public void TruckSelectKeyValueForType_1(String type) {

    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        Map<String, String> map = new HashMap<>();
        String s = JsonUtli.objectgetarray(data, "data");

        // The string JsonUtli returns for "data" must parse as a JSON array. Otherwise the
        // JSONArray constructor throws JSONException, which Next is declared to throw.
        JSONArray jsonArray = new JSONArray(s);
        List<String>strings =new ArrayList<>();


        // Builds the code list and the code-to-value map in response order. For example,
        // [{keyCode:"A",keyValue:"x"},{keyCode:"A",keyValue:"y"}] gives codes ["A","A"] but map
        // {A=y}, because a repeated code keeps its last value. getString throws if either key is
        // missing.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject o = jsonArray.getJSONObject(i);
          strings.add(o.getString("keyCode"));
          map.put(o.getString("keyCode") , o.getString("keyValue"));
        }

        // The list is copied into an array sized to match, so the view gets the codes in response
        // order along with the map that resolves each code's value.
        addVehicleView.TruckSelectKeyValueForType_1_Success(strings.toArray(new String[strings.size()]), map);
      }
    };
    httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));
  }

  @Override
  public void TruckSelectKeyValueForType_2(String type) {
    // The map is created when the request is issued, not per response. The listener captures it
    // and fills it only when Next runs.
    Map<String, String> hashmap = new HashMap<>();
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        String s = JsonUtli.objectgetarray(data, "data");

        JSONArray jsonArray = new JSONArray(s);
        List<String>strings =new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject o = jsonArray.getJSONObject(i);
          strings.add(o.getString("keyCode"));
          hashmap.put(o.getString("keyCode") , o.getString("keyValue"));
        }

        addVehicleView.TruckSelectKeyValueForType_2_Success(strings.toArray(new String[strings.size()]), hashmap);
      }
    };
    httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));
  }

  @Override
  public void TruckSelectKeyValueForType_5(String type) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

      }
    };
    httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));

  }

  @Override
  public void TruckGetRoadByRoadName(Map<String, String> map) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        String s = JsonUtli.objectgetarray(data, "data");

        JSONArray jsonArray = new JSONArray(s);
        List<String>strings =new ArrayList<>();
        // Only roadName is kept from each element, in response order. An empty array still reaches
        // the view as an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject o = jsonArray.getJSONObject(i);
          strings.add(o.getString("roadName"));
        }


        addVehicleView.TruckGetRoadByRoadName(strings);

      }
    };
    httpModel.TruckGetRoadByRoadName(map, new MyObserver<>(context, observerOnNextListener));
  }

  @Override
  public void illegalCount(String carno,String carType) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {
      String re =     DesUtil.decrypt(data, DESKey.getKey());
        Log.i("info",re);
        // After DesUtil decrypts the response with DESKey's key, the result is matched exactly
        // against three cases: "noVehicle" reports that no vehicle was found, "0" reports success,
        // and any other text, such as "2", reports untreated violations.
        if(re.equals("noVehicle")){
          addVehicleView.illegalCountError("未查询到车辆");
        }else if (re.equals("0")) {

          addVehicleView.illegalCountSuccess();
        }else {
          addVehicleView.illegalCountError("存在违法未处理");
        }

      }
    };
    httpModel.illegalCount(carno,carType ,new MyObserver<>(context, observerOnNextListener));

  }
}
