package com.norvolix.lzTrafficPolice.util.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A TextView that shows a text in one colour with given keywords, wherever they occur, in their
 * own colours.
 */
public class PartColorTextView extends TextView {

	public PartColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * keyWords maps each keyword to its colour; the rest of text gets defaultColor.
	 */
	public void setPartText(String text, HashMap<String, Integer> keyWords, int defaultColor) {
		if (text == null) {
			text = "";
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(defaultColor), 0, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (keyWords != null) {
			for (Map.Entry<String, Integer> entry : keyWords.entrySet()) {
				String keyWord = entry.getKey();
				if (keyWord == null || keyWord.length() == 0 || entry.getValue() == null) {
					continue;
				}
				int start = text.indexOf(keyWord);
				while (start >= 0) {
					builder.setSpan(new ForegroundColorSpan(entry.getValue()), start,
							start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					start = text.indexOf(keyWord, start + keyWord.length());
				}
			}
		}
		setText(builder);
	}
}
