/*
 * Collects a truck pass application on one form and hands it on to the review screen. Start and
 * end times are picked in a TimeScroll_YMDH dialog that is given one of the two handlers, and each
 * handler writes the message object's text into its own time field. Submit checks the fields in a
 * fixed order and stops at the first empty one with a toast. Only when every check passes are the
 * twelve values put into an Intent for TruckPassportInfor, under the keys that screen reads.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.data.TimeScroll_YMDH;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/*
货车通行证申请
*/
public class TruckPassportApplication extends Activity {

	Button button_back;
    TextView menu;
	/**
	 * Kept as fields so the click listeners can pass them to the dialogs; both are built in
	 * onCreate on the main thread, so handleMessage runs there and may touch the views.
	 */
	Handler starthandler;
	Handler endhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_passport);

		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("临时通行证申请");

		// Declared final so the anonymous listeners and handlers below can read them; the two
		// times are plain TextViews, filled through the dialogs rather than typed.
		final EditText ownerusername = (EditText) findViewById(R.id.ownerusername);
		final EditText username = (EditText) findViewById(R.id.username);
		final EditText tel = (EditText) findViewById(R.id.tel);
		final EditText goodsName = (EditText) findViewById(R.id.goodsName);
		final TextView startTime = (TextView) findViewById(R.id.startTime);
		final TextView endTime = (TextView) findViewById(R.id.endTime);
		final EditText startPlace = (EditText) findViewById(R.id.startPlace);
		final EditText endPlace = (EditText) findViewById(R.id.endPlace);
		final EditText carNumber = (EditText) findViewById(R.id.carNumber);
		final Spinner carType = (Spinner) findViewById(R.id.carType);
		final EditText weight = (EditText) findViewById(R.id.weight);
		final EditText route = (EditText) findViewById(R.id.route);

		starthandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// msg.obj must be non-null because toString() is called on it; its text replaces
				// the field's contents, so picking again overwrites the earlier time.
				startTime.setText(msg.obj.toString());
			}
		};
		endhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				endTime.setText(msg.obj.toString());
			}
		};

		Button submitButton = (Button) findViewById(R.id.btn_app);
		startTime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each click builds a new dialog wired to starthandler, so the chosen value lands
				// in the start field.
				Dialog dialog = new TimeScroll_YMDH(
						TruckPassportApplication.this, starthandler);// 创建Dialog
				WindowManager windowManager = getWindowManager();
				// The title must be dropped before show(); the width is changed after show() and
				// stretched to the display width, e.g. a 1080-pixel-wide display gives a
				// 1080-pixel-wide dialog.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes(); // 获取对话框当前的参数值
				lp.width = display.getWidth();
				dialog.getWindow().setAttributes(lp);

			}
		});
		endTime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Mirrors the start picker but with endhandler, so the two time fields are filled
				// independently of each other.
				Dialog dialog = new TimeScroll_YMDH(
						TruckPassportApplication.this, endhandler);// 创建Dialog
				WindowManager windowManager = getWindowManager();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes(); // 获取对话框当前的参数值
				lp.width = display.getWidth();
				dialog.getWindow().setAttributes(lp);
			}
		});
		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only the first empty field is reported, e.g. with the owner filled and username
				// empty, only the username toast shows and later fields are not checked. A field
				// holding only spaces does not equal "" and passes.
				if (ownerusername.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "车辆所有人为空",
							3000).show();
				} else if (username.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "经办人为空", 3000)
							.show();
				} else if (tel.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "联系方式为空", 3000)
							.show();
				} else if (goodsName.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "货物名称为空", 3000)
							.show();
				} else if (carType.getSelectedItem().toString().equals("点击请选择车牌类型")) {
					Toast.makeText(getApplicationContext(), "车辆类型为空", 3000)
							.show();
				}
				else if (startTime.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "开始时间为空", 3000)
							.show();
				} else if (endTime.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "结束时间为空", 3000)
							.show();
				} else if (startPlace.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "运输起点为空", 3000)
							.show();
				} else if (endPlace.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "运输终点为空", 3000)
							.show();
				} else if (carNumber.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "车牌号为空", 3000)
							.show();
				} else if (weight.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "重量为空", 3000).show();
				} else if (route.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "路线为空", 3000).show();
				} else {
					// These keys must match the getStringExtra keys in TruckPassportInfor; the car
					// type is sent as the selected item's display text.
					Intent intent = new Intent(TruckPassportApplication.this,
							TruckPassportInfor.class);
					intent.putExtra("ownerusername", ownerusername.getText()
							.toString());
					intent.putExtra("username", username.getText().toString());
					intent.putExtra("tel", tel.getText().toString());
					intent.putExtra("goodsName", goodsName.getText().toString());
					intent.putExtra("startTime", startTime.getText().toString());
					intent.putExtra("endTime", endTime.getText().toString());
					intent.putExtra("startPlace", startPlace.getText()
							.toString());
					intent.putExtra("endPlace", endPlace.getText().toString());
					intent.putExtra("carNumber", carNumber.getText().toString());
					intent.putExtra("carType", carType.getSelectedItem()
							.toString());
					intent.putExtra("weight", weight.getText().toString());
					intent.putExtra("route", route.getText().toString());
					startActivity(intent);

				}
			}
		});
	}

	/**
	 * Only the back id is handled, finishing this form.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				TruckPassportApplication.this.finish();
				break;
			}
		}
	};

}
