/*
 * Presenter for the replacement screen, whose view is the Context given to the constructor. Each
 * method sends its request through an httpModel call, with MyObserver wrapped around a one-off
 * listener. Where a listener reports back: details come from the "data" array as ApplyInfoBean
 * objects, the save-info result depends on the response's code field, and earlier records come
 * from a top-level array as VehicleLsjlBean objects.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiceleReplacementPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiceleReplacementView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehiceleReplacementPresenterImpl implements VehiceleReplacementPresenter {
  VehiceleReplacementView vehiceleReplacementView;
  Context context;

  public VehiceleReplacementPresenterImpl(Context context) {
    this.context = context;
    // Construction throws ClassCastException unless the Context implements
    // VehiceleReplacementView.
    vehiceleReplacementView = (VehiceleReplacementView) context;
  }

  @Override
  public void TruckCardDetails(Map<String, String> map) {

    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

        String s = JsonUtli.objectgetarray(data, "data");
        JSONArray jsonArray = new JSONArray(s);
        List<ApplyInfoBean> list = new ArrayList<>();
        Gson gson =new Gson();
        // Each array element becomes an ApplyInfoBean through Gson, in response order.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          ApplyInfoBean applyInfoBean = gson.fromJson(jsonObject.toString(), ApplyInfoBean.class);
          list.add(applyInfoBean);

        }

        // Reached with an empty list when the data array is empty.
        vehiceleReplacementView.getDetailsSuccess(list);

      }
    };
    httpModel.TruckCardDetails(map, new MyObserver<String>(context, observerOnNextListener));
  }


/**********
 * @Desc 个人申请  保存申请信息
 */
  @Override
  public void TruckCardSaveApplyInfo(Map<String, String> map) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {
        // Here the whole response is read as a JSON object rather than through JsonUtli. getString
        // converts a numeric code to text, so a code of 200 and a code of "200" both take the
        // success branch.
        JSONObject jsonObject =new JSONObject(data);
        if(jsonObject.getString("code").equals("200")){
          vehiceleReplacementView.saveTruckCardSuccess();
        }else {
          // Any other code, such as "500", passes the response's message to the view. A response
          // without a message field makes getString throw instead.
          vehiceleReplacementView.saveTruckCardError(jsonObject.getString("message"));
        }
      }
    };
    httpModel.TruckCardSaveApplyInfo(map, new MyObserver<String>(context, observerOnNextListener));

  }

  @Override
  public void SaveTruckCard(Map<String, String> map) {

    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {


      }
    };
    httpModel.SaveTruckCard(map, new MyObserver<String>(context, observerOnNextListener));

  }

  @Override
  public void TruckCardUploadFile(RequestBody requestBody, MultipartBody.Part file) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {

      }
    };

    httpModel.TruckCardUploadFile(requestBody, file, new MyObserver<>(context, observerOnNextListener));

  }

  @Override
  public void getPassCardApplyRecordByYHDHAndLSH(String yhdh, String id) {

    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
      @Override
      public void Next(String data) throws Exception {
        Log.i("info", data);
        List<VehicleLsjlBean> vehicleLsjlBean = new ArrayList<>();
        // This response is parsed as a top-level JSON array. Non-array text throws JSONException
        // before the view is called.
        JSONArray array = new JSONArray(data);
        // The length check only avoids creating Gson. An empty array still delivers an empty list
        // to the view, and otherwise each object becomes a VehicleLsjlBean in response order.
        if(array.length()> 0){
          Gson gson =new Gson();
          for(int i=0;i<array.length();i++){
            JSONObject o = array.getJSONObject(i);
            VehicleLsjlBean bean = gson.fromJson(o.toString(), VehicleLsjlBean.class);
            vehicleLsjlBean.add(bean);
          }
        }
        vehiceleReplacementView.getPassCardApplyRecordSuccess(vehicleLsjlBean);
      }
    };
    httpModel.getPassCardApplyRecordByYHDHAndLSH(yhdh, id, new MyObserver<String>(context, observerOnNextListener));


  }
}
