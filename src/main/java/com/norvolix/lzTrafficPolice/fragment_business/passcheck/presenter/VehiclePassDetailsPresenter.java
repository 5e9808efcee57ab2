/*
 * Contract for loading one application's details and two key-value lookup lists;
 * VehicelePassDetailsPresenterImpl implements it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

import java.util.Map;

public interface VehiclePassDetailsPresenter {
//获取办理详情
  void TruckCardDetails(Map<String, String> map);

//车辆类型
  void TruckSelectKeyValueForType_1(String type);

//通行证类型
  void TruckSelectKeyValueForType_2(String type);
}
