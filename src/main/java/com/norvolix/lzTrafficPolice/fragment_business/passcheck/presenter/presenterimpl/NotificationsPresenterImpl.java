/*
 * Presenter for the notifications screen, whose view is the Context passed to the constructor. It
 * requests two key-value lookups and application details from httpModel. In each response callback
 * it parses the JSON "data" array and hands the result to the view. The two lookups produce
 * different shapes: the first delivers only a value-to-code map, while the second delivers the
 * code array plus a code-to-value map. Details arrive as ApplyInfoBean objects built with Gson.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.NotificationsPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.NotificationsView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsPresenterImpl implements NotificationsPresenter {
NotificationsView notificationsView;
Context context;
  public NotificationsPresenterImpl(Context context) {
    this.context =context ;
    // Construction throws ClassCastException unless the Context implements NotificationsView.
    notificationsView = (NotificationsView) context;
  }

  @Override
  public void TruckSelectKeyValueForType_1(String type) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        Map<String, String> map = new HashMap<>();
        String s = JsonUtli.objectgetarray(data, "data");

        JSONArray jsonArray = new JSONArray(s);
        List<String> strings = new ArrayList<>();


        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject o = jsonArray.getJSONObject(i);
          // This map is keyed by keyValue, so a displayed value maps back to its code. For
          // example, {keyCode:"1",keyValue:"x"} stores x=1. If two codes share the same value,
          // only the later code is kept.
          map.put(o.getString("keyValue"),o.getString("keyCode"));
        }

        notificationsView.TruckSelectKeyValueForType_1_Success(map );
      }
    };
    httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));
  }

  @Override
  public void TruckCardDetails(Map<String, String> map) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        String s = JsonUtli.objectgetarray(data, "data");
        JSONArray jsonArray = new JSONArray(s);
        List<ApplyInfoBean> list = new ArrayList<>();
        Gson gson = new Gson();

        // A single Gson instance serves the whole loop. Each element is re-serialized to text and
        // bound to ApplyInfoBean, keeping response order.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          ApplyInfoBean applyInfoBean = gson.fromJson(jsonObject.toString(), ApplyInfoBean.class);
          list.add(applyInfoBean);

        }

        // Called even when the data array is empty, in which case the view gets an empty list.
        notificationsView.getDetailsSuccess(list);

      }
    };
    httpModel.TruckCardDetails(map, new MyObserver<String>(context, observerOnNextListener));
  }

  @Override
  public void TruckSelectKeyValueForType_2(String type) {
    Map<String, String> hashmap = new HashMap<>();
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        String s = JsonUtli.objectgetarray(data, "data");

        JSONArray jsonArray = new JSONArray(s);
        List<String>strings =new ArrayList<>();

        // The code list keeps response order and any duplicates. The map keeps the last keyValue
        // for a repeated code.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject o = jsonArray.getJSONObject(i);
          strings.add(o.getString("keyCode"));
          hashmap.put(o.getString("keyCode") , o.getString("keyValue"));
        }

        notificationsView.TruckSelectKeyValueForType_2_Success(strings.toArray(new String[strings.size()]), hashmap);
      }
    };
    httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));


  }

}
