/*
 * Shows the material notes for the business type named in the incoming "businessName" extra. The
 * agree button either just closes or moves on to the announcement screen, depending on the
 * "intentType" extra. The text is read first from the local HandleBusinessDAO store. When no
 * record or no content is stored, a worker thread downloads every business type and saves them
 * through the DAO. The UI thread then reads the record again and fills the text view.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.HandleBusinessDAO;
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

public class ECBANotification extends Activity {
	Button button_back;//标题栏返回按钮
	private TextView menu;// 自定标题栏后的标题栏菜单文字
	/**
	 * Only the title bar's back button id is handled, and it closes this screen; other ids are
	 * ignored.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout set
		// with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.information_ele);
		ActivityUtil.getInstance().addActivity(this);
		/* 自定义标题栏 */
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);//标题栏返回按钮
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("材料注意事项");
		menu.setVisibility(View.VISIBLE);

		Intent lastIntent = getIntent();
		final String businessName = lastIntent.getStringExtra("businessName");
		final String intentType = lastIntent.getStringExtra("intentType");
		String content = "";

		// Declared final so the runnable posted from the worker thread can reach it.
		final TextView txt = (TextView) findViewById(R.id.information_text);


		final HandleBusinessDAO dao = new HandleBusinessDAO(this.getApplicationContext());
		HandleBusinessVO business = dao
				.getHandleBusinessListByName(businessName);
		// A refresh runs both when the name is unknown and when a stored record has no content;
		// either way the cached text, if any, is still shown below.
		if (business == null || business.getNeedContent() == null) {
			//第一次加载或者数据刷新
			new Thread() {
				public void run() {
			getAllCGSBusinessType();
			runOnUiThread(new Runnable() {
				public void run() {
			// runOnUiThread from the worker posts to the main queue, so this runs only after
			// onCreate returns and overrides the text set further down.
			HandleBusinessVO business = dao
					.getHandleBusinessListByName(businessName);
			if (business != null) {
				txt.setText(business.getNeedContent());
			}
				}
			});
				}
			}.start();
		}
		if (business != null) {
			content = business.getNeedContent();
		}


		txt.setText(content);
		Button mbutton = (Button) findViewById(R.id.btn_agree);
		mbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only the two shown values act; any other intentType leaves the button doing
				// nothing.
				switch (intentType) {
					case "查询":
						finish();
						break;
					case "跳转":
						Intent mIntent = new Intent();
						mIntent.setClass(getApplicationContext(),
								ECBAnnouncementActivity.class);
						mIntent.putExtra("businessName", businessName);
						startActivity(mIntent);
						finish();
						break;
				}
			}
		});

	}


	/**
	 * 获取集合
	 *
	 * @return businessList
	 */
	protected List<HandleBusinessVO> getAllCGSBusinessType() {
		List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();
		HandleBusinessVO mHandleBusinessVO = null;

		Map<String, String> map = new HashMap<String, String>();

		// 产生连接服务器的线程对象
		MyAsyncTask task = new MyAsyncTask(ECBANotification.this,
				"", MyConstant.EleType, map);
		String result;
		try {
			// get() blocks the calling thread, here the worker thread started in onCreate, until the
			// task finishes.
			result = task.execute("").get();
			System.out.println("电动车办事类型" + result);
			// The reply is wrapped in one outer array. For "[{"HandleBusiness":[...]}]" the
			// substring from index 1 up to the last "]" leaves the inner object; requiring that
			// index to be above 0 keeps substring's end at least its start.
			if (result != null && !result.equals("") && result.lastIndexOf("]") > 0) {
				String json = result
						.substring(1, result.lastIndexOf("]"));
				JSONObject resultJsonObject;
				try {
					resultJsonObject = new JSONObject(json);
					JSONArray handleBusinessList = resultJsonObject
							.getJSONArray("HandleBusiness");
					for (int i = 0; i < handleBusinessList.length(); i++) {
						mHandleBusinessVO = new HandleBusinessVO();
						// Each element is turned back into a string and parsed again as its own
						// object before its fields are read.
						JSONObject temp = new JSONObject(handleBusinessList.get(i).toString());
						mHandleBusinessVO.setHandleBusinessID(temp
								.getString("handleBusinessID"));
						mHandleBusinessVO.setHandleBusinessName(temp
								.getString("handleBusinessName"));
						mHandleBusinessVO.setHandleBusinessType(temp
								.getString("handleBusinessType"));
						mHandleBusinessVO.setWorkPlaceTypeID(temp
								.getString("workPlaceTypeID"));
						mHandleBusinessVO.setNeedContent(temp
								.getString("needContent"));
						businessList.add(mHandleBusinessVO);
						HandleBusinessDAO dao = new HandleBusinessDAO(
								this.getApplicationContext());

						dao.addHanleBusinessList(businessList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		// Holds the rows parsed before any JSON error; it is empty when the request fails or the
		// reply has no closing bracket.
		return businessList;
	}
}
