/*
 * Lists the keys of the device preference entries, each tied to a raw string read from and written
 * to JSON. The nested deserializer maps a JSON value to a key through Companion.fromRaw and falls
 * back to SERVER_URL for a null or unknown value; if reading the value throws, it logs the error
 * and rethrows. Companion.values yields the raw strings in declaration order. For the three
 * deep-link keys, the raw string differs from the constant name, so code must pick getRaw or
 * toText with care.
 */
package com.brabelia.horizonapp.generated.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

import kotlin.jvm.internal.Intrinsics;

public enum DevicePrefKey {
    
    @SerializedName("SERVER_URL")
    SERVER_URL("SERVER_URL"),
    
    @SerializedName("AUTH_INFO")
    AUTH_INFO("AUTH_INFO"),
    
    @SerializedName("USER_INSTALL_ID")
    USER_INSTALL_ID("USER_INSTALL_ID"),
    
    @SerializedName("DEVICE_TOKEN")
    DEVICE_TOKEN("DEVICE_TOKEN"),
    
    @SerializedName("PUSH_TOKEN")
    PUSH_TOKEN("PUSH_TOKEN"),
    
    @SerializedName("PREV_USER_INFO")
    PREV_USER_INFO("PREV_USER_INFO"),
    
    @SerializedName("NOTIFICATION_REMINDER_COUNTER")
    NOTIFICATION_REMINDER_COUNTER("NOTIFICATION_REMINDER_COUNTER"),
    
    @SerializedName("LAST_NOTIFICATION_REMINDER_DATE")
    LAST_NOTIFICATION_REMINDER_DATE("LAST_NOTIFICATION_REMINDER_DATE"),
    
    @SerializedName("ONBOARDING_MENU_SWIPE")
    ONBOARDING_MENU_SWIPE("ONBOARDING_MENU_SWIPE"),
    
    @SerializedName("LAST_CUSTOM_URL")
    LAST_CUSTOM_URL("LAST_CUSTOM_URL"),
    
    @SerializedName("SSO_INFO")
    SSO_INFO("SSO_INFO"),
    
    /**
     * The constant name has an underscore that the raw string lacks: getRaw gives
     * "DEEPLINK_SHARE_HOST" while toText gives "DEEP_LINK_SHARE_HOST", and only the first is found
     * by fromRaw.
     */
    @SerializedName("DEEPLINK_SHARE_HOST")
    DEEP_LINK_SHARE_HOST("DEEPLINK_SHARE_HOST"),
    
    @SerializedName("DEEPLINK_SHARE_DASHBOARD")
    DEEP_LINK_SHARE_DASHBOARD("DEEPLINK_SHARE_DASHBOARD"),
    
    @SerializedName("DEEPLINK_SHARE_PAGE")
    DEEP_LINK_SHARE_PAGE("DEEPLINK_SHARE_PAGE");

    /**
     * The text that fromRaw compares exactly and case-sensitively, and the text that
     * Companion.values returns.
     */
    private final String raw;

    public static final class DevicePrefKeyEnumDeserializer implements JsonDeserializer<DevicePrefKey> {
        @Override
        public DevicePrefKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                // A null json yields a null raw and returns SERVER_URL directly.
                if (raw == null) return SERVER_URL;

                DevicePrefKey value = DevicePrefKey.Companion.fromRaw(raw);
                // An unmatched string, including a constant name such as "DEEP_LINK_SHARE_PAGE",
                // comes back as SERVER_URL rather than null.
                return value == null ? SERVER_URL : value;
            } catch (Exception e) {
                // Puts the offending JSON text after the fixed prefix so the log shows which value
                // could not be read.
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json != null ? json.toString() : null);
                Intrinsics.checkNotNullParameter(message, "message");
                // Logs only once the application context is initialized, then rethrows so
                // deserialization still fails for the caller.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }

    public final String getRaw() {
        return raw;
    }

    DevicePrefKey(String value ) {
        this.raw = value;
    }
    /**
     * Returns the enum name, which for DEEP_LINK_SHARE_HOST, DEEP_LINK_SHARE_DASHBOARD and
     * DEEP_LINK_SHARE_PAGE differs from getRaw.
     */
    public final String toText() {
        return toString();
    }
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan in declaration order that returns the first key whose raw matches exactly,
         * or null when none matches; passing null throws before the scan.
         */
        public final DevicePrefKey fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            DevicePrefKey obj = null;
            for (DevicePrefKey devicePrefKey : DevicePrefKey.values()) {
                if (Intrinsics.areEqual(devicePrefKey.getRaw(), raw)) {
                    obj = devicePrefKey;
                    break;
                }
            }
            return obj;
        }

        /**
         * Collects the fourteen raw strings in declaration order into a list sized to the constant
         * count.
         */
        public final List<String> values() {
            DevicePrefKey[] values = DevicePrefKey.values();
            ArrayList<String> arrayList = new ArrayList<>(values.length);
            for (DevicePrefKey devicePrefKey : values) {
                arrayList.add(devicePrefKey.getRaw());
            }
            return arrayList;
        }
    }
}
