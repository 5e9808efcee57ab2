/*
 * Contract for uploading an attendance photo part for a record id.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter;

import okhttp3.MultipartBody;

public interface ScrapDetailsPresenter {

    void updateAttendancePhoto(String id, MultipartBody.Part part);

}
