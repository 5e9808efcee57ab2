/*
 * Fetches study-time records through httpModel, parses the JSON response and hands a list of
 * LearningvoucherVO to the hosting StudyTimeView. The Context given to the constructor must also
 * be that view, and a MyObserver carries the response string to the Next callback.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.LearningvoucherVO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter.StudyTimePresenter;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.StudyTimeView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.jsonutil.JsonUtli;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudyTimePresenterImpl implements StudyTimePresenter{
	Context context;
	StudyTimeView studyTimeView;
	public StudyTimePresenterImpl(Context context) {
		this.context=context;
		// Throws ClassCastException at construction if the Context is not a StudyTimeView.
		studyTimeView= (StudyTimeView) context;
	}
	@Override
	public void getStudyTime(Map<String, String> map) {
		ObserverOnNextListener observerOnNextListener=new ObserverOnNextListener<String>() {
			@Override
			public void Next(String res) throws Exception {
				List<LearningvoucherVO> learningvoucherVOList = new ArrayList<>();
				JSONObject jsonObject = new JSONObject(res);
				String code = jsonObject.getString("code");
				// Only code "1000" leads to a view callback; any other code returns silently, and
				// a missing code key makes getString throw JSONException out of Next.
				if (code.equals("1000")) {
					// The data array is pulled out as a string and reparsed, and each element is
					// turned back into text so Gson can map it onto LearningvoucherVO.
					String array = JsonUtli.objectgetarray(res, "data");
					JSONArray jsonArray=new JSONArray(array);
					Gson gson = new Gson();

					for (int i = 0; i < jsonArray.length(); i++) {
						learningvoucherVOList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), LearningvoucherVO.class));
					}
					// An empty data array still reaches the view, as an empty list.
					studyTimeView.getLearningvoucherSuccess(learningvoucherVOList);
				}
			}
		};
		httpModel.getStudyTime(map,new MyObserver<String>(context,observerOnNextListener));
	}
}
