/*
 * Shows every offence record stored by OffenceDAO in a list, with a back button that finishes the
 * activity. onCreate reads the records, turns each one into a string map keyed by the adapter's
 * column names, and binds the maps to the list view. An item click reads that row's values back
 * from its map.
 */
package com.norvolix.lzTrafficPolice.offence;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.offence.dao.OffenceDAO;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffenceListActivity extends Activity {
	
	private Button titleback_button;
	private ListView listView;
	private View.OnClickListener titlebacklistener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			OffenceListActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and the title layout can only
		// be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//定义标题类型为自定义
		setContentView(R.layout.offence_list_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 
				R.layout.titlebar);
		titleback_button = (Button)findViewById(R.id.back);
		titleback_button.setOnClickListener(titlebacklistener);
		listView = (ListView)findViewById(R.id.offence_data_listview);
		// Runs synchronously on the main thread during onCreate, so the list shows whatever the
		// DAO returns at creation time.
		List<OffenceRecord> offenceRecordList = new OffenceDAO(this).getAllData();
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		for(OffenceRecord data:offenceRecordList){
			Map<String,String> map = new HashMap<String,String>();
			// Converted to a String because SimpleAdapter here is fed maps of String values.
			map.put("offence_ID", Integer.valueOf(data.getOffence_ID()).toString());
			map.put("offence_date", data.getOffence_date());
			// Displayed plate is the location prefix joined directly to the number with no
			// separator; for example "X" and "12345" become "X12345".
			map.put("plate_number", data.getPlate_number_location()+data.getPlate_number());
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this,list,R.layout.offence_listview,
				new String[]{"offence_ID","offence_date","plate_number"}, 
				new int[]{R.id.offence_ID,R.id.offence_date,R.id.plate_number});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView offence_listview = (ListView)parent;
				// The cast holds because SimpleAdapter returns the list element itself, and each
				// element was built as a HashMap above.
				HashMap<String, String> map = (HashMap<String, String>)offence_listview.getItemAtPosition(position);
				String offence_ID = map.get("offence_ID");
				String offence_date = map.get("offence_date");
				String plate_number = map.get("plate_number");
			}
		});
	}
}
