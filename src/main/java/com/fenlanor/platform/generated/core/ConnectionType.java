/*
 * Maps connection type names to enum constants by their string raw values, which also serve as
 * Gson serialized names. The nested deserializer reads the element as a string and resolves it
 * with Companion.fromRaw. A null element or an unmatched name falls back to UNKNOWN, and a read
 * failure is logged and rethrown.
 */
package com.fenlanor.platform.generated.core;

import app.data.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public enum ConnectionType {
    @SerializedName("Unknown") UNKNOWN("Unknown"),
    @SerializedName("GPRS") GPRS("GPRS"),
    @SerializedName("Wifi") WIFI("Wifi");

    public static final ConnectionType.Companion Companion = new ConnectionType.Companion();

    private final String raw;

    private ConnectionType(String raw) {
        this.raw = raw;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final String toText() {
        // Returns the constant name, for example WIFI, which differs from the raw value Wifi.
        return this.toString();
    }

    public static final class ConnectionTypeEnumDeserializer implements JsonDeserializer<ConnectionType> {
        @Override
        public ConnectionType deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            try {
                String value;
                if (element == null) {
                    value = null;
                } else {
                    // getAsString also accepts a JSON number and returns its text, which then
                    // matches no constant.
                    value = element.getAsString();
                }

                if (value == null) {
                    return ConnectionType.UNKNOWN;
                } else {
                    String raw = value;
                    ConnectionType connectionType = ConnectionType.Companion.fromRaw(raw);
                    if (connectionType == null) {
                        // Matching is case-sensitive, so wifi or WIFI ends up here as UNKNOWN.
                        connectionType = ConnectionType.UNKNOWN;
                    }

                    return connectionType;
                }
            } catch (Exception exception) {
                String message = "Deserializer Enum Fail: " + (element != null ? element.toString() : null);
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ConnectionType fromRaw(String raw) {
            ConnectionType[] data = ConnectionType.values();

            for (int i = 0; i < data.length; ++i) {
                ConnectionType item = data[i];
                // equals is called on the constant's raw value, so a null argument simply finds no
                // match.
                if (item.getRaw().equals(raw)) {
                    return item;
                }
            }

            return null;
        }

        public final List<String> values() {
            ConnectionType[] data = ConnectionType.values();
            ArrayList<String> list = new ArrayList<>(data.length);
            for (ConnectionType item : data) {
                // Gives Unknown, GPRS and Wifi, in declaration order.
                list.add(item.getRaw());
            }

            return list;
        }
    }
}
