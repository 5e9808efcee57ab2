/*
 * Collects one accident party's details from a form and returns them to the calling screen as a
 * serialized AccidentPeople under the key "accidentPerson". onCreate binds the fields, reads the
 * relation string passed in by the caller, and attaches two buttons. Both buttons fill the same
 * AccidentPeople object, save history and finish. The confirm button returns result code 1 without
 * checks, while the next button returns 2 and only once the name is not empty. The
 * collision-description and behaviour fields offer past entries, which initAutoComplete loads and
 * saveHistory prepends to a comma-separated string in the "network_url" preferences, one key per
 * field.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;

/*
 * 事故人信息采集界面
 */
public class AccidentPeopleActivity extends Activity{

	private Button button_back;//返回按钮
	private TextView menu;//显示“事故人信息”的标题
	
	/**
	 * Set from the launching Intent's "accident_relation_info" extra and copied unchanged into
	 * every returned record; it is null if the caller did not supply that extra.
	 */
	private String accident_relation_info;//事故关系信息
	
	private EditText	accidentPeople_Name = null;			//事故人姓名
	private EditText	accidentPeople_license = null;		//事故人驾驶证号
	private EditText	accidentPeople_vehicleType = null;	//事故人车辆类型
	private EditText	accidentPeople_insurance = null;	//事故车辆保险凭证号
	private AutoCompleteTextView	accidentPeople_description = null;	//事故人描述车辆碰撞部位(此处为实现自动完成)
	private Spinner		accidentPeople_responsibility = null;	//事故人责任认定
	private EditText	accidentPeople_Telephone = null;		//事故人联系电话
	private EditText	accidentPeople_plantnumber = null;		//事故人所属单位
	private AutoCompleteTextView	accidentPeople_Behavior = null;			//事故人行为(此处为实现自动完成)
	
	//历史记录存储个数
	final int historyRecordNum = 10;
	
	/**
	 * One instance per screen, overwritten by whichever button is pressed and then sent back whole
	 * in the result Intent.
	 */
	AccidentPeople	accidentPerson = new AccidentPeople();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_people);  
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
		accidentPeople_description = (AutoCompleteTextView)findViewById(R.id.accidentPeople_description);
		// Each autocomplete field has its own preferences key, and saveHistory must be called with
		// that same key for new entries to show up here.
		initAutoComplete("descriptionhistory", accidentPeople_description);
		accidentPeople_responsibility = (Spinner)findViewById(R.id.accidentPeople_responsibility);
		accidentPeople_Telephone = (EditText)findViewById(R.id.accidentPeople_Telephone);
		accidentPeople_plantnumber = (EditText)findViewById(R.id.accidentPeople_plantnumber);
		accidentPeople_Behavior = (AutoCompleteTextView)findViewById(R.id.accidentPeople_Behavior);
		initAutoComplete("behaviorhistory", accidentPeople_Behavior);
		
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
				accidentPerson.setAccidentPeople_impactDescription(accidentPeople_description.getText().toString());
				accidentPerson.setAccidentPeople_responsibility(accidentPeople_responsibility.getSelectedItem().toString());
				accidentPerson.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
				accidentPerson.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());
				accidentPerson.setAccidentPeople_Behavior(accidentPeople_Behavior.getText().toString());
				accidentPerson.setAccident_relation(accident_relation_info);//第一个关系信息
				
				//保存历史记录
				saveHistory("behaviorhistory", accidentPeople_Behavior);
				saveHistory("descriptionhistory", accidentPeople_description);
						
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("accidentPerson", accidentPerson);
				intent.putExtras(bundle);
					
				// Result code 1 lets the caller tell this button apart from the next button, which
				// returns the same payload with code 2.
				setResult(1, intent);
				finish();
			}
		});
	
		Button nextinfo_submit = (Button)findViewById(R.id.person_nextinfo_submit);
		nextinfo_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only this button requires a name; an empty name shows a toast and keeps the
				// screen open with nothing returned, while whitespace-only text passes because it
				// is compared to "" without trimming.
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
					accidentPerson.setAccidentPeople_impactDescription(accidentPeople_description.getText().toString());
					accidentPerson.setAccidentPeople_responsibility(accidentPeople_responsibility.getSelectedItem().toString());
					accidentPerson.setAccidentPeople_Telephone(accidentPeople_Telephone.getText().toString());
					accidentPerson.setAccidentPeople_plantnumber(accidentPeople_plantnumber.getText().toString());
					accidentPerson.setAccidentPeople_Behavior(accidentPeople_Behavior.getText().toString());
					accidentPerson.setAccident_relation(accident_relation_info);//第一个关系信息
					
					//保存历史记录
					saveHistory("behaviorhistory", accidentPeople_Behavior);
					saveHistory("descriptionhistory", accidentPeople_description);
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("accidentPerson", accidentPerson);
					intent.putExtras(bundle);
					
					setResult(2, intent);
					finish();
				}
			}
		});
			
		
	}
	
	//读取本地保存的历史记录，并加载至文本框的下拉列表中
	private void initAutoComplete(String key, AutoCompleteTextView autoEdit){
		SharedPreferences sharedPreferences = getSharedPreferences("network_url", Context.MODE_PRIVATE);
		String longhistory = sharedPreferences.getString(key, "");
		// Stored history looks like "newest,older,", and split drops the trailing empty piece, so
		// "b,a," gives [b, a]; no history at all gives a single empty entry.
		String[] hisArrays = longhistory.split(",");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, hisArrays);
		//只保留最近的10条的记录
		if (hisArrays.length > historyRecordNum)
		{
			// saveHistory prepends new text, so the first ten elements are the ten newest; with 12
			// stored entries, indexes 0 to 9 are kept and the two oldest are left out of the
			// dropdown.
			String[] newArrays = new String[historyRecordNum];
			System.arraycopy(hisArrays, 0, newArrays, 0, historyRecordNum);
			adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, newArrays);
		}	
		autoEdit.setAdapter(adapter);
		// Showing the dropdown on focus lists past entries before anything is typed.
		autoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				if(hasFocus) { 
					view.showDropDown(); 
				} 
			}
		});
	}
	
	//进行本地输出信息的保存
	private void saveHistory(String key,AutoCompleteTextView autoEdit){
		String text = autoEdit.getText().toString();
		SharedPreferences sharedPreferences = getSharedPreferences("network_url", Context.MODE_PRIVATE); 
		String longhistory = sharedPreferences.getString(key, "");
		// Text counts as already stored only when it matches a whole existing entry, and is then
		// not added again.
		if (!("," + longhistory).contains("," + text + ",")) {
			// Example: history "abc,de," with text "de" finds ",de," and is skipped, while text
			// "d" is not a whole entry, so history becomes "d,abc,de,". Empty text is stored once
			// as an empty entry.
			StringBuilder sb = new StringBuilder(longhistory);
			sb.insert(0, text + ",");
			// commit() writes synchronously on the UI thread, and the ten-entry cap applies only
			// when the list is loaded, not here.
			sharedPreferences.edit().putString(key, sb.toString()).commit();
		}
	}
		
	//返回按钮,返回至程序主界面
	private android.view.View.OnClickListener titlebacklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
			finish();
		}
	};
	
}
