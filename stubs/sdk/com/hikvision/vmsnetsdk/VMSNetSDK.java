// Stand-in for the Hikvision VMS SDK's VMSNetSDK: there is no video server here, so every lookup answers false and leaves its holder empty.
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

    public boolean getDeviceInfo(String servAddr, String sessionID, String deviceID, DeviceInfo deviceInfo) {
        return false;
    }

    public boolean getRealPlayURL(String servAddr, String sessionID, String cameraID, int streamType, RealPlayURL realPlayURL) {
        return false;
    }
}
