package com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter;

public interface VehiclePassListPresenter {
/*************
 * @Desc  获取申领通行证申请记录
 * @param yhdh 用户id
 *
 */
  void getPassCardApplyRecord(String yhdh );
}
