/*
 * Declares the single request a message screen's presenter offers, fetching the traffic broadcast
 * list.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.presenter;

public interface MessagePresenter {

    void getTrafficBroadcastList();
}
