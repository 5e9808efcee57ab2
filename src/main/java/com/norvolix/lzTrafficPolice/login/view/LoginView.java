/*
 * Callbacks that LoginPresenterImpl uses to report results: login success, a needed text message
 * check, a failure message, the raw dsf reply, and the outcome of the code check.
 */
package com.norvolix.lzTrafficPolice.login.view;

import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.List;

public interface LoginView {

 //登录成功
 void loginsuccess(List<UserVO> userVO);
 //短信验证
 void smsVerification(List<UserVO> userVO);
 //登录失败
 void loginerror(String err);

 void dsfloginsuccess(String string);

 void checkLoginCaptchaSuccess();
 void checkLoginCaptchaError(String message);

}
