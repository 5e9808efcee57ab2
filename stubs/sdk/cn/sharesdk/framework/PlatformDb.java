// Stand-in for ShareSDK's PlatformDb: the stored account of a platform, i.e. the id of the signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;

    /** A stored field of the account; the stand-in keeps none besides the user id. */
    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return userId;
    }
}
