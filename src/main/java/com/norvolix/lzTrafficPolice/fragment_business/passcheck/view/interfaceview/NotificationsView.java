/*
 * Declares callbacks: the type-1 callback takes only a map, unlike type 2 which also takes a key
 * array, plus ApplyInfoBean details.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;

import java.util.List;
import java.util.Map;

public interface NotificationsView {

    void TruckSelectKeyValueForType_1_Success(Map<String,String> map);
    void TruckSelectKeyValueForType_2_Success(String []key, Map<String,String> map);

    void getDetailsSuccess(List<ApplyInfoBean> vehicleLsjlBean);
}
