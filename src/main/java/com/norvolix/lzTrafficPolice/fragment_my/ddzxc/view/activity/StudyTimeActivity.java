/*
 * Screen that lists the current user's study-time records in a ListView. On setup it reads the
 * locally stored user, passes that user's SFZMHM value as the sfzhm parameter to the presenter,
 * and receives the parsed list back through getLearningvoucherSuccess, which shows it with a
 * StudyTimeAdapter.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.LearningvoucherVO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.StudyTimePresenter;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.impl.StudyTimePresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.StudyTimeView;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.adapter.StudyTimeAdapter;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyTimeActivity extends HandFileBaseActivity implements StudyTimeView {
	@BindView(R.id.lv_studyTime)
	ListView lv_studyTime;

	StudyTimePresenter studyTimePresenter;
	UserVO user;
	@Override
	protected int initlayout() {
		return R.layout.activity_studytime;
	}

	@Override
	protected String inittitle() {
		return "学习时间";
	}

	@Override
	public void intiview() {
		// The stored user is used without a null check, so the getSFZMHM() call below needs a user
		// saved locally beforehand.
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// Passing the activity itself satisfies the presenter's cast of its Context to
		// StudyTimeView.
		studyTimePresenter = new StudyTimePresenterImpl(StudyTimeActivity.this);
		Map<String, String> map = new HashMap<>();
		// The presenter forwards this map unchanged, so these key names and values are what reach
		// the request.
		map.put("actionType", "selectXxpzDateTime");
		map.put("sfzhm",user.getSFZMHM());
		studyTimePresenter.getStudyTime(map);
	}

	@Override
	public void initdata() {

	}

	/**
	 * 获取学习凭证信息
	 * @param elist
	 */
	@Override
	public void getLearningvoucherSuccess(List<LearningvoucherVO> elist) {
		// A new adapter is built on each callback, replacing whatever list was shown before.
		StudyTimeAdapter studyTimeAdapter=new StudyTimeAdapter(elist,StudyTimeActivity.this);
		lv_studyTime.setAdapter(studyTimeAdapter);
	}
}
