/*
 * Callbacks the presenter uses to report the outcome of the update.
 */
package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view;

public interface UpdateUserInfoView {
    void updatesuccess(String msg);
    void updateerror(String msg);
}
