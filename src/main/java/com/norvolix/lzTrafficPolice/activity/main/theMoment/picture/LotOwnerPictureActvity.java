package com.norvolix.lzTrafficPolice.activity.main.theMoment.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 快处快赔：多车事故现场拍照，与两车事故相同，另选事故车辆数（即当事人数）。
 */
public class LotOwnerPictureActvity extends DoubleOwnerPictureActvity {

	Spinner car_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.car_count_ll).setVisibility(View.VISIBLE);
		car_count = (Spinner) findViewById(R.id.car_count);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "3", "4", "5" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		car_count.setAdapter(adapter);
	}

	@Override
	protected String title() {
		return "多车事故拍照";
	}

	@Override
	protected String partyCount() {
		return car_count.getSelectedItem().toString();
	}
}
