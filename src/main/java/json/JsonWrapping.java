/*
 * Wraps one value so it can be written as JSON or, when the value is a JSON string, parsed into a
 * model. Every operation asks gson() for a new instance instead of keeping one. The many string
 * methods all end in serialize and give the same text.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import json.adapter.AdapterRegistry;

/**
 * Wraps an object for JSON output through the Gson set up with the adapters of AdapterRegistry.
 */
public final class JsonWrapping {

    private final Object value;

    public JsonWrapping(Object value) {
        this.value = value;
    }

    public static JsonWrapping wrapObject(Object value) {
        return new JsonWrapping(value);
    }

    /** The Gson with every serializer and deserializer registered so far. */
    public static Gson gson() {
        return AdapterRegistry.registry.create();
    }

    public JsonElement build() {
        // toJsonTree gives a JsonElement tree instead of text; a null value gives JsonNull.
        return gson().toJsonTree(value);
    }

    public String serialize() {
        // Gson writes a null value as the text null.
        return gson().toJson(value);
    }

    public String toJson() {
        return serialize();
    }

    public String toJsonString() {
        return serialize();
    }

    public String asString() {
        return serialize();
    }

    public String g() {
        return serialize();
    }

    public String asJsonString() {
        return serialize();
    }

    /** The wrapped JSON text, as String.wrapString wraps it. */
    public String getValue() {
        // Throws ClassCastException when the wrapped value is not a String.
        return (String) value;
    }

    /** Parses the wrapped JSON text into type. */
    public <T> T parseAs(Class<T> type) {
        // A null text makes fromJson return null instead of throwing.
        return gson().fromJson((String) value, type);
    }

    public <T> T getTypeTokenF(Class<T> type) {
        return parseAs(type);
    }
}
