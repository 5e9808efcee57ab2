// Stand-in for ShareSDK's entry point: hands out the sign-in platform of a given name (QQ, SinaWeibo, Wechat).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized Platform getPlatform(String name) {
        Platform plat = platforms.get(name);
        if (plat == null) {
            plat = new Platform(name);
            platforms.put(name, plat);
        }
        return plat;
    }
}
