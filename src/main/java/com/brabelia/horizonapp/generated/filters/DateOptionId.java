/*
 * Lists the sixteen date option ids, each with the exact string it uses in JSON. Most of those
 * strings are lower case and run together; BETWEEN alone uses the capitalized "Between".
 * Companion.fromRaw maps a string back to a constant and Companion.values lists the raw strings.
 * The nested deserializer uses fromRaw, so a missing or unknown value becomes TODAY instead of
 * failing. toText returns the constant name, not the raw string.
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

public enum DateOptionId {
    @SerializedName("today")
    TODAY("today"),
    @SerializedName("yesterday")
    YESTERDAY("yesterday"),
    @SerializedName("previousdays")
    PREVIOUS_DAYS("previousdays"),
    @SerializedName("calendarweek")
    CALENDAR_WEEK("calendarweek"),
    @SerializedName("currentweek")
    CURRENT_WEEK("currentweek"),
    @SerializedName("previousweeks")
    PREVIOUS_WEEKS("previousweeks"),
    @SerializedName("calendarmonth")
    CALENDAR_MONTH("calendarmonth"),
    @SerializedName("currentmonth")
    CURRENT_MONTH("currentmonth"),
    @SerializedName("previousmonths")
    PREVIOUS_MONTHS("previousmonths"),
    @SerializedName("calendarquarter")
    CALENDAR_QUARTER("calendarquarter"),
    @SerializedName("currentquarter")
    CURRENT_QUARTER("currentquarter"),
    @SerializedName("previousquarters")
    PREVIOUS_QUARTERS("previousquarters"),
    @SerializedName("calendaryear")
    CALENDAR_YEAR("calendaryear"),
    @SerializedName("currentyear")
    CURRENT_YEAR("currentyear"),
    @SerializedName("previousyears")
    PREVIOUS_YEARS("previousyears"),
    /**
     * The only raw value starting with a capital letter; because matching is exact, "between" does
     * not resolve to this constant.
     */
    @SerializedName("Between")
    BETWEEN("Between");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    private DateOptionId(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * PREVIOUS_DAYS.toText() gives "PREVIOUS_DAYS", whereas its raw string is "previousdays", so
     * feeding toText output to fromRaw returns null.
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
         * Linear, case-sensitive search in declaration order that returns null when nothing
         * matches. For example, "calendarweek" stops at the fourth constant, CALENDAR_WEEK, while
         * "calendar_week" is compared with all sixteen and gives null.
         */
        public final DateOptionId fromRaw(String str) {
            Object object;
            Intrinsics.checkNotNullParameter(str, "raw");
            DateOptionId[] values = DateOptionId.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    object = null;
                    break;
                }
                object = values[i];
                if (Intrinsics.areEqual(((DateOptionId) object).getRaw(), str)) {
                    break;
                }
                i++;
            }
            return (DateOptionId) object;
        }

        /**
         * Builds a new list sized to the constant count, running from "today" to "Between".
         */
        public final List<String> values() {
            DateOptionId[] values = DateOptionId.values();
            Collection arrayList = new ArrayList(values.length);
            for (DateOptionId raw : values) {
                arrayList.add(raw.getRaw());
            }
            return (List) arrayList;
        }
    }

    /**
     * Never returns null: a Java null element or an unmatched string both give TODAY, and only a
     * failure while reading or matching the element reaches the catch.
     */
    public static final class DateOptionIdEnumDeserializer implements JsonDeserializer<DateOptionId> {
        @Override
        public DateOptionId deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            DateOptionId fromRaw;
            DateOptionId dateOptionId = DateOptionId.TODAY;
            try {
                // getAsString throws for an element Gson cannot read as a string, such as a JSON
                // object; that case is handled by the catch.
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                if (raw == null) {
                    return dateOptionId;
                }
                fromRaw = DateOptionId.Companion.fromRaw(raw);
                if (fromRaw != null) {
                    return fromRaw;
                }
                return dateOptionId;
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
