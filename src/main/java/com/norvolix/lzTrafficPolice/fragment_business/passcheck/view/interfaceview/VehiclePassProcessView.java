/*
 * Declares callbacks receiving a list of ApplyProcessBean entries and, for types 1 and 2, a key
 * array paired with a string map.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyProcessBean;

import java.util.List;
import java.util.Map;

public interface VehiclePassProcessView {

    void getProcess(List<ApplyProcessBean> vehicleLsjlBean);
    void TruckSelectKeyValueForType_1_Success(String []key, Map<String,String> map);
    void TruckSelectKeyValueForType_2_Success(String []key, Map<String,String> map);
}
