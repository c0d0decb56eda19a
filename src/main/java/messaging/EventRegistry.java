/*
 * Process-wide cache of message events keyed by namespace, filled by MessageEvent.Companion.of.
 */
package messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventRegistry {
    public static final Map<String, MessageEvent> events = new LinkedHashMap();
}
