/*
 * Sends the given request parameters to the server through httpModel.addAuxiliaryPolice. The call
 * goes through a MyObserver built from the stored Context and a listener whose Next callback
 * receives the response as a String.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.presenter.AddAuxiliaryPolicePresenter;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.Map;

public class AddAuxiliaryPolicePresenterImpl implements AddAuxiliaryPolicePresenter {

    /**
     * Set once in the constructor and passed to every MyObserver this presenter creates.
     */
    Context context;

    public AddAuxiliaryPolicePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void addAuxiliaryPolice(Map<String,String> param){
        ObserverOnNextListener<String> listener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String data) throws Exception {
            }
        };
        httpModel.addAuxiliaryPolice(param,new MyObserver<>(context,listener));
    }

}
