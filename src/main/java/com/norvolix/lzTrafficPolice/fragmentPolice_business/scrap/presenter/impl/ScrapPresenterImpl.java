/*
 * Loads jurisdictions, and the scrap records of one jurisdiction, through httpModel for the view
 * that created it. Each request builds a listener that parses the JSON reply. Only when the
 * reply's code field is the string 2000 does the listener decode the data field with Gson into a
 * list of beans and hand it to the matching ScrapView callback. Replies with any other code reach
 * no callback, so the view keeps what it already shows.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.JurisdictionBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.ScrapBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.ScrapPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview.ScrapView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScrapPresenterImpl implements ScrapPresenter {
    public ScrapView scrapView;
    public Context context;

    /**
     * The context is cast to ScrapView, so only a context implementing that interface may be
     * passed.
     */
    public ScrapPresenterImpl(Context context) {
        this.context=context;
        scrapView=(ScrapView) context;
    }

    @Override
    public void selectJurisdiction() {
        ObserverOnNextListener<String> listener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                JSONObject jb = new JSONObject(body);
                if (jb.getString("code").equals("2000")) {
                    Gson gson=new Gson();
                    // A TypeToken is needed because the generic element type is otherwise erased
                    // and Gson could not build JurisdictionBean objects.
                    Type type=new TypeToken<ArrayList<JurisdictionBean>>(){}.getType();
                    List<JurisdictionBean> resultData=gson.fromJson(jb.getString("data"),type);
                    scrapView.selectJurisdictionSuccess(resultData);
                }
            }
        };
        httpModel.selectJurisdiction(new MyObserver<>(context, listener));
    }

    @Override
    public void selectScrapByJurisdictionId(String jurisdiction_id) {
        ObserverOnNextListener<String> listener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                JSONObject jb = new JSONObject(body);
                if (jb.getString("code").equals("2000")) {
                    Gson gson=new Gson();
                    Type type=new TypeToken<ArrayList<ScrapBean>>(){}.getType();
                    List<ScrapBean> resultData=gson.fromJson(jb.getString("data"),type);
                    scrapView.selectScrapByJurisdictionIdSuccess(resultData);
                }
            }
        };
        // The id arrives as a string; ScrapActivity builds it by string concatenation of an int
        // id, so 7 becomes "7".
        httpModel.selectScrapByJurisdictionId(jurisdiction_id,new MyObserver<>(context, listener));
    }
}
