/*
 * Lists the widget sizes, each paired with the raw string used in JSON. Companion.fromRaw finds a
 * size by exact string match and returns null when none matches. The nested deserializer uses
 * fromRaw and turns a null element, a null string or an unmatched string into UNKNOWN. It logs and
 * rethrows only when reading the element as a string fails.
 */
package com.brabelia.horizonapp.generated.widgets;

import app.data.LogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

public enum WidgetSize {
    @SerializedName("unknown")
    UNKNOWN("unknown"),
    @SerializedName("small")
    SMALL("small"),
    @SerializedName("medium")
    MEDIUM("medium"),
    @SerializedName("large")
    LARGE("large"),
    @SerializedName("halfwidth")
    HALFWIDTH("halfwidth");
    
    public static final Companion Companion = new Companion(null);
    private final String raw;

    WidgetSize(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name, for example "HALFWIDTH", not the raw "halfwidth" that getRaw
     * gives.
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear, case-sensitive scan: "Large" matches nothing and yields null.
         */
        public final WidgetSize fromRaw(String raw) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
            for (WidgetSize widgetSize : WidgetSize.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(widgetSize.getRaw(), raw)) {
                    return widgetSize;
                }
            }
            return null;
        }

        /**
         * Returns the raw strings in declaration order, starting with "unknown".
         */
        public final List<String> values() {
            WidgetSize[] values = WidgetSize.values();
            ArrayList<String> raws = new ArrayList<>(values.length);
            for (WidgetSize widgetSize : values) {
                raws.add(widgetSize.getRaw());
            }
            return raws;
        }
    }

    public static final class WidgetSizeEnumDeserializer implements JsonDeserializer<WidgetSize> {
        @Override
        public WidgetSize deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            try {
                String asString = jsonElement == null ? null : jsonElement.getAsString();
                if (asString == null) {
                    return WidgetSize.UNKNOWN;
                }
                // A string such as "huge" makes fromRaw return null, and the line below maps it to
                // UNKNOWN.
                WidgetSize widgetSize = WidgetSize.Companion.fromRaw(asString);
                return widgetSize == null ? WidgetSize.UNKNOWN : widgetSize;
            } catch (Exception e) {
                String stringPlus = kotlin.jvm.internal.Intrinsics.stringPlus("Deserializer Enum Fail: ", jsonElement == null ? null : jsonElement.toString());
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringPlus, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', stringPlus, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
