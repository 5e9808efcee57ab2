/*
 * Loads the application records for the given yhdh through httpModel and hands them to the list
 * view as VehicleLsjlBean objects. The view is the Context passed to the constructor, cast to
 * VehiclePassListView.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassListPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassListView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehiclePassListPresenterImpl implements VehiclePassListPresenter {
VehiclePassListView vehiclePassListView;
Context context;
  public VehiclePassListPresenterImpl(Context context) {
    this.context =context;
    // Construction fails with ClassCastException unless the Context implements
    // VehiclePassListView.
    vehiclePassListView = (VehiclePassListView) context;
  }


  @Override
  public void getPassCardApplyRecord(String yhdh ) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {
        Log.i("info",data);
        List<VehicleLsjlBean> vehicleLsjlBean = new ArrayList<>();
        // The response must be a top-level JSON array, or JSONException is thrown. Each object
        // becomes a bean in response order, and an empty array gives the view an empty list.
        JSONArray array = new JSONArray(data);
       if(array.length()> 0){
         Gson gson =new Gson();
         for(int i=0;i<array.length();i++){
           JSONObject o = array.getJSONObject(i);
           VehicleLsjlBean bean = gson.fromJson(o.toString(), VehicleLsjlBean.class);
           vehicleLsjlBean.add(bean);
         }
       }
        vehiclePassListView.getlsjlsuccess(vehicleLsjlBean);
      }
    };
    httpModel.getPassCardApplyRecord(yhdh , new MyObserver<String>(context, observerOnNextListener));

  }
}
