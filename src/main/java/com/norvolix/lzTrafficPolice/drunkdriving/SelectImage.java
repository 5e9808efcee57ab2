/*
 * Shows one server photo at full size. The relative path comes from the "Path" extra, gets the
 * same server-address and folder prefix that DrunkDrivingDetails uses, and is loaded into
 * img_selectimage through ImageLoader. The back button closes the screen.
 */
package com.norvolix.lzTrafficPolice.drunkdriving;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectImage extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.selectimage);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					SelectImage.this.finish();
					break;
				default:
					break;
				}
				
			}
		});
		userinfo =(Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("图片查看");
		// Only the part after the fixed folder is expected here, because the prefix is added
		// below.
		String Path = getIntent().getStringExtra("Path");
		img = (ImageView) findViewById(R.id.img_selectimage);
		ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/"+Path, img);
	}
}
