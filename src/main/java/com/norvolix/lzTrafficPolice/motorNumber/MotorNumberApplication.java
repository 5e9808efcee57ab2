/*
 * Shows the signed-in user's motorcycle draw registrations and winning entries. onCreate reads the
 * user record from local storage, binds the views and starts a worker thread. That thread sends
 * two queries keyed by the user's SFZMHM through MyAsyncTask and parses each reply into
 * MotorcycleDraw objects in list or typelist. It reports back through handler codes, and the main
 * thread then binds a Motoradapter or shows an empty-state text. Tapping a row opens
 * SelectMotorNumber with that draw, and tapping mtccq_rl opens MotorNotice.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.MotorcycleDraw;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 摩托车抽签申报
 */
public class MotorNumberApplication extends Activity{
	Button button_back;// 左上角返回按钮
	Button userinfo;
	TextView menu;// 菜单
	UserVO user;
	/**摩托车抽签申报正式抽签**/
	RelativeLayout mtccq_rl=null;
	ListView lv_motor;
	ListView lv_motor1;
	/**
	 * Filled only by the worker thread. It is read on the main thread after message 1 (list) or 2
	 * (typelist) is sent, and by then the loop has finished adding entries.
	 */
	private List<MotorcycleDraw> list=new ArrayList<MotorcycleDraw>();
	private List<MotorcycleDraw> typelist=new ArrayList<MotorcycleDraw>();
	TextView tv_bm,tv_zq;
	
	/**
	 * 1 and 2 show list and typelist; 3 and 4 show tv_bm and tv_zq when the server answers
	 * "noFound" for the matching query, 3 also when the first query fails.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With zq false, each row shows the entry's ZRLX in black. Case 2 passes true, so
				// every row reads "已中签" in red.
				Motoradapter adapter = new Motoradapter(list,false);
				lv_motor.setAdapter(adapter);
				lv_motor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						Intent intent = new Intent(MotorNumberApplication.this, SelectMotorNumber.class);
						// Registration rows go out with type "1" and winning rows with type "2",
						// so SelectMotorNumber gets both the draw and the list it came from.
						intent.putExtra("draw", (Serializable)list.get(position));
						intent.putExtra("type", "1");
						startActivity(intent);
					}
				});
				break;
			case 2:
				Motoradapter adapter1 = new Motoradapter(typelist,true);
				lv_motor1.setAdapter(adapter1);
				lv_motor1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						Intent intent = new Intent(MotorNumberApplication.this, SelectMotorNumber.class);
						intent.putExtra("draw", (Serializable)typelist.get(position));
						intent.putExtra("type", "2");
						startActivity(intent);
					}
				});
				break;
			case 3:
				tv_bm.setVisibility(View.VISIBLE);
				break;
			case 4:
				tv_zq.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.motor_number_application);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);// 左上角返回
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu.setVisibility(View.VISIBLE);
		menu.setText("摩托车抽签");
		// The placeholder UserVO is replaced by the record from UserInfoDAO. Its SFZMHM keys both
		// queries below.
		user = new UserVO();
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		findView();
		
		// The two queries run one after the other on this thread; an exception in the first shows
		// tv_bm, and the second still runs.
		Thread t = new Thread() {
			public void run() {
				Map<String, String> paramsMap=new HashMap<String, String>();
				paramsMap.put("actionType", "getMotorcycleDrawBMBySFZMHM");
				paramsMap.put("SFZMHM", user.getSFZMHM());
				MyAsyncTask myTask = new MyAsyncTask(
						getApplicationContext(),
						MyConstant.MotorcycleDraw, "",paramsMap);
				try {
					// get() blocks this worker thread until the task finishes, so the second query
					// starts only after the first reply has been handled.
					String result = myTask.execute("").get();
					// A null result throws at equals, and a reply with no "]" makes substring
					// throw with an end of -1. Both are caught below and also show tv_bm.
					if(result.equals("noFound")){
						handler.sendEmptyMessage(3);
					}else{
						// Strips the leading character and the final "]", so
						// "[{\"MotorcycleDraw\":[...]}]" becomes the inner object.
						String resultBody = result.substring(
								1,result.lastIndexOf("]"));
						JSONObject jsonobject = new JSONObject(resultBody);
						// The array is read as a string and then parsed again into a JSONArray.
						JSONArray json = new JSONArray(jsonobject.getString("MotorcycleDraw"));
						for (int i = 0; i < json.length(); i++) {
							JSONObject jsonObj = new JSONObject(json.get(i).toString());
							MotorcycleDraw draw=new MotorcycleDraw();
							// Registration entries carry BMRQ; the winning entries below carry
							// YXQNF, YXQYF, SFLQ and ZQRQ instead.
							draw.setBMRQ(jsonObj.getString("BMRQ"));
							draw.setJSZH(jsonObj.getString("JSZH"));
							draw.setXM(jsonObj.getString("XM"));
							draw.setSFZMHM(jsonObj.getString("SFZMHM"));
							draw.setZRLX(jsonObj.getString("ZRLX"));
							list.add(draw);
						}
						// Sent only after the loop, so the adapter sees the complete list. An
						// empty array still sends 1 and binds an empty list rather than showing
						// tv_bm.
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(3);
				}
				
				Map<String, String> paramsMap1=new HashMap<String, String>();
				paramsMap1.put("actionType", "getMotorcycleDrawZQBySFZMHM");
				paramsMap1.put("SFZMHM", user.getSFZMHM());
				MyAsyncTask myTask1 = new MyAsyncTask(
						getApplicationContext(),
						MyConstant.MotorcycleDraw, "",paramsMap1);
				try {
					String result = myTask1.execute("").get();
					Log.i("info", result+"...");
					if(result.equals("noFound")){
						handler.sendEmptyMessage(4);
					}else{
						Log.i("info", "aaa...sds sd");
						String resultBody = result.substring(
								1,result.lastIndexOf("]"));
						JSONObject jsonobject = new JSONObject(resultBody);
						JSONArray json = new JSONArray(jsonobject.getString("MotorcycleDraw"));
						for (int i = 0; i < json.length(); i++) {
							JSONObject jsonObj = new JSONObject(json.get(i).toString());
							MotorcycleDraw draw=new MotorcycleDraw();
							draw.setJSZH(jsonObj.getString("JSZH"));
							draw.setXM(jsonObj.getString("XM"));
							draw.setSFZMHM(jsonObj.getString("SFZMHM"));
							draw.setZRLX(jsonObj.getString("ZRLX"));
							draw.setYXQNF(jsonObj.getString("YXQNF"));
							draw.setYXQYF(jsonObj.getString("YXQYF"));
							draw.setSFLQ(jsonObj.getString("SFLQ"));
							draw.setZQRQ(jsonObj.getString("ZQRQ"));
							typelist.add(draw);
						}
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
		t.start();

	}

	/**
	 * userinfo is routed here too, but only R.id.back has a branch.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	/**
	 * Binds a list of MotorcycleDraw rows. zq chooses between showing ZRLX and the fixed winning
	 * label.
	 */
	class Motoradapter extends BaseAdapter {
		List<MotorcycleDraw> mlist;
		/**
		 * Reassigned on every getView call, so it only refers to the row currently being bound.
		 */
		ViewHolder viewholder;
		boolean zq;

		public Motoradapter(List<MotorcycleDraw> mlist, boolean zq) {
			this.mlist = mlist;
			this.zq=zq;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A freshly inflated row stores its ViewHolder as the tag, and a recycled row reuses
			// that tag. The findViewById lookups therefore run once per inflated row.
			if (convertView == null) {
				view = View.inflate(getApplicationContext(),
						R.layout.motorlist, null);
				viewholder = new ViewHolder();
				viewholder.motor_id = (TextView) view
						.findViewById(R.id.motor_id);
				viewholder.motor_type = (TextView) view
						.findViewById(R.id.motor_type);
				view.setTag(viewholder);
			} else {
				view = convertView;
				viewholder = (ViewHolder) view.getTag();
			}

			// motor_id shows JSZH in both modes.
			viewholder.motor_id.setText(mlist.get(position).getJSZH());
			if(zq){
				viewholder.motor_type.setText("已中签");
				viewholder.motor_type.setTextColor(Color.RED);
			}else{
				viewholder.motor_type.setText(mlist.get(position).getZRLX());
				viewholder.motor_type.setTextColor(Color.BLACK);
			}

			return view;
		}

	}

	/**
	 * Holds a row's two TextViews so they are looked up only once.
	 */
	class ViewHolder {
		TextView motor_id;
		TextView motor_type;
	}
	
	/**
	 * Binds the views that the handler writes to, and wires mtccq_rl to the notice screen.
	 */
	private void findView(){
		lv_motor=(ListView) findViewById(R.id.lv_motor);
		lv_motor1=(ListView) findViewById(R.id.lv_motor1);
		tv_bm=(TextView) findViewById(R.id.tv_bm);
		tv_zq=(TextView) findViewById(R.id.tv_zq);
		mtccq_rl=(RelativeLayout) findViewById(R.id.mtccq_rl);
		mtccq_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishing removes this screen from the back stack. MotorNotice's agree button
				// then leads on to MotorcycleCQ.
				Intent intent=new Intent(MotorNumberApplication.this,MotorNotice.class);
		        startActivity(intent);
		        finish();
			}
		});
	}
}
