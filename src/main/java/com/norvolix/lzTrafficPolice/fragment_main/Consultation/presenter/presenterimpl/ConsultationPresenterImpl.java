/*
 * Requests top news through httpModel and turns the JSON reply into TopNews objects for the view.
 * getTopNewsList wraps a listener in MyObserver, and the listener's Next method parses the reply
 * and calls getTopNews on the view.
 */
package com.norvolix.lzTrafficPolice.fragment_main.Consultation.presenter.presenterimpl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_main.Consultation.presenter.ConsultationPresenter;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.view.ConsultationView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.vo.TopNews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ConsultationPresenterImpl implements ConsultationPresenter {

    Context context;
    ConsultationView consultationView;
    public ConsultationPresenterImpl(Context context) {
        this.context = context;
        // The context doubles as the view, so it must implement ConsultationView or this cast
        // throws ClassCastException.
        consultationView = (ConsultationView) context;
    }

    @Override
    public void getTopNewsList(String CompanyID, String GroupID) {
        ObserverOnNextListener<String> m_listener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String response) throws Exception {
                List<TopNews> list = new ArrayList<>();
                JSONArray array = new JSONArray(response);
                // The reply must be a JSON array whose first object holds a TopNews array; an
                // empty outer array or a missing key makes JSONArray throw JSONException, which
                // Next declares.
                JSONArray topNewArr = array.getJSONObject(0).getJSONArray("TopNews");
                Gson gson = new Gson();
                for (int i=0;i<topNewArr.length();i++){
                    list.add(gson.fromJson(topNewArr.getJSONObject(i).toString(),TopNews.class));
                }
                consultationView.getTopNews(list);
            }
        };
        httpModel.getTopNewsList(CompanyID,GroupID,new MyObserver<String>(context,m_listener));
    }
}
