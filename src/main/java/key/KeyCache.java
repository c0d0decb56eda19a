package key;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import app.options.c_2;

public final class KeyCache {

    /**
     * Shared map. Like ConcurrentHashMap generally, it refuses null keys and values.
     */
    public static final ConcurrentMap<String, c_2> CACHE = new ConcurrentHashMap<>();

}
