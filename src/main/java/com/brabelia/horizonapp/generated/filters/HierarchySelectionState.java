/*
 * Defines three selection states, each carrying a lowercase raw string that matches its serialized
 * name. Companion.fromRaw maps a raw string back to a constant by linear search, and
 * Companion.values lists the raw strings in declaration order.
 * HierarchySelectionStateEnumDeserializer uses fromRaw to turn a JSON element into a state, and
 * substitutes EMPTY when the element is null or its text matches nothing.
 */
package com.brabelia.horizonapp.generated.filters;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.data.LogHelper;

public enum HierarchySelectionState {
    @SerializedName("empty")
    EMPTY("empty"),

    @SerializedName("partial")
    PARTIAL("partial"),

    @SerializedName("full")
    FULL("full");

    private final String raw;
    public static final Companion Companion = new Companion();

    private HierarchySelectionState(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name, not the raw value: PARTIAL.toText() gives "PARTIAL" while
     * getRaw() gives "partial".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive, so "Full" returns null. A null argument also
         * returns null, because no constant has a null raw value.
         */
        public final HierarchySelectionState fromRaw(String raw) {
            HierarchySelectionState[] states = HierarchySelectionState.values();
            int length = states.length;

            HierarchySelectionState state;
            for (int i = 0; i < length; ++i) {
                state = states[i];
                if (Objects.equals(state.getRaw(), raw)) {
                    return state;
                }
            }

            state = null;
            return state;
        }

        /**
         * For this enum the list is empty, partial and full, in that order.
         */
        public final List<String> values() {
            HierarchySelectionState[] states = HierarchySelectionState.values();
            ArrayList<String> list = new ArrayList<>(states.length);
            int length = states.length;

            for (int i = 0; i < length; ++i) {
                HierarchySelectionState state = states[i];
                list.add(state.getRaw());
            }

            return list;
        }
    }

    public static final class HierarchySelectionStateEnumDeserializer implements JsonDeserializer<HierarchySelectionState> {
        // Missing or unrecognised values fall back to EMPTY.
        @Override
        public HierarchySelectionState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return HierarchySelectionState.EMPTY;
                } else {
                    HierarchySelectionState state = HierarchySelectionState.Companion.fromRaw(raw);
                    return state == null ? HierarchySelectionState.EMPTY : state;
                }
            } catch (Exception e) {
                // Reached when getAsString throws, as it does for a JSON object. The failure is
                // logged only when AppContextHolder.initialized is true, then rethrown, so the
                // EMPTY fallback covers only null and unmatched text.
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
