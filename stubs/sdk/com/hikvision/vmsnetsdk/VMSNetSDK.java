// Stand-in for the Hikvision VMS SDK's VMSNetSDK: there is no video server here, so the login and every lookup answer false and leave their holder empty.
package com.hikvision.vmsnetsdk;

public class VMSNetSDK {

    private static VMSNetSDK ins;

    private VMSNetSDK() {
    }

    public static synchronized VMSNetSDK getInstance() {
        if (ins == null) {
            ins = new VMSNetSDK();
        }
        return ins;
    }

    public boolean login(String servAddr, String userName, String password, ServInfo servInfo) {
        return false;
    }

    public boolean getDeviceInfo(String servAddr, String sessionID, String deviceID, DeviceInfo deviceInfo) {
        return false;
    }

    public boolean getRealPlayURL(String servAddr, String sessionID, String cameraID, int streamType, RealPlayURL realPlayURL) {
        return false;
    }
}
