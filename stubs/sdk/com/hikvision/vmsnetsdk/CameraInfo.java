// Stand-in for the Hikvision VMS SDK's CameraInfo: a plain holder of one camera of the video server.
package com.hikvision.vmsnetsdk;

public class CameraInfo {
    public String cameraID;
    public String name;
    public String deviceID;
}
