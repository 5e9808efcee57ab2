/*
 * Lists the signed-in user's no-accident certificate applications, and lets the user open one,
 * start a new one, or delete one from the swipe list. onCreate reads the locally stored user.
 * Unless its SQZT is "2", it offers real-name verification and stops there. Otherwise a worker
 * thread fills proofList through loadData and posts message 1, and handler then runs initView on
 * the main thread to build the rows and the adapter. A delete tap stores delID and shows an action
 * sheet; choosing option 0 sends the delete request, and on "success" the same row is removed from
 * proofList and data.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.slide.ActionSheet;
import com.norvolix.lzTrafficPolice.util.slide.DelSlideListView;
import com.norvolix.lzTrafficPolice.util.slide.ListViewonSingleTapUpListenner;
import com.norvolix.lzTrafficPolice.util.slide.OnDeleteListioner;
import com.norvolix.lzTrafficPolice.vo.NoAccidentProofVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoAccidentActivity extends Activity implements OnDeleteListioner, ListViewonSingleTapUpListenner, ActionSheet.OnActionSheetSelected,DialogInterface.OnCancelListener  {
	Button button_back;// 返回
	TextView userinfo;// 我的信息
	DelSlideListView listView;//可删除列表
	NoAccidentAdapter adapter;//适配器
	List<HashMap<String, Object>> data;//显示的数据
	int delID = 0;//待删除条目的位置
	/**
	 * Read from the local store in onCreate; its YHDH keys the list request and its SQZT gates the
	 * whole screen.
	 */
	UserVO user = null; 
	/**
	 * Filled by the worker thread in loadData and read on the main thread; index i here always
	 * matches row i of data, which item clicks and deletes rely on.
	 */
	List<NoAccidentProofVO> proofList = new ArrayList<NoAccidentProofVO>();
	/**
	 * Scratch label shared by all rows in initView, so it is reassigned for each row before being
	 * stored.
	 */
	String ifhandle = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout set with
		// setFeatureInt after it, or the title bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
	    setContentView(R.layout.noaccident_certificate);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
	    button_back = (Button)findViewById(R.id.back);
	    userinfo = (TextView)findViewById(R.id.userinfo);
	    button_back.setOnClickListener(titleListener);
	    userinfo.setOnClickListener(titleListener);
	    TextView titleText=(TextView) findViewById(R.id.menu);
	    titleText.setVisibility(View.VISIBLE);
	    titleText.setText("无事故证明");
	    
	    ActivityUtil.getInstance().addActivity(this);// 关闭所有Activity的时候使用
		ApplicationUtil app = (ApplicationUtil) getApplicationContext();
		app.getUsername();
		
		UserInfoDAO uDAO = new UserInfoDAO(getApplicationContext());
		user = uDAO.SearchUserInfoToLocal();
		

		// Only an SQZT of exactly "2" counts as verified; null, empty or any other value shows the
		// prompt.
		if(user.getSQZT() == null||"".equals(user.getSQZT())||!("2".equals(user.getSQZT()))){
               //用户未实名认证
				 final AlertDialog dialog=new AlertDialog.Builder(this).setTitle("温馨提示")
			     .setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？")
			     .setPositiveButton ("确定", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int i) {
			        	 Intent intent = new Intent(getApplicationContext(),PersonalInforVerify.class);
			     		 startActivity(intent);
			     		 finish();
			         }
			     })
			     .setNegativeButton ("取消",new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int i) {
			        	finish();
			         }
			     })
			     .create();
			 dialog.show();
			 
			 // Back closes both the dialog and the activity, so the user is never left on an empty
			 // screen behind it.
			 dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
					 
					@Override
					public boolean onKey(DialogInterface di, int i,KeyEvent event) {
						if (i == KeyEvent.KEYCODE_BACK) {
							System.out.println("dismiss  listener----------");
							dialog.dismiss();
							finish();
							// Returning false leaves the key event unconsumed, so default dialog
							// handling still runs.
							return false;
						} else {
							return false;
						}
					}
				       
			    });
			 // A touch outside would otherwise dismiss the dialog and leave the unloaded screen
			 // open.
			 dialog.setCanceledOnTouchOutside(false);
           // Skips loading entirely; the screen only continues through the dialog buttons.
           return;
            
        }else{
        	  // loadData waits on get(), so it runs here off the main thread. Message 1 is sent
        	  // even after loadData posted message 2, so initView still runs and shows the
        	  // empty-list notice.
        	  new Thread(new Runnable() {
      			@Override
      			public void run() {
      				proofList.clear();
      				loadData(user.getSJHM());
      				Message msg = handler.obtainMessage();
      				msg.what = 1;
      				handler.sendMessage(msg);
      			}
      		}).start();
        }
	}
	
	
	  View.OnClickListener titleListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the back button has a case; clicks on userinfo match nothing and do
				// nothing.
				switch (v.getId()) {
					case R.id.back:	
						onBackPressed();
						break;
				}
			}
	 };
	
	
	/**
	 * Sends actionType getNoAccidentProofListByYHDH with the user's YHDH, then parses the reply
	 * into proofList.
	 */
	protected void loadData(String getDLZH) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("YHDH", user.getYHDH());
			params.put("actionType", "getNoAccidentProofListByYHDH");
			MyAsyncTask nas = new MyAsyncTask(this, MyConstant.noaccident, "", params);
			try {
				// Waits on this worker thread until the task returns its reply string.
				String nasLt = nas.execute(new String[]{""}).get();
				
				// Requires at least one character before the last "]"; a null, empty or
				// bracketless reply goes to message 2 instead.
				if(nasLt != null && !nasLt.equals("") && nasLt.lastIndexOf("]") >= 1){
					// Drops the first character and everything from the last "]" on, so
					// "[{"NoAccidentProof":[...]}]" becomes "{"NoAccidentProof":[...]}".
					String str = nasLt.substring(1, nasLt.lastIndexOf("]"));
		     	    JSONObject obj = new JSONObject(str);
		     	   JSONArray array = obj.getJSONArray("NoAccidentProof");
		     	  proofList.clear();
		     		        
		     	    for (int i = 0; i < array.length(); i++) { // 添加无事故证明信息
		     	    	
		     	    	// Each array element is turned back into a string and parsed again as its
		     	    	// own object.
		     	    	obj = new JSONObject(array.get(i).toString()); 
		     	        NoAccidentProofVO proof = new NoAccidentProofVO();
		     	       // getString throws JSONException when a key is absent, which ends the loop
		     	       // in the catch below; proofs already added stay in the list.
		     	       proof.setCCLZRQ(obj.getString("CCLZRQ"));
		     	      proof.setDABH(obj.getString("DABH"));
		     	     proof.setIfHandle(obj.getString("ifHandle"));
		     	    proof.setLJJF(obj.getString("LJJF"));
		     	   proof.setNoAccidentProofID(obj.getString("noAccidentProofID"));
		     	  proof.setSelectDateStart(obj.getString("selectDateStart"));
		     	 proof.setSFZMHM(obj.getString("SFZMHM"));
		     	proof.setSJHM(obj.getString("SJHM"));
		     	proof.setSQSJ(obj.getString("SQSJ"));
		     	proof.setTypeFourNum(obj.getString("typeFourNum"));
		     	proof.setTypeOneNum(obj.getString("typeOneNum"));
		     	proof.setTypeThreeNum(obj.getString("typeThreeNum"));
		     	proof.setTypeTwoNum(obj.getString("typeTwoNum"));
		     	proof.setXB(obj.getString("XB"));
		     	proof.setXM(obj.getString("XM"));
		     	proof.setZJCX(obj.getString("ZJCX"));
		     	proof.setPrintNum(obj.getString("printNum"));
		     	proof.setYearCount(obj.getString("yearCount"));
		     	
		     	proofList.add(proof);		     	        
		     	        			     	        
		     	    }
				}else{
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}
		     	 		     	     
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Built as a field, so it binds to the main thread's looper and handleMessage can touch views.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			// Reached when the reply is null, empty or not a list.
			case 2:
				Toast toast = Toast.makeText(getApplicationContext(), "网络异常", 3000);
				toast.show();
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}


	/**
	 * 获取listview
	 * */
	protected void initView() {
		// Reinflates the layout so the list, the new-application button and the empty notice are
		// looked up fresh.
		setContentView(R.layout.noaccident_certificate);
		// 获取listview
		listView = (DelSlideListView)findViewById(R.id.myNoAccidentList);
		
		Button images_next = (Button)findViewById(R.id.noaccident_ll);
		images_next.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),NoAccidentNotice.class);
				startActivity(intent);
			}
			
		});
		
		// One map per proof, in proofList order, holding the display texts for SQSJ, yearCount and
		// ifhandle.
		data = new ArrayList<HashMap<String, Object>>();
		data.clear();
		for(int i = 0; i < proofList.size(); i++){			 
			HashMap<String, Object> map = new HashMap<String, Object>();
			 map.put("SQSJ", proofList.get(i).getSQSJ());
			 if(proofList.get(i).getYearCount() != null){
			 // "5" shows five years and any other value three years; a null yearCount adds no key
			 // for that row.
			 map.put("yearCount", proofList.get(i).getYearCount().equals("5")?"五年":"三年");
			 }
			 String status = proofList.get(i).getIfHandle();
			 // Status "1" shows handled and "0" unhandled.
			 if(status.equals("1")){
				 ifhandle="已处理";
			 }else if(status.equals("0")){
				 ifhandle = "未处理";
			 }
			map.put("ifhandle", ifhandle);
			 data.add(map);
		}
		adapter = new NoAccidentAdapter(data);
		listView.setAdapter(adapter);
		listView.setScroll(true);
		//设置删除监听
		listView.setDeleteListioner(this);//通知SLideListView 删除事件监听
		/**
		 * 监听ListView的单击，实现背景变色
		 */
		listView.setSingleTapUpListenner(this);
		/**
		 *删除按钮点击监听 
		 */
		adapter.setOnDeleteListioner(this);//通知 List_Adapter 删除事件 监听
		
		
		// The clicked position indexes proofList directly, because initView builds data in the
		// same order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

					Intent intent = new Intent(getApplicationContext(),
							NoAccidentManager.class);
					intent.putExtra("noAccidentProofID", proofList.get(position).getNoAccidentProofID());
					intent.putExtra("idcard", proofList.get(position).getSFZMHM());
					intent.putExtra("fileNumber", proofList.get(position).getDABH());
					intent.putExtra("agentName", proofList.get(position).getXM());
					intent.putExtra("agentSex", proofList.get(position).getXB());
					intent.putExtra("CCLZRQ",proofList.get(position).getCCLZRQ());
					intent.putExtra("ZJCX", proofList.get(position).getZJCX());
					intent.putExtra("LJJF", proofList.get(position).getLJJF());
					intent.putExtra("SQSJ", proofList.get(position).getSQSJ());
					// The handled flag is sent as display text, not as the raw "1"/"0".
					intent.putExtra("SFCL", proofList.get(position).getIfHandle().equals("1")?"已处理":"未处理");
					intent.putExtra("QSSJ", proofList.get(position).getSelectDateStart());
					intent.putExtra("typeOneNum", proofList.get(position).getTypeOneNum());
					intent.putExtra("typeTwoNum", proofList.get(position).getTypeTwoNum());
					intent.putExtra("typeThreeNum", proofList.get(position).getTypeThreeNum());
					intent.putExtra("typeFourNum", proofList.get(position).getTypeFourNum());
					intent.putExtra("printNum",proofList.get(position).getPrintNum());
					intent.putExtra("yearCount", proofList.get(position).getYearCount());
					startActivity(intent);
					
			}
		});
		// Shows the no-result text when nothing was loaded, including after a failed request.
		if(proofList == null||proofList.size()<1){
			TextView noresult = (TextView)findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * listview适配器
	 * */
	class NoAccidentAdapter extends BaseAdapter{
		/**
		 * The same list object as the activity's data field, so removing from data changes what
		 * getCount reports.
		 */
		List<HashMap<String, Object>> data;
		/**
		 * The activity registers itself in initView; delete taps are ignored while this is null.
		 */
		private OnDeleteListioner mOnDeleteListioner; //删除按钮事件接口

		/**
		 * Only changed through setDelete and read through isDelete.
		 */
		private boolean delete = false;
		public NoAccidentAdapter(List<HashMap<String, Object>> data){
			this.data = data;
		}
		public void setDelete(boolean delete){
			this.delete = delete;
		}
		public boolean isDelete(){return delete;};

		public void setOnDeleteListioner(OnDeleteListioner mOnDeleteListioner){
			this.mOnDeleteListioner = mOnDeleteListioner;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, as rows carry no other key.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled view reuses the holder stored in its tag, so findViewById runs only once
			// per inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.no_accident_item, null);
				holder.id = (TextView) convertView.findViewById(R.id.offence_date);
				holder.type = (TextView) convertView.findViewById(R.id.type);
				holder.date = (TextView) convertView.findViewById(R.id.plate_number);
				holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Built anew on every bind so the captured position matches the row the recycled view
			// now shows.
			View.OnClickListener onClick = new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					if(mOnDeleteListioner != null){
						mOnDeleteListioner.onDelete(position);
					}
				}
			};
			holder.delete_action.setOnClickListener(onClick);
			// Each row shows SQSJ, the handled label and the year text; holder.date holds the
			// handled label.
			holder.id.setText(data.get(position).get("SQSJ").toString());
			holder.date.setText(data.get(position).get("ifhandle").toString());
			holder.type.setText(data.get(position).get("yearCount").toString());
			

			return convertView;
		}
	}
	/**
	 * 
	 * 列表项视图缓存
	 * */
	public static class ViewHolder {
		
		/**
		 * id shows SQSJ, type the year text, date the handled label, and delete_action is the
		 * delete button.
		 */
		public TextView id;
		public TextView type;
		public TextView date;
		public TextView delete_action;

	}
	/**
	 * 删除按钮方法
	 */
	@Override
	public void onDelete(int id) {
		// Kept for onClick, which runs after the action sheet closes.
		delID = id;
		// The activity serves as both the select listener and the cancel listener for the sheet.
		ActionSheet.showSheet(this,this, this);
	}

	@Override
	public boolean isCandelete(int position) { 
		 // Every row may be swiped to delete.
		 return true;//设置可删除条目
	}


	/**
	 * Tap handling is required by the listener interface but does nothing here.
	 */
	@Override
	public void onSingleTapUp() {



	}
	
	/**
	 * Required by the listener interface; nothing to do on back.
	 */
	@Override
	public void onBack() {
	}
	@Override
	public void onClick(int whichButton) {
		// Button 0 deletes; every other choice closes the sheet with no change.
		switch (whichButton) {
		case 0:
			// 删除选中的无事故证明
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("actionType", "deleteNoAccidentProof");
			params.put("noAccidentProofID", proofList.get(delID).getNoAccidentProofID());
			params.put("SFZMHM", proofList.get(delID).getSFZMHM());
			params.put("SJHM", proofList.get(delID).getSJHM());
			
			
			// get() waits for the server reply on a background thread; the row is removed on the
			// main thread, at the position its proof has by then.
			final NoAccidentProofVO proof = proofList.get(delID);
			// The request carries the proof's id, SFZMHM and SJHM, all read before the worker
			// thread starts.
			final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),MyConstant.noAccidentProof, "", params);
			new Thread() {
				public void run() {
			try {
				String ret = task.execute(new String[]{""}).get();
				Log.i("info", ret+"...");
				// Any reply other than exactly "success", or any exception, leaves the list
				// unchanged with no message to the user.
				if("success".equals(ret)){
					runOnUiThread(new Runnable() {
						public void run() {
					int delIndex = proofList.indexOf(proof);
					proofList.remove(delIndex);
					listView.deleteItem();;
					// Removing at the same index from data keeps it aligned with proofList before
					// the adapter redraws.
					data.remove(delIndex);
					adapter.notifyDataSetChanged();
						}
					});
				}
			} catch (Exception e) {
			}
				}
			}.start();
			
			break;
		default:
			break;
		}
	}

	/**
	 * Cancelling the action sheet keeps delID and changes nothing.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
	
}
