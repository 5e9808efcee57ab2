package com.norvolix.lzTrafficPolice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An on/off switch drawn in code: a rounded track with a round knob. A tap toggles it; the knob
 * can also be dragged and is let go to the nearer side. It starts switched on, and every change
 * is reported to the OnSwitchChangedListener.
 */
public class SlideSwitchView extends View {

	public interface OnSwitchChangedListener {
		void onSwitchChange(SlideSwitchView view, boolean isOpen);
	}

	private static final int COLOR_ON = Color.rgb(0x4C, 0xD9, 0x64);
	private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);

	private boolean isOpen = true;
	// Knob position: 0 = off (left), 1 = on (right).
	private float knobPos = 1;
	private float knobPosAtDown;
	private float downX;
	private boolean dragging;
	private int touchSlop;
	private int switchWidth;
	private int switchHeight;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF track = new RectF();
	private OnSwitchChangedListener listener;

	public SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		switchWidth = (int) (56 * density);
		switchHeight = (int) (30 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	public void setOnChangeListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	private void setOpen(boolean open) {
		knobPos = open ? 1 : 0;
		invalidate();
		if (open != isOpen) {
			isOpen = open;
			if (listener != null) {
				listener.onSwitchChange(this, isOpen);
			}
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		setOpen(!isOpen);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(
				resolveSize(switchWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(switchHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			knobPosAtDown = knobPos;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				float travel = switchWidth - switchHeight;
				knobPos = Math.max(0, Math.min(1, knobPosAtDown + dx / travel));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				setOpen(knobPos > 0.5f);
			} else {
				performClick();
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			knobPos = isOpen ? 1 : 0;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - switchHeight) / 2f;
		float radius = switchHeight / 2f;
		track.set(left, top, left + switchWidth, top + switchHeight);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(knobPos > 0.5f ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);

		float knobX = left + radius + knobPos * (switchWidth - switchHeight);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(knobX, top + radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
