/*
 * Lists server host names, with a port for the local entries, as string constants in a single
 * shared holder. The two local entries differ: the Android one uses the emulator's alias for the
 * host machine, while the iOS one uses localhost.
 */
package com.fenlanor.platform.generated.core;

public final class HorizonsServers {
    public static final String MOB_2 = "dev-mobile.example";
    public static final HorizonsServers INSTANCE;
    public static final String INSIGHTS = "analytics.example";
    public static final String US = "api-us.example";
    public static final String EURO = "api-eu.example";
    public static final String AUS = "api-au.example";
    public static final String LOCALHOST_IOS = "localhost:8001";
    public static final String LOCALHOST_ANDROID = "10.0.2.2:8001";
    public static final String CANADA = "api-ca.example";
    public static final String GERMANY = "api-de.example";

    private HorizonsServers() {
    }

    static {
        INSTANCE = new HorizonsServers();
    }
}
