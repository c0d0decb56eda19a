/*
 * Maps two states, NORMAL and READ, to the integers 0 and 1 and back. Each constant stores its
 * number in raw, and Companion.fromRaw finds a constant by that number with a linear scan. The
 * nested deserializer reads a JSON number through fromRaw and falls back to NORMAL for a null
 * element or a number with no matching constant.
 */
package com.brabelia.horizonapp.generated.sync;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.LogHelper;

public enum InboxMessageState {
    @SerializedName("0")
    NORMAL(0),
    @SerializedName("1")
    READ(1);

    public static final InboxMessageState.Companion Companion = new InboxMessageState.Companion(null);

    private final int raw;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null, not NORMAL, when no constant matches. For example, fromRaw(1) gives READ
         * and fromRaw(2) gives null, so callers must check the result before using it.
         */
        public final InboxMessageState fromRaw(int raw) {
            InboxMessageState found;
            InboxMessageState[] states = InboxMessageState.values();
            int length = states.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                InboxMessageState candidate = states[index];
                if (candidate.raw == raw) {
                    found = candidate;
                    break;
                }
                index++;
            }
            return found;
        }

        /**
         * Unlike the enum's own values(), which returns the constants, this returns a fresh list
         * of raw numbers in declaration order, here [0, 1].
         */
        public final List<Integer> values() {
            InboxMessageState[] states = InboxMessageState.values();
            ArrayList<Integer> rawValues = new ArrayList<>(states.length);
            for (InboxMessageState state : states) {
                rawValues.add(Integer.valueOf(state.raw));
            }
            return rawValues;
        }
    }

    public static final class InboxMessageStateEnumDeserializer implements JsonDeserializer<InboxMessageState> {
        @Override
        public InboxMessageState deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // getAsInt throws for an element that cannot be read as an int, such as an object
                // or non-numeric text, and that lands in the catch below.
                Integer rawValue = json == null ? null : Integer.valueOf(json.getAsInt());
                if (rawValue == null) {
                    return InboxMessageState.NORMAL;
                }
                // Unknown numbers map to NORMAL rather than failing. For example, a raw 7 finds no
                // constant, fromRaw returns null, and the method returns NORMAL.
                InboxMessageState state = InboxMessageState.Companion.fromRaw(rawValue.intValue());
                if (state == null) {
                    return InboxMessageState.NORMAL;
                }
                return state;
            } catch (Exception e) {
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                // Logging happens only when AppContextHolder.initialized is true. In either case
                // the same exception is rethrown, so the caller still sees the failure.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }

    public final int getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant's name, such as "READ", not its raw number. Use getRaw for the number.
     */
    public final String toText() {
        return toString();
    }

    private InboxMessageState(int raw) {
        this.raw = raw;
    }
}
