/*
 * Shared table from event key (namespace_customKey) to the callbacks that MessageEvent.post
 * invokes in list order; MessageHub adds and removes the entries.
 */
package messaging;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public final class ObserverRegistry {
    public static final ObserverRegistry instance = null;
    public static final Map<String, List<Function1<Object, Unit>>> listeners = new LinkedHashMap();
}
