package com.norvolix.lzTrafficPolice.util.slide;

/**
 * Told when a DelSlideListView is tapped (touched and let go without moving).
 */
public interface ListViewonSingleTapUpListenner {

	void onSingleTapUp();
}
