/*
 * Lists the violations that Wfjk_2_Activity passed in the "list" extra, one row per item, through
 * an inner BaseAdapter that caches row views in a ViewHolder. The illList field is shared by the
 * adapter and the row click listener, so it must be filled before setview runs. Tapping a row
 * opens Jh_webview_Activity with that item's JDSBH under "jds", and the payment button opens
 * Wfjk_1_Activity.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.util.List;

public class Wfjk_3_Activity extends Activity {
	
	Button button_back;
	TextView menu;
	Button userinfo;
	
	Button btn_wfjk;
	ListView wf_listview;
	List<IllegalInfoVO> illList;
	TextView tv_hphm;
	TextView tv_jf_jk;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.activity_wfjk_1);		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar); 
		//初始化界面
		button_back = (Button)findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.back){
					Wfjk_3_Activity.this.finish();
				}
				
			}
		});
		userinfo=(Button) findViewById(R.id.userinfo);
        
		menu=(TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("违法缴款");

    	findview();

    	// The extra must be present, since the loop below and the adapter use the list without a
    	// null check.
    	illList = (List<IllegalInfoVO>) getIntent().getSerializableExtra("list");
    	
    	for(IllegalInfoVO i : illList){
    		Log.i("info", i.getHPHM());
    	}
    	
    	// Runs after findview so wf_listview is already bound when the adapter is set.
    	setview();
	}
	private void setview() {
		wfjkadapter wa=new wfjkadapter();
		wf_listview.setAdapter(wa);
		wf_listview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(Wfjk_3_Activity.this,Jh_webview_Activity.class);
				// The clicked position indexes illList directly, matching getItem and getItemId,
				// which both use the position as is.
				intent.putExtra("jds", illList.get(position).getJDSBH());
				startActivity(intent);	
			}
		});
	}
	private void findview() {
		btn_wfjk = (Button) findViewById(R.id.btn_wfjk);		
		// as btn_wfjk on the violation's own page (illegalInformationActivity): the payment channels
		btn_wfjk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Wfjk_3_Activity.this, Wfjk_1_Activity.class));
			}
		});
		wf_listview = (ListView) findViewById(R.id.wfjk_list);
	}
	
	class wfjkadapter extends BaseAdapter{
		/**
		 * One holder field is reused across calls; each getView points it at the holder of the row
		 * it is filling.
		 */
		ViewHolder holder = null;
		@Override
		public int getCount() {
			return illList.size();
		}

		@Override
		public Object getItem(int position) {
			return illList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates and looks up the eight text views only when there is no recycled row; a
			// recycled row carries its holder in its tag.
			if(convertView==null){
				convertView = View.inflate(Wfjk_3_Activity.this, R.layout.wfjk_3_activity, null);
				holder=new ViewHolder();
				holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
				holder.WFSJ = (TextView) convertView.findViewById(R.id.WFSJ);
				holder.SJJG = (TextView) convertView.findViewById(R.id.SJJG);
				holder.WFDD = (TextView) convertView.findViewById(R.id.WFDD);
				holder.WFXW = (TextView) convertView.findViewById(R.id.WFXW);
				holder.YJFJ = (TextView) convertView.findViewById(R.id.YJFJ);
				holder.WFJFS = (TextView) convertView.findViewById(R.id.WFJFS);
				holder.JDSBH = (TextView) convertView.findViewById(R.id.JDSBH);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is set on each call, because a recycled row still shows the previous
			// item's values.
			IllegalInfoVO inVo = illList.get(position);
	        holder.CPHM.setText(inVo.getHPHM());
       		holder.WFSJ.setText(inVo.getWFSJ());
     		holder.SJJG.setText(inVo.getCJJGMC());
       		holder.WFDD.setText(inVo.getWFDZ());
     		holder.WFXW.setText(inVo.getWFXW());
       		holder.YJFJ.setText(inVo.getFKJE());
       		holder.WFSJ.setText(inVo.getWFSJ());
     		holder.WFJFS.setText(inVo.getWFJFS());
       		holder.JDSBH.setText(inVo.getJDSBH());
			return convertView;
		}	
	}
	/**
	 * Holds the row's text views so each inflated row does its findViewById lookups once.
	 */
	class ViewHolder{
		TextView CPHM;
		TextView WFSJ;
		TextView SJJG;	
		TextView WFDD;
		TextView WFXW;
		TextView YJFJ;
		TextView WFJFS;
		TextView JDSBH;
	}
}
