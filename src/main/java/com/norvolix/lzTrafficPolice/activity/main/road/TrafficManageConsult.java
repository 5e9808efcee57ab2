/*
 * Lists traffic-police news items and opens the chosen item's page. onCreate wires the title bar,
 * then a worker thread runs MyAsyncTask, parses the reply into TrafficManagementInformation
 * objects, and turns each into a map of title, shortened date, ID and URL. The adapter and click
 * handler are then set on the UI thread, and a tap passes that row's URL to
 * TrafficManagerDateShowActivity. If the fetch or parse fails, no adapter is set and the list
 * stays blank.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TrafficManagementInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficManageConsult extends Activity{
	
	Button button_back;
	Button userinfo;
	ListView activityList;
	TextView menu;
	
	/**
	 * Covers the unchecked cast of a list item back to HashMap in the click handler.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_traffic_manager);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button)findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView)findViewById(R.id.menu);
        menu.setText("交警资讯");
        menu.setVisibility(View.VISIBLE);
        
        activityList = (ListView) findViewById(R.id.activityList);//lv
        // Both lists are filled only on the worker thread and read on the UI thread after
        // runOnUiThread is posted, so nothing else touches them at the same time.
        List<TrafficManagementInformation> trafficList = new ArrayList<TrafficManagementInformation>();//entity
        List<Map<String, String>> maplist = new ArrayList<Map<String, String>>();//维护title

        Map<String,String> params = new HashMap<String,String>();
        params.put("functionName", "JTGLZX");
        // Declared final so the anonymous thread below can capture it.
        final MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(),MyConstant.getTrafficManagerDataUrl, "", params);
        new Thread() {
            public void run() {
        String result = null;
        try {
            // get() waits for the task on this worker thread, so the list is built only after the reply arrives.
            result = myAsyncTask.execute("").get();
            // A reply with no closing bracket, or one only at index 0, is skipped, so substring
            // below cannot be given a range that ends before it starts.
            if(result != null && result.lastIndexOf("]") > 0){
            	// Drops the first character and everything from the last bracket on, turning
            	// [{...}] into {...} for the JSONObject parser.
            	result = result.substring(1, result.lastIndexOf("]"));
            	
    			JSONObject obj = new JSONObject(result);
    			JSONArray ainfo = obj.getJSONArray("TrafficManagementInformation");
    			
    			for(int i=0;i<ainfo.length();i++){
    				JSONObject item = new JSONObject(ainfo.get(i).toString());
    				TrafficManagementInformation ti = new TrafficManagementInformation();
    				ti.setTrafficMIID(item.getString("trafficMIID"));
    				ti.setTrafficMITitle(item.getString("trafficMITitle"));
    				ti.setTrafficMIDate(item.getString("trafficMIDate"));
    				ti.setTrafficMIURL(item.getString("trafficMIURL"));
    				trafficList.add(ti);
    			}
            }
            // Runs even when the reply was skipped, leaving maplist empty and the adapter with no
            // rows.
            for (TrafficManagementInformation tinfo : trafficList) {
    			Map<String,String> map = new HashMap<String,String>();
    			map.put("trafficMITitle", tinfo.getTrafficMITitle());
    			// Keeps only the first ten characters, so a 19-character timestamp shows just its
    			// leading date part; shorter values pass through unchanged.
    			map.put("trafficMIDate", tinfo.getTrafficMIDate().length()>10 ? tinfo.getTrafficMIDate().substring(0,10):tinfo.getTrafficMIDate());
    			map.put("trafficMIID", tinfo.getTrafficMIID());
    			map.put("trafficMIURL", tinfo.getTrafficMIURL());
    			maplist.add(map);//后台取回来的数据装载到list
    		}
            // Views may only be changed on the main thread, so the adapter and listener are
            // attached there.
            runOnUiThread(new Runnable() {
                public void run() {
    		// Binds each map's title and date keys to the row layout's two text views; ID and URL
    		// stay in the map for the click handler.
    		SimpleAdapter adapter = new SimpleAdapter(TrafficManageConsult.this,maplist,R.layout.newsitems,
    				new String[]{"trafficMITitle","trafficMIDate"},
    				new int[]{R.id.zt,R.id.sj});
    		activityList.setAdapter(adapter);
    		activityList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    				ListView listView = (ListView) parent;
                    // The adapter's items are the maps built above, so this cast holds for every
                    // row.
                    HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);
                    String trafficMIURL = map.get("trafficMIURL");
                    
                    // The target reads this extra first and skips its own lookup when it is
                    // non-empty.
                    Intent intent = new Intent(TrafficManageConsult.this,TrafficManagerDateShowActivity.class);
                    intent.putExtra("trafficMIURL", trafficMIURL);
                    startActivity(intent);
				}
    		});
                }
            });
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
        	e.printStackTrace();
        }
            }
        }.start();
	}
	
    /**
     * userinfo is also registered here, but only the back ID is handled, so its clicks do nothing.
     */
    View.OnClickListener titleListener = new View.OnClickListener(){
    	@Override
		public void onClick(View v) {
			if(v.getId() == R.id.back){
				finish();
			}
		}
		
    };
	
}
