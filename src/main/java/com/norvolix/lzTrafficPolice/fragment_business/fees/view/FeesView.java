/*
 * Callbacks that FeesPresenterImpl uses to hand query results, captcha replies and error messages
 * back to the screen.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.view;

import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JSZBean;

public interface FeesView {
    void success(Fees_JSZBean fees_jszBean);

    void yzm(String results);

    void error(String results);
}
