// Stand-in for ShareSDK's Platform: a third-party sign-in service (QQ, Weibo, WeChat), not rebuilt.
// Signing in hands back the account whose user id the system property sharesdk.userId names, as if the
// user had signed in with it there; with the property unset, the sign-in reports onError to the listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while a signed-in account is kept (from showUser until removeAccount). */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** Signs in and hands the listener the signed-in account (its id in getDb().getUserId()). */
    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        String userId = System.getProperty("sharesdk.userId");
        if (userId == null || userId.isEmpty()) {
            listener.onError(this, ACTION_USER_INFOR,
                    new Exception(name + " sign-in: no account set (system property sharesdk.userId)"));
            return;
        }
        db.userId = userId;
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", userId);
        listener.onComplete(this, ACTION_USER_INFOR, user);
    }
}
