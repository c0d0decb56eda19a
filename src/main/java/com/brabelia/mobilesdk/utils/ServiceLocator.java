/*
 * Keeps one service object per type, so callers register an implementation under a class and later
 * fetch it back by that same class. The map is keyed by the type's string form, a second register
 * for the same type replaces the first, and a lookup for an unregistered type throws.
 */
package com.brabelia.mobilesdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceLocator {
    
    private Map<String, Object> services = new LinkedHashMap<>();
    
    /**
     * A Class argument is keyed by itself and any other object by its runtime class, with
     * String.valueOf giving text such as "class a.b.Foo".
     */
    private final String getKey(Object value) {
        return String.valueOf(value instanceof Class ? value : value.getClass());
    }
    
    public final <T> void register(Class<T> type, Object service) {
        String key = getKey(type);
        services.put(key, service);
    }
    
    public final <T> T get(Class<T> type) {
        String key = getKey(type);
        Object service = services.get(key);
        if (service == null) {
            // The exception is checked but undeclared, so callers get no compile-time prompt to
            // catch it.
            throw sneakyThrow(new Exception("\u2620\ufe0f" + ' ' + "Service is not registered: " + key));
        }
        return (T) service;
    }
    
    public ServiceLocator() {
        super();
    }

    /**
     * Throws the given exception without declaring it, checked or not.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
