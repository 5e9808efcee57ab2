// Stand-in for ShareSDK's PlatformDb: the stored account of a platform; nothing is ever signed in here, so it is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
