/*
 * Sends a query through httpModel.illega, turns the string response into IllegalInfoBean objects
 * and reports them to the QueryView that the given Context must implement. The response must be a
 * JSON array whose first object holds an array under FXCJTWFJXXX. Each element of that array
 * becomes one bean via Gson. An empty inner array is reported to the view as a fixed error message
 * instead of a list.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.QueryPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.QueryView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryPresenterImpl implements QueryPresenter {

    Context context;
    QueryView queryView;

    public QueryPresenterImpl(Context context) {
        this.context = context;
        // Throws ClassCastException unless the Context also implements QueryView.
        queryView = (QueryView) context;
    }

    @Override
    public void illega(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String response) throws Exception {
                List<IllegalInfoBean> list = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(response);
                // An empty outer array or a missing FXCJTWFJXXX key makes these calls throw
                // JSONException out of Next, so neither view callback is reached.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                JSONArray jsonArray1 = jsonObject.getJSONArray("FXCJTWFJXXX");
                if (jsonArray1.length() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        IllegalInfoBean infoBean = gson.fromJson(jsonArray1.getJSONObject(i).toString(), IllegalInfoBean.class);
                        list.add(infoBean);
                    }
                    queryView.getIllegaListSuccess(list);
                } else {
                    queryView.getIllegaListError("暂未查询到违法数据");
                }
            }
        };
        // The parsing above runs only if the listener's Next is called with the response.
        httpModel.illega(map,new MyObserver<>(context,observerOnNextListener) );
    }

}
