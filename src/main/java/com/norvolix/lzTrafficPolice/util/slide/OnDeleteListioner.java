package com.norvolix.lzTrafficPolice.util.slide;

/**
 * Events of a DelSlideListView row: may the row at position be swiped to show its delete action,
 * its delete action was tapped, and the shown delete action was put away again.
 */
public interface OnDeleteListioner {

	boolean isCandelete(int position);

	void onDelete(int position);

	void onBack();
}
