/*
 * Feeds a list widget one row per AccidentPeople entry, reading the count and the items straight
 * from the list given to the constructor. Each getView call inflates a fresh row and fills seven
 * labelled text fields from the getters of the entry at that position.
 */
package com.norvolix.lzTrafficPolice.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;

import java.util.List;

public class AccidentPeopleAdapter extends BaseAdapter
{
	/**
	 * Held by reference. It must be non-null because getCount calls size() on it with no check.
	 */
	private List<AccidentPeople> accidentPeopleList;
	private Context mcontext;
	
	public AccidentPeopleAdapter(Context context,List<AccidentPeople> list)
	{
		this.mcontext=context;
		this.accidentPeopleList=list;
	}

	@Override
	public int getCount() 
	{
		return accidentPeopleList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return accidentPeopleList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is ignored, so rows are never
		// recycled and nothing from an earlier position carries over.
		View view = LayoutInflater.from(mcontext).inflate(R.layout.accidentpeople_item, null);
		if(view!=null)
		{
			TextView name = (TextView) view.findViewById(R.id.name);
			TextView tel = (TextView) view.findViewById(R.id.tel);
			TextView cardNumber = (TextView) view.findViewById(R.id.cardNumber);
			TextView vehicleType = (TextView) view.findViewById(R.id.type);
			TextView carNumber = (TextView) view.findViewById(R.id.carNumber);
			TextView bx = (TextView) view.findViewById(R.id.bx);
			TextView zr = (TextView) view.findViewById(R.id.zr);
			// Each line is a fixed Chinese label followed by the getter's value. Java string
			// concatenation turns a null value into the text "null".
			name.setText("事故人："+accidentPeopleList.get(position).getAccidentPeople_Name());
			tel.setText("电话："+accidentPeopleList.get(position).getAccidentPeople_Telephone());
			cardNumber.setText("车牌号码："+accidentPeopleList.get(position).getAccidentPeople_license());
			vehicleType.setText("车辆类型："+accidentPeopleList.get(position).getAccidentPeople_vehicleType());
			carNumber.setText("车牌号码："+accidentPeopleList.get(position).getAccidentPeople_plantnumber());
			bx.setText("保险凭证："+accidentPeopleList.get(position).getAccidentPeople_insurance());
			zr.setText("事故责任："+accidentPeopleList.get(position).getAccidentPeople_responsibility());
		}
		return view;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than any field of the
		// entry.
		return position;
	}

}
