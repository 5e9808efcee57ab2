/*
 * Shows the bw_list screen with a ListView whose adapter has no data, so no rows appear.
 */
package com.norvolix.lzTrafficPolice.activity.bwbh;

import java.util.ArrayList;
import java.util.Map;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;

public class BanwenActivity extends HandFileBaseActivity {

	ListView lv_bw;
	@Override
	public void intiview() {
		lv_bw=(ListView) findViewById(R.id.lv_bw);
		// With an empty data list the adapter has a count of zero and never inflates a row, so
		// layout 0 and the null from/to arrays are never read.
		SimpleAdapter adapter=new SimpleAdapter(getApplicationContext(), new ArrayList<Map<String, ?>>(), 0, null, null);
		lv_bw.setAdapter(adapter);
	}
	
	@Override
	public void initdata() {
	
		
	}

	@Override
	protected String inittitle() {
		return "半会";
	}

	@Override
	protected int initlayout() {
		return R.layout.bw_list;
	}

}
