/*
 * Shows a server-supplied list of work places of one fixed type and opens a detail screen for the
 * tapped entry. onCreate sets up the custom title bar, then starts a worker thread that calls
 * getWorkPlaceFormSericeByPlaceID, which blocks on a MyAsyncTask request and parses the reply into
 * WorkPlaceVO objects. The result goes back to the main thread. There WorkPlaceAdapter renders one
 * name per row, and the item click handler copies the tapped entry's fields into an Intent for
 * WorkPlaceShowActivity. A null or empty result shows the no-result text view instead.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceShowActivity;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机动车道路救援
 */
public class VehicleRoadRescueActivity  extends Activity{
	Button button_back;
	TextView menu;
	String typeID;
	String typeName;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题栏
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);   
		// The custom title feature requested just above has to come before this call, because
		// Android rejects window feature requests once content has been set.
		setContentView(R.layout.workplace_list_activity);
		
		// Only after the feature was requested and content was set can the title layout be
		// installed here, and the back button and menu views looked up from it.
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		this.button_back=(Button)findViewById(R.id.back);  
		button_back.setOnClickListener(titleListener);    
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("机动车道路救援");
		menu.setVisibility(TextView.VISIBLE);

		// Sent as the workPlaceTypeID request parameter of the list query.
		typeID= "6";
		typeName= "机动车道路救援";
		// This call runs on a worker thread; the list is shown on the main thread once the request
		// finishes. A null result (empty response) and an empty list both lead to the no-result
		// text below.
		new Thread() {
			public void run() {
		final List<WorkPlaceVO> workPlaceList = getWorkPlaceFormSericeByPlaceID(typeID);
		runOnUiThread(new Runnable() {
			public void run() {
		if(workPlaceList!=null&&workPlaceList.size()>0){
			// The adapter holds the same list reference that the click handler indexes, so a row's
			// position maps directly to the entry whose fields are sent.
			WorkPlaceAdapter adapter = new WorkPlaceAdapter(getApplicationContext(),R.layout.workplace, workPlaceList);  
			ListView listVeiew = (ListView)findViewById(R.id.listViewPlace);
			listVeiew.setAdapter(adapter);
			listVeiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
	       			intent.setClass(VehicleRoadRescueActivity.this,WorkPlaceShowActivity.class);
	       			// Every field of the tapped WorkPlaceVO is passed as a string extra under
	       			// these keys.
	       			intent.putExtra("placeID", workPlaceList.get(position).getWorkPlaceID());
	       			intent.putExtra("placeName", workPlaceList.get(position).getWorkPlaceName());
	       			intent.putExtra("placeTypeID", workPlaceList.get(position).getWorkPlaceTypeID());
	       			intent.putExtra("introduction", workPlaceList.get(position).getIntroduction());
	       			intent.putExtra("TEL", workPlaceList.get(position).getTel());
	       			intent.putExtra("address", workPlaceList.get(position).getAddress());
	       			intent.putExtra("workService", workPlaceList.get(position).getWorkService());
	       			intent.putExtra("workTime", workPlaceList.get(position).getWorkTime());
	       			intent.putExtra("GPS", workPlaceList.get(position).getGPS());
	       			startActivity(intent); 
				}
				
			});
		}else {
			TextView workPlaceNoResultTxt = (TextView) findViewById(R.id.workplace_noresult);
			workPlaceNoResultTxt.setVisibility(TextView.VISIBLE);
		}
			}
		});
			}
		}.start();
	}
	
	 /**
	  * Builds the request map and runs MyAsyncTask against getWorkPlaceListByType. It returns null
	  * for a null reply or one without a usable closing bracket, and otherwise a list of parsed
	  * entries, which may be empty.
	  */
	 private List<WorkPlaceVO> getWorkPlaceFormSericeByPlaceID(String workPlaceTypeId) { 
		 List<WorkPlaceVO> workPlaceList = new ArrayList<WorkPlaceVO>();
			Map<String,String> paramMap=new HashMap<String,String>();
			paramMap.put("workPlaceTypeID", workPlaceTypeId);
			MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
					MyConstant.getWorkPlaceListByType,"",paramMap);
			try {
				// get() blocks the calling thread until the task finishes. This method is called
				// from the worker thread in onCreate, so the UI thread is not held up.
				String jsonResult =task.execute("").get();
				System.out.println("办事地点"+jsonResult);
				if(jsonResult==null||jsonResult.lastIndexOf("]")<1){
					workPlaceList = null ;
				}else{
				    // The response must be a one-element JSON array containing ']'. Dropping the
				    // first character and everything from the last ']' leaves the object, e.g.
				    // [{"WorkPlace":[...]}] becomes {"WorkPlace":[...]}. Without ']' it is
				    // treated like an empty response.
				    String jsonStr = jsonResult.substring(1, jsonResult.lastIndexOf("]"));
					JSONObject json = new JSONObject(jsonStr);
					JSONArray spots = json.getJSONArray("WorkPlace");
					// getString throws JSONException when a key is missing, and the handler below
					// catches it. The entries added so far are kept: if the third entry lacks
					// "tel", the first two are returned.
					for(int i = 0; i < spots.length(); i++) {
						WorkPlaceVO workPlaceVO = new WorkPlaceVO();
						// Each array element is turned back into a string and parsed again as its
						// own JSONObject.
						JSONObject result = new JSONObject(spots.get(i).toString());
						workPlaceVO.setWorkPlaceID(result.getString("workPlaceID"));
						workPlaceVO.setWorkPlaceName(result.getString("workPlaceName"));
						workPlaceVO.setTel(result.getString("tel"));
						workPlaceVO.setGPS(result.getString("GPS"));
						workPlaceVO.setIntroduction(result.getString("introduction"));
						workPlaceVO.setWorkService(result.getString("workService"));
						workPlaceVO.setWorkTime(result.getString("workTime"));
						workPlaceVO.setAddress(result.getString("address"));
						workPlaceVO.setWorkPlaceTypeID(result.getString("workPlaceTypeID"));
						workPlaceList.add(workPlaceVO);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// After an interrupted or failed task, or if the outer object cannot be parsed, this
			// is the still-empty list. The caller then shows the no-result text just as for null.
			return workPlaceList;
	 }
	 
		/**
		 * Shared by the title bar; it closes the screen only when the clicked view is the back
		 * button.
		 */
		View.OnClickListener titleListener=new View.OnClickListener() { 
	         @Override
	         public void onClick(View v) {
	           if(v.getId()==R.id.back){
	        	   finish();
	           }
	         } 
		};

		/**
		 * Adapter over the fetched list that shows only each place's name, inflated from the given
		 * row layout.
		 */
		class WorkPlaceAdapter extends BaseAdapter {
		    private int mResourceId;  
		    private List<WorkPlaceVO> list;  
		    private Context context;
		    
		    public WorkPlaceAdapter(Context context, int textViewResourceId,  
		            List<WorkPlaceVO> objects) {  
		        mResourceId = textViewResourceId;  
		        list = objects;  
		        this.context = context;
		    }
		    
		    @Override
		    public Object getItem(int position) { 
		        return list.get(position);  //返回一个列表项的内容
		    }
		    
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        WorkPlaceVO item = (WorkPlaceVO)getItem(position);  
		        
		        // A new row is inflated on every call and convertView is not reused, so each row
		        // is built from scratch.
		        final View view = LayoutInflater.from(context).inflate(mResourceId, null);
		        if (view!=null) {  
		            TextView placeName = (TextView) view.findViewById(R.id.palcename);  
		            placeName.setText(item.getWorkPlaceName());  
		        }  
		        return view;  
		    }

		    @Override
		    public int getCount() {
		        return list.size();
		    }

		    @Override
		    public long getItemId(int position) {
		        // The position doubles as the item ID, because the entries carry no numeric key of
		        // their own here.
		        return position;  //返回一个列表项的ID
		    }
		}

}
