/*
 * Requests the main screen makes: weather, driver lookup by ID card, driver details, a news page
 * and user counts.
 */
package com.norvolix.lzTrafficPolice.fragmentmain.presenter;

public interface Presenter {
    void getweather(String actionType);
    void getIdCardDriversMessage(String actionType,String IdCard);
    void getdriverMessage(String Idcard,String archives);
    void getTopNewsList(String pagecount,String pagesize);
    void getUserNum(String YHDH);
}
