/*
 * Shows one image file, named by the "path" extra, in an ImageView that the user can drag with one
 * finger and pinch-zoom with two. onCreate decodes the file at a quarter of its width and height
 * and registers this activity as the view's touch listener. onTouch keeps a small state machine in
 * mode, with start, mid, oldDist and savedMatrix captured when a gesture begins. It rebuilds
 * matrix from savedMatrix on every move, so each change is measured from the gesture's start.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

@SuppressLint("FloatMath")
public class GalleryActivity extends Activity implements OnTouchListener{

	Button button_back;
	String path ;//图片的路径
	TextView userinfo;
	private ImageView imgview;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * NONE, DRAG or ZOOM; set when fingers go down or up and read on each move.
	 */
	int mode = NONE;

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.photoscroll);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button)findViewById(R.id.back);
		userinfo = (TextView)findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setVisibility(View.GONE);
		
		
		imgview=(ImageView) findViewById(R.id.imag1);
		Animation anim=AnimationUtils.loadAnimation(this, R.anim.newanim);
		
		imgview.setAnimation(anim);
		// Registering a click listener makes the view clickable, and with setLongClickable below
		// the view consumes the down event. Because onTouch returns false, this is what keeps
		// later move events arriving.
		imgview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		Bundle bundle=GalleryActivity.this.getIntent().getExtras();
		if (null!=bundle) {
			if (null!=bundle.get("path")) {
				path=(String) bundle.get("path");
				
				System.out.println("显示的图片："+path);
			}
		}
		Options options=new Options();
		
		// Decodes every fourth pixel in each direction, so a 4000×3000 photo loads as 1000×750,
		// using a sixteenth of the memory.
		options.inSampleSize=4;
		Log.i("11111", "============options======="+options);
		
		// If the file cannot be decoded, decodeFile returns null and the view is left without an
		// image.
		Bitmap bitmap=BitmapFactory.decodeFile(path, options);
		
		imgview.setImageBitmap(bitmap);
		imgview.setOnTouchListener(this);
		imgview.setLongClickable(true);
	}
	
	/**
	 * Distance between the first two pointers; for example, points (0,0) and (30,40) give 50. It
	 * is only called for events that carry at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Writes the centre between the first two pointers into point, which becomes the pivot for
	 * scaling.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		Log.d("Infor", "size:" + event.getSize());

		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			Log.d("Infor", "多点操作");
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:

			// Starts from the matrix the view is currently drawn with, so a new drag continues
			// from where the last gesture left the image.
			matrix.set(imgview.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d("Infor", "触摸了...");
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A spacing of 10 px or less does not start a zoom, which keeps tiny values out of
			// oldDist, the divisor below; mode then stays DRAG.
			if (oldDist > 10f) {
				Log.d("Infor", "oldDist" + oldDist);
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// After one finger lifts, mode is NONE, so the remaining finger moves nothing until a
			// new touch begins.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				// Resetting to savedMatrix first makes each translation the total offset from the
				// touch-down point rather than an increment.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y); // 平移操作
			} else if (mode == ZOOM) {
				float newDist = spacing(event);

				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers 100 px apart at pointer-down and 150 px apart now give
					// a scale of 1.5 around mid.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
	
		imgview.setImageMatrix(matrix);
		return false;
	
	
	}
	
	
	OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			default:
				break;
				
				
			}
			
		}
	};
}
