// Stand-in for the Hikvision VMS SDK's RegionInfo: a plain holder of one region of a control unit,
// filled by VMSNetSDK.getRegionListFromCtrlUnit / getRegionListFromRegion.
package com.hikvision.vmsnetsdk;

public class RegionInfo {
    public String regionID;
    public String name;
    public String controlUnitID;
    public String parentID;
}
