/*
 * Presenter for the fee query screen: it sends requests through httpModel and passes each reply to
 * the FeesView taken from the constructor's Context. getBarCode parses the reply into a
 * Fees_JSZBean and reports either success or an error message. getYzm hands the raw captcha reply
 * to the view without parsing it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JSZBean;
import com.norvolix.lzTrafficPolice.fragment_business.fees.presenter.FeesPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.fees.view.FeesView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;

import java.util.Map;

public class FeesPresenterImpl implements FeesPresenter {
    FeesView feesView;
    Context context;

    public FeesPresenterImpl(Context context) {
        this.context = context;
        // The Context must implement FeesView, otherwise this cast throws ClassCastException at
        // construction.
        feesView = (FeesView) context;
    }

    @Override
    public void getBarCode(Map<String, String> map) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String results) throws Exception {
                Log.i("info", results);
                Fees_JSZBean fees_jszBean = (Fees_JSZBean) JsonUtli.getJSON(results, Fees_JSZBean.class);
                // A null bean from JsonUtli.getJSON is treated as a failed query, and the error
                // message is pulled from the same reply text.
                if(fees_jszBean != null){
                    feesView.success(fees_jszBean);
                }else{
                    feesView.error(JsonUtli.getJSONmessage(results));
                }
            }
        };

        httpModel.getBarCode(map, new MyObserver(context, observerOnNextListener));
    }

    @Override
    public void getYzm() {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String results) throws Exception {
                feesView.yzm(results);
            }
        };
        httpModel.getYzm(new MyObserver(context, observerOnNextListener));
    }
}
