/*
 * Names the seven item kinds (date, value, email, link, currency, comment and bar) as enum
 * constants, each with a raw wire string equal to its @SerializedName. Companion finds a constant
 * by raw string and lists all raw strings. The nested Gson deserializer uses fromRaw and maps
 * missing or unmatched input to DATE, which is also the default type in both item classes. When
 * reading fails, it logs the element and rethrows.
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

public enum RalvoRiaResponseItemType {

    @SerializedName("date")
    DATE("date"),

    @SerializedName("value")
    VALUE("value"),

    @SerializedName("email")
    EMAIL("email"),

    @SerializedName("link")
    LINK("link"),

    @SerializedName("currency")
    CURRENCY("currency"),

    @SerializedName("comment")
    COMMENT("comment"),

    @SerializedName("bar")
    BAR("bar");

    public static final Companion Companion = new Companion();
    private final String raw;

    RalvoRiaResponseItemType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the constant's name: CURRENCY.toText() is "CURRENCY", while getRaw() is "currency".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * A linear, case-sensitive search. "Email" or null finds nothing and returns null, and the
         * deserializer turns that null into DATE.
         */
        public final RalvoRiaResponseItemType fromRaw(String tryRaw) {
            for (RalvoRiaResponseItemType type : RalvoRiaResponseItemType.values()) {
                if (type.getRaw().equals(tryRaw)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns a fresh list of the seven raw strings in declaration order, starting "date",
         * "value", "email".
         */
        public final List<String> values() {
            RalvoRiaResponseItemType[] types = RalvoRiaResponseItemType.values();
            List<String> list = new ArrayList<>(types.length);
            for (RalvoRiaResponseItemType type : types) {
                list.add(type.getRaw());
            }
            return list;
        }
    }

    public static final class RalvoRiaResponseItemTypeEnumDeserializer
            implements JsonDeserializer<RalvoRiaResponseItemType> {

        @Override
        public RalvoRiaResponseItemType deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
        ) {

            try {
                String raw = json == null ? null : json.getAsString();
                // Missing or unknown values fall back to DATE
                if (raw == null) {
                    return DATE;
                }
                RalvoRiaResponseItemType type = RalvoRiaResponseItemType.Companion.fromRaw(raw);
                return type == null ? DATE : type;
            } catch (Exception exc) {
                // A non-primitive element such as an array with several entries makes getAsString
                // throw. The message carries the element text, and logging waits on
                // AppContextHolder.initialized, but the original exception is always rethrown.
                String message = "Deserializer Enum Fail: " + (json != null ? json.toString() : null);
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exc);
                }
                throw exc;
            }
        }
    }
}
