/*
 * Collects the second step of an appeal form: the party, contact, plate, address, GZR, GZDD,
 * violation time and place, vehicle type, and a personal-or-company choice. The contact number is
 * pre-filled from the locally stored user record. The violation time comes from a wheel picker
 * that writes a formatted date into a text view. The next button checks the required fields in a
 * fixed order, builds a CarCopy, hands it to Sfinal and starts AppealActivityThree with clsyr as
 * an extra. The back button finishes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.copy.CarCopy;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class AppealActivityTwo extends Activity {
	 EditText et_dsr, et_lxfs, et_cphm, et_lxdd,
	et_gzr, et_gzdd;
	 CarCopy cc;
	TextView et_wfsj;
	 EditText et_wfdd;
	 /**
	  * Text of the spinner's current item, kept in step by the item-selected listener and compared
	  * against the placeholder entry when the user submits.
	  */
	 String str_cllx;
	Button button_back, button_next2;
	 Spinner cllx;
	 /**
	  * Set only by the radio group listener, to 个人 or 单位. It is null until a button is checked,
	  * and it is forwarded as the "clsyr" extra either way.
	  */
	 String clsyr;
	UserVO user;
	RadioGroup group;
	String tel="";

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must run before setContentView, or Android throws. The custom
			// title layout can only be applied through setFeatureInt once the content is set.
			this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.activity_appal_two);
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE , R.layout.titlebar);
			// ADJUST_PAN pans the window to keep the focused field visible instead of resizing it,
			// and STATE_HIDDEN keeps the keyboard closed when the screen opens.
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			button_back=(Button)findViewById(R.id.back);
			button_next2=(Button)findViewById(R.id.btn_next2);
		et_dsr=(EditText)findViewById(R.id.et_dsr);
		et_lxfs=(EditText)findViewById(R.id.et_lxfs);
		et_cphm=(EditText)findViewById(R.id.et_cphm);
		et_lxdd=(EditText)findViewById(R.id.et_lxdz);
		et_gzr=(EditText)findViewById(R.id.et_gzr);
		et_gzdd=(EditText)findViewById(R.id.et_gzdd);
		et_wfsj=(TextView)findViewById(R.id.et_wfsj);
		et_wfdd=(EditText)findViewById(R.id.et_wfdd);
		cllx=(Spinner)findViewById(R.id.sp_cllx);
		group=(RadioGroup)findViewById(R.id.radioGroup1);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					// Any other checked id leaves clsyr unchanged.
					if (checkedId == R.id.rb_user)
					{
						clsyr="个人";
					}
					else if (checkedId == R.id.rb_company)
					{
						clsyr="单位";
					}
				}
			});

			/**
			 * 将违法日期设置为可选择
			 */

			et_wfsj.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					settime(et_wfsj);
				}
			});
			button_back.setOnClickListener(titleListener);
			user=new UserVO();
			tel = ((ApplicationUtil)getApplication()).getUsername();
			// The stored user replaces the empty UserVO created just above, and its SJHM pre-fills
			// the contact field, which the user can still edit.
			user = new UserInfoDAO(getApplicationContext()).
					SearchUserInfoToLocal();
			et_lxfs.setText(user.getSJHM());
			/**
			 * 选择车辆类型
			 */
			cllx.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Reads the item object rather than the position, so str_cllx holds the
						// displayed text, including the placeholder entry when that is shown.
						str_cllx= (String) AppealActivityTwo.this.cllx.getSelectedItem();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			/**
			 * 验证非空
			 */
			button_next2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checks run in this order and report only the first empty field, ending with
					// rejecting the vehicle type while it equals "--选择车辆类型--". et_gzr and et_gzdd
					// are never checked, so they may go through empty.
					if (et_dsr.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "当事人为空", Toast.LENGTH_SHORT).show();
					}else if (et_lxfs.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "联系方式为空", Toast.LENGTH_SHORT).show();
					}else if (et_cphm.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "车牌号码为空", Toast.LENGTH_SHORT).show();
					}else if (et_lxdd.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "联系地址为空", Toast.LENGTH_SHORT).show();
					}else if (et_wfsj.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "违法时间为空", Toast.LENGTH_SHORT).show();
					}else if (et_wfdd.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "违法地点为空", Toast.LENGTH_SHORT).show();
					}else if (str_cllx.equals("--选择车辆类型--"))
					{
						Toast.makeText(getApplicationContext(), "请选择车辆类型", Toast.LENGTH_SHORT).show();
					}else {
						cc=new CarCopy();
						cc.setTP_DSR(et_dsr.getText().toString());
						cc.setTP_SJHM(et_lxfs.getText().toString());
						// The plate field holds only the part after the fixed prefix, so entering
						// 12345 stores 桂B·12345.
						cc.setTP_CPHM("桂B·"+et_cphm.getText().toString());
						cc.setTP_LXDZ(et_lxdd.getText().toString());
						cc.setTP_GZR(et_gzr.getText().toString());
						cc.setTP_GZDD(et_gzdd.getText().toString());
						cc.setTP_WFSJ(et_wfsj.getText().toString());
						cc.setTP_WFDD(et_wfdd.getText().toString());
						cc.setTP_CLLX(str_cllx);

						// The built object goes to Sfinal before the next activity starts. Only
						// clsyr travels inside the intent.
						Sfinal.setCc(cc);
						Intent intent = new Intent(AppealActivityTwo.this,AppealActivityThree.class);
						intent.putExtra("clsyr",clsyr);
						startActivity(intent);
					}
				}
			});





			}
		Handler starthandler;
		/**
		 *
		 * 设置时间
		 */
		void settime(final TextView tv){
			// selectedDate and endDate both come from the current time, so the picker opens on the
			// latest moment it allows.
			Calendar selectedDate = Calendar.getInstance();
			Calendar startDate = Calendar.getInstance();
			// Calendar months are zero-based, so month 1 means February, not January. Only year,
			// month and day are set on the start bound, so it keeps the current time of day. The
			// end bound is the current time.
			startDate.set(2018,1,1);
			Calendar endDate = Calendar.getInstance();
			endDate.setTimeInMillis(System.currentTimeMillis());


			// The listener formats the chosen Date with VehiclePassUtli.DateToString and writes it
			// into the given view. The submit check only tests that this text is non-empty.
			TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {//选中事件回调
					String s=VehiclePassUtli.DateToString(date);
					tv.setText(s);
				}
			})
					.setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
					.setCancelText("取消")//取消按钮文字
					.setSubmitText("确认")//确认按钮文字
					.setTitleSize(20)//标题文字大小
					.setTitleText("选择时间")//标题文字
					.setOutSideCancelable(false)//点击控件外部范围时，是否取消显示
					.isCyclic(true)//是否循环滚动
					.setTitleColor(Color.BLACK)//标题文字颜色
					.setSubmitColor(Color.BLUE)//确定按钮文字颜色
					.setCancelColor(Color.BLUE)//取消按钮文字颜色
					.setTitleBgColor(0XFF666666)//标题背景颜色
					.setBgColor(Color.WHITE)//滚轮背景颜色
					.setDate(selectedDate)// 默认选中当前时间
					.setRangDate(startDate,endDate)//起始终止年月日设定
					.setLabel("年","月","日","时","分","秒")//设置年月日时分秒标签
					.isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
					.isDialog(false)//是否显示为对话框样式
					.build();

			pvTime.show();
		}
		/**
		 *
		 * 标题栏的监听器
		 */
		OnClickListener titleListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the back id is handled, so a click on any other view that shares this
				// listener does nothing.
				int id =v.getId();
				if (id == R.id.back) {
					finish();
				}
			}
		};

	}
