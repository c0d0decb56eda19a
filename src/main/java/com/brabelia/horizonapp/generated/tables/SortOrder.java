/*
 * Maps the three sort-order strings "unknown", "ascending" and "descending" to enum constants and
 * back. Each constant keeps its wire string in raw. Companion.fromRaw matches against raw, and
 * Companion.values lists every raw value. The SerializedName annotations carry the same strings
 * for Gson. SortOrderEnumDeserializer, when registered with Gson, turns a JSON value into a
 * constant through fromRaw and returns UNKNOWN wherever fromRaw yields null.
 */
package com.brabelia.horizonapp.generated.tables;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

public enum SortOrder {
    @SerializedName("unknown")
    UNKNOWN("unknown"),
    @SerializedName("ascending")
    ASCENDING("ascending"),
    @SerializedName("descending")
    DESCENDING("descending");

    public static final SortOrder.Companion Companion = new SortOrder.Companion();
    private final String raw;

    private SortOrder(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    /**
     * Returns the enum name, not raw: ASCENDING.toText() gives "ASCENDING", while getRaw() gives
     * "ascending".
     */
    public final String toText() {
        return this.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans the constants with case-sensitive equals, so "Ascending" or a null raw returns
         * null rather than a constant.
         */
        public final SortOrder fromRaw(String raw) {
            for (SortOrder order : SortOrder.values()) {
                if (order.getRaw().equals(raw)) {
                    return order;
                }
            }
            return null;
        }

        /**
         * The list follows declaration order: ["unknown", "ascending", "descending"].
         */
        public final List<String> values() {
            SortOrder[] orders = SortOrder.values();
            List<String> list = new ArrayList<>(orders.length);

            for (SortOrder order : orders) {
                list.add(order.getRaw());
            }

            return list;
        }
    }

    public static final class SortOrderEnumDeserializer implements JsonDeserializer<SortOrder> {
        @Override
        public SortOrder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String text = json != null ? json.getAsString() : null;
                // Missing or unrecognised values fall back to UNKNOWN
                if (text == null) {
                    return SortOrder.UNKNOWN;
                }
                SortOrder order = SortOrder.Companion.fromRaw(text);
                return order == null ? SortOrder.UNKNOWN : order;
            } catch (Exception e) {
                // The message embeds the JSON text. Logging happens only once AppContextHolder is
                // initialized, and the exception is rethrown either way.
                String errorMsg = "Deserializer Enum Fail: " + (json != null ? json.toString() : null);
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', errorMsg, "PlatformLib", e);
                }

                throw e;
            }
        }
    }
}
