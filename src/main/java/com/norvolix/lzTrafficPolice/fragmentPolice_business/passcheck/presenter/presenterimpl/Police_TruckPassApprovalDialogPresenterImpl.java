/*
 * Sends the approval request through httpModel with a MyObserver wrapping a listener. When a
 * response reaches Next, it tells the details view that the approval succeeded and logs the raw
 * body. The view is the Context itself, cast in the constructor.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter.Police_TruckPassApprovalDialogPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview.Police_vehicelePassDetailsView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.Map;

public class Police_TruckPassApprovalDialogPresenterImpl implements Police_TruckPassApprovalDialogPresenter {
    Context context;
    Police_vehicelePassDetailsView police_vehicelePassDetailsView;
    public Police_TruckPassApprovalDialogPresenterImpl(Context context) {
        this.context=context;
        // Throws ClassCastException if the context does not implement
        // Police_vehicelePassDetailsView, so only such an Activity can host this presenter.
        police_vehicelePassDetailsView= (Police_vehicelePassDetailsView) context;
    }

    @Override
    public void TruckAduitApplyInfo(Map<String, String> map) {
        //观察者
        ObserverOnNextListener observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String str) throws Exception {
                // Success is reported for any body delivered to Next, because the body's content
                // is never inspected.
                police_vehicelePassDetailsView.truckAduitApplyInfoSuccess();
                Log.i("info",str);
            }
        };
        httpModel.TruckAduitApplyInfo(map,new MyObserver<String>(context,observerOnNextListener));
    }
}
