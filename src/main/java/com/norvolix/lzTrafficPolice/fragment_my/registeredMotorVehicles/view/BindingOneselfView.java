/*
 * Callbacks reporting whether a vehicle bind request succeeded or failed, with a message on
 * failure.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view;

public interface BindingOneselfView {
    void bindMyCarSuccess();
    void bindMyCarError(String msg);
}
