/*
 * Fetches the traffic broadcast list over HTTP and hands the parsed items to the screen. The
 * constructor takes a context that must also implement MessageView. The request method builds a
 * listener whose Next callback DES-decrypts the response with DESKey's key, extracts the
 * TrafficBroadcast array, converts each element with Gson and then delivers the list through
 * messageView. The listener is wrapped in a MyObserver built with the same context and passed to
 * httpModel.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_main.message.presenter.MessagePresenter;
import com.norvolix.lzTrafficPolice.fragment_main.message.view.MessageView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;
import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagePresenterImpl implements MessagePresenter {
    MessageView messageView;

    Context context;

    public MessagePresenterImpl(Context context){
        this.context=context;
        // The cast throws ClassCastException unless the context passed in implements MessageView,
        // so only such activities can build this presenter.
        this.messageView=(MessageView)context;
    }
    @Override
    public void getTrafficBroadcastList() {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String json= DesUtil.decrypt(s, DESKey.getKey());
                String json1 = new String(json.getBytes("UTF-8"));
                Log.i("info",json1);
                List<TrafficBroadcast> trafficBroadcasts=new ArrayList<>();
                Gson gsons=new Gson();
                String jsonarray= JsonUtli.getJsonarray(json1,"TrafficBroadcast");
                JSONArray jsonArray=new JSONArray(jsonarray);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    TrafficBroadcast trafficBroadcast=gsons.fromJson(jsonObject.toString(),TrafficBroadcast.class);
                    trafficBroadcasts.add(trafficBroadcast);
                    // Index i is the element just appended, so the date is copied from that
                    // element's trafficBroadcastDate string; getString throws if the key is
                    // absent.
                    trafficBroadcasts.get(i).setTrafficMIDate(jsonObject.getString("trafficBroadcastDate"));
                }
               messageView.gettrafficbroadcast(trafficBroadcasts);
            }
        };
        httpModel.getTrafficBroadcastList(new MyObserver<String>(context,observerOnNextListener));
    }
}
