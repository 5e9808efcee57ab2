/*
 * Menu screen for restricted roads. Four tappable rows each open ForbiddenRoad with a type extra
 * from '1' to '4', which that screen sends to the server as forbiddenType. onCreate sets up the
 * custom title bar, then findView binds the rows to one shared listener.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 类名称:ForbiddenRoadFrist
 */
public class ForbiddenRoadFrist extends Activity {
	/*
     * 标题栏的按钮
	 */
	Button button_back;
	TextView menu;

	/**
	 * The field names are offset from their ids: btn_forbiddenroad_type holds
	 * R.id.btn_forbiddenroad_type1, btn_forbiddenroad_type1 holds R.id.btn_forbiddenroad_type2,
	 * and so on. The listener switches on view ids, not on these fields.
	 */
	LinearLayout btn_forbiddenroad_type, btn_forbiddenroad_type1,
			btn_forbiddenroad_type2, btn_forbiddenroad_type3;

	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_CUSTOM_TITLE);// 自定义标题
		setContentView(R.layout.forbiddenroadfrist);
		getWindow().setFeatureInt(getWindow().FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);// 注意：要在setContentView()之后实行
		// 添加标题栏上的按钮监听事件 返回
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes through onBackPressed rather than calling finish, so the activity's normal
				// back handling applies.
				ForbiddenRoadFrist.this.onBackPressed();
			}
		});

		// 添加标题栏上的名字
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("限行路段");
		menu.setVisibility(View.VISIBLE);

		findView();
	}

	private void findView() {
		btn_forbiddenroad_type = (LinearLayout) findViewById(R.id.btn_forbiddenroad_type1);
		btn_forbiddenroad_type1 = (LinearLayout) findViewById(R.id.btn_forbiddenroad_type2);
		btn_forbiddenroad_type2 = (LinearLayout) findViewById(R.id.btn_forbiddenroad_type3);
		btn_forbiddenroad_type3 = (LinearLayout) findViewById(R.id.btn_forbiddenroad_type4);
		btn_forbiddenroad_type.setOnClickListener(clickListener);
		btn_forbiddenroad_type1.setOnClickListener(clickListener);
		btn_forbiddenroad_type2.setOnClickListener(clickListener);
		btn_forbiddenroad_type3.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One intent is built for each click. A view whose id is not one of the four rows
			// reaches default and starts nothing, and type keeps the last value chosen.
			Intent intent = new Intent(ForbiddenRoadFrist.this,
					ForbiddenRoad.class);
			switch (v.getId()) {

				case R.id.btn_forbiddenroad_type1:
					type="1";
					intent.putExtra("type", type);
					startActivity(intent);
					break;

				case R.id.btn_forbiddenroad_type2:
					type="2";
					intent.putExtra("type", type);
					startActivity(intent);
					break;

				case R.id.btn_forbiddenroad_type3:
					type="3";
					intent.putExtra("type", type);
					startActivity(intent);
					break;

				case R.id.btn_forbiddenroad_type4:
					type="4";
					intent.putExtra("type", type);
					startActivity(intent);
					break;

				default:
					break;
			}
		}
	};

}
