/*
 * Shows one drink-driving record handed over in the Intent as a serialized DrinkDrivingVO, with
 * its text fields and up to five photos loaded from the server by ImageLoader. onCreate must read
 * the record before calling findview, because findview reads drinkDrivingVO straight away. Photos
 * 1 and 2 are always requested; photos 3, 11 and 4 are loaded only when their path is non-blank,
 * and the last two also make their view visible. Tapping any photo opens SelectImage with that
 * photo's relative path.
 */
package com.norvolix.lzTrafficPolice.drunkdriving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.DrinkDrivingVO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DrunkDrivingDetails extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	DrinkDrivingVO drinkDrivingVO;

	TextView tv_jj_sfzhm, tv_jj_cphm, tv_jj_jj;
	ImageView img_1, img_2, img_3,img_4,img_5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView; the custom title layout can
		// only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.drunkdrivingdetails);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					DrunkDrivingDetails.this.finish();
					break;

				default:
					break;
				}

			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("酒驾详情");
		// This key must match the one SelectDrunkDriving uses when it starts this screen.
		drinkDrivingVO = (DrinkDrivingVO) getIntent().getSerializableExtra("DrinkDrivingVO");

		// Runs only after drinkDrivingVO is assigned above, because every line after the lookups
		// reads from it.
		findview();
	}

	private void findview() {
		tv_jj_sfzhm = (TextView) findViewById(R.id.tv_jj_sfzhm);
		tv_jj_cphm = (TextView) findViewById(R.id.tv_jj_cphm);
		tv_jj_jj = (TextView) findViewById(R.id.tv_jj_jj);
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);
		tv_jj_sfzhm.setText(drinkDrivingVO.getSFZMHM());
		tv_jj_cphm.setText(drinkDrivingVO.getHPHM());
		Log.i("info", drinkDrivingVO.getDemur() + "..." + drinkDrivingVO.getIfDrink());
		// Appending "" turns the value into a String whatever type the getter returns.
		tv_jj_jj.setText(drinkDrivingVO.getTestAddress() + "");
		// The server address plus a fixed folder is put in front of the stored relative path;
		// SelectImage adds the same prefix, so only the relative path is passed to it.
		ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/" + drinkDrivingVO.getPicture1(), img_1);
		ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/" + drinkDrivingVO.getPicture2(), img_2);
		// trim() makes a path of only spaces count as empty, so nothing is requested for it.
		if (drinkDrivingVO.getPicture3() != null && !"".equals(drinkDrivingVO.getPicture3().trim())) {
			ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/" + drinkDrivingVO.getPicture3(), img_3);
		}
		// The picture11 path goes to img_4, and the picture4 path goes to img_5 below; the click
		// listener keeps the same pairing.
		if (drinkDrivingVO.getPicture11() != null && !"".equals(drinkDrivingVO.getPicture11().trim())) {
			img_4.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/" + drinkDrivingVO.getPicture11(), img_4);
		}
		
		if(drinkDrivingVO.getPicture4() != null && !"".equals(drinkDrivingVO.getPicture4().trim())){
			img_5.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(MyConstant.ip + "/JingMinTongServer/" + drinkDrivingVO.getPicture4(), img_5);
		}

		// All five views share one listener, which tells them apart by view id.
		img_1.setOnClickListener(listener);
		img_2.setOnClickListener(listener);
		img_3.setOnClickListener(listener);
		img_4.setOnClickListener(listener);
		img_5.setOnClickListener(listener);

	}

	//点击查看大图
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One Intent is built for every tap, and the view id picks which path goes in the
			// "Path" extra; an id not listed starts nothing.
			Intent i = new Intent(getApplicationContext(), SelectImage.class);
			switch (v.getId()) {
			case R.id.img_1:
				i.putExtra("Path", drinkDrivingVO.getPicture1());
				startActivity(i);
				break;
			case R.id.img_2:
				i.putExtra("Path", drinkDrivingVO.getPicture2());
				startActivity(i);
				break;
			case R.id.img_3:
				i.putExtra("Path", drinkDrivingVO.getPicture3());
				startActivity(i);
				break;
			case R.id.img_4:
				i.putExtra("Path", drinkDrivingVO.getPicture11());
				startActivity(i);
				break;
			case R.id.img_5:
				i.putExtra("Path", drinkDrivingVO.getPicture4());
				startActivity(i);
				break;
			default:
				break;
			}
		}
	};
}
