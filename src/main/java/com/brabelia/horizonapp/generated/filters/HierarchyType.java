/*
 * Defines the two hierarchy kinds, individual and group, each holding a raw string that matches
 * its serialized name. Companion.fromRaw scans the constants for an exact raw match, and
 * Companion.values returns the raw strings in declaration order. HierarchyTypeEnumDeserializer
 * converts a JSON element through fromRaw and answers INDIVIDUAL for a null element or for text
 * that matches neither constant.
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

public enum HierarchyType {
    @SerializedName("individual")
    INDIVIDUAL("individual"),

    @SerializedName("group")
    GROUP("group");

    private final String raw;
    public static final Companion Companion = new Companion();

    private HierarchyType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Gives the enum name, so GROUP.toText() is "GROUP" although its raw value is "group".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * An input such as "Group" or null finds no match and returns null. The deserializer turns
         * that null into INDIVIDUAL, while other callers must check for it.
         */
        public final HierarchyType fromRaw(String raw) {
            HierarchyType[] types = HierarchyType.values();
            int length = types.length;

            HierarchyType type;
            for (int i = 0; i < length; ++i) {
                type = types[i];
                if (Objects.equals(type.getRaw(), raw)) {
                    return type;
                }
            }

            type = null;
            return type;
        }

        /**
         * Always two entries here: individual, then group.
         */
        public final List<String> values() {
            HierarchyType[] types = HierarchyType.values();
            ArrayList<String> list = new ArrayList<>(types.length);
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                HierarchyType type = types[i];
                list.add(type.getRaw());
            }

            return list;
        }
    }

    public static final class HierarchyTypeEnumDeserializer implements JsonDeserializer<HierarchyType> {
        // Missing or unrecognised values fall back to INDIVIDUAL.
        @Override
        public HierarchyType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String raw = json == null ? null : json.getAsString();
                if (raw == null) {
                    return HierarchyType.INDIVIDUAL;
                } else {
                    HierarchyType type = HierarchyType.Companion.fromRaw(raw);
                    return type == null ? HierarchyType.INDIVIDUAL : type;
                }
            } catch (Exception e) {
                // Runs when getAsString throws, as it does for a JSON object or an array of
                // several elements. The error is logged only if AppContextHolder.initialized is
                // true, and the exception is rethrown instead of falling back.
                String message = "Deserializer Enum Fail: " + (json == null ? null : json.toString());
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", e);
                }
                throw e;
            }
        }
    }
}
