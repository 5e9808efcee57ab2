/*
 * Four request entry points, each implemented by StudentCheckPresenterImpl through static
 * httpModel calls.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.presenter;

public interface StudentCheckPresenter {
     void getUserStandPlan(String id);
     void policeEndRemind(String id);
     void systemTime();
     void captchaNum(String id,String captchaNum);
}
