/*
 * Carries the fields of a device registration request as final values and converts it to and from
 * JSON. Each field's JSON key is set by its @SerializedName. toJson hands this object to
 * ViewUtilsKt.wrapObject and returns its JSON text. Companion.fromJson passes the string and the
 * target class to LookupInvoker.resolveValue and casts what comes back.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class DeviceRegisterReqBody {
    /**
     * Java callers reach fromJson through this field, as
     * DeviceRegisterReqBody.Companion.fromJson(...), since the class itself has no static
     * fromJson.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final DeviceRegisterReqBody fromJson(String jsonString) {
            return (DeviceRegisterReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DeviceRegisterReqBody.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("secureToken")
    private final String secureToken;
    @SerializedName("deviceToken")
    private final String deviceToken;
    /**
     * userInstallId, userId and userListId are primitive longs, so they can never be null and
     * start at 0 in the no-argument constructor.
     */
    @SerializedName("userInstallId")
    private final long userInstallId;
    @SerializedName("userId")
    private final long userId;
    @SerializedName("userListId")
    private final long userListId;
    @SerializedName("brandId")
    private final String brandId;
    @SerializedName("appFamily")
    private final String appFamily;
    @SerializedName("pushId")
    private final String pushId;
    @SerializedName("osVersion")
    private final String osVersion;
    @SerializedName("osPlatform")
    private final String osPlatform;
    @SerializedName("appVersion")
    private final String appVersion;

    /**
     * Gives every String field an empty string and every long field 0, so an object made with no
     * arguments has no null fields.
     */
    public DeviceRegisterReqBody() {
        this.secureToken = "";
        this.deviceToken = "";
        this.userInstallId = 0L;
        this.userId = 0L;
        this.userListId = 0L;
        this.brandId = "";
        this.appFamily = "";
        this.pushId = "";
        this.osVersion = "";
        this.osPlatform = "";
        this.appVersion = "";
    }

    /**
     * Stores each argument as given with no null or range checks, so a null passed here stays null
     * in the object and is returned by its getter.
     */
    public DeviceRegisterReqBody(String secureToken, String deviceToken, long userInstallId, long userId, long userListId, String brandId, String appFamily, String pushId, String osVersion, String osPlatform, String appVersion) {
        this.secureToken = secureToken;
        this.deviceToken = deviceToken;
        this.userInstallId = userInstallId;
        this.userId = userId;
        this.userListId = userListId;
        this.brandId = brandId;
        this.appFamily = appFamily;
        this.pushId = pushId;
        this.osVersion = osVersion;
        this.osPlatform = osPlatform;
        this.appVersion = appVersion;
    }

    public final String getAppFamily() {
        return this.appFamily;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getBrandId() {
        return this.brandId;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getOsPlatform() {
        return this.osPlatform;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getPushId() {
        return this.pushId;
    }

    public final String getSecureToken() {
        return this.secureToken;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final long getUserInstallId() {
        return this.userInstallId;
    }

    public final long getUserListId() {
        return this.userListId;
    }

    /**
     * All fields are final, so the values this reads never change after construction.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
