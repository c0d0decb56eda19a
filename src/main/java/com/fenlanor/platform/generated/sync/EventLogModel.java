/*
 * Describes one logged event with fifteen final fields and converts it to and from JSON. The
 * fields run from identifiers and message text to device and app details, plus a map of extra
 * properties. Every field is written under the key named in its @SerializedName. toJson goes
 * through ViewUtilsKt.wrapObject, and Companion.fromJson goes through LookupInvoker.resolveValue
 * with this class as the target.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class EventLogModel {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final EventLogModel fromJson(String jsonString) {
            return (EventLogModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, EventLogModel.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("eventId")
    private final String eventId;
    @SerializedName("created")
    private final String created;
    @SerializedName("message")
    private final String message;
    /**
     * type is a plain int, so no enum lookup or fallback applies to it, and any int value is kept
     * as is.
     */
    @SerializedName("type")
    private final int type;
    @SerializedName("appFamily")
    private final String appFamily;
    @SerializedName("appName")
    private final String appName;
    @SerializedName("appVersion")
    private final String appVersion;
    @SerializedName("deviceId")
    private final String deviceId;
    @SerializedName("deviceModel")
    private final String deviceModel;
    /**
     * platformType is a String, not a PlatformType constant, so text such as "ios" is stored
     * without the case-sensitive match or the WINDOWS fallback that PlatformType's deserializer
     * applies.
     */
    @SerializedName("platformType")
    private final String platformType;
    @SerializedName("osVersion")
    private final String osVersion;
    @SerializedName("host")
    private final String host;
    @SerializedName("connectionType")
    private final String connectionType;
    @SerializedName("exception")
    private final String exception;
    /**
     * The only mutable part of the object: the map reference is final, but its entries can change.
     */
    @SerializedName("properties")
    private final Map<String, String> properties;

    /**
     * String fields default to empty text, type to 0, and properties to a new empty LinkedHashMap,
     * which keeps entries in insertion order when iterated.
     */
    public EventLogModel() {
        this.eventId = "";
        this.created = "";
        this.message = "";
        this.type = 0;
        this.appFamily = "";
        this.appName = "";
        this.appVersion = "";
        this.deviceId = "";
        this.deviceModel = "";
        this.platformType = "";
        this.osVersion = "";
        this.host = "";
        this.connectionType = "";
        this.exception = "";
        this.properties = new LinkedHashMap<>();
    }

    public EventLogModel(String eventId, String created, String message, int type, String appFamily, String appName, String appVersion, String deviceId, String deviceModel, String platformType, String osVersion, String host, String connectionType, String exception, Map<String, String> properties) {
        this.eventId = eventId;
        this.created = created;
        this.message = message;
        this.type = type;
        this.appFamily = appFamily;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.platformType = platformType;
        this.osVersion = osVersion;
        this.host = host;
        this.connectionType = connectionType;
        this.exception = exception;
        // Keeps a reference to the caller's map rather than a copy, so later changes to that map
        // also change this model.
        this.properties = properties;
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

    public final String getConnectionType() {
        return this.connectionType;
    }

    public final String getCreated() {
        return this.created;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getException() {
        return this.exception;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getPlatformType() {
        return this.platformType;
    }

    /**
     * Returns the stored map itself, so entries added through it change what this model holds.
     */
    public final Map<String, String> getProperties() {
        return this.properties;
    }

    public final int getType() {
        return this.type;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
