/*
 * Describes an application configuration read by Gson from the JSON keys id, android and common.
 * The nested classes carry the Android app and package names and the splash and icon background
 * colours, and each of these starts as an empty string.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public final class AppConfig {

    @SerializedName("id")
    private final String id = "";

    @SerializedName("android")
    private final AndroidInfo androidInfo = new AndroidInfo();

    @SerializedName("common")
    private final CommonInfo common = new CommonInfo();

    public static final class AndroidInfo {

        @SerializedName("appName")
        private final String appName = "";

        @SerializedName("packageName")
        private final String packageName = "";

    }

    public static final class CommonInfo {

        @SerializedName("splashBackgroundColor")
        private final String splashBackgroundColor = "";

        @SerializedName("iconBackgroundColor")
        private final String iconBackgroundColor = "";

    }
}
