/*
 * Declares callbacks delivering VehicleLsjlBean records, ApplyInfoBean details, and a save outcome
 * as either a no-argument success or an error string.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;

import java.util.List;

public interface VehiceleReplacementView {

    void getPassCardApplyRecordSuccess(List<VehicleLsjlBean> vehicleLsjlBean);
    void getDetailsSuccess(List<ApplyInfoBean> vehicleLsjlBean);
    void saveTruckCardSuccess();
    void saveTruckCardError(String error);

}
