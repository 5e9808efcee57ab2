/*
 * Presenter contract for the main fee screen: getYzm, plus getBarCode with string parameters.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.presenter;

import java.util.Map;

/**
 * 收费主页面的接口
 */
public interface FeesPresenter {
    void getYzm();
    void getBarCode(Map<String,String> map);
}
