/*
 * Lists the service points of one fixed type, id 5, the accident quick-handling and compensation
 * points, and opens a detail screen for the one tapped. onCreate calls
 * getWorkPlaceFormSericeByPlaceID, which waits on a task for the JSON reply and turns it into
 * WorkPlaceVO objects. A non-empty result feeds WorkPlaceAdapter; a null or empty result shows the
 * no-result text instead. Each tap copies every field of the chosen entry into Intent extras for
 * WorkPlaceShowActivity.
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
 * 事故快处快赔服务网点
 */
public class SettingAndPayActivity extends Activity {
	// UI相关
	Button button_back;
	TextView menu;
	String typeName;// 办事地点名称
	String typeID;// 办事地点id
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The title feature must be requested before setContentView, and the title layout is
	        // set after it.
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.workplace_list_activity);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
	                R.layout.titlebar);
	        button_back = (Button) findViewById(R.id.back);
	        button_back.setOnClickListener(titleListener);//设置监听器
	        menu=(TextView)findViewById(R.id.menu);
	        menu.setText("事故快处快赔服务网点");
	        menu.setVisibility(View.VISIBLE);
			
			// This id selects which type of place the service returns.
			typeID = "5";// 信息类型
			typeName = "事故快处快赔服务网点";// 信息名称
	        //获取该类型的所有机构信息
	        final List<WorkPlaceVO> workPlaceList = getWorkPlaceFormSericeByPlaceID(typeID);
	     //将集合装到数据适配器
	   		if (workPlaceList != null && workPlaceList.size() > 0) {
	   			// Only a non-null, non-empty list gets an adapter; a null list from an empty reply
	   			// and an empty list from a failed parse both lead to the no-result view.
	   			WorkPlaceAdapter adapter = new WorkPlaceAdapter(getApplicationContext(), R.layout.workplace,
	   					workPlaceList);
	   			ListView lisView = (ListView) findViewById(R.id.listViewPlace);
	   			lisView.setAdapter(adapter);
	   			//点击监听事件
	   			lisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	   				@Override
	   				public void onItemClick(AdapterView<?> parent, View view,
	   						int position, long id) {

						// 准备传递数据
						Intent intentDetail = new Intent();
						intentDetail.setClass(SettingAndPayActivity.this,
								WorkPlaceShowActivity.class);
						// The tapped position indexes workPlaceList directly, because the adapter
						// shows that same list in the same order.
						intentDetail.putExtra("placeID", workPlaceList.get(position).getWorkPlaceID());
						intentDetail.putExtra("placeName", workPlaceList.get(position).getWorkPlaceName());
						intentDetail.putExtra("placeTypeID", workPlaceList.get(position).getWorkPlaceTypeID());
						intentDetail.putExtra("introduction", workPlaceList.get(position).getIntroduction());
						intentDetail.putExtra("TEL", workPlaceList.get(position).getTel());
						intentDetail.putExtra("address", workPlaceList.get(position).getAddress());
						intentDetail.putExtra("workService", workPlaceList.get(position).getWorkService());
						intentDetail.putExtra("workTime", workPlaceList.get(position).getWorkTime());
						intentDetail.putExtra("GPS", workPlaceList.get(position).getGPS());
						// Fixed title for the detail screen's bar.
						intentDetail.putExtra("menu", "事故快处快赔服务网点");
						startActivity(intentDetail);
	   				}
	   			});
	   		} else {
	   			TextView textview = (TextView) SettingAndPayActivity.this.findViewById(R.id.workplace_noresult);
	   			textview.setVisibility(View.VISIBLE);
	   		}

	    }

	    View.OnClickListener titleListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            if (v.getId() == R.id.back) {
	                finish();
	            }
	        }
	    };

		/**
		 * Shows only each place's name per row; the other fields stay in the list and are read
		 * when a row is tapped.
		 */
		class WorkPlaceAdapter extends BaseAdapter {
			private int mResourceId;
			private List<WorkPlaceVO> list;
			private Context context;

			public WorkPlaceAdapter(Context context, int mResourceId,
					List<WorkPlaceVO> list) {
				super();
				this.mResourceId = mResourceId;
				this.list = list;
				this.context = context;
			}

			public Object getItem(int position) {
				return list.get(position);
			}

			public View getView(int position, View convertView,
					ViewGroup parent) {
				WorkPlaceVO place = (WorkPlaceVO) this.getItem(position);
				View view;
				TextView textView;
				// Inflates a fresh row on every call, without reusing convertView and with a null
				// parent.
				view = LayoutInflater.from(context)
						.inflate(mResourceId, null);

				if (view != null) {
					textView = (TextView) view.findViewById(R.id.palcename);
					textView.setText(place.getWorkPlaceName());
				}
				return view;
			}

			public int getCount() {
				return this.list.size();
			}

			public long getItemId(int position) {
				// The row id is simply the position.
				return position;
			}
		}
		
		/**
		 * 按类型获取机构列表，服务无返回时为null
		 */
		private List<WorkPlaceVO> getWorkPlaceFormSericeByPlaceID(String placeid) {
			
				// Starts empty and is replaced by null only when the reply is null or empty.
				List<WorkPlaceVO> list = new ArrayList<WorkPlaceVO>();

				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("workPlaceTypeID",placeid);

				MyAsyncTask asyncTask = new MyAsyncTask(this.getApplicationContext(),
						MyConstant.getWorkPlaceListByType, "", parameters);
				JSONArray jsonArray = null;
				JSONObject jsonObject = null;

				String result = null;

				try {
					// get() waits for the task to finish before any parsing.
					result = asyncTask.execute("").get();
					System.out.println("办事地点"+result);
					if (result != null && !"".equals(result)) {
						
						// Keeps the text between the first character and the last ']', so [{...}]
						// parses as the single object {...}. If the reply has no ']', lastIndexOf
						// gives -1, substring throws StringIndexOutOfBoundsException, and the
						// empty list is returned, which the caller shows as no result.
						String jsonResult = result.substring(1,
								result.lastIndexOf("]"));
						jsonObject = new JSONObject(jsonResult);
						jsonArray = jsonObject.getJSONArray("WorkPlace");

						for (int i = 0; i < jsonArray.length(); i++) {
							WorkPlaceVO workPlace = new WorkPlaceVO();
							jsonObject = new JSONObject(jsonArray.get(i)
									.toString());
							workPlace.setWorkPlaceID(jsonObject
									.getString("workPlaceID"));
							workPlace.setWorkPlaceName(jsonObject
									.getString("workPlaceName"));
							workPlace.setTel(jsonObject.getString("tel"));
							workPlace.setGPS(jsonObject.getString("GPS"));
							workPlace.setIntroduction(jsonObject
									.getString("introduction"));
							workPlace.setWorkService(jsonObject
									.getString("workService"));
							workPlace.setWorkTime(jsonObject
									.getString("workTime"));
							workPlace.setAddress(jsonObject.getString("address"));
							workPlace.setWorkPlaceTypeID(jsonObject
									.getString("workPlaceTypeID"));
							list.add(workPlace);

						}
					}
					else
						list=null;
				} catch (InterruptedException e1) {
					// Each caught failure is only printed, so the caller gets the entries parsed
					// so far, possibly none, rather than null.
					e1.printStackTrace();
				} catch (ExecutionException e1) {
					e1.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			
			return list;
		}
}
