/*
 * Declares a single callback that receives a list of VehicleLsjlBean records.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;

import java.util.List;

public interface VehiclePassListView {

    void getlsjlsuccess(List<VehicleLsjlBean> vehicleLsjlBean);
}
