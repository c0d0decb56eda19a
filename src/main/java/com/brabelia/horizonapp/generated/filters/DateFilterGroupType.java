/*
 * Lists the date grouping choices, each with the exact string it uses in JSON. Plain Gson mapping
 * goes through the @SerializedName values. The nested deserializer instead maps a string through
 * Companion.fromRaw and falls back to DAYS for a missing or unknown value. Companion.values lists
 * the raw strings in declaration order, and toText gives the constant name rather than the raw
 * string.
 */
package com.brabelia.horizonapp.generated.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

import kotlin.jvm.internal.Intrinsics;

public enum DateFilterGroupType {
    @SerializedName("days")
    DAYS("days"),
    @SerializedName("weeks")
    WEEKS("weeks"),
    @SerializedName("months")
    MONTHS("months"),
    @SerializedName("quarters")
    QUARTERS("quarters"),
    @SerializedName("years")
    YEARS("years"),
    @SerializedName("user")
    USER("user"),
    @SerializedName("custom")
    CUSTOM("custom"),
    @SerializedName("quick")
    QUICK("quick");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    private DateFilterGroupType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Enum toString returns the constant name, so WEEKS.toText() is "WEEKS" while getRaw() is
     * "weeks".
     */
    public final String toText() {
        String sb = toString();
        return sb;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose raw string equals
         * str exactly, or null when none does. The match is case-sensitive: fromRaw("weeks")
         * yields WEEKS, but fromRaw("Weeks") runs past all eight constants and yields null.
         */
        public final DateFilterGroupType fromRaw(String str) {
            Object object;
            Intrinsics.checkNotNullParameter(str, "raw");
            DateFilterGroupType[] values = DateFilterGroupType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    object = null;
                    break;
                }
                object = values[i];
                if (Intrinsics.areEqual(((DateFilterGroupType) object).getRaw(), str)) {
                    break;
                }
                i++;
            }
            return (DateFilterGroupType) object;
        }

        /**
         * Unlike the enum's static values(), this returns the raw strings, from "days" to "quick",
         * in a new list on each call.
         */
        public final List<String> values() {
            DateFilterGroupType[] values = DateFilterGroupType.values();
            Collection arrayList = new ArrayList(values.length);
            for (DateFilterGroupType raw : values) {
                arrayList.add(raw.getRaw());
            }
            return (List) arrayList;
        }
    }

    /**
     * Never returns null: a Java null element or an unmatched string gives DAYS, so only a failure
     * while reading the element makes the parse fail.
     */
    public static final class DateFilterGroupTypeEnumDeserializer implements JsonDeserializer<DateFilterGroupType> {
        @Override
        public DateFilterGroupType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            DateFilterGroupType fromRaw;
            DateFilterGroupType dateFilterGroupType = DateFilterGroupType.DAYS;
            try {
                // Gson's getAsString throws for an element it cannot read as a string, such as a
                // JSON object, and that sends control to the catch below.
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                if (raw == null) {
                    return dateFilterGroupType;
                }
                fromRaw = DateFilterGroupType.Companion.fromRaw(raw);
                if (fromRaw != null) {
                    return fromRaw;
                }
                return dateFilterGroupType;
            } catch (Exception e) {
                String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", jsonElement);
                Intrinsics.checkNotNullParameter(message, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
