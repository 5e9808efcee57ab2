/*
 * Callbacks the cancellation presenter uses to report success or a failure message.
 */
package com.norvolix.lzTrafficPolice.fragment_system.cancellation;

public interface CancellationView {
    void cancellationSuccess();
    void cancellationError(String msg);
}
