/*
 * Callbacks StudentCheckPresenterImpl invokes with results: a plan bean or error, a server time
 * string or error, and captcha success or error.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.view;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.bean.AppointmentInfoBean;

public interface StudentCheckView {
    void getUserStandPlanSuccess(AppointmentInfoBean appointmentInfoBean);
    void getUserStandPlanError();

    void systemTimeSuccess(String time);
    void systemTimeError();
    void captchaNumSuccess();
    void captchaNumError();
}
