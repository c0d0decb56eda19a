package app.config;

import mf.b_2;

/**
 * Each part starts with empty strings, never null references.
 */
public final class AppConfig {

    @b_2("id")
    private final String id = "";

    /**
     * Nested objects are created eagerly, so this field starts non-null.
     */
    @b_2("android")
    private final AndroidInfo androidInfo = new AndroidInfo();

    @b_2("common")
    private final CommonInfo common = new CommonInfo();

    public static final class AndroidInfo {

        @b_2("appName")
        private final String appName = "";

        @b_2("packageName")
        private final String packageName = "";

    }

    public static final class CommonInfo {

        @b_2("splashBackgroundColor")
        private final String splashBackgroundColor = "";

        @b_2("iconBackgroundColor")
        private final String iconBackgroundColor = "";

    }
}
