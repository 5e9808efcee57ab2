/*
 * Contract for fetching the report list using a map of query fields.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter;

import java.util.Map;

public interface FacilityReportingRecordPresenter {
    void getRoadWork(Map<String, Object> map);

}
