/*
 * Contract for querying truck pass applications, with the request parameters given in a map.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter;

import java.util.Map;

public interface Police_VehiclePassListPresenter {
    void TruckSeletcApplyInfo(Map<String, String> map);
}
