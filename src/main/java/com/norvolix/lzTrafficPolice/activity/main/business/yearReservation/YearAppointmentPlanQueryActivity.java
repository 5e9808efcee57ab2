/*
 * Collects the search criteria for vehicle-check appointment plans: the vehicle type from a
 * spinner, start and end dates, and a new-car or in-use choice. On submit it checks that a start
 * date was entered and that it is not after the end date. If so, it starts
 * YearAppointmentPlanActivity with five extras and closes itself. ifNewCar is kept up to date by
 * the radio-group listener, and businessName comes from the intent that opened this screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Description： 预约方案查询条件录入 Project： lzTrafficPolice
 */
public class YearAppointmentPlanQueryActivity extends Activity{
	Button button_back, userinfo;
	
	TextView menu;
	private Spinner SP_vehicleType;
	private EditText ET_checkDate;
	private EditText ET_checkEndDate;
	private Button BT_btn_submit;
	private RadioGroup RG_newCar; //按钮组
	/**
	 * "0" matches rb_f, so the value stays "0" until a check-change event selects rb_s.
	 */
	String ifNewCar="0";
	
	/**
	 * Replaced in onCreate by the incoming extra, which is null if the caller set none; it is
	 * forwarded without change.
	 */
	String businessName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_years_plan_query);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车检预约查询");
		
		//接收上一个界面传递的业务名称
		Intent businessIntent = getIntent();
		businessName = businessIntent.getStringExtra("businessName");
		
		init();
	}
	private void init() {
		SP_vehicleType = (Spinner) findViewById(R.id.vehicleType);
		ET_checkDate = (EditText) findViewById(R.id.testDate);
		ET_checkEndDate = (EditText) findViewById(R.id.testDate1);
		BT_btn_submit = (Button) findViewById(R.id.btn_submit); //下一步按钮
		RG_newCar = (RadioGroup) findViewById(R.id.rg_newCar);    //按钮组
		RG_newCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.rb_f){
					ifNewCar = "0";
				}else if(checkedId == R.id.rb_s){
					ifNewCar = "1";
				}
			}
		});
		BT_btn_submit.setOnClickListener(new View.OnClickListener() { //下一步按钮

			@Override
			public void onClick(View v) {
				//若没有输入则让用户输入时间----------------------------------------------
				if(ET_checkDate.getText().toString().equals("") || ET_checkDate.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请选择时间",
							3000).show();
				} else {	//若用户已输入日期则去判断时间的合理性
					
					//判断时间合理性
					if(compare_date(ET_checkDate.getText().toString(), ET_checkEndDate.getText().toString()) == -1){
						Toast.makeText(getApplicationContext(), "结束时间在开始时间之前",
								3000).show();
					}else{// 跳转至方案列表提示页面--------------------------------------------
						Intent intent = new Intent(
								getApplicationContext(),
								YearAppointmentPlanActivity.class
						);
						//如下五个的字符串是YearAppointmentPlanActivity.java类的vehicleType/checkDate/checkEndDate/ifNewCar/businessName
						
						//将车检预约的五个参数分别传递到YearAppointmentPlanActivity
						intent.putExtra("vehicleType", SP_vehicleType.getSelectedItem().toString());//下拉框选择的车辆信息
						intent.putExtra("checkDate", ET_checkDate.getText().toString());//输入的开始时间
						
						intent.putExtra("checkEndDate", ET_checkEndDate.getText().toString());
						intent.putExtra("ifNewCar", ifNewCar);
						intent.putExtra("businessName",businessName);
						
						startActivity(intent);
						// Closing this screen means Back on the plan list skips past the query
						// form.
						finish(); //关闭该界面
					}
				}	
			}	
		});
	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back) {
				finish();
			} 
		}		
	};
	
	/* 
	 *  比较日期大小
	 * 返回值
	 * -1 ：dt1在dt2后 
	 * 1 ：dt1在dt2前
	*/      
    public int compare_date(String DATE1, String DATE2) {
    	  
        // The pattern is yyyy-MM-dd, so any time part is ignored. The method returns -1 when DATE1
        // is later, 1 when it is earlier, and 0 when the two are equal or either string fails to
        // parse.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2后");
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2前");
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only when parsing throws, so bad input counts the same as equal dates.
        return 0;
    }
}
