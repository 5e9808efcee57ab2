package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.impl.ElectricVehicleUnbindingPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether to unbind one electric bicycle. On confirm it sends the unbinding through the
 * presenter, which reports back to the context (it must implement ElectricVehicleUnbindingView).
 */
public class ElectricVehicleUnbindingDialog extends Dialog {
	Context context;
	String t_Electricbicycleid;
	Button btn_unbinding_sure, btn_unbinding_cancel;

	public ElectricVehicleUnbindingDialog(Context context, String t_Electricbicycleid) {
		super(context);
		this.context = context;
		this.t_Electricbicycleid = t_Electricbicycleid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("确定要解绑该车辆吗？");
		setContentView(R.layout.dialog_electric_vehicle_unbinding);
		btn_unbinding_sure = (Button) findViewById(R.id.btn_unbinding_sure);
		btn_unbinding_cancel = (Button) findViewById(R.id.btn_unbinding_cancel);
		btn_unbinding_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("actionType", "dzzjjb");
				map.put("t_Electricbicycleid", t_Electricbicycleid);
				new ElectricVehicleUnbindingPresenterImpl(context).electricVehicleUnbinding(map);
				dismiss();
			}
		});
		btn_unbinding_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
