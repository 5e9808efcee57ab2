/*
 * Callbacks a vehicle pass list screen implements to receive either an error message or the loaded
 * list of application-process beans.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.bean.Police_ApplyProcessBean;

import java.util.List;

public interface Police_VehiclePassListView {

    void truckSeletcApplyInfoError(String msg);

    void truckSeletcApplyInfoSuccess(List<Police_ApplyProcessBean> processBeanList);

}
