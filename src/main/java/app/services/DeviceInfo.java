/*
 * Captures app and device facts once, at construction. The app's version name and display label
 * come from the package manager, the OS release and device model come from Build, and the SDK
 * version is a fixed string. Every field is final, so the values reflect the moment the object was
 * built and do not change afterward.
 */
package app.services;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceInfo {
    public final String appName;
    public final String appVersion;
    public final String deviceModel;
    public final String osVersion;
    public final String sdkVersion;

    /**
     * Throws NameNotFoundException if the package manager cannot find this app's own package name.
     */
    public DeviceInfo(Application application) throws PackageManager.NameNotFoundException {
        Context applicationContext = application.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        String str = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "context.packageManager.g\u2026ckageName, 0).versionName");
        this.appVersion = str;
        this.sdkVersion = "3.4.2";
        String str2 = Build.VERSION.RELEASE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "Build.VERSION.RELEASE");
        this.osVersion = str2;
        String str3 = Build.MODEL;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, "Build.MODEL");
        this.deviceModel = str3;
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.applicationInfo");
        int i = applicationInfo.labelRes;
        String label;
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used. Otherwise the resource is resolved through the context, which gives the label in
        // the current locale.
        if (i == 0) {
            label = applicationInfo.nonLocalizedLabel.toString();
        } else {
            label = applicationContext.getString(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "context.getString(stringId)");
        }
        this.appName = label;
    }
}
