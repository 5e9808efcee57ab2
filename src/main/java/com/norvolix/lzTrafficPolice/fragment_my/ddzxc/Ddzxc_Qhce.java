/*
 * Lists the vehicles handed over by the calling screen and lets the user pick or unbind one. A tap
 * returns the tapped position to the caller with result code 10002 and closes the screen. A long
 * press stores the position in pos and opens an unbinding dialog for that vehicle's id. When
 * electricVehicleUnbindingSuccess is called, the entry at pos is removed and the adapter redraws
 * from vehicleList, which is the data source for both the adapter and the click handlers.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.ElectricbicycleVO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.ElectricVehicleUnbindingView;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.dialog.ElectricVehicleUnbindingDialog;
import com.norvolix.lzTrafficPolice.util.TypeUtil;

import java.util.ArrayList;
import java.util.List;

public class Ddzxc_Qhce extends Activity implements ElectricVehicleUnbindingView {

	qhcladapter adapter;

	ListView lv_cl;

	/**
	 * Starts empty, but findview replaces it with the list from the launching intent, so getCount
	 * reflects the caller's data.
	 */
	List<ElectricbicycleVO> vehicleList = new ArrayList<>();

	/**
	 * Position of the last long-pressed row; only electricVehicleUnbindingSuccess reads it, so it
	 * must still hold that row when the unbinding result arrives.
	 */
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		findview();

	}

	private void head() {
		// requestWindowFeature has to run before setContentView or Android throws; setFeatureInt
		// afterwards fills the custom title area with the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 声明窗体为自定义
		setContentView(R.layout.qhclactivity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button bt = (Button) this.findViewById(R.id.back);
		final Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView textView = (TextView) findViewById(R.id.menu);
		textView.setVisibility(View.VISIBLE);
		textView.setText("我的车辆");
	}

	private void findview() {
		vehicleList = (List<ElectricbicycleVO>) this.getIntent().getSerializableExtra("list");
		lv_cl = (ListView) this.findViewById(R.id.lv_cl);
		adapter = new qhcladapter();
		lv_cl.setAdapter(adapter);
		lv_cl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent1 = new Intent();
				// The key "mesage" and result code 10002 are what Ddzxc_dzzj.onActivityResult
				// checks; for example, tapping the third row hands back 2, which becomes its pos.
				intent1.putExtra("mesage",position);
				setResult(10002,intent1);
				finish();
			}
		});
		lv_cl.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				// The dialog is given this activity and the id of the pressed vehicle; returning
				// true consumes the long press so no ordinary tap follows.
				ElectricVehicleUnbindingDialog electricVehicleUnbindingDialog = new ElectricVehicleUnbindingDialog(Ddzxc_Qhce.this ,vehicleList.get(position).getT_Electricbicycleid());
				electricVehicleUnbindingDialog.show();
				return true;
			}
		});
	}

	class qhcladapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when no convertView is offered, otherwise the cached holder is reused and just the
			// texts are rebound.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.vehicle_item, null);
				holder = new ViewHolder();
				holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
				holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
				holder.delete_action = (TextView) convertView.findViewById(R.id.delete_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.CPHM.setText(vehicleList.get(position).getHphm());
			// The stored plate-type code goes through TypeUtil before display, so the row shows
			// the mapped value rather than the raw code.
			holder.CPZL.setText(TypeUtil.getDdzxc_hpzl_Value(vehicleList.get(position).getHpzl()));
			return convertView;
		}
	}






	public class ViewHolder {
		public TextView CPHM;
		public TextView CPZL;
		public TextView delete_action;

	}

	@Override
	public void electricVehicleUnbindingSuccess() {
		// remove(Object) drops the first element equal to the one at pos, then
		// notifyDataSetChanged makes the list view shrink by that row.
		vehicleList.remove(vehicleList.get(pos));
		adapter.notifyDataSetChanged();
	}
}
