/*
 * Lists the accident records returned by AccidentDAO. Each row shows the ID, the date, and the
 * province followed by the plate number. onCreate sets up the custom title bar, reads the records,
 * turns each into a string map, and binds the maps to three text views through a SimpleAdapter.
 * Tapping a row reads that row's map back and prints its ID.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccidentListActivity extends Activity{
	private ListView listView;
	private Button button_back;
	private TextView menu;
	
	private View.OnClickListener titlebacklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This listener is set only on the back button, so it simply closes the screen.
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.offence_list_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titlebacklistener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("事故列表");
		menu.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.offence_data_listview);
		
		AccidentDAO accidentDAO = new AccidentDAO(this);
		// The DAO is queried twice: once for the record count, then for records starting at 0 with
		// that count.
		List<AccidentRecord> accidentRecords = accidentDAO.getScrollData(0, accidentDAO.getCount());
		
		List<Map<String, String>> list_map = new ArrayList<Map<String,String>>();
		for(AccidentRecord ar : accidentRecords){
			Map<String,String> map = new HashMap<String, String>();
			// SimpleAdapter binds text, so the numeric ID is stored as a string, e.g. 12 becomes
			// "12".
			map.put("accident_ID",  Integer.valueOf(ar.getAccident_ID()).toString());
			map.put("accident_date", ar.getAccident_date());
			// The province and plate number are joined with no separator and shown in a single
			// text view.
			map.put("accident_plate_number", ar.getAccident_province()+ar.getAccident_plate_number());
			list_map.add(map);
		}
		// The key array and the view-id array pair up by position, so accident_ID, accident_date
		// and accident_plate_number go to offence_ID, offence_date and plate_number.
		SimpleAdapter adapter = new SimpleAdapter(AccidentListActivity.this, list_map, R.layout.offence_listview, new String[]{"accident_ID","accident_date","accident_plate_number"}, new int[]{R.id.offence_ID,R.id.offence_date,R.id.plate_number});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> adapter, View v,
					int position, long id) {
				ListView listView = (ListView) adapter;
				// The cast holds because every item given to the adapter is a HashMap built in the
				// loop above.
				HashMap<String, String> map = (HashMap<String, String>)listView.getItemAtPosition(position);
				String accident_ID = map.get("accident_ID");
				String accident_date = map.get("accident_date");
				String accident_plate_number = map.get("accident_plate_number");
				System.out.println(accident_ID);
			}
		});
	}
}
