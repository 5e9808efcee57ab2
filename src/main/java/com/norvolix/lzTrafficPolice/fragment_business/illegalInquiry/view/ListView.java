/*
 * Empty marker interface with no methods, so it places no requirement on anything that implements
 * it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view;

public interface ListView {
}
