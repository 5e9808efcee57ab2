/*
 * Queries truck pass applications and turns the JSON reply into a list of Police_ApplyProcessBean
 * for the list view, which is the Context itself, cast in the constructor. On code "200" each
 * element of the data array is parsed with Gson. A non-empty list goes to the success callback,
 * and an empty one goes to the error callback with a no-data message. Any other code goes to the
 * error callback with a request-failed message.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.bean.Police_ApplyProcessBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.Police_VehiclePassListPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview.Police_VehiclePassListView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Police_VehiclePassListPresenterImpl implements Police_VehiclePassListPresenter {
    Context context;
    Police_VehiclePassListView police_vehiclePassListView;
    public Police_VehiclePassListPresenterImpl(Context context) {
        this.context=context;
        // Throws ClassCastException if the context does not implement Police_VehiclePassListView.
        police_vehiclePassListView= (Police_VehiclePassListView) context;
    }

    @Override
    public void TruckSeletcApplyInfo(Map<String, String> map) {
        //观察者
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String str) throws Exception {
                Log.i("info",str);
                JSONObject jsonObject=new JSONObject(str);
                // getString throws JSONException when the key is absent, and that exception leaves
                // Next because it declares throws Exception. A numeric 200 is also returned as the
                // text "200", so it still matches below.
                String code=jsonObject.getString("code");
                Gson gson=new Gson();
                List<Police_ApplyProcessBean> list=new ArrayList<>();
                //查询到数据
                if("200".equals(code)){
                    //结果转换
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for(int n=0;n<jsonArray.length();n++){
                        JSONObject object= jsonArray.getJSONObject(n);
                        // Each element is turned back into text and parsed by Gson. Keys matching
                        // the bean's field names fill those fields, and other keys are ignored.
                        list.add(gson.fromJson(object.toString(),Police_ApplyProcessBean.class));
                    }
                    // Example: a reply with code "200" and data [] leaves the list empty, so the
                    // error callback receives the no-data message instead of an empty list.
                    if(list.size()>0){
                        police_vehiclePassListView.truckSeletcApplyInfoSuccess(list);
                    }else{
                        police_vehiclePassListView.truckSeletcApplyInfoError("没有数据");
                    }
                    //请求失败
                }else {
                    police_vehiclePassListView.truckSeletcApplyInfoError("请求失败");
                }
            }
        };
        httpModel.TruckSeletcApplyInfo(map,new MyObserver<String>(context,observerOnNextListener));
    }

}
