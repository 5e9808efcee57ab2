package com.norvolix.lzTrafficPolice.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 全屏查看本地图片：Bundle extra "path" 为拍摄或选择的图片文件路径，点击图片关闭。
 */
public class photoScrollActivity extends Activity {
	private ImageView imgview;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photoscroll);

		imgview = (ImageView) findViewById(R.id.imag1);
		imgview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			path = bundle.getString("path");
		}
		if (path != null) {
			imgview.setImageBitmap(decode(path));
		}
	}

	/* 按屏幕大小缩小解码，避免大照片占满内存；文件不是图片时返回 null */
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int sample = 1;
		while (options.outWidth / (sample * 2) >= dm.widthPixels
				&& options.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
