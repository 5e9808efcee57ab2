/*
 * Runs the two appointment network calls through httpModel and passes lookup results to the view.
 * checkAppointment parses the JSON reply and, only when its code field equals "1", turns the data
 * field into a VehicleInspAppointUser with Gson and hands it to the view. handleUser sends the
 * appointment ID and does nothing with the reply. Both calls wrap their listener in a MyObserver
 * built with the same Context.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.bean.VehicleInspAppointUser;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.presenter.CheckAppointmentPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view.interfaceview.CheckAppointmentView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CheckAppointmentPresenterImpl implements CheckAppointmentPresenter {

    Context context;
    CheckAppointmentView checkAppointmentView;

    public CheckAppointmentPresenterImpl(Context context) {
        this.context = context;
        // Requires a Context that also implements CheckAppointmentView, such as
        // CheckAppointmentActivity; any other Context fails this cast with a ClassCastException.
        checkAppointmentView = (CheckAppointmentView) context;

    }

    @Override
    public void checkAppointment(String rwbm) {
        ObserverOnNextListener listener = new ObserverOnNextListener<String>(){
            @Override
            public void Next(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                String code = jsonObject.getString("code");
                // Any other code, or a missing code key (which makes getString throw), ends with
                // no view callback.
                if(code.equals("1")){
                    VehicleInspAppointUser vehicleInspAppointUser = new Gson().fromJson(jsonObject.getString("data"),VehicleInspAppointUser.class);
                    checkAppointmentView.checkAppointmentSuccess(vehicleInspAppointUser);
                }
            }
        };
        httpModel.checkAppointment(rwbm,new MyObserver<String>(context,listener));
    }

    @Override
    public void handleUser(String appointmentID) {
        ObserverOnNextListener listener = new ObserverOnNextListener<String>(){
            @Override
            public void Next(String o) throws Exception {
            }
        };
        httpModel.handleUser(appointmentID,new MyObserver<String>(context,listener));
    }
}
