/*
 * Declares the save outcome callbacks: no-argument success or an error string.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview;

public interface VehiclePassView {

    void saveTruckCardSuccess();
    void saveTruckCardError(String error);
}
