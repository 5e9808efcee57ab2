// Stand-in for the Hikvision VMS SDK's DeviceInfo: a plain holder of a device's login, filled by VMSNetSDK.getDeviceInfo.
package com.hikvision.vmsnetsdk;

public class DeviceInfo {
    public String userName;
    public String password;
}
