package com.norvolix.lzTrafficPolice.view;

import android.content.Context;

/**
 * Items of a WheelView: the whole numbers from minValue to maxValue, each written with format
 * (e.g. "%02d"). The label (e.g. "年") is shown beside the selected item.
 */
public class NumericWheelAdapter {

	private Context context;
	private int minValue;
	private int maxValue;
	private String format;
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * Text of the item at index, or null outside 0..count-1.
	 */
	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
