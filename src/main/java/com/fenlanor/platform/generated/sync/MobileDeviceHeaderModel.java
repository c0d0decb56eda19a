/*
 * Describes a mobile device and its app with seven final String fields: id, model, platform type,
 * OS version, app family, app name and app version. toJson turns it into JSON text through
 * ViewUtilsKt.wrapObject. Companion.fromJson builds one from text through
 * LookupInvoker.resolveValue, using the keys given by @SerializedName.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class MobileDeviceHeaderModel {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final MobileDeviceHeaderModel fromJson(String jsonString) {
            return (MobileDeviceHeaderModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, MobileDeviceHeaderModel.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("id")
    private final String id;
    @SerializedName("model")
    private final String model;
    /**
     * platformType is free text, so its value is not checked against the PlatformType constants.
     */
    @SerializedName("platformType")
    private final String platformType;
    @SerializedName("osVersion")
    private final String osVersion;
    @SerializedName("appFamily")
    private final String appFamily;
    @SerializedName("appName")
    private final String appName;
    @SerializedName("appVersion")
    private final String appVersion;

    /**
     * Every field starts as an empty string, so a no-argument instance never returns null from its
     * getters.
     */
    public MobileDeviceHeaderModel() {
        this.id = "";
        this.model = "";
        this.platformType = "";
        this.osVersion = "";
        this.appFamily = "";
        this.appName = "";
        this.appVersion = "";
    }

    /**
     * Arguments are assigned in the order given, with no checks; since all seven are Strings,
     * swapping two of them at a call site still compiles.
     */
    public MobileDeviceHeaderModel(String id, String model, String platformType, String osVersion, String appFamily, String appName, String appVersion) {
        this.id = id;
        this.model = model;
        this.platformType = platformType;
        this.osVersion = osVersion;
        this.appFamily = appFamily;
        this.appName = appName;
        this.appVersion = appVersion;
    }

    public final String getAppFamily() {
        return this.appFamily;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getPlatformType() {
        return this.platformType;
    }

    /**
     * Reads only final fields, so the JSON reflects exactly what was passed at construction.
     */
    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
