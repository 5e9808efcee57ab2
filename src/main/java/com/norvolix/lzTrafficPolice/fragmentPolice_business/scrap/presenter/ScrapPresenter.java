/*
 * Contract for loading jurisdictions and one jurisdiction's scrap records.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter;

public interface ScrapPresenter {

    void selectJurisdiction();

    void selectScrapByJurisdictionId(String jurisdiction_id);

}
