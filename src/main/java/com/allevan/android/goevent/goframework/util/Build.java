package com.allevan.android.goevent.goframework.util;

public class Build {

    /**
     * Production hosts unless the system property goevent.server.production is "false".
     */
    public static boolean isServerProductionMode() {
        return !"false".equals(System.getProperty("goevent.server.production"));
    }
}
