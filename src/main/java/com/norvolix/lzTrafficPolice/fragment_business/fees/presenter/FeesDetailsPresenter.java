/*
 * Presenter contract for the fee details screen: a single zfbPay call taking string parameters.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.presenter;

import java.util.Map;

public interface FeesDetailsPresenter {
    void zfbPay(Map<String,String> map);
}
