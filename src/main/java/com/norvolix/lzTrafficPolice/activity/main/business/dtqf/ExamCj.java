/*
 * Shows an exam result taken from intent extras and routes the user onward. A "type" of "1" counts
 * as a pass and leads to Dtqf_qxf; any other value counts as a fail and leads to DtqfActivity_1
 * for a retake. Both routes carry the locally stored user's phone, id and name together with the
 * ZJCX, dsr, DABH, JSZH and jf values this screen received. The error button hands the
 * wrong-question list on to ErrorList. onCreate loads the user and reads all extras before
 * findview and initview, because initview and its listeners use them.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.Serializable;
import java.util.List;

/**
 * 考试结果
 */
public class ExamCj extends Activity {
	TextView tv_dtqf_1;// 分数
	TextView tv_dtqf_2;// 结果提示
	Button btn_dtqf_exam;// 考试按钮
	ImageView img_exam_cj;// 考试成绩显示图片
	Button btn_dtqf_error;// 错题按钮
	/**
	 * Shown as received, inside the score line.
	 */
	String exam;// 考试分数
	/**
	 * getIntExtra gives 0 when the "jf" extra is missing.
	 */
	int jf;
	// 考试是否通过（"1"为通过）
	String type;

	String ZJCX;
	ExamConfigBean configBean;
	String dsr;
	String DABH;
	String JSZH;
	String sjhm;
	String xm;
	List<QuestionBankVO> errorlist;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.examcj);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 返回键添加点击事件
		Button btn = (Button) this.findViewById(R.id.back);
		Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("考试结果");
		// Loaded from the local store; both routes read the phone, id and name from it, so it must
		// be non-null.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		Intent intent = getIntent();
		exam = intent.getStringExtra("exam");
		type = intent.getStringExtra("type");
		dsr = intent.getStringExtra("dsr");
		ZJCX = intent.getStringExtra("ZJCX");
		DABH = intent.getStringExtra("DABH");
		JSZH = intent.getStringExtra("JSZH");
		jf = intent.getIntExtra("jf", 0);
		sjhm = intent.getStringExtra("sjhm");
		xm = intent.getStringExtra("xm");
		errorlist = (List<QuestionBankVO>) intent.getSerializableExtra("errorlist");
		configBean = (ExamConfigBean) intent.getSerializableExtra("configBean");
		findview();
		initview();

	}

	/**
	 * 初始化布局控件
	 */
	private void initview() {
		// type must be non-null; "1" means passed, and every other value, including an empty
		// string, takes the failure branch.
		if (type.equals("1")) {
			tv_dtqf_1.setText("分数:" + exam + ",考试通过");
			tv_dtqf_2.setText("恭喜你已通过本次考试");
			btn_dtqf_exam.setText("去消分");
		} else {
			tv_dtqf_1.setText("分数:" + exam + ",考试未通过");
			tv_dtqf_1.setTextColor(getResources().getColor(R.color.red));
			tv_dtqf_2.setText("很遗憾，本次考试未通过，请重新考试");
			btn_dtqf_exam.setText("重新考试");
			img_exam_cj.setImageResource(R.drawable.exam_cj_cuo);
		}
		btn_dtqf_exam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// finish runs before the next activity starts, so pressing back there does not
				// return to this result screen.
				finish();
				if (type.equals("1")) {
					Log.i("dsr", dsr+"dsr");
					Intent intent = new Intent(ExamCj.this,
							Dtqf_qxf.class);
					// The pass route sends the name under "userName", while the retake route sends
					// it under "xm".
					intent.putExtra("sjhm", user.getSJHM());
					intent.putExtra("userId", user.getYHDH());
					intent.putExtra("userName", user.getXM());
					intent.putExtra("jf", jf);
					intent.putExtra("ZJCX", ZJCX);
					intent.putExtra("dsr", dsr);
					intent.putExtra("DABH", DABH);
					intent.putExtra("JSZH", JSZH);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ExamCj.this,
							DtqfActivity_1.class);
					// Forwards the same exam configuration so the retake uses the settings of the
					// exam just taken.
					intent.putExtra("examConfigBean", configBean);
					intent.putExtra("sjhm", user.getSJHM());
					intent.putExtra("userId", user.getYHDH());
					intent.putExtra("xm", user.getXM());
					intent.putExtra("jf", jf);
					intent.putExtra("ZJCX", ZJCX);
					intent.putExtra("dsr", dsr);
					intent.putExtra("DABH", DABH);
					intent.putExtra("JSZH", JSZH);
					startActivity(intent);
				}
			}
		});
		btn_dtqf_error.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ExamCj.this,ErrorList.class);
				// putExtra needs a Serializable, and List itself is not one, so the cast requires
				// the list object received to be serializable.
				intent.putExtra("errorlist",(Serializable)errorlist);
				startActivity(intent);
			}
		});
	}

	UserVO user = null;// 获取当前登陆用户信息

	/**
	 * 初始化控件
	 */
	private void findview() {
		tv_dtqf_1 = (TextView) findViewById(R.id.tv_dtqf_1);
		tv_dtqf_2 = (TextView) findViewById(R.id.tv_dtqf_2);
		btn_dtqf_exam = (Button) findViewById(R.id.btn_dtqf_exam);
		img_exam_cj = (ImageView) findViewById(R.id.img_exam_cj);
		btn_dtqf_error = (Button) findViewById(R.id.btn_dtqf_error);

	}
}
