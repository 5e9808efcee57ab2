/*
 * Lists EduAppointmentPlanVO entries as rows and treats a null plan list as empty. Each plan's
 * work place is looked up in a separate WorkPlaceVO list by matching the plan's place name against
 * each place's name. A matched place supplies the address and the GPS string. From that string the
 * row shows the distance to the user's position in kilometres and wires the map link to the
 * route-planning activity. An unmatched plan leaves the address and distance blank and gives the
 * link no click action.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentPlanVO;
import com.baidu.mapapi.model.LatLng;

import java.text.NumberFormat;
import java.util.List;

public class LocationAdapterEdu extends BaseAdapter {

	private Context context;
	private List<EduAppointmentPlanVO> planList;
	private LatLng myll;
	/**
	 * Searched in full on every bind. It must be non-null because size() is read with no check.
	 */
	private List<WorkPlaceVO> placeList;
	public LocationAdapterEdu(Context context,
			List<WorkPlaceVO> placeList,List<EduAppointmentPlanVO> planList, LatLng myll) {
		this.context = context;
		this.placeList=placeList;
		this.planList = planList;
		this.myll = myll;
	}
	@Override
	public int getCount() {
		if (planList == null) {
			return 0;
		}
		return planList.size();
	}

	@Override
	public Object getItem(int position) {
		if (planList == null) {
			return null;
		}
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {

		// Rows are recycled through a ViewHolder kept in the view's tag.
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_business,
					parent, false);
			viewHolder.count = (TextView) view.findViewById(R.id.count);
			viewHolder.placeName = (TextView) view.findViewById(R.id.placeName);
			viewHolder.distance = (TextView) view.findViewById(R.id.distance);
			viewHolder.seeMap = (TextView) view.findViewById(R.id.seeMap);
			viewHolder.address=(TextView) view.findViewById(R.id.address);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		EduAppointmentPlanVO plan=planList.get(index);
		viewHolder.count.setText(plan.getPeopleSurplusNum());
		viewHolder.placeName.setText(plan.getPlaceName());
		// The loop keeps the last place whose name matches. With no match, index2 stays -1 and the
		// row shows no address, distance or route.
		int index2=-1;
		for(int i=0;i<placeList.size();i++)
		{
			// equals is called on the plan's name, so a null plan name throws, while a null place
			// name simply does not match.
			if(plan.getPlaceName().equals(placeList.get(i).getWorkPlaceName()))
			{
				index2=i;
			}
		}
		if(index2<0)
		{
			viewHolder.address.setText("");
			viewHolder.distance.setText("");
			// Clearing the listener stops a recycled row from opening the route of a place it
			// showed at an earlier position.
			viewHolder.seeMap.setOnClickListener(null);
			return view;
		}
		viewHolder.address.setText(placeList.get(index2).getAddress());
		placeList.get(index2).getGPS();
		String gps = placeList.get(index2).getGPS();
		// The string is split on a comma and read as longitude first, latitude second: split[1] is
		// passed as the latitude and split[0] as the longitude. A string with no comma or a
		// non-numeric part throws here.
		final String[] split = gps.split(",");
		double distance = getDistance(Double.parseDouble(split[1]),
				Double.parseDouble(split[0]), myll.latitude, myll.longitude);
		// Converts metres to kilometres and shows at most two fraction digits in the default
		// locale. For example, 3004.9 m gives 3.0049 and shows as "3", because trailing zeros are
		// dropped.
		double distance2 = distance / 1000;
		NumberFormat numberInstance = NumberFormat.getNumberInstance();
		numberInstance.setMaximumFractionDigits(2);
		String round = numberInstance.format(distance2);
		viewHolder.distance.setText("距离" + round+"KM");
		// A new listener is set on every bind so a recycled row routes to its current place. split
		// is final so the listener can capture it.
		viewHolder.seeMap.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				LatLng ll=new LatLng(Double.parseDouble(split[1]),Double.parseDouble(split[0]));
				Intent intent = new Intent(context, RoutePlanDemo.class);
				intent.putExtra("endLat", ""+ll.latitude);
				intent.putExtra("endLon", ""+ll.longitude);
				intent.putExtra("startLat",""+myll.latitude);
				intent.putExtra("startLon", ""+myll.longitude);
				// FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return view;
	}
	public static class ViewHolder {
		TextView count;
		TextView placeName;
		TextView distance;
		TextView address;
		TextView seeMap;

	}
	/**
	 * Returns the meters between (lat1, lng1) and (lat2, lng2), each pair given as latitude then longitude.
	 */
	public double getDistance(double lat1,double lng1,double lat2,double lng2){  
	    float[] distance = new float[1];    
	    Location.distanceBetween(lat1, lng1, lat2, lng2, distance);  
	    return distance[0];
	} 
}
