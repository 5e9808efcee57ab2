package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏查看网络图片：extra "path" 为图片地址（举报详情的照片），点击图片关闭。
 */
public class PhotoShowActivity extends Activity {
	private ImageView imgview;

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
		String path = getIntent().getStringExtra("path");
		// Universal-Image-Loader is set up by ApplicationUtil, as for the photo grid that opens this page
		ImageLoader.getInstance().displayImage(path, imgview);
	}
}
