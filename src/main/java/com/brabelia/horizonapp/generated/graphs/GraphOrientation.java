package com.brabelia.horizonapp.generated.graphs;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import app.data.LogHelper;

import mf.b_2;

/**
 * Declaration order sets the order of Companion.values(), e.g. ["unknown", "vertical",
 * "horizontal"].
 */
public enum GraphOrientation {
    @b_2(value = "unknown") UNKNOWN("unknown"),
    @b_2(value = "vertical") VERTICAL("vertical"),
    @b_2(value = "horizontal") HORIZONTAL("horizontal");

    public static final Companion Companion = new Companion();
    private final String raw;

    GraphOrientation(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the constant name, e.g. "HORIZONTAL", not the raw "horizontal".
     */
    public final String toText() {
        return toString();
    }

    public static final class Companion {
        /**
         * Compares each constant's raw string in declaration order and returns null if none
         * matches. Callers outside the deserializer must handle null.
         */
        public final GraphOrientation fromRaw(String raw) {
            q8.b_2.e(raw, "raw");
            GraphOrientation[] values = GraphOrientation.values();
            int index = 0;
            int length = values.length;
            while (index < length) {
                GraphOrientation type = values[index];
                ++index;
                if (q8.b_2.a(type.getRaw(), raw)) {
                    return type;
                }
            }
            return null;
        }

        public final List<String> values() {
            List<String> destination = new ArrayList(GraphOrientation.values().length);
            GraphOrientation[] types = GraphOrientation.values();
            int index = 0;
            int length = types.length;
            while (index < length) {
                GraphOrientation type = types[index];
                ++index;
                (destination).add(type.getRaw());
            }
            return (List<String>)destination;
        }

        private Companion () {
        }
    }

    public static final class GraphOrientationEnumDeserializer implements o_2<GraphOrientation> {
        @Override
        public GraphOrientation deserialize(p_2 jsonElement, Type type, n_2 jsonDeserializationContext) {
            try {
                String rawValue = jsonElement == null ? null : jsonElement.i();;
                // A missing raw string and an unrecognised one both yield UNKNOWN, so the
                // deserializer never returns null.
                if (rawValue == null) return GraphOrientation.UNKNOWN;
                GraphOrientation value = GraphOrientation.Companion.fromRaw(rawValue);
                return value == null ? GraphOrientation.UNKNOWN : value;
            } catch (Exception error) {
                String strRepresentation = jsonElement == null ? null : jsonElement.toString();;
                String message = "Deserializer Enum Fail: " + strRepresentation;
                q8.b_2.e(message, "message");
                if (AppContextHolder.initialized) {
                    LogHelper.logError("‼️", ' ', message, "PlatformLib", error);
                }
                throw error;
            }
        }
    }
}
