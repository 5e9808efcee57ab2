/*
 * Receives the parsed traffic broadcast list from the presenter so the screen can show it.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.view;

import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;

import java.util.List;

public interface MessageView  {
    void gettrafficbroadcast(List<TrafficBroadcast> trafficBroadcastList);
}
