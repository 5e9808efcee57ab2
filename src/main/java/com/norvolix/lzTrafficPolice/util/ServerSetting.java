package com.norvolix.lzTrafficPolice.util;

/**
 * Where the app finds its servers. Each address the code names stays as it is, unless the system
 * property lzTrafficPolice.server names another server (e.g. http://127.0.0.1:8080): then its scheme,
 * host and port take the place of the named ones, and the path stays.
 */
public class ServerSetting {

    public static String address(String named) {
        String server = System.getProperty("lzTrafficPolice.server");
        if (server == null || server.isEmpty()) {
            return named;
        }
        int end = named.indexOf('/', named.indexOf("://") + 3);
        return server + (end < 0 ? "" : named.substring(end));
    }
}
