/*
 * Maps event log levels to enum constants whose int raw values, 0 and 1, double as Gson serialized
 * names. The nested deserializer reads a JSON number and resolves it through Companion.fromRaw. A
 * null element, or any number other than 0 or 1, becomes INFO, so unknown levels are recorded as
 * informational instead of failing. A non-numeric element makes getAsInt throw, and that exception
 * is logged when the app context is ready and then rethrown.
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

public enum EventLogType {
    @SerializedName("0") INFO(0),
    @SerializedName("1") ERROR(1);

    public static final EventLogType.Companion Companion = new EventLogType.Companion();

    /** Companion.fromRaw for Kotlin callers, which see no companion on a Java class. */
    public static EventLogType fromRaw(int raw) {
        return Companion.fromRaw(raw);
    }

    private final int raw;

    private EventLogType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    public final String toText() {
        // Returns INFO or ERROR, the constant name, not 0 or 1.
        return this.toString();
    }

    public static final class EventLogTypeEnumDeserializer implements JsonDeserializer<EventLogType> {
        @Override
        public EventLogType deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            try {
                Integer value;
                if (element == null) {
                    value = null;
                } else {
                    value = element.getAsInt();
                }

                if (value == null) {
                    return EventLogType.INFO;
                } else {
                    int raw = value;
                    EventLogType logType = EventLogType.Companion.fromRaw(raw);
                    if (logType == null) {
                        // For example, a raw value of 2 matches nothing and becomes INFO.
                        logType = EventLogType.INFO;
                    }

                    return logType;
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

        public final EventLogType fromRaw(int raw) {
            EventLogType[] data = EventLogType.values();

            for (int i = 0; i < data.length; ++i) {
                EventLogType item = data[i];
                if (item.getRaw() == raw) {
                    return item;
                }
            }

            // Returns null when neither constant matches; the deserializer turns that into INFO.
            return null;
        }

        public final List<Integer> values() {
            EventLogType[] data = EventLogType.values();
            // Always gives [0, 1], in declaration order.
            ArrayList<Integer> list = new ArrayList<>(data.length);
            for (EventLogType item : data) {
                list.add(item.getRaw());
            }

            return list;
        }
    }
}
