/*
 * Lists the locally stored user's postal agency orders that are still in progress, fetched from a
 * server by the user's phone number, and lets the user scan a QR code to confirm an order.
 * onCreate shows a loading layout and starts a background fetch; when it finishes, message 1 goes
 * to the handler, which calls initView to swap in the real layout and build the list. onResume
 * posts the same message, so the list is rebuilt whenever the screen returns. The scan button
 * opens a capture activity, and onActivityResult decrypts the scanned text, parses it as JSON and
 * shows a confirmation dialog. The order fields from the scan are kept in fields that the dialog's
 * buttons read later.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostAgency;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPostalService extends Activity {
	private TextView menu;
	private Button button_back, setting;
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult to recognise
	 * the scanner's reply.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	UserVO user = null;
	/**
	 * Written by the background thread in onCreate, by initView and by onResume; each write
	 * replaces the whole reference.
	 */
	List<ChinaPostAgency> myPostalList = new ArrayList<ChinaPostAgency>();
	Button RL_go_appointment = null;
	ListView LV_appointmentList = null;
	TextView TV_morehistroy = null;
	/**
	 * Created while the activity is constructed on the main thread, so initView runs on the UI
	 * thread; any message other than what == 1 is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				initView();
			}
		}
	};

	@SuppressLint({ "ResourceAsColor", "ResourceAsColor" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Placeholder layout, shown until initView calls setContentView with the order layout.
		setContentView(R.layout.activity_loading);
		// 设置标题栏为自定义样式
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = ((Button) findViewById(R.id.back));
		button_back.setOnClickListener(titleListener);
		menu = ((TextView) findViewById(R.id.menu));
		menu.setText("邮政代办业务");
		menu.setVisibility(View.VISIBLE);
		// The title bar's userinfo button becomes the scan button; titleListener tells it apart
		// from back by view id.
		setting = ((Button) findViewById(R.id.userinfo));
		setting.setText("扫一扫");
		setting.setVisibility(View.VISIBLE);
		setting.setOnClickListener(titleListener);

		ApplicationUtil applicationUtil = (ApplicationUtil) this
				.getApplicationContext();
		String username;
		username = applicationUtil.getUsername();

		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		// The local user record supplies the phone number for every fetch, and the ID number and
		// phone checked before a scanned order can be confirmed.
		user = userInfoDAO.SearchUserInfoToLocal();
		// Fetches off the UI thread, then hands off through the handler so the views are built on
		// the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				myPostalList = getDataFromService(user.getSJHM());
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * Replaces the loading layout, wires the history link and the new-appointment button, fetches
	 * the list again, then shows either the no-result view or the order rows.
	 */
	private void initView() {
		setContentView(R.layout.my_postal);

		RL_go_appointment = (Button) findViewById(R.id.go_appointment);
		LV_appointmentList = (ListView) findViewById(R.id.appointmentList);
		TV_morehistroy = (TextView) findViewById(R.id.morehistroy);
		// setFlags replaces all paint flags with the underline flag, which clears anti-aliasing,
		// so it is switched back on in the next line.
		TV_morehistroy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		TV_morehistroy.getPaint().setAntiAlias(true);
		TV_morehistroy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MyPostalService.this,
						PostalServiceHistoryActivity.class));
			}
		});
		RL_go_appointment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyPostalService.this,
						PostalServiceActivity.class));
			}
		});

		// Fetches again on the calling thread, replacing whatever the background fetch stored.
		myPostalList = getDataFromService(user.getSJHM());

		// With a null or empty list only the no-result text is shown and the list view gets no
		// adapter.
		if (myPostalList == null || myPostalList.size() <= 0) {
			TextView noresult = (TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);

		} else {

			RL_go_appointment = (Button) findViewById(R.id.go_appointment);
			LV_appointmentList = (ListView) findViewById(R.id.appointmentList);
			TV_morehistroy = (TextView) findViewById(R.id.morehistroy);

			RL_go_appointment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(MyPostalService.this,
							PostalServiceActivity.class));
				}
			});
			if (myPostalList != null && myPostalList.size() > 0) {

				// 待预约业务列表
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

				data.clear();
				// Each order becomes one row map; orderID is stored even though it is not bound to
				// a view, because the item click handler reads it back.
				for (int i = 0; i < myPostalList.size(); i++) {

					Map<String, Object> item = new HashMap<String, Object>();

					item.put("orderID", myPostalList.get(i).getOrderNO());
					String state = myPostalList.get(i).getState();
					// Turns the numeric state code into a display label, e.g. "3" becomes the
					// upcoming-home-visit label; any code not listed gets an empty label.
					switch (state) {
					case "1":
						item.put("state", "客户下单");
						break;
					case "2":
						item.put("state", "已接单将尽快联系客户");
						break;
					case "3":
						item.put("state", "即将上门处理");
						break;
					case "4":
						item.put("state", "已收集客户资料");
						break;
					case "5":
						item.put("state", "客户已确认，成功受理业务");
						break;
					case "6":
						item.put("state", "已办理完成");
						break;
					case "7":
						item.put("state", "已办理完成并寄回");
						break;
					case "8":
						item.put("state", "客户确认完成订单");
						break;
					case "11":
						item.put("state", "客户自己取消订单");
						break;
					case "12":
						item.put("state", "客户联系不上取消订单");
						break;
					case "13":
						item.put("state", "联系客户后协商取消");
						break;
					case "14":
						item.put("state", "资料不齐全办理失败");
						break;
					default:
						item.put("state", "");
						break;
					}
					item.put("commitDate", myPostalList.get(i).getApplyDate());
					item.put("name", myPostalList.get(i).getBusinessName());
					data.add(item);
				}

				// Binds commitDate to R.id.index, name to R.id.businessName and state to
				// R.id.appointmentState in each row.
				SimpleAdapter adapter = new SimpleAdapter(this, data,
						R.layout.items_postal_order, new String[] {
								"commitDate", "name", "state" }, new int[] {
								R.id.index, R.id.businessName,
								R.id.appointmentState });
				LV_appointmentList.setAdapter(adapter);
				// 预约历史listView点击处理
				LV_appointmentList
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								ListView listView = (ListView) parent;
								// The item is the row map built above, so the extra named state
								// carries the display label, not the numeric code.
								HashMap<String, String> map = (HashMap<String, String>) listView
										.getItemAtPosition(position);
								Intent intent = new Intent(
										MyPostalService.this,
										PostalOrderManager.class);

								intent.putExtra("orderID", map.get("orderID"));
								intent.putExtra("state", map.get("state"));
								startActivity(intent);

							}
						});
			}

		}

	}

	/**
	 * Posts the phone number as "tel" and blocks until the task returns; the result is never null,
	 * and it is empty when the request, the wait or the parsing fails before any order is added.
	 */
	private List<ChinaPostAgency> getDataFromService(String tel) {

		List<ChinaPostAgency> dataList = new ArrayList<ChinaPostAgency>();
		Map<String, String> params = new HashMap<String, String>();

		params.put("tel", tel);

		// post提交数据到服务器
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyPostalServiceByTel, "", params);

		String result = "";
		try {
			// get() blocks the calling thread until the task completes.
			result = task.execute("").get();

			if (result != null && !result.equals("")
					&& result.lastIndexOf("]") >= 1) {
				// Drops the first character and everything from the last ']' on, e.g.
				// "[{\"ChinaPostAgency\":[...]}]" becomes "{\"ChinaPostAgency\":[...]}"; the check
				// that the last ']' is at index 1 or later keeps the end index from falling before
				// the start.
				String temp = result.substring(1,
						result.lastIndexOf("]"));

				JSONObject jsonObject = new JSONObject(temp);

				JSONArray jsonArray = jsonObject
						.getJSONArray("ChinaPostAgency");

				for (int i = 0; i < jsonArray.length(); i++) {

					ChinaPostAgency one = new ChinaPostAgency();

					// Every element is parsed again from its string form; getString throws if any
					// listed key is missing, which ends the loop and leaves only the orders
					// already added.
					JSONObject jsonObject_info = new JSONObject(jsonArray.get(i)
							.toString());
					one.setOrderNO(jsonObject_info.getString("orderNo"));
					one.setName(jsonObject_info.getString("name"));
					one.setTel(jsonObject_info.getString("tel"));
					one.setSFZHM(jsonObject_info.getString("SFZHM"));
					one.setAddress(jsonObject_info.getString("address"));

					one.setIfOneself(jsonObject_info.getString("ifOneself"));
					one.setBusinessType(jsonObject_info
							.getString("businessType"));
					one.setBusinessName(jsonObject_info
							.getString("businessName"));
					one.setNeedData(jsonObject_info.getString("needData"));
					one.setApplyDate(jsonObject_info.getString("applyDate"));
					one.setIfHandle(jsonObject_info.getString("ifHandle"));
					one.setState(jsonObject_info.getString("state"));
					one.setSendExpressNum(jsonObject_info
							.getString("sendExpressNum"));
					one.setBackExpressNum(jsonObject_info
							.getString("backExpressNum"));
					one.setIfCompleteData(jsonObject_info
							.getString("ifCompleteData"));
					one.setRecipientName(jsonObject_info
							.getString("recipientName"));
					one.setRecipientTel(jsonObject_info
							.getString("recipientTel"));
					one.setRecipientDate(jsonObject_info
							.getString("recipientDate"));
					one.setConfirm(jsonObject_info.getString("confirm"));
					one.setRemark(jsonObject_info.getString("remark"));
					one.setPicOne(jsonObject_info.getString("picOne"));
					one.setPicTwo(jsonObject_info.getString("picTwo"));
					// 只保留状态小于8的订单
					if (one.getState() != null && !one.getState().equals("")
							&& Integer.valueOf(one.getState()) < 8) {
						// Example: state "7" is kept, while "8" and the cancellation codes 11 to
						// 14 are dropped; an empty state is skipped before it is parsed.
						dataList.add(one);
					}

				}

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * onResume also runs right after onCreate, so the first display fetches again and rebuilds the
	 * layout through the handler.
	 */
	@Override
	protected void onResume() {
		myPostalList = getDataFromService(user.getSJHM());

		Message message = handler.obtainMessage();
		message.what = 1;
		handler.sendMessage(message);
		super.onResume();
	}

	/**
	 * Back closes the screen; the scan button starts the capture activity with CLEAR_TOP, and its
	 * reply comes back to onActivityResult under SCANNIN_GREQUEST_CODE.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.back:
				MyPostalService.this.finish();
				break;
			case R.id.userinfo:
				// 跳转至扫描页面
				Intent intent = new Intent(getApplicationContext(),
						MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
				break;
			}
		};
	};
	
	/**
	 * Fields holding the last scan: the dialog's confirm button reads them when pressed, so each
	 * new scan overwrites what an older dialog would send.
	 */
	private String ewm_result="";
	private String decryptedStr ;
	String orderNo,tel,SFZHM,name,address,businessName;
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		switch(requestCode) {
		case SCANNIN_GREQUEST_CODE:
			ewm_result="";
			//处理扫描结果
			if(resultCode==RESULT_OK){
			// The scanner's reply carries the scanned text under the extra "result".
			Bundle bundle=data.getExtras();
			ewm_result=bundle.getString("result");
			System.out.println("结果："+ewm_result);
			// 解密
			try {
				decryptedStr = decode(ewm_result);

				 // decode returns an empty string when decryption fails, so a failed decrypt lands
				 // in the rescan toast rather than the JSON parser.
				 if(decryptedStr.contains("orderNo")){
				 JSONObject jsonObject;
				// If any of the six keys is missing, getString throws, the catch below prints it,
				// and no dialog appears.
				jsonObject = new JSONObject(decryptedStr);
					 orderNo = jsonObject.getString("orderNo");
					 tel  = jsonObject.getString("tel");
					 SFZHM  = jsonObject.getString("SFZHM");
					 name  = jsonObject.getString("name");
					 address  = jsonObject.getString("address");
					 businessName  = jsonObject.getString("businessName");
					
					 // Label and value pairs shown as the dialog's items; tapping an item does
					 // nothing.
					 String[] orderDetail = {"订单号："+orderNo,"电话："+tel,
							 			"身份证："+SFZHM,"姓名："+name,
							 			"地址："+address,"业务类型："+businessName};
						AlertDialog alertDialog = new AlertDialog.Builder(MyPostalService.this)
							.setTitle("二维码扫描结果,是否确认订单")
							.setItems(orderDetail, new DialogInterface.OnClickListener() {
							
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,int i) {
									
								// The order opens in ConfirmOrderActivity only when both the
								// scanned ID number and phone equal the local user's; otherwise a
								// toast refuses it.
								if(SFZHM.equals(user.getSFZMHM()) && tel.equals(user.getSJHM())){
								Intent intent=new Intent();
								intent.setClass(MyPostalService.this,  ConfirmOrderActivity.class);
								intent.putExtra("orderNo", orderNo);
								intent.putExtra("tel", tel);
								intent.putExtra("SFZHM", SFZHM);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("businessName", businessName);
								startActivity(intent);
								}else{
									Toast.makeText(getApplicationContext(), "不是本人订单无法确认", 3000).show();
								}
							}
						})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Cancel closes this whole screen, not only the dialog.
								finish();
							}
						})
							.create();
						alertDialog.show();
						// Set after show; the back key dismisses the dialog and finishes the
						// activity, and returning false leaves default key handling in place.
						alertDialog.setOnKeyListener(new OnKeyListener() {
						
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									System.out.println("dismiss  listener----------");
			                    dialog.dismiss();
			                    finish();
			                    return false;
			                }
							return false;
						}
					});
						// Touches outside the dialog do not dismiss it, so only the buttons or the
						// back key close it.
						alertDialog.setCanceledOnTouchOutside(false);
			 }else{
				Toast.makeText(getApplicationContext(), "扫描有误，重新扫描", 3000).show();
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		}
	}
	
	/**
	 * Decrypts the scanned text with DesUtil and the fixed key literal; any exception is printed
	 * and the empty string is returned.
	 */
	private String decode(String qrCode){

		String result = "";

		try {
			result = DesUtil.decrypt(qrCode, "Lzcgt!00");
			// Round-trips the text through UTF-8 bytes and the platform default charset; where
			// that default is UTF-8, the text comes back unchanged.
			result = new String(result.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("解密后结果："+result);

		return result;
	}
	
}
