/*
 * Contract for fetching two key-value lookups and an application's process from a parameter map.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

import java.util.Map;

public interface VehiclePassProcessPresenter {
  void TruckSelectKeyValueForType_1(String type);
  void TruckSelectKeyValueForType_2(String type);
  void TruckCardApplyProcess(Map<String,String> map);
}
