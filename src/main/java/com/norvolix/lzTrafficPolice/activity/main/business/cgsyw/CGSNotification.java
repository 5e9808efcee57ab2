/*
 * Shows the materials text for one vehicle-office business and lets the user agree and continue or
 * decline. The intent supplies the initial text, the business name and type, and an optional type
 * flag; the name is then looked up in the local HandleBusinessDAO and its needContent replaces the
 * text. If no local entry has content, a worker thread calls getAllCGSBusinessType to fetch all
 * business types and store them locally, then the lookup is repeated on the main thread. With type
 * "show" both buttons are hidden, so the screen only displays the text.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceTypeListActivity;
import com.norvolix.lzTrafficPolice.dao.HandleBusinessDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.HandleBusinessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGSNotification extends Activity {
	Button button_back;
	private TextView menu;
	String businessType;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.information_cgs);
		ActivityUtil.getInstance().addActivity(this);  
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);		
		
		button_back=(Button) findViewById(R.id.back);//返回按钮
		button_back.setOnClickListener(titleListener);
		menu=(TextView) findViewById(R.id.menu);//标题栏
		menu.setText("预约需要材料");
		menu.setVisibility(View.VISIBLE);
		
        Intent intent=getIntent();//获得传过来的数据
        // Stays on screen unless a local entry with content exists or the refetch stores an entry
        // with this name.
        final String informationStr=intent.getStringExtra("information");
        final String businessName=intent.getStringExtra("businessName");
		businessType=intent.getStringExtra("businessType");
		String type=intent.getStringExtra("type");
		System.out.println("businessType："+businessType+";informationStr:"+informationStr+"businessName:"+businessName);
		
		final TextView infor_text=(TextView) findViewById(R.id.information_text);
		infor_text.setText(informationStr);
		// Final so the main-thread callback posted by the worker can reuse it for the second
		// lookup.
		final HandleBusinessDAO businessDao=new HandleBusinessDAO(getApplicationContext());
		HandleBusinessVO business=businessDao.getHandleBusinessListByName(businessName);
		//如果本地数据不为空
		if(business!=null&&business.getNeedContent()!=null){
			System.out.println("不为空");
			infor_text.setText(business.getNeedContent());
		}else{
			System.out.println("空");
			//go to get all businessType
			new Thread() {
				public void run() {
			// Blocks until the request ends, so it runs here off the main thread; its returned
			// list is ignored because the UI re-reads the name from the local database it has just
			// filled.
			getAllCGSBusinessType();
			System.out.println("查询数据结束");
			// Posted only after the fetch and insert finish, so the second lookup sees any rows
			// just stored; if the fetch failed, business1 is null and the intent text stays.
			runOnUiThread(new Runnable() {
				public void run() {
			HandleBusinessVO business1=businessDao.getHandleBusinessListByName(businessName);
			System.out.println("查询本地数据结束");
			if(business1!=null){
				System.out.println("business.getNeedContent():"+business1.getNeedContent()+"；businessNameStr："+businessName);
				infor_text.setText(business1.getNeedContent());
			}
				}
			});
				}
			}.start();
		}
		
		final Button agree=(Button) findViewById(R.id.btn_agree);
		Button disagree=(Button) findViewById(R.id.btn_disagree);
		// type is optional; any value other than "show", including null, keeps both buttons.
		if(type!=null&&type.equals("show")){
			agree.setVisibility(View.GONE);
			disagree.setVisibility(View.GONE);
		}
		agree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Forwards the business name and type received in this screen's intent to the next
				// step.
				intent.setClass(CGSNotification.this, CGSAnnouncementActivity.class);
				intent.putExtra("businessName", businessName);
				intent.putExtra("businessType", businessType);
				startActivity(intent);
			}
		});
		disagree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CGSNotification.this, WorkPlaceTypeListActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Parses the reply, builds one VO per element of the HandleBusiness array and saves the whole
	 * list through a new DAO before returning it.
	 */
	protected List<HandleBusinessVO> getAllCGSBusinessType() {
		List<HandleBusinessVO> allCGSBusinessList = new ArrayList<HandleBusinessVO>();
		HashMap<String, String> param=new HashMap<String, String>();
		//创建异步访问AsyncTask
		MyAsyncTask myTask=new MyAsyncTask(CGSNotification.this, "", MyConstant.CGSType, param);
			try {
				//返回String类型的值
				String result=myTask.execute("").get();	
				System.out.println("车管所办事类型"+result);
				// The lastIndexOf test guards the substring: a reply like "[{...}]" becomes
				// "{...}", while a reply with no ']' or only one at index 0 is skipped without
				// parsing.
				if(result!=null&&!result.equals("")&&result.lastIndexOf("]")>0){
					result=result.substring(1, result.lastIndexOf("]"));
					JSONObject jsonObj=new JSONObject(result);
					JSONArray jsonArr=jsonObj.getJSONArray("HandleBusiness");
					for(int i=0;i<jsonArr.length();i++){
						HandleBusinessVO handleBusinessVO=new HandleBusinessVO();
						JSONObject jsonElement=new JSONObject(jsonArr.get(i).toString());
						handleBusinessVO.setHandleBusinessID(jsonElement.getString("handleBusinessID"));
						handleBusinessVO.setHandleBusinessName(jsonElement.getString("handleBusinessName"));
						handleBusinessVO.setHandleBusinessType(jsonElement.getString("handleBusinessType"));
						handleBusinessVO.setWorkPlaceTypeID(jsonElement.getString("workPlaceTypeID"));
						handleBusinessVO.setNeedContent(jsonElement.getString("needContent"));
						allCGSBusinessList.add(handleBusinessVO);
					}
					//插入本地数据库
					HandleBusinessDAO businessDao=new HandleBusinessDAO(getApplicationContext());
					// Reached only after every element parsed; a JSONException in the loop skips
					// the insert, so nothing partial is stored.
					businessDao.addHanleBusinessList(allCGSBusinessList);	
				}				
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return allCGSBusinessList;
	}
	
	// 标题监听器
	OnClickListener titleListener = new OnClickListener() {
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
	};
}
