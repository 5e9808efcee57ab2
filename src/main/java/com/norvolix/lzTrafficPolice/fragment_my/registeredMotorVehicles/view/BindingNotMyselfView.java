/*
 * Callbacks a presenter uses to report bind results and SMS captcha request results back to the
 * screen.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view;

public interface BindingNotMyselfView {
    void bindMyCarSuccess();
    void bindMyCarError(String msg);
    void getBDCaptchaSuccess();
    void getBDCaptchaError(String msg);
}
