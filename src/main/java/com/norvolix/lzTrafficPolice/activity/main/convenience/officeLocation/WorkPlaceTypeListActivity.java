/*
 * Lists office categories fetched from MyConstant.workPlaceTypeUrl. onCreate starts a worker
 * thread that calls getWorkPlaceType, which waits on MyAsyncTask and parses the JSON into
 * WorkPlaceType objects. The result goes back to the UI thread, where a non-empty list is bound to
 * WorkPlaceTypeAdapter and anything else shows the no-result text. Tapping a row opens
 * WorkPlaceListActivity with that type's ID and name as placeID and placeName.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlaceTypeListActivity  extends Activity{
	
	Button button_back;	TextView menu;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);			//设置它之后才可以自定义头
			
			setContentView(R.layout.workplace_type_list_activity);
			
			 this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
			//设置头显示内容
			 button_back = (Button)findViewById(R.id.back);
			 button_back.setOnClickListener(titleListener);
			 menu=(TextView) findViewById(R.id.menu);
		     menu.setText("办事地点");
		     menu.setVisibility(android.view.View.VISIBLE);
		     
		     // Fetches in the background; the list is shown on the main thread once the fetch ends.
		     new Thread() {
		     	public void run() {
		     final List<WorkPlaceType> typeList=getWorkPlaceType();
		     runOnUiThread(new Runnable() {
		     	public void run() {
		     // Both null (an empty response or a caught failure) and an empty list lead to the
		     // no-result view.
		     if(typeList!=null&&typeList.size()>0){
		     	WorkPlaceTypeAdapter adapter=new WorkPlaceTypeAdapter(getApplicationContext(), R.layout.workplacetype,typeList);
					ListView typeListView=(ListView)findViewById(R.id.listViewPlaceType);
		     	typeListView.setAdapter(adapter);
		     	typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		                //position是点击项在ListView中的位置
		            	 Intent intent=new Intent();
			     		 intent.setClass(WorkPlaceTypeListActivity.this, WorkPlaceListActivity.class);
			     		 // typeList is final and captured, so position indexes the same list the
			     		 // adapter shows.
			     		 intent.putExtra("placeID",typeList.get(position).getTypeID());
			     		 intent.putExtra("placeName",typeList.get(position).getTypeName());
			     		 startActivity(intent);
		            }
		     	});
			}else{
				TextView no_result=(TextView) findViewById(R.id.workplace_noresult);
				no_result.setVisibility(android.view.View.VISIBLE);
			}
		     	}
		     });
		     	}
		     }.start();
		}
		
		View.OnClickListener titleListener = new View.OnClickListener() { 
		    public void onClick(View v) { 
		        switch (v.getId()) { 
		        case R.id.back: 
		        	WorkPlaceTypeListActivity.this.finish(); 
		            break; 
		        } 
		    } 
		};
		
		/**
		 * Returns null for an empty response. If an exception is caught, the failure is shown to the
		 * user and null is returned.
		 */
		private List<WorkPlaceType> getWorkPlaceType(){
	    	List<WorkPlaceType> typeList=new ArrayList<WorkPlaceType>();
	    	String methodName="";
			HashMap<String,String> rawParams=new HashMap<String,String>();
			MyAsyncTask asyncTask=new MyAsyncTask(getApplicationContext(),MyConstant.workPlaceTypeUrl, methodName, rawParams);
			try {
				
				// get() waits for the task's result; this runs on the worker thread, so the wait
				// does not block the UI.
				String result = asyncTask.execute("").get();
				System.out.println("workplaceType"+result);
				if(result!=null&&!"".equals(result)){	
					// Strips the outer array brackets. For "[{...}]" of length n, the last ']' is
					// at n-1, so substring(1, n-1) gives "{...}". With no ']' rei is -1, and the
					// text is taken from index 1 to the end.
					int rei=result.lastIndexOf("]");
					String jsonstr=result.substring(1 ,rei>0?rei:result.length());
					JSONObject json = new JSONObject(jsonstr);
			        JSONArray array = json.getJSONArray("WorkPlaceType");
			        for (int i = 0; i < array.length(); i++) {
			        	
			        	WorkPlaceType type=new WorkPlaceType();
			        	// Each element is reparsed from its string. A missing key throws
			        	// JSONException, and the catch below then discards every type already
			        	// parsed.
			        	JSONObject jsonType =new JSONObject(array.get(i).toString());
			        	type.setTypeID(jsonType.getString("workPlaceTypeID"));
			        	type.setTypeName(jsonType.getString("workPlaceTypeName"));
			        	typeList.add(type);
					
					}
			    }
				else{
					// An empty or null response returns null rather than an empty list.
					typeList=null;
					}
				
			} catch (InterruptedException | ExecutionException e) {
				// Failures are printed and shown to the user, and the method returns null.
				e.printStackTrace();
				typeList=null;
				// This method runs on the worker thread, so the Toast is posted to the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
				Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				typeList=null;
				runOnUiThread(new Runnable() {
					public void run() {
				Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return typeList;
		}

		/**
		 * Shows a fixed list of WorkPlaceType. Item IDs are just positions, and each row shows the
		 * type name and an icon chosen by type ID.
		 */
		class WorkPlaceTypeAdapter extends BaseAdapter{
			private int mResourceId;
			private List<WorkPlaceType> list;
			private Context context;
			public WorkPlaceTypeAdapter(Context c,int id,List<WorkPlaceType> list ){
				this.mResourceId=id;
				this.list=list;
				this.context=c;		
			}
			
			
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
			public View getView(int position, View convertView, ViewGroup parent) {
				
				WorkPlaceType type=(WorkPlaceType) getItem(position);
				
				// A new row is inflated on every call and convertView is ignored, so rows are
				// never reused.
				View v=LayoutInflater.from(context).inflate(mResourceId,null);
				if(v!=null){
					TextView typename=(TextView) v.findViewById(R.id.typename);
					typename.setText(type.getTypeName());
					ImageView imageView=(ImageView) v.findViewById(R.id.imageView);
					// The default icon is used for IDs "5" and "8" and for any ID not listed. The
					// switch on a String throws if getTypeID() returns null.
					int drawableID=R.drawable.bsdd_kckpd;
					switch(type.getTypeID()){
					case"1":
						drawableID=R.drawable.bsdd_cgs;
						break;
					case"2":
						drawableID=R.drawable.bsdd_jdcjc;
						break;
					case"3":
						drawableID=R.drawable.bsdd_ddzxc;
						break;
					case"4":
						drawableID=R.drawable.bsdd_syjy;
						break;
					case"5":
						break;
					case"6":
						drawableID=R.drawable.bsdd_jdcddjy;
						break;
					case"7":
						drawableID=R.drawable.bsdd_tjyy;
						break;
					case"8":
						break;
					}
					imageView.setBackgroundResource(drawableID);
				}
				return v;
			}
		}
}
