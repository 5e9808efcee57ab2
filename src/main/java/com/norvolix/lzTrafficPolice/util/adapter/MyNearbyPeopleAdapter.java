/*
 * Shows one row for a single PoliceInformationVO: user name, police ID, department, coordinates
 * and phone. getCount is fixed at 1. The phone label dials the number directly with ACTION_CALL,
 * and the message label opens a messaging screen addressed to the same number with an empty body.
 * getItem returns the marker passed to the constructor, whatever the position.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.baidu.mapapi.map.Marker;

public class MyNearbyPeopleAdapter extends BaseAdapter
{
	private Context mContext;
	// 自定义覆盖物marker
	private Marker marker;
	/**
	 * The source of every field on the row and of the number used by both click actions.
	 */
	private PoliceInformationVO user;


	public MyNearbyPeopleAdapter(Context context, PoliceInformationVO user, Marker marker)
	{
		this.mContext = context;
		this.user=user;
		this.marker = marker;
	}
	@Override
	public Object getItem(int position)
	{
		return marker;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = LayoutInflater.from(mContext).inflate(R.layout.items_nearby_people, null);
		if (view != null)
		{
			TextView username = (TextView) view.findViewById(R.id.username);
			TextView policID = (TextView) view.findViewById(R.id.policeID);
			TextView deptName = (TextView) view.findViewById(R.id.deptName);
			TextView gps = (TextView) view.findViewById(R.id.GPS);
			TextView tel = (TextView) view.findViewById(R.id.tel);
			TextView message=(TextView) view.findViewById(R.id.message);
			username.setText("用户名："+user.getUserName());
			policID.setText("警员ID："+user.getPolice_userid());
			deptName.setText("部门："+user.getDeptName());
			// Puts latitude and longitude on separate lines below a heading line.
			gps.setText("警员经纬度"+"\n纬度："+user.getLatitude()+"\n经度:"+user.getLongitude());
			tel.setText("电话（点击拨打）："+user.getTelephone());
			message.setText("信息（点击发送）");
			tel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call without a confirmation screen, and Android
					// requires the CALL_PHONE permission for it.
					Intent intent= new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+user.getTelephone()));
					mContext.startActivity(intent);
				}
			});
			message.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With ACTION_SENDTO, the smsto: scheme targets messaging apps. The sms_body
					// extra presets the message text, which is empty here.
					Uri uri = Uri.parse("smsto:"+user.getTelephone());  
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
					intent.putExtra("sms_body", "");  
					mContext.startActivity(intent);  
				}
			});
			
		}
		return view;
	}

	@Override
	public int getCount()
	{
		// Always one row, matching the single user this adapter holds.
		return 1;
	}
}
