/*
 * Feeds a list of CaptainHotline entries to an AdapterView. Each entry becomes one hotline_item
 * row showing the questioner's phone, the question and the answer.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.vo.CaptainHotline;

import java.util.List;

 class HotLineAdapter extends BaseAdapter{
	
	/**
	 * The adapter holds the caller's list itself rather than a copy, so getCount and getView read
	 * its current contents.
	 */
	private List<CaptainHotline> hotlineList;
	private Context mContext;
	public HotLineAdapter(List<CaptainHotline> hotlineList,Context mContext){
		this.hotlineList = hotlineList;
		this.mContext = mContext;
	
	}
	@Override
	public int getCount() {
		return hotlineList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotlineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and does not use convertView, then fills the row's three
		// TextViews.
		View view = LayoutInflater.from(mContext).inflate(R.layout.hotline_item, null);
		if(view!=null){
			TextView YHDH = (TextView)view.findViewById(R.id.YHDH);
			TextView question = (TextView)view.findViewById(R.id.question);
			TextView answer = (TextView)view.findViewById(R.id.answer);
			// The phone number goes through DataFormatUtil.telShow before the prefix is added.
			YHDH.setText("手机用户"+DataFormatUtil.telShow(hotlineList.get(position).getCaptainHotlineQuestionerTel()));
			question.setText(hotlineList.get(position).getCaptainHotlineQuestion());
			answer.setText(hotlineList.get(position).getCaptainHotlineAnswer());
			
		}
		return view;
	}

}
