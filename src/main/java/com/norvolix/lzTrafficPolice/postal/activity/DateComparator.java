/*
 * Sorts ChinaPostStateRecord entries newest first: comparing record2's date to record1's reverses
 * the natural ascending order of getRecordDate.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostStateRecord;

import java.util.Comparator;

class DateComparator implements Comparator<ChinaPostStateRecord> {

	@Override
	public int compare(ChinaPostStateRecord record1,
			ChinaPostStateRecord record2) {
		// 使用降序排列
		return record2.getRecordDate().compareTo(record1.getRecordDate());
	}
}
