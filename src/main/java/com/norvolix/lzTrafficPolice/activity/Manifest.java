package com.norvolix.lzTrafficPolice.activity;

/**
 * Permission name constants; JPUSH_MESSAGE carries this package name as prefix.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norvolix.lzTrafficPolice.activity.permission.JPUSH_MESSAGE";
    }
}
