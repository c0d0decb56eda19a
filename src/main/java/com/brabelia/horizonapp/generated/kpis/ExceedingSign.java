/*
 * Defines the three sign values a KPI config can carry, each tied to a lowercase raw string that
 * serves both as its JSON name through @SerializedName and as the lookup key of fromRaw. The
 * nested Gson deserializer maps incoming strings to constants through Companion.fromRaw and falls
 * back to UNKNOWN when the string is missing or unmatched. Companion.values lists every raw string
 * in declaration order.
 */
package com.brabelia.horizonapp.generated.kpis;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.data.LogHelper;

public enum ExceedingSign {

    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("positive") POSITIVE("positive"),
    @SerializedName("negative") NEGATIVE("negative");


    public static final Companion Companion = new Companion(null);

    private final String raw;

    private ExceedingSign(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the enum name, such as "POSITIVE", and not the raw "positive", because the enum does
     * not override toString.
     */
    public final String toText() {
        return toString();
    }

    public static final class ExceedingSignEnumDeserializer implements JsonDeserializer<ExceedingSign> {
        @Override
        public ExceedingSign deserialize(JsonElement json, Type enumType, JsonDeserializationContext context) {
            try {
                // raw is null only when json itself is null; an element that getAsString cannot
                // read throws and goes to the catch below.
                String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return ExceedingSign.UNKNOWN;
                }
                // Matching is exact and case-sensitive, so "Positive" and "zero" both fall back to
                // UNKNOWN.
                ExceedingSign localExceedingSign = ExceedingSign.Companion.fromRaw(raw);
                if (localExceedingSign == null) {
                    return ExceedingSign.UNKNOWN;
                } else {
                    return localExceedingSign;
                }
            } catch(Exception e) {
                String message = Intrinsics.stringPlus(
                        "Deserializer Enum Fail: ",
                        json == null ? null : json.toString()
                );

                Intrinsics.checkNotNullParameter(message, "message");
                // Logging is skipped until the app context is set up, but the exception is
                // rethrown either way.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }

                throw e;
            }
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ExceedingSign fromRaw(String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            // This is a linear scan: the first constant whose raw equals the argument wins, and
            // null comes back when none match.
            for (ExceedingSign localExceedingSign : ExceedingSign.values()) {
                if (Intrinsics.areEqual(localExceedingSign.getRaw(), raw)) {
                    return localExceedingSign;
                }
            }
            return null;
        }

        public final List<String> values() {
            // Builds a new list on each call, in declaration order: ["unknown", "positive",
            // "negative"].
            ExceedingSign[] signs = ExceedingSign.values();
            ArrayList<String> list = new ArrayList<>(signs.length);
            for (ExceedingSign e : signs) {
                list.add(e.getRaw());
            }
            return list;
        }
    }
}
