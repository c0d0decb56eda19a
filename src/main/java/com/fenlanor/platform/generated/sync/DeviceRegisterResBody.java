/*
 * Wraps a single deviceToken string with JSON conversion, and adds a static fromJson on the class
 * that forwards to Companion.fromJson.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class DeviceRegisterResBody {
    public static final Companion Companion = new Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static DeviceRegisterResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceRegisterResBody fromJson(String jsonString) {
            // The result of resolveValue is cast to DeviceRegisterResBody, so a non-null value of
            // any other type throws ClassCastException at this cast.
            return (DeviceRegisterResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DeviceRegisterResBody.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("deviceToken")
    private final String deviceToken;

    /**
     * Defaults deviceToken to an empty string, so an instance built without arguments never
     * returns null from getDeviceToken.
     */
    public DeviceRegisterResBody() {
        this.deviceToken = "";
    }

    public DeviceRegisterResBody(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
