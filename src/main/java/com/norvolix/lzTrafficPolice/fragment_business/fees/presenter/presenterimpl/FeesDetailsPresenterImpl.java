/*
 * Submits a payment request map through httpModel.zfbPay and handles the reply in a listener
 * wrapped in MyObserver with the stored Context. The reply string is logged, parsed as a JSON
 * object, and its "data" field is logged.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.FeesDetailsPresenter;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.Map;

import org.json.JSONObject;

public class FeesDetailsPresenterImpl implements FeesDetailsPresenter {

    Context context;


    public FeesDetailsPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void zfbPay(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String results) throws Exception {
                Log.i("info", results);
                // Both the JSONObject constructor and getString("data") throw JSONException on a
                // reply that is not an object or has no "data" key. Next declares throws
                // Exception, so the failure is not caught here.
                JSONObject jsonObject = new JSONObject(results);
                Log.i("info", jsonObject.getString("data"));

                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        };

        httpModel.zfbPay(map, new MyObserver(context, observerOnNextListener));
    }
}
