/*
 * Contract for looking up an appointment by code and handling its user.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.presenter;

public interface CheckAppointmentPresenter {
    void checkAppointment(String code);
    void handleUser(String appointmentID);
}
