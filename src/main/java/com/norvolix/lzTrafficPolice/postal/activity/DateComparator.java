package com.norvolix.lzTrafficPolice.postal.activity;

import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostStateRecord;

import java.util.Comparator;

class DateComparator implements Comparator<ChinaPostStateRecord> {

	@Override
	public int compare(ChinaPostStateRecord struckRecordItem01,
			ChinaPostStateRecord struckRecordItem02) {
		// 使用降序排列
		return struckRecordItem02.getRecordDate().compareTo(struckRecordItem01.getRecordDate());
	}
}
