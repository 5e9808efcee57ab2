/*
 * Shows the logged-in user's truck temporary pass applications, fetched from a server, but only
 * when the locally stored user's SQZT is "2". Otherwise a dialog sends the user to verification or
 * closes the screen. onCreate shows a loading layout, and appInit starts a thread that calls
 * loadAppointment and posts message 1. The handler then switches to the list layout and builds the
 * adapter. The adapter reads the shared applyPassCardList field directly. A delete that returns
 * "success" reloads on another thread and posts message 2, which replaces that field and refreshes
 * the list.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.passport.vo.ApplyPassCardVO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTruckGuideHistoryActivity extends Activity{
	Button button_back;
	Button setting;
	UserVO user = null;
	/**
	 * Shared data source for the list: written by worker threads in appInit and replaced by
	 * message 2, then read by initView and every adapter method.
	 */
	List<ApplyPassCardVO> applyPassCardList = new ArrayList<ApplyPassCardVO>();
	ListView appListView;
	appListViewAdapter adapter;
	private TextView menu;
	
	/**
	 * Created during activity construction, so messages run on the main thread. Message 1 builds
	 * the list screen after the first load; message 2 swaps in data reloaded after a delete.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			case 2:
				//先清空
				applyPassCardList.clear();
				// The adapter reads this field on each call, so pointing it at the new list and
				// notifying is enough to redraw.
				applyPassCardList = (List<ApplyPassCardVO>) msg.obj;
				// adapter is only set in initView, and message 2 only comes from row delete
				// buttons, which exist only after message 1 has run initView.
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Custom title must be requested before setContentView and set with setFeatureInt after
		// it, which is why the title setup is split around the layout call.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(MyTruckGuideHistoryActivity.this);
    	
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    	
    	button_back=(Button) findViewById(R.id.back);
		setting=(Button) findViewById(R.id.userinfo);
    	
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);
		
		menu  = (TextView)findViewById(R.id.menu);
	    menu.setVisibility(View.VISIBLE);
	    menu.setText("货车临时通行证");
	    
	    appInit();
		
	}
	private Thread thread;
	private void appInit(){
		ApplicationUtil appGlobal = (ApplicationUtil) this.getApplicationContext();
		String username = appGlobal.getUsername();
		
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		
			
		// Only SQZT equal to "2" loads the history; any other value, including null, shows the
		// verification prompt.
		if(user.getSQZT()!=null&&!"".equals(user.getSQZT())&&"2".equals(user.getSQZT())){
			//已通过实名认证
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					
					//查询当前用户的预约历史记录
					applyPassCardList  = loadAppointment(user.getSJHM());
					//告诉handler更新UI
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			});
			thread.start();
		}else{
			//提示实名认证
			final AlertDialog alertDialog = new AlertDialog.Builder(MyTruckGuideHistoryActivity.this)
													   .setTitle("温馨提示")
													   .setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？")
													   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
														
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent(getApplicationContext(),PersonalInforVerify.class);
															startActivity(intent);
															finish();
														}
													}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
														
														@Override
														public void onClick(DialogInterface dialog, int which) {
															//返回 
															finish();
														}
													}).create();
			alertDialog.show();
			// The back key dismisses the dialog and closes the activity; returning false leaves
			// the key event unconsumed.
			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						System.out.println("dismiss  listener----------");
						alertDialog.dismiss();
						finish();
					}
					return false;
				}
			});
			// Touching outside does not dismiss the dialog, so the user has to pick a button or
			// press back.
			alertDialog.setCanceledOnTouchOutside(false);
		}
	}
    /**
     *  实现titlebar按键监听器
     */
    View.OnClickListener titleListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back button's id is handled here.
			if (v.getId() == R.id.back) {
				onBackPressed();     		   //点击返回按钮，关闭当前activity
			}
		}
	};


    
    /**
     * Replaces the loading layout with the list layout; it touches views, so it runs from the
     * handler on the main thread.
     */
    protected void initView() {
    	setContentView(R.layout.my_truck_application);
    	appListView = (ListView)findViewById(R.id.appointmentList);
    	RelativeLayout go_appointment = (RelativeLayout)findViewById(R.id.go_appointment);
    	go_appointment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//去申请货车临时通行证
				Intent intent = new Intent(getApplicationContext(),TruckGuideActivity.class);
				startActivity(intent);
			}
		});
    	//listview构建数据源
		List<HashMap<String, Object>> appData = new ArrayList<HashMap<String, Object>>();
		appData.clear();
		for(int i=0;i<applyPassCardList.size();i++){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("applyPassCardID", applyPassCardList.get(i).getApplyPassCardID());
			String state="";
			// Codes "0", "1" and "2" map to pending, approved and rejected; any other value leaves
			// state as the empty string.
			switch (applyPassCardList.get(i).getSPZT()) {
				case "0":
					//待审核
					state="待审核";
					break;
				case "1":
					//审核通过
					state="审核通过";
					break;
				case "2":
					//审核不通过
					state="审核不通过";
					break;
			}
			hashMap.put("SPZT",state);
			hashMap.put("SQSJ", applyPassCardList.get(i).getSQSJ());
			
			appData.add(hashMap);
		}
		//构造适配器
		adapter = new appListViewAdapter(appData);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
			}
		});
		//判断预约的历史记录中是否有信息
		if(applyPassCardList==null||applyPassCardList.size()<1){
			TextView noresult = (TextView)findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}
    

	/**
	 * Count, items and row views all come from the activity's applyPassCardList field, so they
	 * follow whatever list that field currently holds.
	 */
	class appListViewAdapter extends BaseAdapter{
    	List<HashMap<String,Object>> data;
    	ViewHolder viewholder;
         public appListViewAdapter(List<HashMap<String,Object>> data){
           this.data = data;
         }
		@Override
		public int getCount() {
			return applyPassCardList.size();
		}
		@Override
		public Object getItem(int position) {
			return applyPassCardList.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row position serves as the item id.
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
		    // Inflates a row only when no recycled view is given, and keeps its four TextViews in
		    // a ViewHolder tag so recycled rows skip the findViewById calls.
		    if(convertView==null){
		    	convertView = View.inflate(getApplicationContext(), R.layout.items_passport, null);
		    	viewholder = new ViewHolder();
		    	viewholder.index = (TextView)convertView.findViewById(R.id.index);
		    	viewholder.appointmentState = (TextView)convertView.findViewById(R.id.appointmentState);
		    	viewholder.tv_select = (TextView)convertView.findViewById(R.id.tv_select);
		    	viewholder.tv_delete= (TextView)convertView.findViewById(R.id.tv_delete);
		    	convertView.setTag(viewholder);
		    }else{
		    	viewholder = (ViewHolder)convertView.getTag();
		    }
		    Log.i("info", applyPassCardList.get(position).getSPZT()+"...");
		    // Same SPZT code-to-label mapping as in initView.
		    switch (applyPassCardList.get(position).getSPZT()) {
				case "0":
					//待审核
					viewholder.appointmentState.setText("待审核");
					break;
				case "1":
					//审核通过
					viewholder.appointmentState.setText("审核通过");
					break;
				case "2":
					//审核不通过
					viewholder.appointmentState.setText("审核不通过");
					break;
			}
		    // The first text of each row shows the application time, SQSJ.
		    viewholder.index.setText(applyPassCardList.get(position).getSQSJ().toString());
		    // position is final, so the click acts on the record bound to this row when getView
		    // ran.
		    viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 //procotol value
		    		Map<String, String> values = new HashMap<String, String>();
		    		values.put("actionType", "deleteApplyPassCard");
		    		values.put("applyPassCardID", applyPassCardList.get(position).getApplyPassCardID());
		    		values.put("applyPassCard_relation", applyPassCardList.get(position).getApplyPassCard_relation());
		    		values.put("SJHM",user.getSJHM());
		    		//服务器端数据更新
		    		Log.i("info", "进来了....");
		    		final MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.getApplyPassCard,
		    			      "", values);
		    		// get() blocks until the request finishes, so the wait happens on a new thread
		    		// rather than the main thread.
		    		new Thread(new Runnable() {
		    			@Override
		    			public void run() {
		    		try {
		    			String result = myAsyncTask.execute("").get();
		    			// Only the exact reply "success" triggers a reload; any other reply is
		    			// just logged.
		    			if(result.equals("success")){
		    				//重新加载
		    				new Thread(new Runnable() {
								
								@Override
								public void run() {
									// The adapter reads the field on every call, so message 2 swaps
									// this new list into it on the main thread.
									List<ApplyPassCardVO> list = loadAppointment(user.getSJHM());
									//通知适配器数据改变
									Message msg = handler.obtainMessage();
									msg.what = 2;
									msg.obj = list;
									handler.sendMessage(msg);
								}
		    				}).start();
		    				
		    			}
		    			Log.i("info", result.toString()+"...");
		    			
		    		} catch (Exception e) {
		    			
		    		}
		    			}
		    		}).start();
				}
			});
		    // Opens TruckPassportManager and passes this row's applyPassCardID as an extra.
		    viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击查看已获得的通行证
					Intent intent = new Intent(getApplicationContext(),TruckPassportManager.class);
					intent.putExtra("applyPassCardID", applyPassCardList.get(position).getApplyPassCardID());
					startActivity(intent);
					
				}
			});
		    
			return convertView;
		}
    }
    /**
     * Caches one row's four TextViews so recycled rows can be rebound without looking them up
     * again.
     */
    class ViewHolder{
    	//显示申请日期
    	TextView index;
    	//预约结果
    	TextView appointmentState;
    	//查看按钮
    	TextView tv_select;
    	//删除按钮
    	TextView tv_delete;
    	
    }
	//从服务器查询该手机号的通行证申请记录
	protected List<ApplyPassCardVO> loadAppointment(String sjhm){
		
		// Blocks on get(), so callers must be worker threads, as both callers here are. The result
		// is empty when the server replies null or empty, or when an error is caught before any
		// entry is added. A JSONException on a later entry returns the entries already added.
		List<ApplyPassCardVO> list = new ArrayList<ApplyPassCardVO>();
		//procotol value
		Map<String, String> values = new HashMap<String, String>();
		// The server selects records by this action type and the phone number SJHM.
		values.put("actionType", "getApplyPassCardListBySJHM");
		values.put("SJHM", sjhm);
		//服务器请求数据
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.getApplyPassCard,
			      "", values);

		
		try {
			String result = myAsyncTask.execute("").get();
			if (result != null && !result.equals("")) {
			    
				System.out.println("result:" + result);
				// The response is a one-element JSON array. Dropping the first character and
				// everything from the last "]" turns [{"ApplyPassCard":[...]}] into
				// {"ApplyPassCard":[...]}. With no "]" present, substring throws
				// StringIndexOutOfBoundsException, which is caught below.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject jsonobject = new JSONObject(result);
				JSONArray jsonArray = jsonobject.getJSONArray("ApplyPassCard");
				
				list.clear();
				for(int i = 0;i<jsonArray.length();i++){
					// Each array element is parsed again from its string form; getString throws
					// JSONException if any listed key is missing.
					JSONObject temp = new JSONObject(jsonArray.get(i).toString());
					ApplyPassCardVO applyPassCardVO = new ApplyPassCardVO();
					applyPassCardVO.setApplyPassCardID(temp.getString("applyPassCardID"));
					applyPassCardVO.setApplyPassCard_relation(temp.getString("applyPassCard_relation"));
					applyPassCardVO.setCLSYR(temp.getString("CLSYR"));
					applyPassCardVO.setJBRXM(temp.getString("JBRXM"));
					applyPassCardVO.setLXDH(temp.getString("LXDH"));
					applyPassCardVO.setHWMC(temp.getString("HWMC"));
					applyPassCardVO.setKSTXSJ(temp.getString("KSTXSJ"));
					applyPassCardVO.setJSTXSJ(temp.getString("JSTXSJ"));
					applyPassCardVO.setYSQD(temp.getString("YSQD"));
					applyPassCardVO.setYSZD(temp.getString("YSZD"));
					applyPassCardVO.setCLLX(temp.getString("CLLX"));
					applyPassCardVO.setCLHM(temp.getString("CLHM"));
					applyPassCardVO.setHDZZL(temp.getString("HDZZL"));
					applyPassCardVO.setXSLX(temp.getString("XSLX"));
					applyPassCardVO.setSQSJ(temp.getString("SQSJ"));
					applyPassCardVO.setSCSJ(temp.getString("SCSJ"));
					applyPassCardVO.setCNBJR(temp.getString("CNBJR"));
					applyPassCardVO.setSPSJ(temp.getString("SPSJ"));
					applyPassCardVO.setSPYJ(temp.getString("SPYJ"));
					// SPZT drives the status labels shown in initView and the adapter.
					applyPassCardVO.setSPZT(temp.getString("SPZT"));
					applyPassCardVO.setSJHM(temp.getString("SJHM"));
					list.add(applyPassCardVO);
				}
				
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return list;
	}
	@Override
	protected void onResume() {
		
		// Only calls super, so the list is fetched once in appInit and again only after a
		// successful delete.
		super.onResume();
	}
}
