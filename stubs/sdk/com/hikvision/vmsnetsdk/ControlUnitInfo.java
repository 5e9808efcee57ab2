// Stand-in for the Hikvision VMS SDK's ControlUnitInfo: a plain holder of one control unit (a node of
// the video server's resource tree), filled by VMSNetSDK.getControlUnitList.
package com.hikvision.vmsnetsdk;

public class ControlUnitInfo {
    public String controlUnitID;
    public String name;
    public String parentID;
}
