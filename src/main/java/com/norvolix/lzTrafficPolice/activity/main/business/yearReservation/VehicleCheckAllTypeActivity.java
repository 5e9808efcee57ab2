/*
 * Lists the vehicle-inspection business types fetched from the server and opens CJYYNotification
 * for the one tapped. onCreate sets up the custom title bar, then initView calls getBusinessType,
 * which runs MyAsyncTask, waits for its string result and parses it into HandleBusinessVO objects.
 * A non-empty list is bound to the ListView through HandleBusinessAdapter, and a null or empty
 * list shows the no-result text instead.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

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
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.HandleBusinessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleCheckAllTypeActivity extends Activity {

	private Button button_back;
	private TextView menu;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.business_guide_type);
		ActivityUtil.getInstance().addActivity(this);
		//加载自定义标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,    
			        R.layout.titlebar);  
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					//返回
					finish();
					break;
					
				default:
					break;
				}
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车检业务");
		initView();
	}
	private void initView() {
		// Final so the item listener can index into it; row p of the ListView is element p of this
		// same list.
		final List<HandleBusinessVO> data = getBusinessType() ;
		if(data != null && data.size()>0){
			HandleBusinessAdapter adapter = new HandleBusinessAdapter(getApplicationContext(),
					R.layout.workplacetype, data) ;
			businessTypeList = (ListView) findViewById(R.id.businessTypeList);
			businessTypeList.setAdapter(adapter);
			businessTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					// Only the name and the needed-materials text are sent, so the next screen
					// keeps its agree button visible and forwards a null businessType.
					intent.setClass(VehicleCheckAllTypeActivity.this,CJYYNotification.class);
					intent.putExtra("businessName", data.get(position).getHandleBusinessName());
					intent.putExtra("information",data.get(position).getNeedContent());
					startActivity(intent);
				}
			});
		} else {
			TextView tv_noresult = (TextView) findViewById(R.id.workplace_noresult) ;
			tv_noresult.setVisibility(View.VISIBLE) ;
		}

	}
	ListView businessTypeList ;
	
	/**
	 * Returns null when the response is null or empty, an empty list when parsing fails before the
	 * first entry, and the entries built so far if a JSON error hits part-way; interrupt and
	 * execution failures are printed and not rethrown.
	 */
	private List<HandleBusinessVO> getBusinessType(){
		List<HandleBusinessVO> businessTypeList = new ArrayList<HandleBusinessVO>();
		Map <String, String> params = new HashMap<String, String>();
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.getCJYYHandleBusiness,
				"", params);
		String result = "" ;
		try {
			result = task.execute(new String[]{""}).get();
			System.out.println("businessType" + result);
			if(null!=result && !"".equals(result)){
				// The reply is expected to wrap one object in brackets: for
				// "[{"HandleBusiness":[...]}]", end is the index of the last ']' and substring(1,
				// end) leaves "{"HandleBusiness":[...]}".
				int end = result.lastIndexOf("]");
				// No ']' gives -1, which would make substring fail, so it becomes a JSONException
				// and is handled like any other parse error.
				if(end < 1){
					throw new JSONException("Unexpected response: " + result);
				}
				result = result.substring(1,end);
				JSONObject jso = new JSONObject(result);
				JSONArray ja = jso.getJSONArray("HandleBusiness");
				for(int i=0;i<ja.length();i++) {
					HandleBusinessVO businessTypeVO = new HandleBusinessVO() ;
					// getString throws if any of the five keys is missing, which ends the loop
					// with the entries added so far.
					JSONObject jsobj = new JSONObject(ja.get(i).toString());
					businessTypeVO.setHandleBusinessID(jsobj.getString("handleBusinessID")) ;
					businessTypeVO.setHandleBusinessName(jsobj.getString("handleBusinessName"));
					businessTypeVO.setHandleBusinessType(jsobj.getString("handleBusinessType"));
					businessTypeVO.setWorkPlaceTypeID(jsobj.getString("workPlaceTypeID"));
					businessTypeVO.setNeedContent(jsobj.getString("needContent"));
					businessTypeList.add(businessTypeVO) ;
				}
			}else{
				businessTypeList = null ;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return businessTypeList ;
		
	}
	
	class HandleBusinessAdapter extends BaseAdapter {
		
		private Context context; 
		private List<HandleBusinessVO> list;
		private int mResourceId;

		public HandleBusinessAdapter(Context context, int id, List<HandleBusinessVO> list) {
			mResourceId = id;
			this.list = list;
			this.context = context ;
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public int getCount() {
			return list.size();
		}

		public View getView(int position, View convertview, ViewGroup parent) {
			HandleBusinessVO businessTypeVO = (HandleBusinessVO) getItem(position);
			// Each call inflates a new row from mResourceId and fills only its business name.
			View view = LayoutInflater.from(context).inflate(
					mResourceId, null);//获取R.layout.workplacetype
			if(view != null){
				TextView tv_typename = (TextView) view.findViewById(R.id.typename);
				tv_typename.setText(businessTypeVO.getHandleBusinessName());
			}
			return view;
		}
		
	}
	
}
