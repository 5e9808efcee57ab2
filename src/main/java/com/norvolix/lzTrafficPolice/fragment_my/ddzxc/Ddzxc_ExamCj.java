/*
 * Shows an exam result from the "exam" score and "type" extras, and passes the received
 * wrong-question list on to the review screen. When type is "1", it shows pass texts and posts a
 * pass record for the stored user. Any other type gets fail texts, red styling, and a button that
 * reopens the exam. The user is loaded in onCreate before initview, because the pass branch reads
 * it when building the record.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.testquestionsVO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.Serializable;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 考试成绩页面
 *
 */
public class Ddzxc_ExamCj extends Activity{
	TextView tv_dtqf_1;
	TextView tv_dtqf_2;
	Button btn_dtqf_exam;//重新考试
	Button btn_dtqf_error;//错题记录
	ImageView img_exam_cj;
	String exam;//分数
	String type;//1考试通过，其他考试不通过
	UserVO user = null;

	// 错题
	List<testquestionsVO> errorlist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.examcj);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		Button back = (Button) findViewById(R.id.back);
		Button userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				finish();
			}
		});
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setText("考试结果");
		
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		Intent intent = getIntent();
		exam = intent.getStringExtra("exam");
		this.type = intent.getStringExtra("type");
		// The list is not read here. It is only forwarded to Ddzxc_ErrorList when the error button
		// is pressed.
		this.errorlist=(List<testquestionsVO>) intent.getSerializableExtra("errorlist");
		findview();
		initview();
	}


	
	/**
	 * Posts the user's sfzhm, name, user id and the current time from TimeFormat. Only a failure
	 * is shown to the user, and a successful reply is ignored.
	 */
	private void addxxpz() {
		RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_xxpz);
		params.addBodyParameter("actionType", "savexxpz");
		params.addBodyParameter("sfzhm", user.getSFZMHM());
		params.addBodyParameter("xm", user.getXM());
		params.addBodyParameter("UserId", user.getYHDH());
		params.addBodyParameter("DateTime", TimeFormat.getDateTIme());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException e) {
			}
			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				Toast.makeText(getApplicationContext(), "考试通过记录保存失败，请检查网络后重试", Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String s) {}
		});
	}


	private void initview() {
		// type must be non-null. Every value other than "1", including null-free values such as
		// "0", takes the fail branch.
		if(type.equals("1")){
			tv_dtqf_1.setText("分数:"+exam+",考试通过");
			tv_dtqf_2.setText("恭喜你已通过本次考试");
			btn_dtqf_exam.setText("返回主页");
			addxxpz();
		}else{
			tv_dtqf_1.setText("分数:"+exam+",考试未通过");
			tv_dtqf_1.setTextColor(getResources().getColor(R.color.red));
			tv_dtqf_2.setText("很遗憾，本次考试未通过，请重新考试");
			btn_dtqf_exam.setText("重新考试");
			img_exam_cj.setImageResource(R.drawable.exam_cj_cuo);
		}
		btn_dtqf_exam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish does not stop the rest of this handler. On a fail, the exam screen still
				// starts while this result screen closes.
				finish();
				if(type.equals("1")){
					finish();
				}else{
					Intent intent = new Intent(Ddzxc_ExamCj.this, Dzzxc_exam.class);
					startActivity(intent);
				}
			}
		});
		btn_dtqf_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Ddzxc_ExamCj.this, Ddzxc_ErrorList.class);
				// The cast picks the Serializable overload of putExtra. The list came from
				// getSerializableExtra, so its runtime object is serializable.
				intent.putExtra("errorlist", (Serializable)errorlist);
				startActivity(intent);
			}
		});
	}

	private void findview() {
		tv_dtqf_1 = (TextView) findViewById(R.id.tv_dtqf_1);
		tv_dtqf_2 = (TextView) findViewById(R.id.tv_dtqf_2);
		btn_dtqf_exam = (Button) findViewById(R.id.btn_dtqf_exam);
		img_exam_cj = (ImageView) findViewById(R.id.img_exam_cj);
		btn_dtqf_error = (Button) findViewById(R.id.btn_dtqf_error);
		
	}

}
