/*
 * Lists Parking3 records filtered by a spinner and two text fields, with the same query-and-show
 * flow as the other parking screens. onCreate sets up the title bar and the search controls, then
 * loads an unfiltered list through queryDate. Search clicks call queryDate with the current
 * inputs. queryDate maps each record's own fields onto the shared column keys for parking3item,
 * adding one extra key, and shows a message instead of the list when the DAO returns nothing.
 */
package com.norvolix.lzTrafficPolice.parking;

import android.app.Activity;
import android.os.Bundle;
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
import com.norvolix.lzTrafficPolice.parking.vo.Parking3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Parking3QueryActivity extends Activity {
	Spinner CQ;
	EditText JD;
	EditText TCCMC;
	LinearLayout linearLayout_cx;
	ListView listView_jg;
	Button userinfo;
	Button button_back;
	Button search_motoinfo;
	private TextView menu;
	TextView result_text;
	String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature must come before setContentView and setFeatureInt after it, or the
		// custom title setup fails.
		setContentView(R.layout.parking3_query);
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
        // The initial empty-string query fills the list before any input; the list is set visible
        // first because queryDate does not do so.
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

			// The prompt entry is treated as no district filter and replaced by an empty string.
			if (CQ_str.equals("请选择城区")) {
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
			// Only the back id finishes; userinfo shares this listener but does nothing.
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
		// The name text is passed before the JD text, the reverse of queryDate's own parameter
		// order.
		List<Parking3> temp = pd.getParking3ByCondition(strCQ,strTCCMC,strJD);
		if(temp.size()>0){
			//显示查询到的结果
			List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
			for(Parking3 p:temp){
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("xh",p.getXH());
				// Parking3 getters are poured into the shared keys (QY into xq, TCCSZDZ into
				// tccmc, LM into dz, SZBCWQK into jdcbwsl), so key names do not match getter
				// names; tclx is the only added key.
				map1.put("xq",p.getQY());
				map1.put("tccmc",p.getTCCSZDZ());
				map1.put("dz",p.getLM());
				map1.put("jdcbwsl",p.getSZBCWQK());
				map1.put("tclx",p.getTCLX());
                listitem.add(map1);



			}

			// Six keys match six view ids by position; a key without a matching id is simply not
			// shown.
			SimpleAdapter arrayadapter = new SimpleAdapter(this, listitem,
					R.layout.parking3item, new String[] {"xh","xq","tccmc","dz","jdcbwsl","tclx" }, new int[] {
					R.id.xh,R.id.xq,R.id.tccmc,R.id.dz,R.id.jdcbwsl,R.id.tclx });
			listView_jg.setAdapter(arrayadapter);
		}else{
			// With no matches the list is hidden and the message shown; the click listener
			// reverses this on the next search.
			listView_jg.setVisibility(ListView.GONE);
			result_text.setVisibility(TextView.VISIBLE);
			result_text.setText("没有找到符合条件的停车位");

		}
	}
}
