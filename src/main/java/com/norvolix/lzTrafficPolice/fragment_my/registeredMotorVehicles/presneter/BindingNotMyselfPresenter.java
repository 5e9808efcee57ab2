/*
 * Declares two requests, each taking string-map parameters: fetching a verification code and
 * binding a vehicle.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter;

import java.util.Map;

public interface BindingNotMyselfPresenter {
    //获得验证码
    void getBDCaptcha(Map<String, String> map);
    //绑定车辆
    void bindMyCar(Map<String, String> map);
}
