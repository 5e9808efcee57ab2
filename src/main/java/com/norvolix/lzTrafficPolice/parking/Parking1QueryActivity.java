/*
 * Shows Parking1 records in a list, filtered by a spinner choice and two text fields; when nothing
 * matches it shows a message instead. onCreate sets up the title bar and the search button, then
 * calls queryDate with three empty strings so the list is filled before any search. Each search
 * click reads the three widgets and calls queryDate again. queryDate asks a new ParkingDAO for
 * matches, turns each record into a string map and binds the maps to listView_jg through a
 * SimpleAdapter. The listeners and queryDate use the view fields assigned in onCreate, so they
 * only work after it has run.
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
import com.norvolix.lzTrafficPolice.parking.vo.Parking1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Parking1QueryActivity extends Activity {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature must be requested before setContentView, because Android
		// rejects feature requests once content is set; setFeatureInt then installs the titlebar
		// layout afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.parking1_query);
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
        // The list is made visible first, because queryDate only ever hides it; the empty strings
        // give an unfiltered first load.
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

            // The spinner's prompt entry is replaced by an empty string, so the prompt text is
            // never sent to the DAO as a filter value.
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
			// Only the back id closes the screen; userinfo shares this listener but falls to
			// default and does nothing.
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}

	};
    protected void queryDate(String strCQ,String strJD,String strTCCMC){
        //查询
        Log.e("info",strCQ+"..."+strJD+"..."+strTCCMC);
        ParkingDAO pd = new ParkingDAO(getApplicationContext());
        // The DAO gets the TCCMC text before the JD text, the reverse of this method's parameter
        // order.
        List<Parking1> temp = pd.getParking1ByCondition(strCQ, strTCCMC, strJD);
        // When nothing matches, the old adapter stays on the list but the list is hidden; the
        // match branch never sets visibility, so callers make the list visible before calling.
        if(temp.size()>0){
            //显示查询到的结果
            List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
            for(Parking1 p:temp){
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("xh",p.getXH());
                map1.put("xq",p.getXQ());
                map1.put("tccmc",p.getTCCMC());
                map1.put("dz",p.getDZ());
                map1.put("jdcbwsl",p.getJDCBWSL());
                map1.put("bz",p.getBZ());
                listitem.add(map1);
            }
            Log.i("inf0",temp.size()+"....");
            // Keys and view ids pair up by position, for example "dz" at index 3 goes into
            // R.id.dz; both arrays must keep the same length and order when a column is added.
            SimpleAdapter arrayadapter = new SimpleAdapter(this, listitem,
                    R.layout.parkingitem, new String[] {"xh","xq","tccmc","dz","jdcbwsl","bz" }, new int[] {
                    R.id.xh,R.id.xq,R.id.tccmc,R.id.dz,R.id.jdcbwsl,R.id.bz });
            listView_jg.setAdapter(arrayadapter);
        }else{
            listView_jg.setVisibility(ListView.GONE);
            result_text.setVisibility(TextView.VISIBLE);
            result_text.setText("没有找到符合条件的停车场");
        }

    }
}
