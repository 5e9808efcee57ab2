package com.norvolix.lzTrafficPolice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical number wheel. It draws the current item in the middle, its neighbours above and
 * below, and the adapter's label beside the middle item. A drag moves the items, a fling keeps
 * them running, a tap on a neighbour brings it to the middle; at the end the wheel settles on
 * the nearest item. Every such run reports onScrollingStarted and then onScrollingFinished.
 */
public class WheelView extends View {

	private static final int SCROLLING_DURATION = 400;
	private static final int FRAME_DELAY = 10;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;

	private int itemHeight;
	private Paint textPaint;
	private Paint linePaint;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private float downY;
	private float lastTouchY;
	private boolean isDragging;
	// True from the first movement until the wheel rests on an item again.
	private boolean isScrollingPerformed;
	// Pixels by which the items are drawn below their resting place.
	private int scrollingOffset;
	private int lastScrollerY;

	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private Handler animationHandler = new Handler(Looper.getMainLooper());

	private Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			boolean running = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollerY - currY;
			lastScrollerY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (!running || scroller.isFinished()) {
				if (scrollingOffset != 0) {
					justify();
				} else {
					finishScrolling();
				}
			} else {
				animationHandler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		itemHeight = (int) (textSize * 2);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);

		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter list (e.g. the days of February) keeps the selection inside it.
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		scrollingOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float getMaxTextWidth() {
		float max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			max = Math.max(max, textPaint.measureText(adapter.getItemText(i)));
		}
		return max;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float width = getMaxTextWidth();
		if (adapter != null && adapter.getLabel() != null) {
			width += textPaint.measureText(adapter.getLabel()) * 2 + itemHeight / 2;
		}
		int desiredWidth = (int) width + itemHeight + getPaddingLeft() + getPaddingRight();
		int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
				resolveSize(desiredHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		textPaint.setTextAlign(Paint.Align.CENTER);
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
			textPaint.setColor(selected ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(index), centerX, y + baselineShift, textPaint);
		}
		if (adapter.getLabel() != null) {
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(adapter.getLabel(), centerX + getMaxTextWidth() / 2 + itemHeight / 4f,
					centerY + baselineShift, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			animationHandler.removeCallbacks(animationStep);
			downY = event.getY();
			lastTouchY = downY;
			isDragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
				isDragging = true;
				startScrolling();
			}
			if (isDragging) {
				int delta = (int) (event.getY() - lastTouchY);
				if (delta != 0) {
					doScroll(delta);
					lastTouchY += delta;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocityY = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocityY) > minFlingVelocity) {
					lastScrollerY = 0;
					scroller.fling(0, 0, 0, -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
					animationHandler.post(animationStep);
				} else {
					justify();
				}
			} else if (scrollingOffset != 0) {
				// The touch stopped a running wheel between two items.
				justify();
			} else {
				// A tap on a neighbour brings it to the middle.
				float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
				int items = Math.round((event.getY() - centerY) / itemHeight);
				if (!cyclic) {
					items = Math.max(-currentItem, Math.min(items, getItemsCount() - 1 - currentItem));
				}
				if (items != 0) {
					startScrolling();
					lastScrollerY = 0;
					scroller.startScroll(0, 0, 0, items * itemHeight, SCROLLING_DURATION);
					animationHandler.post(animationStep);
				} else {
					finishScrolling();
				}
			}
			releaseVelocityTracker();
			isDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isDragging || scrollingOffset != 0) {
				justify();
			}
			releaseVelocityTracker();
			isDragging = false;
			break;
		}
		return true;
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Moves the items down by delta pixels (up when negative); whole item heights change the
	 * current item.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		int items = scrollingOffset / itemHeight;
		int pos = currentItem - items;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			items = currentItem;
			pos = 0;
		} else if (pos >= count) {
			items = currentItem - count + 1;
			pos = count - 1;
		}
		currentItem = pos;
		scrollingOffset -= items * itemHeight;
		if (!cyclic) {
			// No items beyond the ends: stop at the first and the last.
			if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
				scrollingOffset = 0;
				scroller.forceFinished(true);
			}
		}
		invalidate();
	}

	/**
	 * Settles the wheel on the item nearest to the middle.
	 */
	private void justify() {
		int add = -scrollingOffset;
		if (scrollingOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
			add = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2 && (cyclic || currentItem < getItemsCount() - 1)) {
			add = -itemHeight - scrollingOffset;
		}
		if (add != 0) {
			lastScrollerY = 0;
			scroller.startScroll(0, 0, 0, -add, SCROLLING_DURATION);
			animationHandler.post(animationStep);
		} else {
			finishScrolling();
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		animationHandler.removeCallbacks(animationStep);
		super.onDetachedFromWindow();
	}
}
