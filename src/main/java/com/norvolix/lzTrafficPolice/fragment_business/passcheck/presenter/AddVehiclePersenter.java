/*
 * Contract for a presenter that issues lookup requests and a vehicle violation check;
 * AddVeiclePassPresenterImpl fulfils it through httpModel.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

import java.util.Map;

public interface AddVehiclePersenter {
  void TruckSelectKeyValueForType_1(String type);

  void TruckSelectKeyValueForType_2(String type);
  void TruckSelectKeyValueForType_5(String type);


  void TruckGetRoadByRoadName(Map<String,String> map);

  void  illegalCount(String carno, String carType);
}
