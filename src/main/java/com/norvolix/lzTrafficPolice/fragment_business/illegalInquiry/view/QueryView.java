/*
 * Callback contract through which a presenter reports a violation lookup back to a screen: either
 * the list of records found or an error message.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view;

import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;

import java.util.List;

public interface QueryView {
    void getIllegaListSuccess(List<IllegalInfoBean> list);
    void getIllegaListError(String msg);
}
