/*
 * Lets the user pick one of their vehicles. The list arrives as the serializable "list" extra, and
 * each row shows the plate number with a fixed prefix plus the plate type name from TypeUtil.
 * Tapping a row finishes with result code 10002, with the row position under the extra key
 * "mesage".
 */
package com.norvolix.lzTrafficPolice.fragment_my.dzzj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.List;

public class QhceActivity extends Activity{
   ListView lv_cl;
   List<VehicleInforVO> vehicleList=new ArrayList<VehicleInforVO>();
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		findview();
	}

	private void head() {
		// The custom title must be requested before setContentView, and setFeatureInt comes after
		// it, so that the titlebar layout fills that title area.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.qhclactivity);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	    Button back=(Button)findViewById(R.id.back);
	    Button userinfo=(Button)findViewById(R.id.userinfo);
	    userinfo.setVisibility(View.VISIBLE);
	    back.setOnClickListener(new OnClickListener() {
	    	@Override
			public void onClick(View v) {
	    		finish();
			}
		});
	    TextView menu=(TextView)findViewById(R.id.menu);
	    menu.setVisibility(View.VISIBLE);
	    menu.setText("我的车辆");
	    
	}
	
	private void findview() {
		// Replaces the initial empty list; the adapter reads vehicleList on every call, so it must
		// be assigned before setAdapter.
		vehicleList=(List<VehicleInforVO>)getIntent().getSerializableExtra("list");
		lv_cl=(ListView)findViewById(R.id.lv_cl);
		qhcladapter q=new qhcladapter();
		lv_cl.setAdapter(q);
		lv_cl.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//处理点击切换
				Intent intent=new Intent();
				// Only the position is returned, so it indexes the list that was passed in.
				intent.putExtra("mesage", position);
				QhceActivity.this.setResult(10002, intent);
				finish();
			}
		});
		
	}
	class qhcladapter extends BaseAdapter{

		@Override
		public int getCount() {
			return vehicleList.size();
		}

		@Override
		public Object getItem(int position) {
			return vehicleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply the positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated only when none is offered for reuse, and its views are cached in a
			// ViewHolder tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.vehicle_item, null);
				viewHolder = new ViewHolder();
				viewHolder.CPHM = (TextView) convertView
						.findViewById(R.id.CPHM);
				viewHolder.CPZL = (TextView) convertView
						.findViewById(R.id.CPZL);
				viewHolder.delete_action = (TextView) convertView
						.findViewById(R.id.delete_action);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
			// Both texts are set on every call because a reused row still shows its previous
			// vehicle.
			viewHolder.CPHM.setText("桂"+vehicleList.get(position).getHPHM());
			viewHolder.CPZL.setText(TypeUtil.getTypeNameByID(vehicleList
					.get(position).getHPZL()));
			return convertView;
		}
		
	}
	/**
	 * Holds one row's views so reused rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView CPHM;// 号牌
		public TextView CPZL;// 号牌种类
		public TextView delete_action;// 删除或者切换
	}
}
