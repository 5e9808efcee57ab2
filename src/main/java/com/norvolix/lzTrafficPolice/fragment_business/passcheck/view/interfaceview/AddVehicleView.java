/*
 * Declares callbacks a pass-check screen implements: road names as strings, key arrays with string
 * maps for types 1, 2 and 5, and illegal-count success or error text.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

import java.util.List;
import java.util.Map;

public interface AddVehicleView {

    void TruckGetRoadByRoadName(List<String> results);
    void TruckSelectKeyValueForType_1_Success(String []key, Map<String,String> map);
    void TruckSelectKeyValueForType_2_Success(String []key, Map<String,String> map);
    void TruckSelectKeyValueForType_5_Success(String []key, Map<String,String> map);
    void illegalCountSuccess();
    void illegalCountError(String error);
}
