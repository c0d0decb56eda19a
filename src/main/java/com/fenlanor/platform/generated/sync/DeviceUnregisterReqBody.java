/*
 * Holds a secureToken, a deviceToken and a userInstallId as final fields. toJson converts them to
 * JSON and Companion.fromJson converts them back, using the JSON keys given by @SerializedName.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class DeviceUnregisterReqBody {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final DeviceUnregisterReqBody fromJson(String jsonString) {
            return (DeviceUnregisterReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DeviceUnregisterReqBody.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("secureToken")
    private final String secureToken;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("userInstallId")
    private final long userInstallId;

    /**
     * Empty strings and 0 are the defaults, so a no-argument instance has no null fields.
     */
    public DeviceUnregisterReqBody() {
        this.secureToken = "";
        this.deviceToken = "";
        this.userInstallId = 0L;
    }

    /**
     * Arguments are stored unchanged; nothing here rejects null tokens or a negative id.
     */
    public DeviceUnregisterReqBody(String secureToken, String deviceToken, long userInstallId) {
        this.secureToken = secureToken;
        this.deviceToken = deviceToken;
        this.userInstallId = userInstallId;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getSecureToken() {
        return this.secureToken;
    }

    public final long getUserInstallId() {
        return this.userInstallId;
    }

    /**
     * Reads only final fields, so the output depends only on the values set at construction.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
