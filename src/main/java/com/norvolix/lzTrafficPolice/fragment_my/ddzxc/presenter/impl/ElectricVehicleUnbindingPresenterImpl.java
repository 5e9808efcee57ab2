/*
 * Sends the unbinding request through httpModel, wrapped in a MyObserver. When the listener's Next
 * receives the response string, it logs it and tells the hosting view that the request succeeded.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.ElectricVehicleUnbindingPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.ElectricVehicleUnbindingView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;

import java.util.Map;

public class ElectricVehicleUnbindingPresenterImpl implements ElectricVehicleUnbindingPresenter {
	Context context;
	ElectricVehicleUnbindingView electricVehicleUnbindingView;

	public ElectricVehicleUnbindingPresenterImpl(Context context) {
		this.context = context;
		// The cast requires the given Context to implement ElectricVehicleUnbindingView; any other
		// Context throws ClassCastException here in the constructor.
		electricVehicleUnbindingView = (ElectricVehicleUnbindingView) context;
	}

	@Override
	public void electricVehicleUnbinding(Map<String, String> map) {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
			@Override
			public void Next(String res) throws Exception {
				Log.i("info",res);
				// Success is reported for any response string that reaches Next; the content is
				// only logged, not inspected.
				electricVehicleUnbindingView.electricVehicleUnbindingSuccess();

			}
		};
		httpModel.electricVehicleUnbinding(map, new MyObserver<String>(context, observerOnNextListener));
	}
}
