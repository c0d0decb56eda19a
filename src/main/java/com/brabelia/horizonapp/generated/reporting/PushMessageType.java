/*
 * Maps the two message-type strings to enum constants and back. @SerializedName gives Gson the
 * same text as each raw field. The nested deserializer, once registered with Gson, turns null or
 * unrecognised strings into AM_CASE instead of null. Companion looks up a constant by its raw text
 * and lists every raw text in declaration order.
 */
package com.brabelia.horizonapp.generated.reporting;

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

public enum PushMessageType {

    @SerializedName("actionmanagement.case")
    AM_CASE("actionmanagement.case"),

    @SerializedName("studio.inbox")
    STUDIO_INBOX("studio.inbox");

    private final String raw;

    PushMessageType(final String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return raw;
    }

    /**
     * Returns the constant name, such as "AM_CASE", not the raw text "actionmanagement.case".
     */
    public final String toText() {
        return toString();
    }

    /**
     * Gson's default enum handling yields null for unknown text, so this class must be registered
     * for the AM_CASE fallback to apply.
     */
    public static final class PushMessageTypeEnumDeserializer implements JsonDeserializer<PushMessageType> {
        @Override
        public PushMessageType deserialize(final JsonElement json, final Type typeOfT,
                                           final JsonDeserializationContext context) {
            try {
                String rawValue = json == null ? null : json.getAsString();
                // Missing or unknown values fall back to AM_CASE
                if (rawValue == null) {
                    return AM_CASE;
                }
                // Companion here resolves to the static field, so this is an instance call on the
                // singleton.
                PushMessageType fromRaw = Companion.fromRaw(rawValue);
                return fromRaw == null ? AM_CASE : fromRaw;
            } catch (Exception ex) {
                // Non-string JSON, such as an object, makes getAsString throw. The failure is
                // logged only after AppContextHolder is initialised and is always rethrown, so
                // Gson still sees the error.
                final String message = Intrinsics.stringPlus("Deserializer Enum Fail: ", json == null ? null : json.toString());
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", ex);
                }
                throw ex;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans in declaration order with an exact, null-safe comparison, so "Studio.Inbox" or
         * null gives null.
         */
        public final PushMessageType fromRaw(final String raw) {
            for (PushMessageType value : PushMessageType.values()) {
                if (Intrinsics.areEqual(value.getRaw(), raw)) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Builds a new list of raw texts, here ["actionmanagement.case", "studio.inbox"].
         */
        public final List<String> values() {
            PushMessageType[] entries = PushMessageType.values();
            ArrayList<String> values = new ArrayList<>(entries.length);
            for (PushMessageType entry : entries) {
                values.add(entry.getRaw());
            }
            return values;
        }
    }

    public static final Companion Companion = new Companion();
}
