/*
 * Callbacks through which PresenterImpl delivers main-screen results: weather, driver details,
 * news list, user rank and count, and an empty ID-card lookup.
 */
package com.norvolix.lzTrafficPolice.fragmentmain.view;

import com.norvolix.lzTrafficPolice.fragmentmain.bean.Wether;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.List;

public interface ModelView {
    void getWether(Wether wether);
    void getIdCardDriversMessageError();
    void getJSRJXXX(DriverInfoMessageVO driverInfoMessageVO);
    void getTopNews(List<TopNews> list);

    void getUserNumSuccess(String Ranknum, String Cuntnum);
}
