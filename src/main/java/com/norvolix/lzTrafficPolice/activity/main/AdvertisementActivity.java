package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条新闻详情：由首页头条、咨询中心和图片轮播打开，extra "newsID" 为新闻的 topNewsID。
 * Fetched and shown like road/TrafficInforShowActivity, with topNewsType "1" (headlines).
 */
public class AdvertisementActivity extends Activity {
	private Button button_back;
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.data_show);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("新闻详情");
		menu.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		String newsID = intent.getStringExtra("newsID");
		TopNews news = getDataFromService(newsID);

		TextView ZT = (TextView) findViewById(R.id.ZT);
		ZT.setText(news.getTopNewsTitle());
		TextView SJ = (TextView) findViewById(R.id.SJ);
		SJ.setText(news.getTopNewsDate());
		TextView NR = (TextView) findViewById(R.id.NR);
		NR.setText(news.getTopNewsContent());
	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};

	/* 通过ID查询对应的头条新闻；查询失败时返回的 TopNews 各字段为空 */
	private TopNews getDataFromService(String newsID) {
		TopNews s = new TopNews();
		Map<String, String> params = new HashMap<String, String>();
		params.put("topNewsID", "" + newsID);
		params.put("actionType", "findTopNewsByID");
		params.put("topNewsType", "1");
		MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(), MyConstant.getTopNews, "", params);
		try {
			String result = myAsyncTask.execute("").get();
			// "[{"TopNews":[]}]" and shorter replies hold no news
			if (result != null && result.length() > 6 && result.lastIndexOf("]") > 0) {
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject obj = new JSONObject(result);
				JSONArray aninfo = obj.getJSONArray("TopNews");
				if (aninfo.length() > 0) {
					JSONObject item = aninfo.getJSONObject(0);
					s.setTopNewsID(item.getString("topNewsID"));
					s.setTopNewsContent(item.getString("topNewsContent"));
					s.setTopNewsTitle(item.getString("topNewsTitle"));
					s.setTopNewsDate(item.getString("topNewsDate"));
					s.setTopNewsType(item.getString("topNewsType"));
					s.setTopNewsColor(item.getString("color"));
					s.setPicPath(item.getString("picPath"));
					s.setTopNewsLevel(item.getString("topNewsLevel"));
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}
}
