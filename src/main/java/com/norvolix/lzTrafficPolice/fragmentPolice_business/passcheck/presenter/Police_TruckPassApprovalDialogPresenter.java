/*
 * Contract for submitting a truck pass approval, with the form values given as a key-value map.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.presenter;

import java.util.Map;

public interface Police_TruckPassApprovalDialogPresenter {
    void TruckAduitApplyInfo(Map<String, String> map);
}
