// Stand-in for the Hikvision VMS SDK's VMSNetSDK: a video server and its cameras, held here as a small
// resource tree (one control unit, its regions and their cameras). A login with an account at an http(s)
// address opens a session; with a session the tree, the devices' accounts and the cameras' live stream
// addresses (rtsp on the server's host) can be read. Nothing is streamed.
package com.hikvision.vmsnetsdk;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class VMSNetSDK {

    // control units: id, name, parent ("0" = the top)
    private static final String[][] UNITS = {{"1", "兰州市交警支队", "0"}};
    // regions: id, name, control unit, parent region ("0" = none)
    private static final String[][] REGIONS = {{"11", "城关区", "1", "0"}, {"12", "七里河区", "1", "0"}};
    // cameras: id, name, device, region
    private static final String[][] CAMERAS = {{"1101", "东方红广场", "D01", "11"}, {"1102", "西关十字", "D01", "11"},
            {"1201", "西站十字", "D02", "12"}};
    // devices: id, user name, password
    private static final String[][] DEVICES = {{"D01", "admin", "cg1101"}, {"D02", "admin", "qlh1201"}};

    private static VMSNetSDK ins;
    private final Set<String> sessions = new HashSet<String>();

    private VMSNetSDK() {
    }

    public static synchronized VMSNetSDK getInstance() {
        if (ins == null) {
            ins = new VMSNetSDK();
        }
        return ins;
    }

    public synchronized boolean login(String servAddr, String userName, String password, ServInfo servInfo) {
        if (host(servAddr) == null || isEmpty(userName) || isEmpty(password)) {
            return false;
        }
        servInfo.sessionID = UUID.randomUUID().toString();
        sessions.add(servInfo.sessionID);
        return true;
    }

    public synchronized boolean getControlUnitList(String servAddr, String sessionID, String controlUnitID, int numPerOnce,
                                                   int curPage, List<ControlUnitInfo> controlUnitList) {
        if (!open(servAddr, sessionID)) {
            return false;
        }
        List<ControlUnitInfo> found = new ArrayList<ControlUnitInfo>();
        for (String[] unit : UNITS) {
            if (unit[2].equals(controlUnitID)) {
                ControlUnitInfo info = new ControlUnitInfo();
                info.controlUnitID = unit[0];
                info.name = unit[1];
                info.parentID = unit[2];
                found.add(info);
            }
        }
        controlUnitList.addAll(page(found, numPerOnce, curPage));
        return true;
    }

    public synchronized boolean getRegionListFromCtrlUnit(String servAddr, String sessionID, String controlUnitID,
                                                          int numPerOnce, int curPage, List<RegionInfo> regionList) {
        return regions(servAddr, sessionID, 2, controlUnitID, numPerOnce, curPage, regionList);
    }

    public synchronized boolean getRegionListFromRegion(String servAddr, String sessionID, String regionID,
                                                        int numPerOnce, int curPage, List<RegionInfo> regionList) {
        return regions(servAddr, sessionID, 3, regionID, numPerOnce, curPage, regionList);
    }

    /** Cameras sit in regions, none directly under a control unit. */
    public synchronized boolean getCameraListFromCtrlUnit(String servAddr, String sessionID, String controlUnitID,
                                                          int numPerOnce, int curPage, List<CameraInfo> cameraList) {
        return open(servAddr, sessionID);
    }

    public synchronized boolean getCameraListFromRegion(String servAddr, String sessionID, String regionID,
                                                        int numPerOnce, int curPage, List<CameraInfo> cameraList) {
        if (!open(servAddr, sessionID)) {
            return false;
        }
        List<CameraInfo> found = new ArrayList<CameraInfo>();
        for (String[] camera : CAMERAS) {
            if (camera[3].equals(regionID)) {
                CameraInfo info = new CameraInfo();
                info.cameraID = camera[0];
                info.name = camera[1];
                info.deviceID = camera[2];
                found.add(info);
            }
        }
        cameraList.addAll(page(found, numPerOnce, curPage));
        return true;
    }

    public synchronized boolean getDeviceInfo(String servAddr, String sessionID, String deviceID, DeviceInfo deviceInfo) {
        if (!open(servAddr, sessionID)) {
            return false;
        }
        for (String[] device : DEVICES) {
            if (device[0].equals(deviceID)) {
                deviceInfo.userName = device[1];
                deviceInfo.password = device[2];
                return true;
            }
        }
        return false;
    }

    /** url1: the stream of the type asked (0 main, 1 sub); url2: the same stream straight from the device. */
    public synchronized boolean getRealPlayURL(String servAddr, String sessionID, String cameraID, int streamType,
                                               RealPlayURL realPlayURL) {
        if (!open(servAddr, sessionID)) {
            return false;
        }
        for (String[] camera : CAMERAS) {
            if (camera[0].equals(cameraID)) {
                String stream = "rtsp://" + host(servAddr) + ":554/" + cameraID + (streamType == 0 ? "/main" : "/sub");
                realPlayURL.url1 = stream;
                realPlayURL.url2 = stream + "?device=" + camera[2];
                return true;
            }
        }
        return false;
    }

    private boolean regions(String servAddr, String sessionID, int parentColumn, String parentID, int numPerOnce,
                            int curPage, List<RegionInfo> regionList) {
        if (!open(servAddr, sessionID)) {
            return false;
        }
        List<RegionInfo> found = new ArrayList<RegionInfo>();
        for (String[] region : REGIONS) {
            // regions of a control unit are its top regions; regions of a region are its children
            if (region[parentColumn].equals(parentID) && (parentColumn == 3 || region[3].equals("0"))) {
                RegionInfo info = new RegionInfo();
                info.regionID = region[0];
                info.name = region[1];
                info.controlUnitID = region[2];
                info.parentID = region[3];
                found.add(info);
            }
        }
        regionList.addAll(page(found, numPerOnce, curPage));
        return true;
    }

    private boolean open(String servAddr, String sessionID) {
        return host(servAddr) != null && sessions.contains(sessionID);
    }

    /** Page curPage (from 1) of numPerOnce items. */
    private static <T> List<T> page(List<T> items, int numPerOnce, int curPage) {
        int from = Math.min(items.size(), Math.max(0, (curPage - 1) * numPerOnce));
        return items.subList(from, Math.min(items.size(), from + numPerOnce));
    }

    private static String host(String servAddr) {
        try {
            URI uri = new URI(servAddr);
            String scheme = uri.getScheme();
            return ("http".equals(scheme) || "https".equals(scheme)) ? uri.getHost() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
