// Stand-in for the Baidu map SDK's SuggestionSearch: answers each request, on the main looper, with one
// suggestion whose key is the keyword, in the city asked for, placed at the configured device position
// (system properties baidu.location.lat / baidu.location.lng, else the centre of Lanzhou). An empty keyword
// gets no answer. A keyword shaped like a suggestion row ("city-district-key", i.e. containing '-') matches
// no place and gets an empty result, as no place name holds a '-'.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	/** Returns false when the request is not answered (empty keyword). */
	public boolean requestSuggestion(SuggestionSearchOption option) {
		final String keyword = option.getKeyword() == null ? "" : option.getKeyword().trim();
		if (keyword.length() == 0) {
			return false;
		}
		final List<SuggestionResult.SuggestionInfo> list = new ArrayList<SuggestionResult.SuggestionInfo>();
		if (keyword.indexOf('-') < 0) {
			list.add(new SuggestionResult.SuggestionInfo(keyword, option.getCity(), "", devicePosition()));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(new SuggestionResult(list));
				}
			}
		});
		return true;
	}

	private static LatLng devicePosition() {
		return new LatLng(property("baidu.location.lat", 36.061), property("baidu.location.lng", 103.834));
	}

	private static double property(String name, double defaultValue) {
		String value = System.getProperty(name);
		if (value == null || value.trim().length() == 0) {
			return defaultValue;
		}
		return Double.parseDouble(value.trim());
	}
}
