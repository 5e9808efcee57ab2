/*
 * Runs the form for applying for a postal agency service. onCreate wires the views, loads the
 * locally stored user and shows that user's phone number and masked ID number. Choosing a business
 * type starts getBusinessNameByType. It fetches the matching businesses off the main thread,
 * rebuilds businessList and nameList on the UI thread, then posts message 10 so that handler calls
 * updateSpinnerView. Choosing a business name shows that entry's needData. Submit checks the form,
 * and submitData posts the server's verdict to handler as code 1 to 4.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostAgencyBusiness;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代办业务申请
 * 
 *
 */
public class PostalServiceActivity extends Activity {

	private TextView TV_tel,TV_ID;
	private EditText edit_proposer,edit_address;//申请人
	private CheckBox checkBox;// 是否本人申请
	private Spinner SP_businessType,SP_businessName;
	private Button submit;
	private TextView menu;
	Button button_back;
	/**
	 * Set only when a non-empty name list arrives, and replaced by a new adapter each time that
	 * happens.
	 */
	private ArrayAdapter nameAdapter;
	private TextView TV_needData;

	
	UserVO user = null;
	/**
	 * True until the checkbox is toggled. It goes to the server as ifOneself, "1" for true and "0"
	 * for false.
	 */
	boolean isSelf = true;
	/**
	 * Kept parallel with nameList: nameList[i] is businessList[i].getBusinessName(). A position in
	 * the name spinner therefore indexes businessList directly.
	 */
	ArrayList<ChinaPostAgencyBusiness> businessList = new ArrayList<ChinaPostAgencyBusiness>();
	ArrayList<String> nameList = new ArrayList<String>();//业务名称列表
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置应用窗体
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// requestWindowFeature above has to be called before setContentView. The custom title
		// layout can only be set once the content view exists.
		setContentView(R.layout.postal_service);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);// 两个activity顺序不可颠倒
		// 返回标题
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("邮政代办申请");
		menu.setVisibility(View.VISIBLE);
		
		TV_tel = (TextView) findViewById(R.id.text_tel); //手机号码
		TV_ID=(TextView) findViewById(R.id.text_ID);//身份证号码
		edit_proposer=(EditText) findViewById(R.id.edit_proposer);//申请人
		edit_address=(EditText) findViewById(R.id.edit_address);//邮寄地址
		checkBox=(CheckBox) findViewById(R.id.checkBox);//本人标记。
		SP_businessType=(Spinner) findViewById(R.id.businessType);//业务类型选项
		SP_businessName=(Spinner) findViewById(R.id.businessName);//业务名称选项
		TV_needData=(TextView) findViewById(R.id.needData);//所需资料
		
		SP_businessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("选择"+SP_businessType.getSelectedItem().toString());
				// Position 0 is the placeholder row, so it never triggers a fetch. Position 1 asks
				// for "JDC" and any later position asks for "JSZ".
				if(position!=0&&!SP_businessType.getSelectedItem().toString().equals("--业务类型--")){
					// getBusinessNameByType waits for the server on a worker thread and fills the
					// lists on the UI thread.
					getBusinessNameByType(position);//根据业务类型查询相应的所有业务信息
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		
		SP_businessName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("选择"+SP_businessType.getSelectedItem().toString());
				if(!SP_businessName.getSelectedItem().toString().equals("--业务名称--")){
					// Uses the spinner position as an index into businessList, which relies on the
					// lists being parallel.
					TV_needData.setText(businessList.get(position).getNeedData());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		submit = (Button) findViewById(R.id.submit);
		
		ApplicationUtil appUtil = (ApplicationUtil) getApplicationContext();
		appUtil.getUsername();
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		// The stored user supplies the phone and ID shown here, and submitData sends the same
		// values. The ID is displayed through IdCardShow but sent in full.
		user = dao.SearchUserInfoToLocal();
		TV_tel.setText(user.getSJHM());//设置本人手机号码
		TV_ID.setText(DataFormatUtil.IdCardShow(user.getSFZMHM()));//设置本人身份证号码
		
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				isSelf = checked;
				
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in order: applicant, then address, then business name. Only the first
				// failure shows a toast, and submitData runs only when all three pass.
				if (edit_proposer.getText().toString().trim().equals("")) {
					Toast.makeText(getApplicationContext(), "申请人为空",
							3000).show();
				} else if(edit_address.getText().toString().trim().equals("")) {
					Toast.makeText(getApplicationContext(), "邮寄地址为空",
							3000).show();
				}else if(SP_businessName.getSelectedItem()==null||SP_businessName.getSelectedItem().toString().trim().equals("")||SP_businessName.getSelectedItem().toString().trim().equals("--业务名称--")){
					Toast.makeText(getApplicationContext(), "请选择业务类型后选择业务名称。",
							3000).show();
				}else{
					submitData();
				}
			}
		});
	}
	
	/**
	 * 提交邮政服务申请信息
	 */
	protected void submitData() {
		//传参对象
		Map<String, String>map=new HashMap<String,String>();
		map.put("name", edit_proposer.getText().toString().trim());
		// Phone and ID come from the stored user, not from the form. needData is the text
		// currently displayed.
		map.put("tel", user.getSJHM());
		map.put("SFZHM", user.getSFZMHM());
		map.put("address", edit_address.getText().toString().trim());
		map.put("ifOneself", isSelf?"1":"0");
		map.put("businessType", SP_businessType.getSelectedItem().toString());
		map.put("businessName", SP_businessName.getSelectedItem().toString());
		map.put("needData", TV_needData.getText().toString().trim());
		
		//启动异步任务
		final MyAsyncTask task=new MyAsyncTask(getApplicationContext(), MyConstant.postalServiceAdd, "", map);
		// get() blocks until the task finishes, so the wait runs on a separate thread.
		new Thread() {
			public void run() {
		try {
			// Waits on this worker thread until the task ends. If it is interrupted or fails,
			// message 4 is sent.
			String result=task.execute("").get();
			System.out.println("结果"+result);
			Message message=handler.obtainMessage();
			// Maps the reply to a code: null or empty gives 4, "success" gives 1, "failed1" gives
			// 2, "failed2" gives 3, and anything else gives 4.
			if(result==null||result.equals("")){
				message.what=4; // 提交失败
			}else{
				if(result.equals("success")){
					message.what=1;//提交成功
				}else if(result.equals("failed1")){
					message.what=2; // 服务器申请失败
				}else if(result.equals("failed2")){
					message.what=3; // 传入数据为空
				}else{
					message.what=4; // 提交失败
				}
			}
			// Handled on the main looper, so the toast and finish come there.
			handler.sendMessage(message);
		
		} catch (InterruptedException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
		} catch (ExecutionException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
		}
			}
		}.start();
	}

	/**
	 * 更新下拉菜单
	 */
	protected void updateSpinnerView() {
		SP_businessName.setPrompt("选择业务名称");
        // An empty list empties the current adapter, if any, and clears TV_needData.
        if(nameList!=null&&nameList.size()>0){
        	// Builds a new adapter from nameList every time, so the spinner starts again at its
        	// first row.
        	nameAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, nameList);
        	nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		SP_businessName.setAdapter(nameAdapter);
    		System.out.println("适配器中的赋值"+businessList.get(0).getNeedData());
    		// Shows the first entry's needData to match the spinner's first row.
    		TV_needData.setText(businessList.get(0).getNeedData());
        }else if(nameAdapter!=null){
        	nameAdapter.notifyDataSetChanged();
        	TV_needData.setText("");
        }
	}

	/**
	 * 根据业务类型获取所有业务名称
	 * @param id 业务类型选项位置
	 */
	protected void getBusinessNameByType(final int id) {
		new Thread() {
			public void run() {
		final ArrayList<ChinaPostAgencyBusiness> found = new ArrayList<ChinaPostAgencyBusiness>();
		// For id 0 the list stays empty, so the spinner is emptied without any request.
		if(id>0){
			//传参对象
			Map<String, String>map=new HashMap<String,String>();
			map.put("businessType", id==1?"JDC":"JSZ");
			// 启动异步任务
			MyAsyncTask task = new MyAsyncTask(getApplicationContext(),MyConstant.postalServiceTypeName, "", map);
			try {
				String result = task.execute("").get();
				System.out.println(result);
				if(result!=null&&!result.equals("")){
					//字符串截取
					int last=result.lastIndexOf("]");
					if(last<1) throw new JSONException("unexpected reply");
					String resStr = result.substring(1, last);// 截取字符串最外层
					JSONObject json = new JSONObject(resStr);
					JSONArray JS_busList = json.getJSONArray("ChinaPostAgencyBusiness");
					JSONObject JS_business;
					ChinaPostAgencyBusiness business;
					for (int i = 0; i < JS_busList.length(); i++) {
						business = new ChinaPostAgencyBusiness();
						// Each array element is read again from its string form as a separate
						// object.
						JS_business = new JSONObject(JS_busList.get(i).toString());
						// getString throws JSONException on a missing key; found is then
						// cleared.
						business.setBusinessName(JS_business.getString("businessName"));
						business.setBusinessType(JS_business.getString("businessType"));
						business.setCpaBusinessID(JS_business.getString("cpaBusinessID"));
						business.setNeedData(JS_business.getString("needData"));
						business.setRemark(JS_business.getString("remark"));
						found.add(business);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
				Toast.makeText(PostalServiceActivity.this, "获取业务信息失败", 2000).show();
					}
				});
			} catch (ExecutionException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
				Toast.makeText(PostalServiceActivity.this, "获取业务信息失败", 2000).show();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				found.clear();
				runOnUiThread(new Runnable() {
					public void run() {
				Toast.makeText(PostalServiceActivity.this, "获取业务信息失败", 2000).show();
					}
				});
			}
		}
		// Both lists are changed only on the UI thread, where the spinner listeners also read
		// them.
		runOnUiThread(new Runnable() {
			public void run() {
		// The list is replaced once the reply is in, so a failed or empty reply leaves it empty
		// rather than holding the previous type.
		businessList.clear();
		businessList.addAll(found);
		if(businessList!=null){
			nameList.clear();
			for(int i=0;i<businessList.size();i++){
				nameList.add(businessList.get(i).getBusinessName());
			}
		}
		// Message 10 is queued behind this runnable, so updateSpinnerView sees the rebuilt lists.
		Message message=handler.obtainMessage();
		message.what=10;//更新界面数据
		handler.sendMessage(message);
			}
		});
			}
		}.start();
	}

	/**
	 * 顶部菜单点击处理监听
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				PostalServiceActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 处理异步任务传出的数据
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(PostalServiceActivity.this, "提交成功", 2000).show();
				// Only success closes the screen. Other codes leave the form filled in so the user
				// can try again.
				PostalServiceActivity.this.finish();//如果申请成功直接退出当前页面
				break;
			case 2:
				Toast.makeText(PostalServiceActivity.this, "服务器申请失败", 2000).show();
				break;
			case 3:
				Toast.makeText(PostalServiceActivity.this, "传入数据为空", 2000).show();
				break;
			case 4:
				Toast.makeText(PostalServiceActivity.this, "提交失败", 2000).show();
				break;
			case 10:
				updateSpinnerView();
				break;
			default:
				break;
			}
		}
	};
	
}
