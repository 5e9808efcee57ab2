/*
 * Callbacks the record list screen implements: the parsed report list on success, or the server's
 * message on failure.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view;

import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean.FacilityReportingRecordBean;

import java.util.List;

public interface FacilityReportingRecordView {
    void getRoadWordSuccess(List<FacilityReportingRecordBean> roadWordList);
    void getRoadWordError(String message);
}
