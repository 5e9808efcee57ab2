/*
 * Contract for submitting an auxiliary police record as string key-value pairs.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.presenter;

import java.util.Map;

public interface AddAuxiliaryPolicePresenter {
    void addAuxiliaryPolice(Map<String, String> data);
}
