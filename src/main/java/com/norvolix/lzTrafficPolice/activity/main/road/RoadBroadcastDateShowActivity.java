package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路况播报详情：按trafficBroadcastID查询一条路况播报，显示标题、时间和内容
 */
public class RoadBroadcastDateShowActivity extends Activity {

	Button button_back;
	TextView menu;
	TrafficBroadcast broadcast = new TrafficBroadcast();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.data_show);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("路况播报");
		menu.setVisibility(View.VISIBLE);

		final String trafficBroadcastID = getIntent().getStringExtra("trafficBroadcastID");
		new Thread(new Runnable() {
			@Override
			public void run() {
				getDate(trafficBroadcastID);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 请求路况播报详情
	 */
	private void getDate(String trafficBroadcastID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("functionName", "LKBB");
		map.put("trafficBroadcastID", trafficBroadcastID);
		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.GetRoadBroadcastByID, "", map);
		try {
			String result = asyncTask.execute("").get();
			if (result != null && result.contains("]")) {
				JSONObject jsonObject = new JSONObject(result.substring(1, result.lastIndexOf("]")));
				JSONArray array = jsonObject.getJSONArray("TrafficBroadcast");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					broadcast.setTrafficBroadcastID(object.getString("trafficBroadcastID"));
					broadcast.setTrafficBroadcastTitle(object.getString("trafficBroadcastTitle"));
					broadcast.setTrafficMIDate(object.getString("trafficBroadcastDate"));
					broadcast.setTrafficBroadcastURL(object.getString("trafficBroadcastURL"));
					broadcast.setContent(object.getString("content"));
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (broadcast.getTrafficBroadcastID() == null) {
					((TextView) findViewById(R.id.ZT)).setText("没有查到该路况播报");
					return;
				}
				((TextView) findViewById(R.id.ZT)).setText(broadcast.getTrafficBroadcastTitle());
				((TextView) findViewById(R.id.SJ)).setText(broadcast.getTrafficMIDate());
				((TextView) findViewById(R.id.NR)).setText(broadcast.getContent());
			}
		}
	};
}
