/*
 * Contract for cancelling a user account, identified by its user number.
 */
package com.norvolix.lzTrafficPolice.fragment_system.cancellation.presenter;

public interface CancellationPresenter {
    void cancellation(String userNumber);
}
