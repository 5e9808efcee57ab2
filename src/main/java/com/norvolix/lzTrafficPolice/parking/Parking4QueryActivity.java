/*
 * Lists Parking4 records filtered by a spinner and two text fields, in the same load-then-search
 * flow as the other parking screens. onCreate wires the title bar and search button and runs an
 * unfiltered query. The search listener logs the spinner choice and re-queries. queryDate maps
 * seven values per record for the parking4item layout, or hides the list and shows a message when
 * nothing matches.
 */
package com.norvolix.lzTrafficPolice.parking;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.parking.DAO.ParkingDAO;
import com.norvolix.lzTrafficPolice.parking.vo.Parking4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Parking4QueryActivity extends Activity {
	Spinner CQ;
	EditText JD;
	EditText TCCMC;
	LinearLayout linearLayout_cx;
	ListView listView_jg;
	Button userinfo;
	Button button_back;
	Button search_motoinfo;	private TextView menu;
	TextView result_text;
	String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The custom title must be requested before setContentView; setFeatureInt then applies the
		// titlebar layout.
		setContentView(R.layout.parking4_query);
		// 设置窗口标题布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		// 中间部分
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(TextView.VISIBLE);
		menu.setText("停车位查询");
		// 查询条件
		CQ = (Spinner) findViewById(R.id.CQ);
		JD = (EditText) findViewById(R.id.JD);
		TCCMC = (EditText) findViewById(R.id.TCCMC);

		search_motoinfo = (Button) findViewById(R.id.search_motoinfo);
		linearLayout_cx = (LinearLayout) findViewById(R.id.linearLayout_cx);
		listView_jg = (ListView) findViewById(R.id.listView_jg);
		result_text = (TextView) findViewById(R.id.result_text);
		search_motoinfo.setOnClickListener(l);
        //默认查询全部信息
        listView_jg.setVisibility(ListView.VISIBLE);
        // The first query uses empty strings for all three filters; the list is made visible
        // beforehand, since queryDate only hides it.
        queryDate("", "", "");
	}

	OnClickListener l = new OnClickListener() {
		public void onClick(View v) {
			//查询后
			result_text.setVisibility(TextView.GONE);
			listView_jg.setVisibility(ListView.VISIBLE);
			String CQ_str = CQ.getSelectedItem().toString();
			String JD_str = JD.getText().toString();
			String TCCMC_str = TCCMC.getText().toString();
			Log.i("info",CQ_str+"....");
			// Choosing the prompt entry sends an empty district string instead of the prompt text.
			if (CQ_str.equals("请选择城区")) {
				Log.i("info","asdas");
				queryDate("", JD_str, TCCMC_str);
			} else {
				queryDate(CQ_str, JD_str, TCCMC_str);
			}
		}
	};

	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Only the back id closes the screen; a userinfo click falls to default.
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}

	};
	protected void queryDate(String strCQ,String strJD,String strTCCMC){
		ParkingDAO pd = new ParkingDAO(getApplicationContext());
		// Here the DAO gets JD before TCCMC, matching queryDate's parameter order, unlike the
		// other parking screens.
		List<Parking4> temp = pd.getParking4ByCondition(strCQ,strJD,strTCCMC);
		if(temp.size()>0){
			//显示查询到的结果
			List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
			for(Parking4 p:temp){
				Map<String, String> map1 = new HashMap<String, String>();
				// The shared keys xh, xq, tccmc and dz take TCCBH, SSPQ, TCCMC and DLWZ; ghbcws,
				// ydgm and tcfs are keys that only parking4item binds.
				map1.put("xh",p.getTCCBH());
				map1.put("xq",p.getSSPQ());
				map1.put("tccmc",p.getTCCMC());
				map1.put("dz",p.getDLWZ());
				map1.put("ghbcws",p.getGHBCWS());
				map1.put("ydgm",p.getYDGM());
				map1.put("tcfs",p.getTCFS());
				listitem.add(map1);
			}
			// Seven keys pair with seven view ids by index, so adding a field means extending both
			// arrays at the same position.
			SimpleAdapter arrayadapter = new SimpleAdapter(this, listitem,
					R.layout.parking4item, new String[] {"xh","xq","tccmc","dz","ghbcws","ydgm","tcfs" }, new int[] {
					R.id.xh,R.id.xq,R.id.tccmc,R.id.dz,R.id.ghbcws,R.id.ydgm,R.id.tcfs });
			listView_jg.setAdapter(arrayadapter);
		}else{
			// The previous adapter stays attached while hidden; only visibility and the message
			// change here.
			listView_jg.setVisibility(ListView.GONE);
			result_text.setVisibility(TextView.VISIBLE);
			result_text.setText("没有找到符合条件的停车场");
		}
	}
}
