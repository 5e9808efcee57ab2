/*
 * Lists the business items of one category and opens the matching notice screen for the tapped
 * item. The category arrives as the "businessType" extra ("1", "2" or "3") and is mapped to a
 * server code. getBusinessType posts that code, waits for the reply and parses it into
 * HandleBusinessVO objects. initView then either fills the list through HandleBusinessAdapter or
 * shows the no-result text. On click, the item's name and needContent are forwarded together with
 * the original businessType.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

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
import com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSNotification;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.ECBANotification;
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

public class AppointmentAllTypeActivity extends Activity {

	private Button button_back;
	private TextView menu;
	ListView businessTypeList;
	String businessType;
	String businessTypeCode = "";
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.business_guide_type);
        ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					finish();
					break;
				default:
					break;
				}
			}
		});
		
		businessType = getIntent().getStringExtra("businessType");
		String businessType_name = "";
		// Maps the extra to a heading and a request code; for example, "2" gives the heading for
		// licence business and the code JSZ. Any other string leaves both empty, so the request
		// then carries an empty handleBusinessType.
		switch(businessType){
			case "1":
				businessType_name = "机动车业务";
				businessTypeCode = "JDC";
				break;
			case "2":
				businessType_name = "驾驶证业务";
				businessTypeCode = "JSZ";
				break;
			case "3":
				businessType_name = "电动车业务";
				businessTypeCode = "DDC";
				break;
		}

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText(businessType_name);
		// initView must run after businessTypeCode is set, because getBusinessType reads that
		// field for its request.
		initView();
    }

	private void initView() {
		final List<HandleBusinessVO> typeList = getBusinessType();
		// A null return (empty server reply) and an empty list (a failure before any item was
		// parsed) both fall through to the no-result text.
		if(typeList!=null&&typeList.size()>0){
			HandleBusinessAdapter workPlaceAdapter = new HandleBusinessAdapter(getApplicationContext(),R.layout.workplacetype, typeList);
			businessTypeList = (ListView)findViewById(R.id.businessTypeList);
			businessTypeList.setAdapter(workPlaceAdapter);
			
			businessTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					// Only type "3" goes to ECBANotification, which also receives the intentType
					// extra; null or any other type goes to CGSNotification.
					if(businessType==null||!businessType.equals("3")){
						intent.setClass(AppointmentAllTypeActivity.this, CGSNotification.class);
					}else{
						intent.setClass(AppointmentAllTypeActivity.this, ECBANotification.class);
						intent.putExtra("intentType", "跳转");
					}
					// typeList is the same final list handed to the adapter, so the clicked
					// position indexes it directly.
					intent.putExtra("businessName", typeList.get(position).getHandleBusinessName());
					intent.putExtra("information", typeList.get(position).getNeedContent());
					intent.putExtra("businessType", businessType);
					startActivity(intent);
					
				}
			});
		}
		else{
		TextView noResult = (TextView)findViewById(R.id.workplace_noresult);
		noResult.setVisibility(View.VISIBLE);
		}
	}

	
	@SuppressWarnings("unchecked")
	private List<HandleBusinessVO> getBusinessType() {
		List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("handleBusinessType", businessTypeCode);
		// The code travels as the handleBusinessType parameter to the businessGuideType endpoint,
		// and execute(...).get() makes this method wait for the reply string.
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),MyConstant.businessGuideType,"",params);
		
		try {
			String result = task.execute("").get();
			System.out.println("businessType"+result);
			// A null or empty reply returns null rather than an empty list. Otherwise the outer
			// array brackets are stripped next, so "[{\"HandleBusiness\":[...]}]" becomes
			// "{\"HandleBusiness\":[...]}"; anything after the last ']' is dropped too.
			if(result == null ||"".equals(result))return null;
			// 取出json中需要的字段
			result = result.substring(1, result.lastIndexOf("]"));

			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("HandleBusiness");

			// Every element needs all five keys. A missing key throws JSONException, which is
			// caught below, so items already added are kept and the remaining ones are lost.
			for (int i = 0; i < jsonArray.length(); i++) {
				HandleBusinessVO hb = new HandleBusinessVO();
				JSONObject jb = new JSONObject(jsonArray.get(i).toString());
				hb.setHandleBusinessID(jb.getString("handleBusinessID"));
				hb.setHandleBusinessName(jb.getString("handleBusinessName"));
				hb.setHandleBusinessType(jb.getString("handleBusinessType"));
				hb.setWorkPlaceTypeID(jb.getString("workPlaceTypeID"));
				hb.setNeedContent(jb.getString("needContent"));
				businessList.add(hb);
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println("businessList.size:"+businessList.size());
		return businessList;
		
	}


	
	/**
	 * Each row inflates R.layout.workplacetype afresh instead of reusing convertView, and shows
	 * only the item's name in R.id.typename. The item id is simply the row position.
	 */
	class HandleBusinessAdapter extends BaseAdapter {
		private Context context;
		private List<HandleBusinessVO> list;
		private int mResourceId;
		
		
		public HandleBusinessAdapter(Context context, int textViewResourceId,List<HandleBusinessVO> list) {
			this.mResourceId = textViewResourceId;
			this.list = list;
			this.context = context;
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HandleBusinessVO item = (HandleBusinessVO)getItem(position);
			View view = LayoutInflater.from(context).inflate(mResourceId, null);
			if(view!=null){
				TextView typename = (TextView)view.findViewById(R.id.typename);
				typename.setText(item.getHandleBusinessName());
			}
			return view;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}



	
}
