/*
 * Fills a spinner-style list with one row per VehicleInforVO. Each row shows the value of getHPHM
 * and the type name that TypeUtil returns for getHPZL. The list is used as given and must stay
 * non-null, because getCount reads its size with no check.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.List;

public class MyAdapter extends BaseAdapter
{
	private List<VehicleInforVO> mList;
	private Context mContext;

	//构造方法
	public MyAdapter(Context context,List<VehicleInforVO> list)
	{
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.vehicle_spinner_item, null);
		if (view != null)
		{
			TextView cpTextView = (TextView) view.findViewById(R.id.textView1);
			TextView cpzlTextView = (TextView) view.findViewById(R.id.textView2);
			cpTextView.setText(mList.get(position).getHPHM());
			// The stored type value is turned into display text by TypeUtil.getTypeNameByID.
			cpzlTextView.setText(TypeUtil.getTypeNameByID(mList.get(position).getHPZL()));
		}
		return view;
	}
}
