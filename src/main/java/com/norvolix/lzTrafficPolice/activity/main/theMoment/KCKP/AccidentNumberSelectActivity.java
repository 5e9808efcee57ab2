/*
 * Lets the user pick one of two options by tapping an image: lcsg opens DoubleOwnerPictureActvity
 * and dcsg opens LotOwnerPictureActvity. A third image, noc, is sized like the others but has no
 * click listener. All three are stretched to the screen width, with heights derived from fixed
 * ratios in the same way as in AccidentNotice.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.picture.DoubleOwnerPictureActvity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.picture.LotOwnerPictureActvity;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.ScreenUtil;

public class AccidentNumberSelectActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_number_select);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu=(TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("快处快赔");
		lcsg_IM = (ImageView) findViewById(R.id.lcsg);
		dcsg_IM = (ImageView) findViewById(R.id.dcsg);
		noc_IM = (ImageView) findViewById(R.id.noc);
		lcsg_IM.setOnClickListener(clickListener);
		dcsg_IM.setOnClickListener(clickListener);
		
		// noc uses the 295/750 ratio, while the two clickable images share 435/750. On a 1080 px
		// screen that gives heights of 424 and 626, both truncated by integer division.
		setMaxWidthAndMaxHeight1(noc_IM);
		setMaxWidthAndMaxHeight2(lcsg_IM);
		setMaxWidthAndMaxHeight2(dcsg_IM);
	}
	/**
	 * The multiplication comes first because 435 / 750 on its own is 0 in integer math, which
	 * would collapse the height.
	 */
	private void setMaxWidthAndMaxHeight2(ImageView image) {
		int screenWidth = ScreenUtil.getScreenWidth(this);
		LayoutParams params = image.getLayoutParams();
		params.width=screenWidth;
		params.height=screenWidth*435/750;
		image.setLayoutParams(params);
		
	}
	private void setMaxWidthAndMaxHeight1(ImageView image) {
	int screenWidth = ScreenUtil.getScreenWidth(this);
	LayoutParams params = image.getLayoutParams();
	params.width = screenWidth;
	params.height = screenWidth * 295 / 750;
	image.setLayoutParams(params);
	
}
Button button_back;
TextView userinfo;
private TextView menu;
private ImageView lcsg_IM;
private ImageView dcsg_IM;
private ImageView noc_IM;

View.OnClickListener titleListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		// Back goes through onBackPressed, which for a plain Activity finishes it. Clicks on
		// userinfo reach this listener but match no branch.
		if (v.getId() == R.id.back) {
			onBackPressed();
		}
	}
};
View.OnClickListener clickListener=new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// Any other id falls to the empty default and is ignored. This activity stays on the
		// stack, so Back from either picture screen returns here.
		switch (v.getId()) {
		case R.id.lcsg:
			Intent intent =new Intent(AccidentNumberSelectActivity.this,DoubleOwnerPictureActvity.class);
			startActivity(intent);
		break;
		case R.id.dcsg:
			Intent intent2=new Intent(AccidentNumberSelectActivity.this,LotOwnerPictureActvity.class);
			startActivity(intent2);
		break;
		default:
		break;
		}
	}
};
}
