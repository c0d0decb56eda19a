/*
 * Lists the thirteen date operators with their JSON strings, which come in two styles: capitalized
 * names such as "InQuarter" and "Between", and two underscore-prefixed lower-case names,
 * "_greaterequal" and "_lessequal". Companion.fromRaw and Companion.values convert between
 * constants and those strings. The nested deserializer resolves a string with fromRaw and falls
 * back to IN_QUARTER, the same value DateFilterRuntimeItemCdl starts with. toText returns the
 * constant name.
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

public enum DateOptionOperator {
    @SerializedName("InQuarter")
    IN_QUARTER("InQuarter"),
    @SerializedName("DayToDate")
    DAY_TO_DATE("DayToDate"),
    @SerializedName("InDay")
    IN_DAY("InDay"),
    @SerializedName("InYear")
    IN_YEAR("InYear"),
    @SerializedName("InMonth")
    IN_MONTH("InMonth"),
    @SerializedName("InFullWeek")
    IN_FULL_WEEK("InFullWeek"),
    @SerializedName("FullWeekToDate")
    FULL_WEEK_TO_DATE("FullWeekToDate"),
    @SerializedName("MonthToDate")
    MONTH_TO_DATE("MonthToDate"),
    @SerializedName("QuarterToDate")
    QUARTER_TO_DATE("QuarterToDate"),
    @SerializedName("YearToDate")
    YEAR_TO_DATE("YearToDate"),
    @SerializedName("Between")
    BETWEEN("Between"),
    /**
     * The raw value keeps the leading underscore, so fromRaw("greaterequal") finds no constant.
     */
    @SerializedName("_greaterequal")
    GREATER_EQUAL("_greaterequal"),
    @SerializedName("_lessequal")
    LESS_EQUAL("_lessequal");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    private DateOptionOperator(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * GREATER_EQUAL.toText() is "GREATER_EQUAL", not "_greaterequal", so feeding it back to
     * fromRaw returns null.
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
         * Returns the first constant whose raw string equals str exactly, or null. "InDay"
         * resolves to IN_DAY, the third constant; "inday" is compared against all thirteen and
         * gives null.
         */
        public final DateOptionOperator fromRaw(String str) {
            Object object;
            Intrinsics.checkNotNullParameter(str, "raw");
            DateOptionOperator[] values = DateOptionOperator.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    object = null;
                    break;
                }
                object = values[i];
                if (Intrinsics.areEqual(((DateOptionOperator) object).getRaw(), str)) {
                    break;
                }
                i++;
            }
            return (DateOptionOperator) object;
        }

        /**
         * A new list of the thirteen raw strings in declaration order, "InQuarter" first and
         * "_lessequal" last.
         */
        public final List<String> values() {
            DateOptionOperator[] values = DateOptionOperator.values();
            Collection arrayList = new ArrayList(values.length);
            for (DateOptionOperator raw : values) {
                arrayList.add(raw.getRaw());
            }
            return (List) arrayList;
        }
    }

    /**
     * Any string outside the thirteen raw values, or a Java null element, parses as IN_QUARTER
     * rather than failing; only an element that cannot be read as a string ends in the rethrow
     * below.
     */
    public static final class DateOptionOperatorEnumDeserializer implements JsonDeserializer<DateOptionOperator> {
        @Override
        public DateOptionOperator deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            DateOptionOperator fromRaw;
            DateOptionOperator dateOptionOperator = DateOptionOperator.IN_QUARTER;
            try {
                String raw = jsonElement == null ? null : jsonElement.getAsString();
                if (raw == null) {
                    return dateOptionOperator;
                }
                fromRaw = DateOptionOperator.Companion.fromRaw(raw);
                if (fromRaw != null) {
                    return fromRaw;
                }
                return dateOptionOperator;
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
