package com.norvolix.lzTrafficPolice.appliaction;

import standin.StandInServer;

/**
 * The application under Robolectric (which picks Test + the manifest's class by name): the stand-in
 * server runs before any app class reads a server address, and its records start from the seed.
 */
public class TestApplicationUtil extends ApplicationUtil {

    @Override
    public void onCreate() {
        StandInServer.start().reset();
        super.onCreate();
    }
}
