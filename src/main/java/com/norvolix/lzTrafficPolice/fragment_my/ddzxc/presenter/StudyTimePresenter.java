/*
 * Contract for requesting study-time records from string key/value request parameters.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter;

import java.util.Map;

public interface StudyTimePresenter {

	void getStudyTime(Map<String, String> map);
}
