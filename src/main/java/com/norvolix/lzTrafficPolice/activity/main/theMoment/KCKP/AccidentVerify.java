/*
 * Lets every party to a locally stored accident confirm it with a verification code before it is
 * submitted. onCreate loads the accident and its people from AccidentDAO using the relation key
 * from the intent. It shows the signed-in user's own entry at the top and inflates one row for
 * each other party. Each code button starts a 60-second TimeCount and calls getMessage with that
 * party's phone. The confirm button checks that every code field is filled, then uploadMessage
 * posts all codes in one request; its outcome reaches the handler, which on success deletes the
 * local records and opens SettingAndPayActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AccidentVerify extends Activity {

	Button button_back;
	TextView userinfo;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 通过id区分不同按钮
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			default:
				break;
			}
		};
	};
	private EditText ET_message;

	// 顶部菜单
	TextView menu;
	/**
	 * Inflates one accident_verify_item row for each other party in onCreate.
	 */
	private LayoutInflater mInflater;// 加载布局文件，就需要这个(貌似就算不用加载布局文件也行)

	String username;
	UserVO user;

	private TextView TV_name;

	private TextView TV_responsibility;

	private TextView TV_tel;

	private TextView TV_vehicleNumber;

	AccidentDAO dao;

	private Button btn_ok;

	/**
	 * Relation key taken from the intent; it selects the accident and people in the DAO and is
	 * sent with every code request and entry.
	 */
	String relation;

	/**
	 * One entry per inflated other-party row, in the same order as other_peopleList; the confirm
	 * check and uploadMessage walk it by index.
	 */
	List<ViewItem> viewItemList = new ArrayList<ViewItem>();

	/**
	 * Inside this activity the name ViewItem resolves to this nested class, not to the
	 * package-level ViewItem that has car-entry fields.
	 */
	class ViewItem {

		TextView TV_name;
		TextView TV_responsibility;
		TextView TV_tel;
		TextView TV_vehicleNumber;
		EditText ET_message;
		Button message_btn;
	}

	/**
	 * Replaced in onCreate by the record found for the relation; the handler later uses its
	 * relation and ID for the local deletes.
	 */
	AccidentRecord accident = new AccidentRecord();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, and the custom title layout is
		// installed only after the content is set.
		requestWindowFeature(getWindow().FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_verify);

		ActivityUtil.getInstance().addActivity(this);// 把自己加入listener，最后整体注销。
		getWindow().setFeatureInt(getWindow().FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("事故协商确定");

		username = ((ApplicationUtil) getApplication()).getUsername();

		// The stored user's phone number (SJHM) is what marks which accident person is "me" below.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

		System.out.println("登陆名" + username + ";" + user.getUserType());

		mInflater = LayoutInflater.from(this); // 获得一个布局文件

		dao = new AccidentDAO(getApplicationContext());

		TV_responsibility = (TextView) findViewById(R.id.responsibility);
		TV_name = (TextView) findViewById(R.id.name);
		TV_vehicleNumber = (TextView) findViewById(R.id.vehicleNumber);
		TV_tel = (TextView) findViewById(R.id.tel);
		ET_message = (EditText) findViewById(R.id.message);
		message_btn = (Button) findViewById(R.id.message_btn1);
		
		// The own code button shares this timer for the activity's lifetime; while it ticks the
		// button is disabled, so start is not called again until onFinish re-enables it.
		final TimeCount time = new TimeCount(60000, 1000,message_btn);
		
		message_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time.start();
				System.out.println("我的信息按钮。");
				System.out.println("我的手机号码："+user.getSJHM());
				// The request is sent from a background thread, and execute().get() waits there for
				// the result.
				getMessage(user.getSJHM());
			}
		});
		
		btn_ok = (Button) findViewById(R.id.btn_ok);

		Intent intent = getIntent();
		relation = intent.getStringExtra("relation");
		// Loaded here so the handler can delete this record once the server accepts the codes.
		accident = dao.findAccidentInfoByRelation(relation);

		peopleList = dao.findPerson(relation);
		// other_peopleList is filtered below to leave only the other parties, while peopleList is
		// left as returned.
		other_peopleList = dao.findPerson(relation);

		Iterator<AccidentPeople> it = other_peopleList.iterator();

		while (it.hasNext()) {

			AccidentPeople a = it.next();

			// A person whose telephone equals the user's SJHM is shown in the top fields and
			// dropped from the other-party list; if several match, the last one's values remain
			// displayed and every match is removed.
			if (user.getSJHM().equals(a.getAccidentPeople_Telephone())) {

				TV_name.setText(a.getAccidentPeople_Name());
				TV_tel.setText(a.getAccidentPeople_Telephone());
				TV_vehicleNumber.setText(a.getAccidentPeople_plantnumber());
				TV_responsibility.setText(a.getAccidentPeople_responsibility());
				// Iterator.remove is used because removing through the list inside this loop would
				// throw ConcurrentModificationException.
				it.remove();
			}

		}

		viewItemList.clear();

		if (other_peopleList.size() > 0) {

			LinearLayout add_ll = (LinearLayout) findViewById(R.id.add_ll);
			// Clears whatever the layout already holds in add_ll before adding one row per other
			// party.
			add_ll.removeAllViewsInLayout();

			for (int i = 0; i < other_peopleList.size(); i++) {

				// attachToRoot is false so the row gets add_ll's layout params but is added
				// explicitly on the next line.
				View view = mInflater.inflate(R.layout.accident_verify_item,
						add_ll, false);
				add_ll.addView(view);
				ViewItem viewItem = new ViewItem();

				// 创建这些控件

				viewItem.TV_responsibility = (TextView) view
						.findViewById(R.id.ot_responsibility);
				viewItem.TV_name = (TextView) view.findViewById(R.id.ot_name);

				viewItem.TV_vehicleNumber = (TextView) view
						.findViewById(R.id.ot_vehicleNumber);
				viewItem.TV_tel = (TextView) view.findViewById(R.id.ot_tel);

				viewItem.ET_message = (EditText) view.findViewById(R.id.ot_message);
				viewItem.message_btn=(Button)view.findViewById(R.id.message_btn);
				// Each row gets its own timer, so counting down on one party's button leaves the
				// other buttons usable.
				final TimeCount time_i = new TimeCount(60000, 1000,viewItem.message_btn);
				// Final copy of the loop index so the click listener reads the party at this row's
				// position.
				final int index=i;
				viewItem.message_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						time_i.start();
						System.out.println("电话号码："+other_peopleList.get(index).getAccidentPeople_Telephone());
						getMessage(other_peopleList.get(index).getAccidentPeople_Telephone());
					}
				});
				
				//显示已有信息
				
				viewItem.TV_name.setText(other_peopleList.get(i).getAccidentPeople_Name());
				viewItem.TV_tel.setText(other_peopleList.get(i).getAccidentPeople_Telephone());
				viewItem.TV_vehicleNumber.setText(other_peopleList.get(i).getAccidentPeople_plantnumber());
				viewItem.TV_responsibility.setText(other_peopleList.get(i).getAccidentPeople_responsibility());
				
				viewItemList.add(viewItem);

			}
		}

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The user's own code is checked first; only after it is filled are the other rows
				// checked.
				if (ET_message.getText().toString().equals("")) {

					Toast.makeText(getApplicationContext(), "请填写自己的验证码",
							3000).show();
				} else {
					boolean b = true;
					// Every row is checked, so several empty rows each queue a toast with a
					// 1-based number, e.g. an empty second row shows party 2; upload happens only
					// when none is empty.
					for (int i = 0; i < viewItemList.size(); i++) {

						if (viewItemList.get(i).ET_message.getText().toString()
								.equals("")) {
							Toast.makeText(getApplicationContext(),
									"请填写第" + (i + 1) + "个事主的验证码", 3000).show();
							b = false;
						}
						b &= true;
					}

					if (b) {

						uploadMessage();
					}

				}

			}
		});
	}

	/**
	 * The user's own code button, found in onCreate; it is a field declared here, after onCreate.
	 */
	Button message_btn;
	
	/**
	 * Sends the phone number and relation key to the getMessage endpoint; the reply is only
	 * printed, and exceptions are printed and swallowed, so the user gets no feedback either way.
	 */
	protected void getMessage(String SJHM) {
		 Map<String, String> map = new HashMap<String, String>();
		 map.put("accidentPeople_Telephone", SJHM);
		 map.put("accident_relation", relation);
		 final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),MyConstant.getMessage, "", map);
		 new Thread() {
			 public void run() {
	       try {
	       	String result = task.execute(new String[] { "" }).get();
	       	System.out.println("获取手机号码返回值："+result);
	       } catch (InterruptedException e) {
	           e.printStackTrace();
	       } catch (ExecutionException e) {
	           e.printStackTrace();
	       }
			 }
		 }.start();
	}

	/**
	 * 上传验证码信息
	 */
	protected void uploadMessage() {

		Map<String, String> map = new HashMap<String, String>();

		// Builds a single-quoted JSON-like array with the user's entry first, then one entry per
		// row, e.g. two other parties give three objects.
		String json = "{'accidentPeople':[";

		json += "{'accidentPeople_Telephone':'"
				+ TV_tel.getText().toString()
				+ "','accident_relation':'"
				+relation
				+ "','captchaNum':'" + ET_message.getText().toString() + "'}";

		for (int i = 0; i < viewItemList.size(); i++) {

			json += ",{'accidentPeople_Telephone':'"
					+ viewItemList.get(i).TV_tel.getText().toString()
					+ "','accident_relation':'"
					+ relation
					+ "','captchaNum':'" + viewItemList.get(i).ET_message.getText().toString()
					+ "'}";
		}

		json += "]}";
		System.out.println("json:" + json);
		map.put("accidentPeopleJson", json);
		// The top-level relation comes from the loaded record, while each entry inside the array
		// uses the intent's relation.
		map.put("accident_relation", accident.getAccident_relation());

		// The message is obtained on the main thread and filled and sent from the worker thread.
		final Message msg = handler.obtainMessage();

		final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.accidentVerify, "", map);

		new Thread() {
			public void run() {
		try {

			String result = task.execute(new String[] { "" }).get();

			// "success" maps to 1, any other non-empty reply to 2, and a null or empty reply to 3;
			// an exception sends no message at all.
			if (result != null && !result.equals("")) {

				if (result.equals("success")) {
					msg.what = 1;
					handler.sendMessage(msg);
				} else {
					// 验证码返回错误
					msg.what = 2;
					handler.sendMessage(msg);
				}
			} else {
				msg.what = 3;
				handler.sendMessage(msg);
			}

		} catch (InterruptedException e) {

			e.printStackTrace();
		} catch (ExecutionException e) {

			e.printStackTrace();
		}
			}
		}.start();

	}

	/**
	 * dispatchMessage is overridden, and super.dispatchMessage runs first, so the switch below
	 * runs after normal handling.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1:
				// Photos and people are deleted by relation before the record is deleted by ID;
				// all three use the record loaded in onCreate.
				dao.deletePhoto(accident.getAccident_relation());
				dao.deleteAccidentPerson(accident.getAccident_relation());
				dao.detele(accident.getAccident_ID());
				
				Toast.makeText(getApplicationContext(), "提交成功", 3000).show();
				// ActivityUtil's exit is called before the next screen is started, since this
				// activity registered itself with ActivityUtil in onCreate.
				ActivityUtil.getInstance().exit();
				Intent intent = new Intent(AccidentVerify.this,
						SettingAndPayActivity.class);
				startActivity(intent);
			
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "验证码有误", 3000)
				.show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "url错误", 3000)
				.show();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Initialised at construction and replaced by the DAO results in onCreate.
	 */
	List<AccidentPeople> peopleList = new ArrayList<AccidentPeople>();
	List<AccidentPeople> other_peopleList = new ArrayList<AccidentPeople>();
	
	  /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
    	/**
    	 * The button this timer disables while counting and re-enables when finished.
    	 */
    	Button btn;
        public TimeCount(long millisInFuture, long countDownInterval,Button btn) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.btn = btn;
        }
        @Override
        public void onFinish() {// 计时完毕时触发 
        	btn.setText("重新验证");
        	btn.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示 
        	btn.setEnabled(false);
        	// Integer division truncates, so 59,400 ms remaining shows 59秒.
        	btn.setText(millisUntilFinished /1000 +"秒");
        }
    }
	
}
