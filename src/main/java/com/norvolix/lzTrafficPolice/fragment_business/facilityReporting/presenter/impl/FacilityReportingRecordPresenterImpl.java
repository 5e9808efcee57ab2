/*
 * Fetches the road-work report list and hands it to the view as beans. getRoadWork passes the
 * query map, with a MyObserver, to httpModel.getRoadWork. On a reply with code 200, the data field
 * is read as a JSON array, each element is mapped with Gson into a FacilityReportingRecordBean,
 * and the list goes to getRoadWordSuccess. Any other code sends the message field to
 * getRoadWordError.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean.FacilityReportingRecordBean;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.FacilityReportingRecordPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.FacilityReportingRecordView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacilityReportingRecordPresenterImpl implements FacilityReportingRecordPresenter {
    FacilityReportingRecordView facilityReportingRecordView;
    Context context;
    /**
     * Requires a context that implements FacilityReportingRecordView; otherwise the cast here
     * throws ClassCastException.
     */
    public FacilityReportingRecordPresenterImpl(Context context){
        this.context=context;
        facilityReportingRecordView=(FacilityReportingRecordView)this.context;
    }
    @Override
    public void getRoadWork(Map<String, Object> map) {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                JSONObject jsonObject=new JSONObject(body);
                if (jsonObject.getInt("code")==200){
                    Gson gson=new Gson();
                    List<FacilityReportingRecordBean> facilityReportingRecordBeans=new ArrayList<>();
                    // data is read as a string and parsed again, so it must hold JSON array text;
                    // an empty array gives an empty list that still goes to the success callback.
                    JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                    for (int i=0;i<jsonArray.length();i++){
                        // Each element is turned back into text so Gson can bind it, and the list
                        // keeps the server's order; for example, three elements give three beans
                        // at indices 0 to 2.
                        facilityReportingRecordBeans.add(gson.fromJson(jsonArray.getJSONObject(i).toString(),FacilityReportingRecordBean.class));
                    }
                    facilityReportingRecordView.getRoadWordSuccess(facilityReportingRecordBeans);
                }else {
                    facilityReportingRecordView.getRoadWordError(jsonObject.getString("message"));
                }
            }
        };
        httpModel.getRoadWork(map,new MyObserver<>(context,observerOnNextListener));
    }
}
