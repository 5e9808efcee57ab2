/*
 * Lazily created single instance that carries the login ServInfo and the chosen CameraInfo between
 * screens. Setters overwrite the stored value, and getters return null until something is set.
 * LiveActivity reads the camera and the login's sessionID, so both must be stored before it
 * starts.
 */
package video.data;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;

public final class TempData {

    private static TempData ins;

    private ServInfo loginData;
    private CameraInfo cameraInfo;

    private TempData() {
    }

    public static TempData getIns() {
        if (ins == null) {
            ins = new TempData();
        }

        return ins;
    }

    public void setLoginData(ServInfo val) {
        this.loginData = val;
    }

    public ServInfo getLoginData() {
        return this.loginData;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return this.cameraInfo;
    }
}
