/*
 * Shorter variant of the accident-party form that collects name, licence, vehicle type, insurance,
 * phone and unit, and returns them to the caller as a serialized AccidentPeople under
 * "accidentPerson". The collision description, responsibility and behaviour values are set
 * explicitly to empty strings, and no input history is read or saved. The confirm button returns
 * result code 1 without checks, and the next button returns 2 only when the name is filled in. The
 * back button finishes with no result.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;

/*
 * “简易程序”事故人信息采集界面
 */
public class AccidentPeopleSimplenessActivity extends Activity {

	private Button button_back;//返回按钮
	private TextView menu;//显示“事故人信息”的标题
	
	/**
	 * Relation text from the launching Intent, copied into every returned record.
	 */
	private String accident_relation_info;//事故关系信息
	
	private EditText	accidentPeople_Name = null;			//事故人姓名
	private EditText	accidentPeople_license = null;		//事故人驾驶证号
	private EditText	accidentPeople_vehicleType = null;	//事故人车辆类型
	private EditText	accidentPeople_insurance = null;	//事故车辆保险凭证号
	private EditText	accidentPeople_Telephone = null;		//事故人联系电话
	private EditText	accidentPeople_plantnumber = null;		//事故人所属单位
	
	//历史记录存储个数
	final int historyRecordNum = 10;
	
	/**
	 * Reused by both buttons; each press that returns overwrites every field before the object is
	 * sent back.
	 */
	AccidentPeople	accidentPerson = new AccidentPeople();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// This layout must contain every view id looked up below, including both submit buttons,
		// or the casts and listener calls fail.
		setContentView(R.layout.accident_people1);  
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	    
	    button_back = (Button)findViewById(R.id.back);
		button_back.setOnClickListener(titlebacklistener);
		
		menu = (TextView)findViewById(R.id.menu);
		menu.setText("事故人信息");
		menu.setVisibility(View.VISIBLE);
	    
		accidentPeople_Name = (EditText)findViewById(R.id.accidentPeople_Name);
		accidentPeople_license = (EditText)findViewById(R.id.accidentPeople_license);
		accidentPeople_vehicleType = (EditText)findViewById(R.id.accidentPeople_vehicleType);
		accidentPeople_insurance = (EditText)findViewById(R.id.accidentPeople_insurance);
		accidentPeople_Telephone = (EditText)findViewById(R.id.accidentPeople_Telephone);
		accidentPeople_plantnumber = (EditText)findViewById(R.id.accidentPeople_plantnumber);
		
		Button submit = (Button)findViewById(R.id.person_info_submit);
		submit.setText("确定");
		
		//获得关系信息的Intent
    	Intent i  = getIntent(); 
    	accident_relation_info = i.getStringExtra("accident_relation_info");//获得关系信息
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//最终返回至程序主界面的内容类
				accidentPerson.setAccidentPeople_Name(accidentPeople_Name.getText().toString());
				accidentPerson.setAccidentPeople_license(accidentPeople_license.getText().toString());
				accidentPerson.setAccidentPeople_vehicleType(accidentPeople_vehicleType.getText().toString());
				accidentPerson.setAccidentPeople_insurance(accidentPeople_insurance.getText().toString());
				// This form has no inputs for description, responsibility or behaviour, so both
				// handlers fill them with empty strings.
				accidentPerson.setAccidentPeople_impactDescription("");//为空
				accidentPerson.setAccidentPeople_responsibility("");//为空
				accidentPerson.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
				accidentPerson.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());
				accidentPerson.setAccidentPeople_Behavior("");//为空
				accidentPerson.setAccident_relation(accident_relation_info);//第一个关系信息
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("accidentPerson", accidentPerson);
				intent.putExtras(bundle);
					
				// Code 1 returns immediately, even with an empty name; only the next button below
				// checks the name.
				setResult(1, intent);
				finish();
			}
		});
	
		Button nextinfo_submit = (Button)findViewById(R.id.person_nextinfo_submit);
		nextinfo_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty name blocks the return with a toast; whitespace-only text passes
				// because it is compared to "" without trimming.
				if (accidentPeople_Name.getText().toString().equals(""))
				{
					 Toast toast = Toast.makeText(getApplicationContext(), "事故人姓名栏不能为空", 3000);
					 toast.show();
				}
				else
				{
					//最终返回至程序主界面的内容类
					accidentPerson.setAccidentPeople_Name(accidentPeople_Name.getText().toString());
					accidentPerson.setAccidentPeople_license(accidentPeople_license.getText().toString());
					accidentPerson.setAccidentPeople_vehicleType(accidentPeople_vehicleType.getText().toString());
					accidentPerson.setAccidentPeople_insurance(accidentPeople_insurance.getText().toString());
					accidentPerson.setAccidentPeople_impactDescription("");//为空
					accidentPerson.setAccidentPeople_responsibility("");//为空
					accidentPerson.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
					accidentPerson.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());
					accidentPerson.setAccidentPeople_Behavior("");//为空
					accidentPerson.setAccident_relation(accident_relation_info);//第一个关系信息
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("accidentPerson", accidentPerson);
					intent.putExtras(bundle);
					
					// Code 2 lets the caller tell this path apart from the confirm button's code
					// 1.
					setResult(2, intent);
					finish();
				}
			}
		});
	}	
	
	//返回按钮,返回至程序主界面
	private android.view.View.OnClickListener titlebacklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// No setResult here, so the caller gets RESULT_CANCELED and no data.
			finish();
		}
	};
}
