/*
 * Fetches a truck pass application's processing steps and the code/label lists for two kinds of
 * selection, then hands the parsed results to the screen. The constructor casts the Context to
 * VehiclePassProcessView, so the caller must implement that interface. Every request goes through
 * httpModel, with a MyObserver that wraps a listener bound to the same context. In each reply, the
 * listener reads the "data" array with JsonUtli.objectgetarray before converting it: into beans
 * for the process steps, or into a code array plus a code-to-label map for the selection lists.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyProcessBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassProcessPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassProcessView;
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

public class VehiclePassProcessPresenterImpl implements VehiclePassProcessPresenter {
    Context context;
    VehiclePassProcessView vehiclePassProcessView;

    public VehiclePassProcessPresenterImpl(Context context) {
        this.context = context;
        // Throws ClassCastException if the context is not a VehiclePassProcessView.
        vehiclePassProcessView = (VehiclePassProcessView) context;
    }

    @Override
    public void TruckCardApplyProcess(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String data) throws Exception {
                // The "data" field is pulled out as a string and parsed again as a JSONArray, so
                // each element must be a JSON object for getJSONObject to succeed.
                String str = JsonUtli.objectgetarray(data, "data");

                JSONArray jsonArray = new JSONArray(str);
                List<ApplyProcessBean> processBeanList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and mapped by Gson onto
                    // ApplyProcessBean, keeping the server's order.
                    processBeanList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), ApplyProcessBean.class));
                }
                vehiclePassProcessView.getProcess(processBeanList);
            }
        };
        httpModel.TruckCardApplyProcess(map, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void TruckSelectKeyValueForType_1(String type) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String data) throws Exception {
                // A new map is made for each reply, so entries from an earlier response never
                // carry over.
                Map<String, String> stringMap = new HashMap<>();
                String data_str = JsonUtli.objectgetarray(data, "data");
                JSONArray jsonArray = new JSONArray(data_str);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_ = jsonArray.getJSONObject(i);
                    strings.add(jsonObject_.getString("keyCode"));
                    // A repeated keyCode appears twice in the array, but the map keeps only the
                    // keyValue seen last.
                    stringMap.put(jsonObject_.getString("keyCode"), jsonObject_.getString("keyValue"));
                }
                // The array order follows the server list, so array index i lines up with element
                // i of the reply.
                vehiclePassProcessView.TruckSelectKeyValueForType_1_Success(strings.toArray(new String[strings.size()]), stringMap);
            }
        };
        httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void TruckSelectKeyValueForType_2(String type) {
        // Unlike Type_1, this map is made once per call, outside the listener; the listener
        // captures it and fills it when the reply arrives.
        final Map<String, String> hashmap = new HashMap<>();
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String data) throws Exception {
                String data_str = JsonUtli.objectgetarray(data, "data");
                JSONArray jsonArray = new JSONArray(data_str);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_ = jsonArray.getJSONObject(i);
                    strings.add(jsonObject_.getString("keyCode"));
                    hashmap.put(jsonObject_.getString("keyCode"), jsonObject_.getString("keyValue"));
                }
                vehiclePassProcessView.TruckSelectKeyValueForType_2_Success(strings.toArray(new String[strings.size()]), hashmap);
            }
        };

        httpModel.TruckSelectKeyValue(type, new MyObserver<String>(context, observerOnNextListener));
    }


}
