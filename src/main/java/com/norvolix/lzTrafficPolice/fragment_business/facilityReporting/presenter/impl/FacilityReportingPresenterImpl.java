/*
 * Sends a facility report and turns the server's JSON reply into a view callback. upload wraps a
 * listener in MyObserver and passes it, with the parts and the field map, to
 * httpModel.addMyRoadWork. When the reply arrives, a code of 200 calls uploadSuccess, and any
 * other code calls uploadError with the reply's message field.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.FacilityReportingPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.FacilityReportingView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class FacilityReportingPresenterImpl implements FacilityReportingPresenter {

    Context context;
    FacilityReportingView facilityReportingView;
    /**
     * The context passed in must also implement FacilityReportingView, because it is cast to that
     * type here; otherwise construction throws ClassCastException.
     */
    public FacilityReportingPresenterImpl(Context context){
        this.context=context;
        facilityReportingView=(FacilityReportingView)this.context;
    }
    @Override
    public void upload(List<MultipartBody.Part> parts, Map<String, Object> map) {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                // The body must parse as a JSON object with a numeric code; the message string is
                // read only when the code is not 200.
                JSONObject jsonObject=new JSONObject(body);
                if (jsonObject.getInt("code")==200){
                    facilityReportingView.uploadSuccess();
                }else {
                    facilityReportingView.uploadError(jsonObject.getString("message"));
                }
            }
        };
        httpModel.addMyRoadWork(parts,map,new MyObserver<>(context, observerOnNextListener));
    }
}
