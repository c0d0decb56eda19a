/*
 * Names the platform core's preference keys as an enum whose only constant is DUMMY_KEY; its raw
 * string is also the Gson serialized name. Companion.fromRaw matches raw strings exactly, and the
 * nested deserializer falls back to DUMMY_KEY for a null element or any unmatched string.
 */
package com.fenlanor.platform.generated.core;

import app.data.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public enum PlatformCorePrefKey {
    @SerializedName("DUMMY_KEY") DUMMY_KEY("DUMMY_KEY");

    public static final PlatformCorePrefKey.Companion Companion = new PlatformCorePrefKey.Companion();

    private final String raw;

    private PlatformCorePrefKey(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final String toText() {
        // Gives the same text as getRaw here, because the constant name and the raw value are both
        // DUMMY_KEY.
        return this.toString();
    }

    public static final class PlatformCorePrefKeyEnumDeserializer implements JsonDeserializer<PlatformCorePrefKey> {
        @Override
        public PlatformCorePrefKey deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            try {
                String value;
                if (element == null) {
                    value = null;
                } else {
                    value = element.getAsString();
                }

                if (value == null) {
                    // With only one constant, every deserialization that doesn't throw returns
                    // DUMMY_KEY.
                    return PlatformCorePrefKey.DUMMY_KEY;
                } else {
                    String raw = value;
                    PlatformCorePrefKey key = PlatformCorePrefKey.Companion.fromRaw(raw);
                    if (key == null) {
                        key = PlatformCorePrefKey.DUMMY_KEY;
                    }

                    return key;
                }
            } catch (Exception exception) {
                String message = "Deserializer Enum Fail: " + (element != null ? element.toString() : null);
                // The failure is logged only when the app context is initialized, and then it is
                // rethrown to Gson.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final PlatformCorePrefKey fromRaw(String raw) {
            PlatformCorePrefKey[] data = PlatformCorePrefKey.values();

            for (int i = 0; i < data.length; ++i) {
                PlatformCorePrefKey item = data[i];
                // Matching is case-sensitive, so dummy_key returns null; a new constant added to
                // the enum becomes matchable here with no other change.
                if (item.getRaw().equals(raw)) {
                    return item;
                }
            }

            return null;
        }

        public final List<String> values() {
            PlatformCorePrefKey[] data = PlatformCorePrefKey.values();
            // With the single constant, this is always the one-element list [DUMMY_KEY].
            ArrayList<String> list = new ArrayList<>(data.length);
            for (PlatformCorePrefKey item : data) {
                list.add(item.getRaw());
            }

            return list;
        }
    }
}
