/*
 * Shows one exam plan's details, received as string extras from AppointmentPlanActivity, and lets
 * the user move on to registration for it. onCreate sets up the title bar, looks up the detail
 * views and fills them from the intent. It also builds a listener that forwards the plan fields
 * and user name to ExamRegisterActivity. The register button gets that listener only when the
 * remaining-seat count is above zero; otherwise the button is hidden.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class AppointmentPlanShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, or Android throws once content is
        // set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //自定义title
        setContentView(R.layout.appointment_plan_show);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
	    button_back.setOnClickListener(titleListener);
	    userinfo.setOnClickListener(titleListener);
	    menu = (TextView) findViewById(R.id.menu);
	    menu.setText("预约管理");
	    menu.setVisibility(View.VISIBLE);
        TV_licenceType =(TextView) findViewById(R.id.licenceType); //驾照类型
        TV_subject =(TextView) findViewById(R.id.subject); //考试科目
        TV_examDate =(TextView) findViewById(R.id.examDate); //考试日期
        TV_examPlace =(TextView) findViewById(R.id.examPlace); //考试地点
        btn_1 =(Button) findViewById(R.id.btn_1); //预约按钮
        TV_examNumber =(TextView) findViewById(R.id.examNumber); //考试场次
        TV_exam_time =(TextView) findViewById(R.id.exam_time); //考试时间
        TV_peopleCountNum =(TextView) findViewById(R.id.peopleCountNum); //考试场次人数
        TV_peopleSurplusNum =(TextView) findViewById(R.id.peopleSurplusNum); //考试场次剩余人数
        Intent intent = getIntent();
        final String planID = intent.getStringExtra("planID");
        final String place = intent.getStringExtra("place");
        final String examType = intent.getStringExtra("examType");
        final String licenseType = intent.getStringExtra("licenseType");
        final String planDate = intent.getStringExtra("planDate");
        final String peopleCountNum = intent.getStringExtra("peopleCountNum");
        final String peopleSurplusNum = intent.getStringExtra("peopleSurplusNum");
        // The session number is passed on to ExamRegisterActivity; the times are only shown.
        final String examNumber = intent.getStringExtra("examNumber");
        String examStartTime = intent.getStringExtra("examStartTime");
        String examEndTime = intent.getStringExtra("examEndTime");
        final String userName = intent.getStringExtra("userName");
        TV_licenceType.setText(licenseType); //驾照类型
        TV_subject.setText(examType); //考试科目
        TV_examDate.setText(planDate); //考试日期
        TV_examPlace.setText(place); //考试地点
        TV_examNumber.setText(examNumber); //考试场次
        TV_exam_time.setText(examStartTime); //考试时间
        TV_peopleCountNum.setText(peopleCountNum); //考试场次人数
        TV_peopleSurplusNum.setText(peopleSurplusNum); //考试场次剩余人数
        // The listener captures the final locals, so the extras it sends are the values read from
        // this screen's intent, not the text views' contents.
        OnClickListener  examRegisterListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btn_1) {
					Intent intent = new Intent(getApplicationContext(),
							ExamRegisterActivity.class);
					intent.putExtra("planID", planID);
					intent.putExtra("place", place);
					intent.putExtra("examType", examType);
					intent.putExtra("licenseType",licenseType);
					intent.putExtra("planDate",planDate);
					intent.putExtra("peopleCountNum",peopleCountNum);
					intent.putExtra("peopleSurplusNum", peopleSurplusNum);
					intent.putExtra("examNumber", examNumber);
					intent.putExtra("userName", userName);
					startActivity(intent);
					// finish() removes this screen from the back stack, so leaving the
					// registration screen returns to the plan list.
					finish();
				}
			}
		};
		//判断剩余人数是否大于0
		if (Integer.parseInt(peopleSurplusNum) > 0) {
			btn_1.setOnClickListener(examRegisterListener);
		}else{
			// GONE also frees the button's layout space instead of leaving a blank area.
			btn_1.setVisibility(View.GONE);
		}
	}

    
    private Button button_back;
	private TextView menu;
	private Button userinfo;
	private Button btn_1;
	// 标题栏的监听器
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	UserVO user = null;
	
	private TextView TV_examPlace; // 考试地点
	private TextView TV_examDate; // 考试日期
	private TextView TV_examNumber; // 考试场次
	private TextView TV_licenceType; // 驾照类型
	private TextView TV_subject; // 考试科目
	private TextView TV_exam_time; // 考试时间
	private TextView TV_peopleCountNum; // 考试人数
	private TextView TV_peopleSurplusNum; // 考试剩余人数
}
