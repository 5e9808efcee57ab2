// Stand-in for the Hikvision VMS SDK's ServInfo: a plain holder of a video server login session.
package com.hikvision.vmsnetsdk;

public class ServInfo {
    public String sessionID;
}
