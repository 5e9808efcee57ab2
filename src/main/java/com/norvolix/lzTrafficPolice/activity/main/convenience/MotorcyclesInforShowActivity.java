/*
 * Shows the details of one electric bicycle model, built entirely from the string extras sent by
 * MotorCompanyShowActivity. Nothing is fetched except the picture. onCreate installs the title
 * bar, sizes the picture to the screen width, copies each extra into its TextView, and hands the
 * picture URL to the image loader.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MotorcyclesInforShowActivity extends Activity {

	Button button_back;
	private TextView menu;
	
	private ImageView imageMotor;
	private TextView TV_nameMotor;
	private TextView TV_QYMC;
	private TextView TV_PPMC;
	private TextView TV_SBXH;
	private TextView TV_WXCC;
	private TextView TV_QHLZXJ;
	private TextView TV_ZCZL;
	private TextView TV_ZGCS;
	private TextView TV_JT;
	private TextView TV_DC;
	private TextView TV_MLPC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置窗口特征值为自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.motor_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		//对自定义标题栏进行处理
		button_back = (Button) findViewById(R.id.back);
		// Back only closes this screen, returning to the brand's model grid.
		button_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车信息");
		
		

		// Each value is read with getStringExtra. A missing extra gives null, which setText shows
		// as empty text.
		Intent intent = getIntent();
		String xh = intent.getStringExtra("XH");
		String qymc = intent.getStringExtra("QYMC");
		String PPMC = intent.getStringExtra("PPMC");
		String SBXH = intent.getStringExtra("SBXH");
		String WXCC = intent.getStringExtra("WXCC");
		String QHLZXJ = intent.getStringExtra("QHLZXJ");
		String ZCZL = intent.getStringExtra("ZCZL");
		String ZGCS = intent.getStringExtra("ZGCS");
		String JT = intent.getStringExtra("JT");
		String DC = intent.getStringExtra("DC");
		String MLPC = intent.getStringExtra("MLPC");
		String motorName = intent.getStringExtra("motorName");
		String motorPicture = intent.getStringExtra("motorPicture");
		String companyID = intent.getStringExtra("companyID");
		imageMotor = (ImageView) findViewById(R.id.imageMotor);
		// The size is fixed before the image loads, so the layout does not jump when the bitmap
		// arrives.
		setMaxWidthAndMaxHeight(imageMotor);
		TV_nameMotor = (TextView) findViewById(R.id.nameMotor);
		TV_QYMC = (TextView) findViewById(R.id.QYMC);
		TV_PPMC = (TextView) findViewById(R.id.PPMC);
		TV_SBXH = (TextView) findViewById(R.id.SBXH);
		TV_WXCC = (TextView) findViewById(R.id.WXCC);
		TV_QHLZXJ = (TextView) findViewById(R.id.QHLZXJ);
		TV_ZCZL = (TextView) findViewById(R.id.ZCZL);
		TV_ZGCS = (TextView) findViewById(R.id.ZGCS);
		TV_JT = (TextView) findViewById(R.id.JT);
		TV_DC = (TextView) findViewById(R.id.DC);
		TV_MLPC = (TextView) findViewById(R.id.MLPC);

		TV_nameMotor.setText(motorName);
		TV_QYMC.setText(qymc);
		TV_PPMC.setText(PPMC);
		TV_SBXH.setText(SBXH);
		TV_WXCC.setText(WXCC);
		TV_QHLZXJ.setText(QHLZXJ);
		TV_ZCZL.setText(ZCZL);
		TV_ZGCS.setText(ZGCS);
		TV_JT.setText(JT);
		TV_DC.setText(DC);
		TV_MLPC.setText(MLPC);

		// The same loader options as the grid cells are used, so a picture already cached from the
		// grid can be shown without downloading it again.
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageOnFail(R.drawable.load_failed).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader
				.displayImage(
						motorPicture,
						imageMotor, options);
	}


	/**
	 * 使图片的最大尺寸设为指定大小
	 * 
	 * @param imageView
	 */

	private void setMaxWidthAndMaxHeight(ImageView imageView) {
		int width = ScreenUtil.getScreenWidth(this);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = width;
		// The height is three quarters of the width, computed with integer division. A screen 1080
		// pixels wide gives 1080 * 6 / 8 = 810.
		layoutParams.height = width * 6 / 8;
		imageView.setLayoutParams(layoutParams);

		// The maximum size is set to the same values as the layout size, so the picture cannot be
		// drawn larger than that box.
		imageView.setMaxWidth(layoutParams.width);
		imageView.setMaxHeight(layoutParams.height);
	}
}
