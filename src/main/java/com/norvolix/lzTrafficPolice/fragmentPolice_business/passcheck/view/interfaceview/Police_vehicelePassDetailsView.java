/*
 * Single callback a pass details screen implements once an audit request succeeds.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.interfaceview;

public interface Police_vehicelePassDetailsView {

    void truckAduitApplyInfoSuccess();

}
