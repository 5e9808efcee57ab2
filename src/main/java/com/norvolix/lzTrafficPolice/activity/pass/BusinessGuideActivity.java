/*
 * Shows seven image tiles for road administrative permits and routes each tap to a follow-up
 * screen. The first tile opens TruckGuideActivity directly. The other six open
 * DeclarationGuideActivity with a "type" string extra, which picks the guide text and time limit
 * shown there. findView must run before the listeners are attached, since it fills the tile fields
 * that onCreate then uses.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.passport.activity.TruckGuideActivity;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/**
 * 道路行政许可引导页
 * 
 */
public class BusinessGuideActivity extends Activity {

	Button button_back, userinfo;
	TextView menu;
	/**
	 * Each field holds the view with id txz_N for the same N. Taps are told apart only by those
	 * ids.
	 */
	ImageView ll_type_1, ll_type_2, ll_type_3, ll_type_4, ll_type_5, ll_type_6,ll_type_7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.businessguide);
        ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					BusinessGuideActivity.this.finish();
				}
			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = ((TextView) findViewById(R.id.menu));
		menu.setVisibility(View.VISIBLE);
		menu.setText("在线申请");
		// Must come before the setOnClickListener calls below, which would otherwise hit null
		// fields.
		findView();
		ll_type_1.setOnClickListener(clickListener);
		ll_type_2.setOnClickListener(clickListener);
		ll_type_3.setOnClickListener(clickListener);
		ll_type_4.setOnClickListener(clickListener);
		ll_type_5.setOnClickListener(clickListener);
		ll_type_6.setOnClickListener(clickListener);
		ll_type_7.setOnClickListener(clickListener);
	}

	private void findView() {
		ll_type_1 = (ImageView) findViewById(R.id.txz_1);
		ll_type_2 = (ImageView) findViewById(R.id.txz_2);
		ll_type_3 = (ImageView) findViewById(R.id.txz_3);
		ll_type_4 = (ImageView) findViewById(R.id.txz_4);
		ll_type_5 = (ImageView) findViewById(R.id.txz_5);
		ll_type_6 = (ImageView) findViewById(R.id.txz_6);
		ll_type_7 = (ImageView) findViewById(R.id.txz_7);
		
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Built up front for the shared target screen; the txz_1 case ignores it and builds
			// its own intent.
			Intent intent = new Intent(BusinessGuideActivity.this,
					DeclarationGuideActivity.class);
			switch (view.getId()) {
			case R.id.txz_1:
				Intent intent1 = new Intent(BusinessGuideActivity.this,
						TruckGuideActivity.class);
				BusinessGuideActivity.this.startActivity(intent1);
				break;
			// Type codes run in reverse of tile order: txz_2 sends "6" and txz_7 sends "1". For
			// example, txz_2 makes DeclarationGuideActivity show guide 6 with a 5 working day
			// limit, and MaterialAuditActivity label it as the downtown truck pass.
			case R.id.txz_2:
				intent.putExtra("type", "6");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			case R.id.txz_3:
				intent.putExtra("type", "5");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			case R.id.txz_4:
				intent.putExtra("type", "4");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			case R.id.txz_5:
				intent.putExtra("type", "3");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			case R.id.txz_6:
				intent.putExtra("type", "2");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			case R.id.txz_7:
				intent.putExtra("type", "1");
				BusinessGuideActivity.this.startActivity(intent);
				break;
			// Any other view id starts nothing.
			default:
				break;
			}
		}
	};
}
