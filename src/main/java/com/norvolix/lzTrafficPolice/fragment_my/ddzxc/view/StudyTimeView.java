/*
 * Callback through which a view receives the parsed learning-voucher list after a successful
 * request.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view;

import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.LearningvoucherVO;

import java.util.List;

public interface StudyTimeView {

	void getLearningvoucherSuccess(List<LearningvoucherVO> elist);
}
