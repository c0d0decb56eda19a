/*
 * Gathers fixed string settings for the app: an API context path, an app family name, a root
 * folder name and two token values.
 */
package com.brabelia.horizonapp.generated.core;

public final class CommonConstants {
    public static final String API_CONTEXT_PATH = "mobilestudio";
    public static final String APP_FAMILY = "HorizonsApp";
    public static final String AUTH_TOKEN = "YOUR_AUTH_TOKEN";
    public static final String DEVICES_SECURE_TOKEN = "YOUR_DEVICES_SECURE_TOKEN";
    /**
     * The private constructor below allows no other instance, so INSTANCE is the only object of
     * this class.
     */
    public static final CommonConstants INSTANCE = new CommonConstants();
    public static final String ROOT_FOLDER = "horizonsapp";

    private CommonConstants() {

    }
}
