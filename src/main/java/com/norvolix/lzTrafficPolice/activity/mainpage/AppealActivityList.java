/*
 * Shows a phone user's clone-plate appeals and lets them open or delete each one. onCreate reads
 * the local user, and a worker thread fetches that user's appeals by SJHM through loadAppointment;
 * the handler then builds the list screen on the main thread. The adapter draws every row straight
 * from the shared applyPassCardList field, so replacing that field and calling
 * notifyDataSetChanged is how the list refreshes after a delete. Two further helpers use the same
 * waiting request pattern to fetch a vehicle count and a driving licence record from the server.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.newBusiness.AppealActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.norvolix.lzTrafficPolice.vo.copy.ApplyPassTpVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套牌车申诉列表
 *
 */
@SuppressLint("WrongViewCast")
public class AppealActivityList extends Activity{

	/**
	 * Title-bar back button, wired to titleListener, which finishes the activity.
	 */
	Button btn_next;
	appListViewAdapter adapter;
	ListView appListView;
	TextView menu;
	LicenceMessageVO licence;
	UserVO user = null;
	/**
	 * Starts empty so the adapter and initView never see null before the first load. It is
	 * assigned by the onCreate worker before message 1 and replaced by message 2, and the adapter
	 * picks up new rows only through these assignments.
	 */
	List<ApplyPassTpVO> applyPassCardList = new ArrayList<ApplyPassTpVO>();
	/**
	 * Filled by getVehicleByYHDH; it stays null until that call parses a non-empty reply.
	 */
	List<VehicleInforVO> vehicleList = null;
	/**
	 * what 1 builds the list screen from applyPassCardList; what 2 swaps in and refreshes the rows
	 * reloaded on a worker thread after a delete; what 3 reports a failed delete.
	 */
	Handler handler = new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case 1:
				initView();
				break;
			case 2:
				// Replacing the field is enough to refresh the rows, because getCount, getItem and
				// getView all read applyPassCardList itself.
				applyPassCardList = (List<ApplyPassTpVO>) msg.obj;
				adapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), "删除成功", 3000).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_CUSTOM_TITLE has to be requested before the first setContentView; setFeatureInt
		// below then installs the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(AppealActivityList.this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("套牌车初审");
		btn_next=(Button)findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		// Swapping the content layout leaves the custom title bar in place, so the back button and
		// menu text found above stay wired.
		setContentView(R.layout.activity_appal_list);
		// The local user record supplies the SJHM used both for loading the list and for each
		// delete request.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// The list blocks on the request, so it loads off the main thread and message 1 shows it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				applyPassCardList = loadAppointment(user.getSJHM());
				handler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	/**
	 * Runs on the main thread when message 1 arrives. It reloads the layout and builds one map per
	 * appeal with its ID, a status text and its submit date. It then attaches the adapter and
	 * shows the no-result label when there are no appeals.
	 */
	protected void initView()
	{
		
		setContentView(R.layout.activity_appal_list);
		appListView =(ListView)findViewById(R.id.tp_appointmentList);
		Button go = (Button)findViewById(R.id.tpgo_appointment);
		go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AppealActivity.class);
				startActivity(i);
			}
		});
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		list.clear();
		for(int i=0;i<applyPassCardList.size();i++)
		{
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("clonePlateCarAppealID", applyPassCardList.get(i).getClonePlateCarAppealID());
			String status = "";
			// The ifCheck codes map to text as follows: "0" is pending, "1" is passed and "2" is
			// rejected. Any other code leaves the status empty.
			switch(applyPassCardList.get(i).getIfCheck())
			{
			case"0":
				status="待审核";
				break;
			case"1":
				status="审核通过";
				break;
			case"2":
				status="审核不通过";
				break;
			}
			map.put("ifCheck", status);
			map.put("submitDate", applyPassCardList.get(i).getSubmitDate());
			list.add(map);
		}
		adapter=new appListViewAdapter(list);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
		// The label is only ever made visible here; since initView reloads a fresh layout first,
		// it starts hidden on each build.
		if(applyPassCardList==null||applyPassCardList.size()<1)
		{
			((TextView)findViewById(R.id.tp_noresult)).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Waits on the calling thread for the server reply, so both callers run it off the main
	 * thread. An interrupted or failed request or a JSON error is printed and caught. The method
	 * then returns whatever rows were added before the error, which may be none.
	 */
	protected List<ApplyPassTpVO> loadAppointment(String SJHM)
	{
		List<ApplyPassTpVO> list = new ArrayList<ApplyPassTpVO>();
		Map<String, String> param=new HashMap<String, String>();
		param.put("actionType", "getClonePlateCarAppealListBySJHM");
		param.put("SJHM", SJHM);
		MyAsyncTask task=new MyAsyncTask(getApplicationContext(), MyConstant.uploadCopyData, "", param);
		try {
			// get() holds this thread until the request task hands back its string result.
			String result=task.execute("").get();
			if(result!=null&&!result.equals(""))
			{
				String temp = "";
				// Strips the outer array brackets so the single wrapped object can be parsed. For
				// example, [{"ClonePlateCarAppeal":[...]}] becomes {"ClonePlateCarAppeal":[...]}.
				temp = result.substring(1, result.lastIndexOf("]"));
				JSONObject object = new JSONObject(temp);
				JSONArray array = object.getJSONArray("ClonePlateCarAppeal");
				list.clear();
				for (int i = 0; i < array.length(); i++) {
					// Each element is parsed again from its text. getString throws JSONException
					// for a missing key, which ends the loop but keeps the rows already added.
					JSONObject object2 = new JSONObject(array.get(i)
							.toString());
					ApplyPassTpVO reg = new ApplyPassTpVO();
					reg.setClonePlateCarAppealID(object2.getString("clonePlateCarAppealID"));
					reg.setDSR(object2.getString("DSR"));
					reg.setCLLX(object2.getString("CLLX"));
					reg.setCLHP(object2.getString("CLHP"));
					reg.setLXDZ(object2.getString("LXDZ"));
					reg.setGZR(object2.getString("GZR"));
					reg.setGZDD(object2.getString("GZDD"));
					reg.setWFSJ(object2.getString("WFSJ"));
					reg.setWFDD(object2.getString("WFDD"));
					reg.setBARZJFM(object2.getString("BARZJZM"));
					reg.setBARZJFM(object2.getString("BARZJFM"));
					reg.setJDCSYRSFZMZM(object2.getString("JDCSYRSFZMZM"));
					reg.setJDCSYRSFZMFM(object2.getString("JDCSYRSFZMFM"));
					reg.setSMWT(object2.getString("SMWT"));
					reg.setJDCXSZZM(object2.getString("JDCXSZZM"));
					reg.setJDCXSZFM(object2.getString("JDCXSZFM"));
					reg.setPicQT(object2.getString("picQT"));
					reg.setPicFront(object2.getString("picFront"));
					reg.setPicBack(object2.getString("picBack"));
					reg.setPicLeft(object2.getString("picLeft"));
					reg.setPicRight(object2.getString("picRight"));
					reg.setSubmitDate(object2.getString("submitDate"));
					reg.setIfCheck(object2.getString("ifCheck"));
					reg.setCheckDate(object2.getString("checkDate"));
					reg.setCheckDate(object2.getString("ifDelete"));
					System.out.println("车辆右照:" + object2.getString("picRight")+"/n/r"+"报案人身份证："+object2.getString("BARZJZM")+"/n/r车辆所有人身份证："+object2.getString("JDCSYRSFZMZM"));
					list.add(reg);
				}
			}
		} catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
	}
	/**
	 * Asks the server for the vehicles tied to a user code, stores the parsed list in vehicleList
	 * and returns how many there are. It returns 0 on an empty reply or when the wait fails, and
	 * vehicleList is left unchanged in those cases.
	 */
	public int getVehicleByYHDH(String yhdh)
	{
		int i = 0;
		Map<String, String> param=new HashMap<String, String>();
		param.put("YHDH", yhdh);
		param.put("functionName", "JDCCX");
		MyAsyncTask task=new MyAsyncTask(getApplicationContext(), MyConstant.VehicleListByYHDHUrl, "", param);
		try {
			String result=task.execute("").get();
			System.out.println("机动车结果："+result);
			if(result==null||"".equals(result))
			{
				System.out.println("查询结果为空");
			}
			else
			{
				vehicleList = new JsonToObjectUtil().getVehicleInforByJsonString(result);
				i = vehicleList.size();
				Log.i("info", i+"...."+result);
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * Fetches driving-licence records by ID number and unwraps the reply as loadAppointment does.
	 * A new object is created for each array element, so only the last element is returned. The
	 * result is null when the array is empty, the reply has no closing bracket past position 0, or
	 * the request fails.
	 */
	private LicenceMessageVO getLicenceFormServer(String str)
	{
		// 从服务器获取用户驾驶证信息;
				LicenceMessageVO result = null;
				Map<String, String> param = new HashMap<String, String>();
				param.put("SFZMHM", str);
				param.put("actionType", "getDriverRegisterMessageBySFZMHM");
				MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
						MyConstant.getLicenceByIDCardUrl, "", param);
				try {
					String licenceResult = task.execute("").get();
					System.out.println("我的驾驶证：" + licenceResult);
					// Requiring ']' past index 0 keeps substring(1, ...) within range. A reply
					// starting with ']' is skipped and gives null.
					if (licenceResult != null && licenceResult.lastIndexOf("]") > 0) {
						String temp = "";
						temp = licenceResult.substring(1, licenceResult
								.lastIndexOf("]"));
						JSONObject object = new JSONObject(temp);
						JSONArray array = object.getJSONArray("SQ_HLWZCYHBDJSZXX");
						for (int i = 0; i < array.length(); i++) {
							result = new LicenceMessageVO();
							JSONObject object2 = new JSONObject(array.get(i)
									.toString());
							result.setSFZMHM(object2.getString("SFZMHM"));
							result.setYHDH(object2.getString("YHDH"));
							result.setYHLX(object2.getString("YHLX"));
							result.setSXH(object2.getString("SXH"));
							result.setSFZMMC(object2.getString("SFZMMC"));
							result.setDABH(object2.getString("DABH"));
							result.setXH(object2.getString("XH"));
							result.setXM(object2.getString("XM"));
							result.setFZJG(object2.getString("FZJG"));
							result.setCCBDSJ(object2.getString("CCBDSJ"));
							result.setGXSJ(object2.getString("GXSJ"));
							result.setBZ(object2.getString("BZ"));
							result.setJLZT(object2.getString("JLZT"));
							result.setJSZ1LJ(object2.getString("JSZ1LJ"));
							result.setJSZ2LJ(object2.getString("JSZ2LJ"));
							result.setBDSH(object2.getString("BDSH"));
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return result;
		
	}
	/**
	 * Count, items and row contents come from the outer applyPassCardList rather than the map list
	 * handed to the constructor.
	 */
	class appListViewAdapter extends BaseAdapter{
		List<HashMap<String, Object>> data;
		ViewHolder viewholder;
		public appListViewAdapter(List<HashMap<String, Object>> data)
		{
			this.data=data;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when there is none to recycle, and the holder stored as
			// its tag saves repeated view lookups.
			if(convertView==null)
			{
				convertView=View.inflate(getApplicationContext(), R.layout.items_passtp, null);
				viewholder=new ViewHolder();
				viewholder.index=(TextView)convertView.findViewById(R.id.tp_index);
				viewholder.appointmentState=(TextView)convertView.findViewById(R.id.tp_appointmentState);
				viewholder.tv_select=(TextView)convertView.findViewById(R.id.tp_tv_select);
				viewholder.tv_delete=(TextView)convertView.findViewById(R.id.tp_tv_delete);
				convertView.setTag(viewholder);
			}
			else
			{
				viewholder=(ViewHolder)convertView.getTag();
			}
			// Uses the same code-to-text mapping as initView, applied directly to the row's state
			// view.
			switch(applyPassCardList.get(position).getIfCheck())
			{
			case"0":
				viewholder.appointmentState.setText("待审核");
				break;
			case"1":
				viewholder.appointmentState.setText("审核通过");
				break;
			case"2":
				viewholder.appointmentState.setText("审核不通过");
				break;
			}
			
			// The index view shows the appeal's submit date.
			viewholder.index.setText(applyPassCardList.get(position).getSubmitDate().toString());
			// The listeners are set again on every bind, so a recycled row always acts on the
			// position it currently shows.
			viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alert=new AlertDialog.Builder(AppealActivityList.this);
					DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Both dialog buttons share this listener; only the positive one sends
							// the delete, so cancel just closes the dialog.
							if(which==DialogInterface.BUTTON_POSITIVE)
							{
								Map<String, String> param=new HashMap<String, String>();
								param.put("actionType", "delClonePlateCarAppeal");
								// The ID and submit date are read at click time from the current
								// list using the captured position.
								param.put("clonePlateCarAppealID", applyPassCardList.get(position).getClonePlateCarAppealID());
								param.put("SJHM", user.getSJHM());
								param.put("submitDate", applyPassCardList.get(position).getSubmitDate());
								final MyAsyncTask task=new MyAsyncTask(getApplicationContext(), MyConstant.uploadCopyData, "", param);
								// The delete request and the reload block until the server
								// answers, so they run off the main thread. Only a reply of
								// exactly "success" triggers a reload, whose list is handed to
								// the main thread through the handler (what 2); anything else
								// reports the failure (what 3).
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										try {
											String result=task.execute("").get();
											// A null reply throws here and is caught, so it also
											// ends in message 3.
											if(result.equals("success"))
											{
												Message msg = handler.obtainMessage();
												msg.what=2;
												// The reload also runs on this worker thread, so the
												// main thread only swaps in the finished list.
												msg.obj=loadAppointment(user.getSJHM());
												handler.sendMessage(msg);
												return;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										handler.sendEmptyMessage(3);
									}
								}).start();
							}
						}
					};
					alert.setTitle("提示");
					alert.setMessage("确认删除？");
					alert.setPositiveButton("确认", listener);
					alert.setNegativeButton("取消", listener);
					alert.create().show();
				}
			});
			viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getApplicationContext(), TaoPaiPassport.class);
					// The detail screen receives only the appeal ID, under the extra key
					// clonePlateCarAppealID.
					intent.putExtra("clonePlateCarAppealID",applyPassCardList.get(position).getClonePlateCarAppealID());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
	class ViewHolder
	{
		TextView index;
		TextView appointmentState;
		TextView tv_select;
		TextView tv_delete;
	}
	
	/**
	 * The view ID is checked, so the listener finishes the activity only for the back button.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}

	};
}
