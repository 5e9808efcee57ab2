/*
 * Contract for a presenter that submits application data as string maps and uploads a file as an
 * OkHttp multipart part.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface VehiclePassPresenter {
  void SaveTruckCard(Map<String,String> map);
  void TruckCardSaveApplyInfo(Map<String,String> map);
  void TruckCardUploadFile(RequestBody requestBody, MultipartBody.Part file);


}
