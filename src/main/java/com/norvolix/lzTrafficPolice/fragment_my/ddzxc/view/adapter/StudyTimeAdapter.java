package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.LearningvoucherVO;

import java.util.List;

/**
 * Rows of the study-time list: the date of each learning voucher, with the learner's name under it.
 */
public class StudyTimeAdapter extends BaseAdapter {
	List<LearningvoucherVO> list;
	Context context;

	public StudyTimeAdapter(List<LearningvoucherVO> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		LearningvoucherVO vo = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText("学习时间：" + vo.getDateTime());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(vo.getXm());
		return convertView;
	}
}
