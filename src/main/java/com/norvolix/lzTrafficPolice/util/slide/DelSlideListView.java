package com.norvolix.lzTrafficPolice.util.slide;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * A ListView whose rows each hold a hidden delete action (the view with id delete_action).
 * Swiping a row sideways shows its delete action when OnDeleteListioner.isCandelete allows it;
 * tapping the action is the adapter's business (it calls onDelete). While an action is shown,
 * a touch anywhere else in the list only puts it away and calls onBack.
 */
public class DelSlideListView extends ListView {

	private OnDeleteListioner deleteListioner;
	private ListViewonSingleTapUpListenner singleTapUpListenner;
	private boolean scrollEnabled = true;
	private int touchSlop;

	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	// Row whose delete action is shown.
	private int shownPosition = INVALID_POSITION;
	// The current gesture is a sideways swipe, or the touch that puts the action away.
	private boolean swiping;
	private boolean blocked;

	public DelSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDeleteListioner(OnDeleteListioner deleteListioner) {
		this.deleteListioner = deleteListioner;
	}

	public void setSingleTapUpListenner(ListViewonSingleTapUpListenner singleTapUpListenner) {
		this.singleTapUpListenner = singleTapUpListenner;
	}

	/**
	 * Whether a sideways swipe shows the delete action (it does unless turned off).
	 */
	public void setScroll(boolean scroll) {
		this.scrollEnabled = scroll;
	}

	/**
	 * Puts the shown delete action away; called once its row has been removed from the data.
	 */
	public void deleteItem() {
		shownPosition = INVALID_POSITION;
		updateDeleteActions();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		shownPosition = INVALID_POSITION;
		super.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			downPosition = pointToPosition((int) x, (int) y);
			swiping = false;
			blocked = false;
			if (shownPosition != INVALID_POSITION && !isOnShownDeleteAction(x, y)) {
				blocked = true;
				shownPosition = INVALID_POSITION;
				updateDeleteActions();
				if (deleteListioner != null) {
					deleteListioner.onBack();
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (blocked) {
				return true;
			}
			if (!swiping && scrollEnabled && downPosition != INVALID_POSITION) {
				float dx = x - downX;
				float dy = y - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
					swiping = true;
					// Whatever the list or the row had begun (press, click) is called off.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					if (deleteListioner == null || deleteListioner.isCandelete(downPosition)) {
						shownPosition = downPosition;
						updateDeleteActions();
					}
				}
			}
			if (swiping) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (blocked || swiping) {
				return true;
			}
			if (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop
					&& singleTapUpListenner != null) {
				singleTapUpListenner.onSingleTapUp();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (blocked || swiping) {
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		updateDeleteActions();
	}

	/**
	 * Shows the delete action of the chosen row and hides all others (rows are reused).
	 */
	private void updateDeleteActions() {
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			View action = getChildAt(i).findViewById(R.id.delete_action);
			if (action == null) {
				continue;
			}
			int visibility = first + i == shownPosition ? View.VISIBLE : View.GONE;
			if (visibility == View.VISIBLE && action instanceof TextView
					&& ((TextView) action).getText().length() == 0) {
				((TextView) action).setText("删除");
			}
			if (action.getVisibility() != visibility) {
				action.setVisibility(visibility);
			}
		}
	}

	private boolean isOnShownDeleteAction(float x, float y) {
		View row = getChildAt(shownPosition - getFirstVisiblePosition());
		if (row == null) {
			return false;
		}
		View action = row.findViewById(R.id.delete_action);
		if (action == null || action.getVisibility() != View.VISIBLE) {
			return false;
		}
		Rect rect = new Rect();
		action.getDrawingRect(rect);
		offsetDescendantRectToMyCoords(action, rect);
		return rect.contains((int) x, (int) y);
	}
}
