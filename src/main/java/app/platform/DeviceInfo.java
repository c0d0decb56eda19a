/*
 * Gathers the app and device identity once, at construction, from the Application, Build and the
 * secure Android id, and keeps it in final fields. The app version is looked up again on every
 * call. The key store is created on the first getStore call and reused after that. openUrl starts
 * a view activity through the same Application.
 */
package app.platform;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The device and the app build the session runs on, and the key store that keeps the secret the
 * realms are opened with.
 */
public final class DeviceInfo {
    public final Application application;
    public final String appName;
    public final String bundleId;
    public final String deviceName;
    public final String model;
    public final String osVersion;
    /** The device's Android id (empty where the system gives none), which the event logs carry. */
    public final String deviceId;
    /**
     * Null until getStore first runs, so read it only through getStore.
     */
    private KeyStoreCrypto store;

    public DeviceInfo(Application application, String appName) {
        this.application = application;
        this.appName = appName;
        this.bundleId = application.getPackageName();
        this.deviceName = Build.MODEL;
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.deviceId = androidId == null ? "" : androidId;
    }

    /** The installed version name; empty when the package manager does not know the app. */
    public String getAppVersion() {
        try {
            // Flags 0 asks for no extra package details. A null versionName also becomes an empty
            // string, so callers never get null.
            String version = application.getPackageManager().getPackageInfo(bundleId, 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opened on first use, under the app's name as key alias. */
    public KeyStoreCrypto getStore() {
        // Every later call returns this same instance, so all callers share one store under the
        // appName alias.
        if (store == null) {
            store = new KeyStoreCrypto(application, appName);
        }
        return store;
    }

    /** Opens url in the device's browser, as a new task since the application starts it. */
    public void openUrl(String url) {
        // Uri.parse does not check url. If no activity handles ACTION_VIEW for it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
