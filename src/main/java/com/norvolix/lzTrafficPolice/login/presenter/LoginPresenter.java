/*
 * Declares the login actions a view can request: account login, dsf login, the remind call,
 * sending a text message code to a mobile number, and checking that code.
 */
package com.norvolix.lzTrafficPolice.login.presenter;

import java.util.Map;

public interface LoginPresenter {

    void login(Map<String, String> loginDto);

    void dsflogin(Map<String, String> dsfLoginDto);

    void policeLoginRemind(String sjhm);

    //发送短信
    void  sendSMS(String sjhm);


    /**
     * 验证验证码
     * @param sjhm
     * @param yzm
     */
    void checkLoginCaptcha(String sjhm,String yzm);

}
