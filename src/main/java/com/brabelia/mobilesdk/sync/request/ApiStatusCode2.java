package com.brabelia.mobilesdk.sync.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Http status code
 */
public enum ApiStatusCode2 {
    /** Standard response for successful HTTP requests. */
    OK(200),

    /**
     * indicates that the client's cached version matches the server's version.
     */
    NOT_MODIFIED(304),

    /**
     * indicates an authentication error.
     */
    UNAUTHORIZED(401),

    /**
     * indicates that access to the requested resource is restricted.
     */
    FORBIDDEN(403),

    /**
     * The requested resource does not exist.
     */
    NOT_FOUND(404),

    /**
     * Generic error response.
     */
    SERVER_ERROR(500),

    /**
     * indicates problems on the server's side (e.g. maintenance, overload)
     */
    SERVICE_UNAVAILABLE(503),

    /**
     * -1 is not an HTTP status, so it can never clash with a real code in codeMap.
     */
    UNKNOWN(-1);

    public final int code;

    ApiStatusCode2(int code) {
        this.code = code;
    }

    /** Lookup of every status by its numeric code. */
    public static final Map<Integer, ApiStatusCode2> codeMap;

    static {
        // Keys follow declaration order, so iterating codeMap yields OK first and UNKNOWN last.
        ApiStatusCode2[] statuses = values();
        int capacity = MapsKt.mapCapacity(statuses.length);
        // The capacity is never below 16, whatever mapCapacity returns for the eight constants.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<Integer, ApiStatusCode2> map = new LinkedHashMap<>(initialCapacity);
        for (ApiStatusCode2 status : statuses) {
            // Codes are unique, so no entry is overwritten; a new constant that reused a code
            // would silently replace the earlier one.
            map.put(status.code, status);
        }
        codeMap = map;
    }

    public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
