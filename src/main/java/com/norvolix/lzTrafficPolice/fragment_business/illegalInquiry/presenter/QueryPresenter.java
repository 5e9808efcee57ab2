/*
 * Declares illega, whose string map QueryPresenterImpl forwards to httpModel.illega.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter;

import java.util.Map;

public interface QueryPresenter {
    void illega(Map<String, String> map);
}
