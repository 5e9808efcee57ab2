/*
 * Contract for a presenter that loads key-value lookups and application details;
 * NotificationsPresenterImpl implements it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

import java.util.Map;

public interface NotificationsPresenter {
  void TruckSelectKeyValueForType_1(String type);

  void TruckCardDetails(Map<String, String> map);

  void TruckSelectKeyValueForType_2(String type);
}
