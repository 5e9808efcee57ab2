/*
 * Sends an attendance photo upload through httpModel and turns the JSON reply into one of two
 * callbacks on the details view: success when the reply's code field is the string 2000, and error
 * for any other code.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.ScrapDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview.ScrapDetailsView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class ScrapDetailsPresenterImpl implements ScrapDetailsPresenter {

    ScrapDetailsView view;
    Context context;

    /**
     * The context must also implement ScrapDetailsView, since it is cast to that type here; any
     * other context throws ClassCastException.
     */
    public ScrapDetailsPresenterImpl(Context context){
        this.context=context;
        view=(ScrapDetailsView) context;
    }


    @Override
    public void updateAttendancePhoto(String id, MultipartBody.Part part) {
        ObserverOnNextListener<String> listener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                // A reply without a code field makes getString throw, so neither view callback
                // runs.
                JSONObject jb = new JSONObject(body);
                if (jb.getString("code").equals("2000")) {
                    view.updateAttendancePhotoSuccess();
                } else {
                   view.updateAttendancePhotoError();
                }
            }
        };
        httpModel.updateAttendancePhoto(id,part,new MyObserver<>(context, listener));
    }
}
