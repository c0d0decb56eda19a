/*
 * Keeps objects in a map keyed by full class name. register stores, lookup reads and casts, and
 * resolve and get are other names for lookup. An object is found only under the exact class it was
 * registered with, never under a supertype or subtype.
 */
package registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A registry of objects keyed by the type they are registered under. ServiceRegistry holds the
 * app's services in one, RequestLambda the API providers.
 */
public class ListHolder {
    public final int arity;
    /**
     * LinkedHashMap keeps registration order and is not synchronized.
     */
    public final Map<String, Object> services = new LinkedHashMap<>();

    public ListHolder(int arity) {
        this.arity = arity;
    }

    public final String keyFor(Class<?> type) {
        return type.getName();
    }

    /** Registers value under type; a later registration under the same type replaces it. */
    public final <T> void register(Class<T> type, T value) {
        services.put(keyFor(type), value);
    }

    /** The object registered under type; throws when there is none. */
    public final <T> T lookup(Class<T> type) {
        Object value = services.get(keyFor(type));
        // A stored null cannot be told from a missing entry, so registering null under a type
        // makes later lookups throw.
        if (value == null) {
            throw new IllegalStateException(type.getName() + " is not registered");
        }
        // cast throws ClassCastException only when a value of another type was put into services
        // directly rather than through register.
        return type.cast(value);
    }

    public final <T> T resolve(Class<T> type) {
        return lookup(type);
    }

    public final <T> T get(Class<T> type) {
        return lookup(type);
    }
}
