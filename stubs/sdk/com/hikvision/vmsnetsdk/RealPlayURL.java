// Stand-in for the Hikvision VMS SDK's RealPlayURL: a plain holder of a camera's live stream addresses, filled by VMSNetSDK.getRealPlayURL.
package com.hikvision.vmsnetsdk;

public class RealPlayURL {
    public String url1;
    public String url2;
}
