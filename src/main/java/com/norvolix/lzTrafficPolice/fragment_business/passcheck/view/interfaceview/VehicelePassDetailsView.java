/*
 * Declares callbacks that deliver a list of ApplyInfoBean records and, for types 1 and 2, a key
 * array paired with a string map.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;

import java.util.List;
import java.util.Map;

public interface VehicelePassDetailsView {

    void getDetailsSuccess(List<ApplyInfoBean> vehicleLsjlBean);
    void TruckSelectKeyValueForType_1_Success(String []key, Map<String,String> map);
    void TruckSelectKeyValueForType_2_Success(String []key, Map<String,String> map);
}
