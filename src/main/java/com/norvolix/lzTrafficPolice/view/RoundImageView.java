package com.norvolix.lzTrafficPolice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An ImageView that draws its bitmap clipped to a circle. Given a score with setFs (the driver's
 * cumulative penalty points), it also draws a ring with the points in the middle: green at 0,
 * orange below 12 and red from 12 on.
 */
public class RoundImageView extends ImageView {

	private int fs = -1;
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix shaderMatrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Sets the points drawn in the circle; the caller invalidates.
	 */
	public void setFs(int fs) {
		this.fs = fs;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no picture a score still needs room for its circle.
		if (getDrawable() == null && getMeasuredHeight() < getMeasuredWidth() / 3) {
			int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
					getResources().getDisplayMetrics());
			setMeasuredDimension(getMeasuredWidth(), resolveSize(side, heightMeasureSpec));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float radius = Math.min(width, height) / 2f;

		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// Scale the bitmap so that it covers the circle, centred.
			float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, radius, bitmapPaint);
		} else if (drawable != null) {
			super.onDraw(canvas);
		}

		if (fs >= 0) {
			int color = fs == 0 ? Color.rgb(0x2E, 0x9E, 0x44) : (fs < 12 ? Color.rgb(0xF0, 0x8C, 0x00) : Color.RED);
			ringPaint.setColor(color);
			canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth(), ringPaint);
			textPaint.setColor(color);
			textPaint.setTextSize(radius * 0.8f);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			canvas.drawText(String.valueOf(fs), cx, cy - (fm.ascent + fm.descent) / 2f - radius * 0.1f, textPaint);
			textPaint.setTextSize(radius * 0.22f);
			canvas.drawText("累计记分", cx, cy + radius * 0.55f, textPaint);
		}
	}
}
