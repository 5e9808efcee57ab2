/*
 * Shows the LJJF value of the user's bound driving licence in a round image, or a bind button when
 * no binding exists. A background thread looks up the binding by the locally stored SFZMHM. With
 * no records it asks the handler to show the bind button. Otherwise it sends the licence's SFZMHM
 * and the last four characters of DABH to a second service, reads LJJF and passes it in msg.arg1.
 * The main-thread handler then swaps the progress bar for the score image; both blocking requests
 * run one after the other on that one thread.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.LicenseInformationActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.view.RoundImageView;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyIdcradActivity extends Activity {

	UserVO user;
	private TextView licenceText;
	LinearLayout ly_img_tv;
	ProgressBar pgb_yc;
	RoundImageView img_sc;
	Button btn_jszbd,button_back,userinfo;
	TextView menu;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myidcard);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button)findViewById(R.id.back);
		OnClickListener backListener = new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.back:
								
								MyIdcradActivity.this.finish();
								break;
						
							default:
								break;
							}
						}
					};
		button_back.setOnClickListener(backListener);
		userinfo = (Button)findViewById(R.id.userinfo);
		
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的驾驶证");
		
		UserInfoDAO userinfoDao = new UserInfoDAO(getApplicationContext());
		user = userinfoDao.SearchUserInfoToLocal();
		
		// The thread may post before findview runs at the end of onCreate, but the main-thread
		// handler cannot process messages until onCreate returns, so the views it touches are
		// bound by then.
		new Thread() {
			public void run() {
				Map<String, String> myMap = new HashMap<String, String>();
				
				myMap.put("actionType", "getDriverRegisterMessageBySFZMHM");
				myMap.put("SFZMHM", user.getSFZMHM());
				
				MyAsyncTask task = new MyAsyncTask(MyIdcradActivity.this,
						MyConstant.getLicenceByIDCardUrl, "", myMap);
				
				LicenceMessageVO licence = null;
				try {
					String result = task.execute("").get();
					// Strips the outer brackets by keeping the text between the first character
					// and the last "]", e.g. "[{...}]" gives "{...}", which is parsed as one
					// object.
					String r = result.substring(1, result.lastIndexOf("]"));
					JSONObject jsonObject = new JSONObject(r);
					JSONArray jsonArray = jsonObject.getJSONArray("SQ_HLWZCYHBDJSZXX");
					Log.e("info", jsonArray.toString() + "...");
					// An empty array means nothing is bound to this SFZMHM; message 3 shows the
					// bind button.
					if (jsonArray.toString().equals("[]")) {
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
						
					} else {
						// Each record overwrites licence, so only the last one is used below.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = new JSONObject(
									jsonArray.get(i).toString());

							licence = new LicenceMessageVO();
							licence.setSFZMHM(jsonObject2
									.getString("SFZMHM"));
							licence.setYHDH(jsonObject2
									.getString("YHDH"));
							licence.setYHLX(jsonObject2
									.getString("YHLX"));
							licence.setSXH(jsonObject2
									.getString("SXH"));
							licence.setSFZMMC(jsonObject2
									.getString("SFZMMC"));
							licence.setDABH(jsonObject2
									.getString("DABH"));
							licence
									.setXH(jsonObject2.getString("XH"));
							licence
									.setXM(jsonObject2.getString("XM"));
							licence.setFZJG(jsonObject2
									.getString("FZJG"));
							licence.setCCBDSJ(jsonObject2
									.getString("CCBDSJ"));
							licence.setGXSJ(jsonObject2
									.getString("GXSJ"));
							licence.setBZ(jsonObject2
									.getString("BZ"));
							licence.setJLZT(jsonObject2
									.getString("JLZT"));
							licence.setJSZ1LJ(jsonObject2
									.getString("JSZ1LJ"));
							licence.setJSZ2LJ(jsonObject2
									.getString("JSZ2LJ"));
							licence.setBDSH(jsonObject2
									.getString("BDSH"));
						}
					}

				} catch (Exception e) {
				}
				// Reached only when a record object was created; if the first request fails before
				// that, no message is sent and the initial layout stays.
				if (licence != null) {
					// The map is reused, so the first request's keys are removed before the second
					// request's keys are added.
					myMap.clear();
					myMap.put("SFZMHM", licence.getSFZMHM());
					// 将档案编号中的空格去掉
					licence.setDABH(licence.getDABH()
							.replace(" ", ""));
					// 截取档案编号的后4位

					
					String dabh4w = licence.getDABH().length() > 4 ? licence
							.getDABH().substring(
									licence.getDABH().length() - 4,
									licence.getDABH().length())
							: licence.getDABH();
					// Spaces are removed first, then the last four characters are kept, so "12
					// 3456 7890" becomes "1234567890" and then "7890"; four or fewer characters
					// are sent whole.
					myMap.put("DABH4W", dabh4w);
					
					MyAsyncTask task2 = new MyAsyncTask(MyIdcradActivity.this,
							MyConstant.driverMessageUrl, "", myMap);
					// Stays "0" when JSRJXXX is empty, so the image then shows 0; with several
					// records the last one wins.
					String ljjf = "0";
					try {
						String result2 = task2.execute("").get();
						Log.e("info", result2);
						String r2 = result2.substring(1,
								result2.lastIndexOf(']'));
						
						
						JSONObject jsonObject2 = new JSONObject(r2.toString());
						JSONArray jsonArray2 = jsonObject2.getJSONArray("JSRJXXX");
						for (int x = 0; x < jsonArray2.length(); x++) {
							JSONObject jo = new JSONObject(jsonArray2.get(x)
									.toString());
							ljjf = jo.getString("LJJF");
						}
						// 判断获取驾驶人分数是否为空
						if (ljjf == null || "".equals(ljjf)) {
							

						} else {
							// 将获取的累计分数值存储为Message对象
							Message msg = Message.obtain();
							// A non-numeric LJJF throws here and is only logged, so no score
							// message is sent.
							msg.arg1 = Integer.parseInt(ljjf);
							msg.what = 1;
							handler.sendMessage(msg);

						}
					} catch (Exception e) {
						Log.i("info", "Exception");
					}

				}
			};
		}.start();
		findview();
	}

	/**
	 * A field initializer run on the main thread during construction, so it exists before the
	 * worker starts and handles messages on the main thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 驾驶证图像框更新（得分）
			case 1:
				// Hides the bind button and progress bar, gives the LJJF value to setFs and
				// redraws the image.
				img_sc.setVisibility(View.VISIBLE);
				btn_jszbd.setVisibility(View.GONE);
				pgb_yc.setVisibility(View.GONE);
				img_sc.setFs(msg.arg1);
				Log.i("info", msg.arg1 + ".....");
				img_sc.invalidate();
				break;
			case 3:
				ly_img_tv.setVisibility(View.GONE);
				pgb_yc.setVisibility(View.GONE);
				btn_jszbd.setVisibility(View.VISIBLE);
				// The bind button gets its listener only here, after a reply with no binding.
				btn_jszbd.setOnClickListener(clickListener);
				break;
			case 4:
				btn_jszbd.setVisibility(View.GONE);
				Log.e("info", "4");
				break;

			}

		}
	};

	/**
	 * 初始化
	 */
	private void findview() {
		licenceText = (TextView) this.findViewById(R.id.licenceText);
		btn_jszbd = (Button) this.findViewById(R.id.btn_jszbd);
		ly_img_tv = (LinearLayout) this.findViewById(R.id.ly_img_tv);
		pgb_yc = (ProgressBar) this.findViewById(R.id.pgb_yc);
		img_sc = new RoundImageView(this);
		img_sc = (RoundImageView) this.findViewById(R.id.img_sc);
		

		licenceText.setOnClickListener(clickListener);
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The licenceText case has no break, so it falls through and both views open
			// LicenseInformationActivity.
			switch (v.getId()) {
			// 监听驾驶证绑定
			case R.id.licenceText:

			case R.id.btn_jszbd:
				Intent it = new Intent(MyIdcradActivity.this,
						LicenseInformationActivity.class);
				startActivity(it);
	
				break;
			}

		}
	};
}
