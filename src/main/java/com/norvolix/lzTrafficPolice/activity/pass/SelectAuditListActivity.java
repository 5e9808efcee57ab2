/*
 * Lists the logged-in user's pass-card applications of one type, fetched from the server, and lets
 * each row open its details or delete the application. The spinner picks the type: each handled
 * selection rewrites passCardType, calls indata to refill myAppointList and then tells the adapter
 * to redraw. The spinner handler, the loader and the adapter all share that one list. Each row
 * shows the apply time and a status label; "view" passes the row's ApplyPassCardVO to
 * SelectAuditActivity, and "delete" asks for confirmation, calls the server and removes the row
 * only on a "success" reply.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAuditListActivity extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	
	ListView lv_selectaudit;
	Spinner sp_selectaudit;
	private selectauditadapter adapter;
	/**
	 * Read from local storage in onCreate; its YHDH goes with every list query and its SJHM with
	 * every delete request.
	 */
	UserVO user;
	/**
	 * Type code sent with the list query; it starts at "0" and is changed only by the spinner
	 * handler.
	 */
	String passCardType = "0";
	
	/**
	 * Backing data for the adapter; indata clears and refills this same object instead of
	 * replacing it, so the adapter keeps reading the current rows.
	 */
	List<ApplyPassCardVO> myAppointList = new ArrayList<ApplyPassCardVO>();
	String itype = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.getInstance().addActivity(this);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.selectauditlist);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		//标题部分的设置
		button_back = (Button)findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		userinfo = (Button)findViewById(R.id.userinfo);
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("通行证审核结果");
		
		lv_selectaudit = (ListView)findViewById(R.id.lv_selectaudit);
		sp_selectaudit = (Spinner)findViewById(R.id.sp_selectaudit);
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		sp_selectaudit.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 1 to 6 select codes "1" to "6", and position 7 selects "0"; position 0
				// or any other position falls to default and leaves the list as it is. For
				// example, picking position 7 sets passCardType to "0", reloads, and redraws.
				switch (position) {
				case 1:
					passCardType = "1";//"公路运输剧毒化学品行政许可时"
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 2:
					passCardType = "2";//"超限不可解体物品运输行驶时间、路线、速度指定"
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 3:
					passCardType = "3";//"在公路上设置交叉道口审批"
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 4:
					passCardType = "4";//"临时占用和挖掘城市道路审批"
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 5:
					passCardType = "5";//铁轮车、履带车和其它可能损害公路路面机具在公路上行驶的审批——行驶时间、路线指定"
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 6:
					passCardType = "6";
					indata();
					adapter.notifyDataSetChanged();
					break;
				case 7:
					passCardType = "0";//"载货汽车市区禁行路段通行证办理"
					indata();
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// The adapter holds no copy of the rows and reads myAppointList on every getCount and
		// getView call.
		adapter = new selectauditadapter();
		lv_selectaudit.setAdapter(adapter);
	}
	/**
	 * Replaces myAppointList with the server's list for passCardType. An empty or null reply
	 * leaves the previous entries in place and shows a toast, as does any exception (also logged).
	 */
	private void indata() {
		// Request parameters: the action name, the user's YHDH and the current type code.
		Map<String, String> param = new HashMap<String,String>();
		param.put("actionType", "getApplyPassCardListByYHDHAndType");
		param.put("YHDH",user.getYHDH());
		Log.i("info", passCardType+"...");
		param.put("passCardType", passCardType);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.passportData, "",param);
		try {
			// get() blocks the calling thread until the task returns its reply string.
			String result = task.execute("").get();
			if (result!=null&&!result.equals("")) {
				// Drops the first character and everything from the last "]" on, so a reply of
				// [{"ApplyPassCard":[...]}] becomes {"ApplyPassCard":[...]} and can be parsed as
				// one object.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject resultObject = new JSONObject(result);
				JSONArray jsonArray = resultObject.getJSONArray("ApplyPassCard");
				// Clearing happens only after the reply has parsed and its ApplyPassCard array was
				// found; if an exception is thrown later, inside the loop, the list holds only the
				// items added before it.
				if (myAppointList!=null) {
					myAppointList.clear();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each getString below throws if its key is absent, which ends the loop and
					// lands in the catch block.
					JSONObject itemObject = new JSONObject(jsonArray.get(i).toString());
					ApplyPassCardVO applyPassCardVO = new ApplyPassCardVO();
					applyPassCardVO.setApplyPassCardID(itemObject.getString("applyPassCardID"));
					applyPassCardVO.setApplyPassCard_relation(itemObject.getString("applyPassCard_relation"));
					applyPassCardVO.setCLSYR(itemObject.getString("CLSYR"));
					applyPassCardVO.setJBRXM(itemObject.getString("JBRXM"));
					applyPassCardVO.setLXDH(itemObject.getString("LXDH"));
					applyPassCardVO.setHWMC(itemObject.getString("HWMC"));
					applyPassCardVO.setKSTXSJ(itemObject.getString("KSTXSJ"));
					applyPassCardVO.setJSTXSJ(itemObject.getString("JSTXSJ"));
					applyPassCardVO.setYSQD(itemObject.getString("YSQD"));
					applyPassCardVO.setYSZD(itemObject.getString("YSZD"));
					applyPassCardVO.setCLLX(itemObject.getString("CLLX"));
					applyPassCardVO.setCLHM(itemObject.getString("CLHM"));
					applyPassCardVO.setHDZZL(itemObject.getString("HDZZL"));
					applyPassCardVO.setXSLX(itemObject.getString("XSLX"));
					applyPassCardVO.setSQSJ(itemObject.getString("SQSJ"));
					applyPassCardVO.setSCSJ(itemObject.getString("SCSJ"));
					applyPassCardVO.setCNBJR(itemObject.getString("CNBJR"));
					applyPassCardVO.setSPSJ(itemObject.getString("SPSJ"));
					applyPassCardVO.setSPYJ(itemObject.getString("SPYJ"));
					applyPassCardVO.setSPZT(itemObject.getString("SPZT"));
					applyPassCardVO.setSJHM(itemObject.getString("SJHM"));
					applyPassCardVO.setLSH(itemObject.getString("LSH"));
					applyPassCardVO.setSPR(itemObject.getString("SPR"));
					applyPassCardVO.setPassCardType(itemObject.getString("passCardType"));
					myAppointList.add(applyPassCardVO);
				}
			} else {
				Toast.makeText(SelectAuditListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
			Log.i("info", result+"...");
		} catch (Exception e) {
			Log.e("info", "load list failed", e);
			Toast.makeText(SelectAuditListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds one row per entry of myAppointList; an item's ID is simply its position.
	 */
	class selectauditadapter extends BaseAdapter {
		/**
		 * Holder of the row bound most recently, overwritten on each getView call.
		 */
		ViewHolder viewholder;
		@Override
		public int getCount() {
			return myAppointList.size();
		}

		@Override
		public Object getItem(int position) {
			return myAppointList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// New rows are inflated once and their child views cached in the tag; recycled rows
			// take the cached holder back from the tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.items_passport, null);
				viewholder = new ViewHolder();
				viewholder.index = (TextView)convertView.findViewById(R.id.index);//申请时间
				viewholder.appointmentState = (TextView)convertView.findViewById(R.id.appointmentState);//审核状态
				viewholder.tv_select = (TextView)convertView.findViewById(R.id.tv_select);//查看详情
				viewholder.tv_delete = (TextView)convertView.findViewById(R.id.tv_delete);//删除
				convertView.setTag(viewholder);
				
			}else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			//"0"	"待审核",
			//"1"	"审核通过",
			//"2"   "审核不通过"
			Log.i("info", myAppointList.get(position).getSPZT()+"...");
			// Status "0", "1" or "2" sets the label; any other value leaves the text a recycled
			// view showed for its previous row.
			switch (myAppointList.get(position).getSPZT()) {
			case "0":viewholder.appointmentState.setText("待审核");
				break;
			case "1":viewholder.appointmentState.setText("审核通过");
				break;
			case "2": viewholder.appointmentState.setText("审核不通过");
				break;

			default:
				break;
			}
			viewholder.index.setText(myAppointList.get(position).getSQSJ().toString());

			//删除该条申请记录
			viewholder.tv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							// -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button
							// deletes; cancel arrives as BUTTON_NEGATIVE and just lets the dialog
							// close.
							case -1:
								Map<String, String> param = new HashMap<String, String>();
								param.put("actionType", "deleteApplyPassCard");
								// The delete request names the application by its ID and relation
								// value, plus the user's phone number, and goes to the
								// getApplyPassCard endpoint, not passportData.
								param.put("applyPassCardID", myAppointList.get(position).getApplyPassCardID());
								param.put("applyPassCard_relation", myAppointList.get(position).getApplyPassCard_relation());
								param.put("SJHM", user.getSJHM());
								MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.getApplyPassCard, "", param);
								Log.i("info", myAppointList.get(position).getApplyPassCardID()+"..."
									+ myAppointList.get(position).getApplyPassCard_relation()+"..."
									+user.getSJHM());
								try {
									String result = task.execute("").get();
									// Only a reply of exactly "success" removes the row; any other
									// reply leaves the list unchanged and shows no message.
									if (result.equals("success")) {
										// Removing shifts the later rows down one place; the
										// redraw rebinds them so their listeners capture the new
										// positions.
										myAppointList.remove(position);
										adapter.notifyDataSetChanged();
									}
									Log.i("info", result.toString()+"...");
								} catch (Exception e) {
									Log.e("info", "delete failed", e);
									Toast.makeText(SelectAuditListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
								}
								// the deleted row may have been the last one
								if (position < myAppointList.size()) {
									Log.i("info", myAppointList.get(position).getSQSJ().toString());
								}
								break;

							default:
								break;
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(SelectAuditListActivity.this);
					builder.setTitle("提示");
					builder.setMessage("确认删除？");
					builder.setPositiveButton("确认",  onClickListener);
					builder.setNegativeButton("取消", onClickListener);
					builder.create().show();
				}
			});
			
			viewholder.tv_select.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SelectAuditListActivity.this, SelectAuditActivity.class);
					// The whole value object travels as a Serializable extra under the key
					// SelectAuditActivity reads.
					intent.putExtra("ApplyPassCardVO", myAppointList.get(position));
					SelectAuditListActivity.this.startActivity(intent);
				}
			});
			
			return convertView;
		}
	}
	/**
	 * Cached child views of one row, kept in the row view's tag.
	 */
	class ViewHolder{
		TextView index;
		TextView appointmentState;
		TextView tv_select;
		TextView tv_delete;
	}
}
