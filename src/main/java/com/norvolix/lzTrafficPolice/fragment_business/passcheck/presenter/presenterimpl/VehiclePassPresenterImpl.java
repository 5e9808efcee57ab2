/*
 * Sends truck pass requests through httpModel and passes the replies back to the screen that
 * created the presenter. The Context given to the constructor must also implement VehiclePassView,
 * because the constructor casts it. Each method wraps its own response listener in a MyObserver
 * bound to that same context. Only TruckCardSaveApplyInfo reports the result to the view: the
 * upload method just logs the raw reply, and SaveTruckCard does nothing with it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VehiclePassPresenterImpl implements VehiclePassPresenter {
    VehiclePassView vehiclePassView;
    Context context;
    public VehiclePassPresenterImpl(Context context) {
        this.context=context;
        // The cast throws ClassCastException if the context does not implement VehiclePassView, so
        // only such screens may create this presenter.
        vehiclePassView = (VehiclePassView) context;
    }

    @Override
    public void TruckCardSaveApplyInfo(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // The code is compared as text, so only a "code" of exactly "200" counts as
                // success; any other value passes the reply's "message" to the view.
                if (jsonObject.getString("code").equals("200")) {
                    vehiclePassView.saveTruckCardSuccess();
                }else {
                    vehiclePassView.saveTruckCardError(jsonObject.getString("message"));
                }
            }
        };
        httpModel.TruckCardSaveApplyInfo(map, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void SaveTruckCard(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {

            }
        };
        httpModel.SaveTruckCard(map,new MyObserver<String>(context,observerOnNextListener));
    }

    @Override
    public void TruckCardUploadFile(RequestBody applyNo, MultipartBody.Part parts) {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                // The raw upload response is only logged under the tag "info"; the view is not
                // told.
                Log.i("info",s);
            }
        };
        httpModel.TruckCardUploadFile(applyNo,parts,new MyObserver<String>(context,observerOnNextListener));
    }


}
