/*
 * Searches the internal police directory by name and lists the matching officers. A submit with
 * non-blank text shows a progress dialog and starts a worker thread running sumit, which posts the
 * text as JHXM and waits for the reply. sumit parses the reply into PoliceInformationVO objects
 * and sends them to handler as message 2, or sends message 1 when the reply is empty. On the main
 * thread, handler dismisses the dialog, stores the list in policeList and calls refreshView.
 * refreshView binds the list to PoliceContactsAdapter, whose phone numbers place a call when
 * tapped.
 */
package com.norvolix.lzTrafficPolice.activity.main.policing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部通讯录
 */
public class ContactsActivity extends Activity {
	
	private EditText editInput;
	private Button btn_submit;
	private ListView listView;
	/**
	 * Created once in onCreate and reused for every search; both handler cases dismiss it.
	 */
	private ProgressDialog mDialog;
	
	private TextView textView_result;

	Button button_back;
	TextView userinfo;
	TextView menu;

	//----------业务------------
	private List<PoliceInformationVO> policeList = new ArrayList<PoliceInformationVO>();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.policing_contacts);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		userinfo = (TextView) findViewById(R.id.userinfo);
		userinfo.setOnClickListener(titleListener);

		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("内部通讯录");
		
		editInput = (EditText) findViewById(R.id.editInput);
		listView = (ListView) findViewById(R.id.listView);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		textView_result = (TextView) findViewById(R.id.result_text);
		mDialog = new ProgressDialog(ContactsActivity.this);
		
		//提交
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty, so no request is sent.
				if(editInput.getText().toString().trim().equals("")){
					Toast.makeText(getApplicationContext(), "请输入你想查询警员的信息", 3000).show();
				}else{
					textView_result.setText("");
					
					mDialog.setCanceledOnTouchOutside(false);
					mDialog.setTitle("稍等");
					mDialog.setMessage("正在查询数据，请稍后...");
					mDialog.show();
					
					// sumit waits for the network reply, so it runs off the main thread; its
					// results reach the views only through handler.
					new Thread(new Runnable() { 
				         public void run() { 
				        	 sumit(editInput.getText().toString().trim());
				         }
				    }).start();
				}
			}
		});
	}

	
	
	/**
	 * Runs on the worker thread started by the submit button, and posts each outcome back as a
	 * Message rather than touching views.
	 */
	protected void sumit(String search_key) {
		//后台访问服务器查询
		Map<String, String> params = new HashMap<String, String>();
		params.put("JHXM", search_key);

		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.contacts, "", params);
		//执行请求数据
		try {
			String params1[] = {""};
			// get() waits for the task's result string before parsing starts.
			String result = asyncTask.execute(params1).get();
			//判断请求是否成功
			if (result!=null && !result.equals("") ) {
				// A new list is filled here and handed to the UI thread. A response that fails to parse
				// therefore leaves it empty, and refreshView shows the not-found text.
				List<PoliceInformationVO> list = new ArrayList<PoliceInformationVO>();

				System.out.println("内部通讯:"+result);

				//请求成功，并返回请求内容到result
				try {
					PoliceInformationVO vo = new PoliceInformationVO();
					// The reply is expected to be an array holding one object: the first character
					// and everything from the last ']' are cut, so [{"PoliceInformation":[...]}]
					// becomes {"PoliceInformation":[...]}. With no ']' at all, lastIndexOf gives
					// -1 and substring throws, which the catch below handles.
					String result1 = result.substring(1, result.lastIndexOf("]"));
			        JSONObject obj = new JSONObject(result1);
			        JSONArray array = obj.getJSONArray("PoliceInformation");
			        for (int i = 0; i < array.length(); i++) {
			        	PoliceInformationVO vo2 = new PoliceInformationVO();
			        	// getString throws JSONException when any of the four keys is missing,
			        	// which ends the loop; entries added before that are kept.
			        	JSONObject subObj = new JSONObject(array.get(i).toString());
			        	
			        	vo2.setUserName(subObj.getString("userName"));
			        	vo2.setPoliceNumber(subObj.getString("policeNum"));
			        	vo2.setTelephone(subObj.getString("telephone"));
			        	vo2.setDeptName(subObj.getString("unitName"));
			        	
			        	list.add(vo2);
					}
				} catch (JSONException | StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				// Message 2 is sent even after a parse failure, carrying whatever the list holds.
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = list;
				handler.sendMessage(msg);
			}else{
				// A null or empty reply becomes message 1.
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
	}

	protected void refreshView() {
		// An empty result sets only the not-found text.
		if (policeList!=null && policeList.size()!=0) {
			PoliceContactsAdapter adapter = new PoliceContactsAdapter(getApplicationContext(),policeList);
			listView.setAdapter(adapter);
			textView_result.setText("");
		}else{
			textView_result.setText("没有查询到符合条件的警员信息");
		}
	}
	
	
	View.OnClickListener titleListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the back id is handled; clicks on userinfo reach default and do nothing.
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};
	
	//警员信息适配器
	class PoliceContactsAdapter extends BaseAdapter{

		Context context;
		List<PoliceInformationVO> policeList;

		
		public PoliceContactsAdapter(Context context, List<PoliceInformationVO> policeList) {
			this.context = context;
			this.policeList = policeList;
		}

		public int getCount() {
			return policeList.size();
		}

		public Object getItem(int i) {
			return policeList.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		/**
		 * Inflates a new row on every call instead of reusing the passed view, then fills it from
		 * the officer at position i.
		 */
		public View getView(int i, View view, ViewGroup viewgroup) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.policing_contacts_item, null);         
			 
			if (v!=null) {
				TextView username = (TextView) v.findViewById(R.id.username);
				TextView policeNumber = (TextView) v.findViewById(R.id.policeNumber);
				TextView tel = (TextView) v.findViewById(R.id.tel);
				TextView deptName = (TextView) v.findViewById(R.id.deptName);
				
				username.setText(policeList.get(i).getUserName());
				policeNumber.setText(policeList.get(i).getPoliceNumber());
				tel.setText(policeList.get(i).getTelephone());
				tel.setTextColor(Color.GREEN);
				tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
				tel.getPaint().setAntiAlias(true);//抗锯齿
				
				// The number is copied into a final local so the click listener for this row dials
				// this officer.
				final String phoneNumber = tel.getText().toString();
				
				tel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// ACTION_CALL places the call directly rather than opening the dialer,
						// which requires the CALL_PHONE permission.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+phoneNumber));
						startActivity(intent);
					}
				});
				deptName.setText(policeList.get(i).getDeptName());
			}
			return v;
		}
	}
	
	/**
	 * Built during field initialisation on the main thread, so handleMessage runs there and may
	 * update views and the dialog.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "URL错误", 3000).show();
				break;
			case 2:
				mDialog.dismiss();
				// The cast holds because sumit is the only sender of message 2 and always attaches
				// a List of PoliceInformationVO.
				policeList = (List<PoliceInformationVO>) msg.obj;
				refreshView();
				break;
			}
		}
	};
}
