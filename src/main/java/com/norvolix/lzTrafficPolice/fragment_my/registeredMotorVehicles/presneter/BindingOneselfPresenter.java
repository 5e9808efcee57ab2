/*
 * Declares a single binding request that takes its parameters as a string map.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter;

import java.util.Map;

public interface BindingOneselfPresenter {
    //绑定车辆
    void bindMyCar(Map<String, String> map);
}
