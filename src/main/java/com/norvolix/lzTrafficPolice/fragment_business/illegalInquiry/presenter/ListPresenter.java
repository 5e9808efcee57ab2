/*
 * Empty interface with no methods, implemented by ListPresenterImpl.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter;

public interface ListPresenter {

}
