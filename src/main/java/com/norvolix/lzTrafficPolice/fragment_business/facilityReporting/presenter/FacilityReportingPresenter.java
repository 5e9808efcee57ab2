/*
 * Contract for sending a facility report: image parts and form fields go to the server in one
 * call.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface FacilityReportingPresenter {
    void upload(List<MultipartBody.Part> parts, Map<String, Object> map);
}
