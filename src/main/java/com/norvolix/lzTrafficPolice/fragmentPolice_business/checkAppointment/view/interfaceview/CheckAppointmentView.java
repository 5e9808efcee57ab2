/*
 * Callback through which the presenter delivers a successfully looked-up appointment to the
 * screen.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view.interfaceview;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.bean.VehicleInspAppointUser;

public interface CheckAppointmentView {

    void checkAppointmentSuccess(VehicleInspAppointUser vehicleInspAppointUser);
}
