/*
 * Maps the bar-state strings "high", "medium" and "low" to enum constants and back. Each constant
 * keeps its wire string in raw, and raw matches its @SerializedName, so Gson's default enum
 * handling and Companion.fromRaw use the same spelling. Companion finds a constant by its raw
 * string and lists every raw string. The nested deserializer uses fromRaw to turn a JSON element
 * into a constant, maps null or unrecognized input to HIGH, and logs a failure before rethrowing
 * it.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

public enum RalvoRiaResponseBarStateType {

    @SerializedName("high")
    HIGH("high"),

    @SerializedName("medium")
    MEDIUM("medium"),

    @SerializedName("low")
    LOW("low");

    public static final Companion Companion = new Companion();
    private final String raw;

    RalvoRiaResponseBarStateType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the enum's default name, not raw: HIGH.toText() gives "HIGH" while getRaw() gives
     * "high".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The match is exact and case-sensitive and runs in declaration order. "High" or null
         * matches nothing, so the method returns null instead of throwing.
         */
        public final RalvoRiaResponseBarStateType fromRaw(String tryRaw) {
            for (RalvoRiaResponseBarStateType type : RalvoRiaResponseBarStateType.values()) {
                if (type.getRaw().equals(tryRaw)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Builds a new list of raw strings on each call, in declaration order: ["high", "medium",
         * "low"].
         */
        public final List<String> values() {
            RalvoRiaResponseBarStateType[] types = RalvoRiaResponseBarStateType.values();
            List<String> list = new ArrayList<>(types.length);
            for (RalvoRiaResponseBarStateType type : types) {
                list.add(type.getRaw());
            }
            return list;
        }
    }

    public static final class RalvoRiaResponseBarStateTypeEnumDeserializer
            implements JsonDeserializer<RalvoRiaResponseBarStateType> {

        @Override
        public RalvoRiaResponseBarStateType deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
        ) {

            try {
                String raw = json == null ? null : json.getAsString();
                // Missing or unknown values fall back to HIGH
                if (raw == null) {
                    return HIGH;
                }
                RalvoRiaResponseBarStateType type = RalvoRiaResponseBarStateType.Companion.fromRaw(raw);
                return type == null ? HIGH : type;
            } catch (Exception exc) {
                // getAsString throws for elements that are not a single primitive, such as a JSON
                // object. The element text goes into the message and the same exception is
                // rethrown, so callers still see the failure even when logging is skipped before
                // the app context is initialized.
                String message = "Deserializer Enum Fail: " + (json != null ? json.toString() : null);
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exc);
                }
                throw exc;
            }
        }
    }
}
