/*
 * Implementers receive lists of JurisdictionBean and ScrapBean results through two success
 * callbacks. The interface declares no failure callbacks, so only successful loads reach an
 * implementer through it.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.JurisdictionBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.ScrapBean;

import java.util.List;

public interface ScrapView {
    /**
     * 根据地区获取派警人员成功
     * @param list
     */
    void selectJurisdictionSuccess(List<JurisdictionBean> list);

    /**
     * 获取报废任务列表成功
     * @param mlist
     */
    void selectScrapByJurisdictionIdSuccess(List<ScrapBean> mlist);
}
