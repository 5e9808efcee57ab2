/*
 * Upload outcome callbacks: success, or failure carrying the server's message.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view;

public interface FacilityReportingView {
    void uploadSuccess();

    void uploadError(String message);
}
