/*
 * Adds and removes a caller's observers in the shared ObserverRegistry.listeners map, keyed by
 * event key (namespace, "_", custom key). Each hub records in observers the single callback it
 * added per key. A later registration for the same key therefore replaces the earlier callback in
 * the shared list, and unregisterAll removes only this hub's own callbacks. MessageEvent.post then
 * invokes every callback in a key's shared list, in list order.
 */
package messaging;

import kotlin.jvm.functions.Function1;

import app.logging.Logging;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class MessageHub {
    /**
     * Event key to the callback this hub added; one entry per key, so only the latest registration
     * for each key is kept.
     */
    public final Map<String, Function1<Object, Unit>> observers;

    /**
     * Argument 1 gives a HashMap; any other value gives an insertion-ordered LinkedHashMap, which
     * fixes the order unregisterAll walks the keys in.
     */
    public MessageHub(int i) {
        switch (i) {
            case 1:
                this.observers = new HashMap();
                return;
            default:
                this.observers = new LinkedHashMap();
                return;
        }
    }

    public void register(MessageEvent messageEvent, Function1<Object, Unit> function1) {
        Intrinsics.checkNotNullParameter(messageEvent, "event");
        Intrinsics.checkNotNullParameter(function1, "observer");
        // An empty custom key means, for example, that NETWORK_CHANGED is stored under
        // "NETWORK_CHANGED_".
        registerWithKey(messageEvent, "", function1);
    }

    public void registerWithKey(MessageEvent messageEvent, String str, Function1<Object, Unit> function1) {
        Intrinsics.checkNotNullParameter(str, "customKey");
        ObserverRegistry observerRegistry = ObserverRegistry.instance;
        List<Function1<Object, Unit>> list = new ArrayList<>();
        String keyFor = messageEvent.keyFor(str);
        Map<String, List<Function1<Object, Unit>>> map = ObserverRegistry.listeners;
        // The shared list is created on a key's first registration, so post finds the key from
        // then on instead of logging a bug.
        if (map.containsKey(keyFor)) {
            list = (List<Function1<Object, Unit>>) MapsKt.getValue(map, keyFor);
        } else {
            map.put(keyFor, list);
        }
        // Drops this hub's earlier observer for the key from the shared list
        Function1<Object, Unit> previous = this.observers.get(keyFor);
        if (previous != null) {
            list.remove(previous);
        }
        // Moves the observer to the end if it was already registered
        list.remove(function1);
        list.add(function1);
        this.observers.put(messageEvent.keyFor(str), function1);
    }

    public void unregisterAll() {
        for (Map.Entry<String, Function1<Object, Unit>> entry : this.observers.entrySet()) {
            String key = entry.getKey();
            Function1<Object, Unit> value = entry.getValue();
            ObserverRegistry observerRegistry = ObserverRegistry.instance;
            Intrinsics.checkNotNullParameter(key, "eventKey");
            Intrinsics.checkNotNullParameter(value, "observer");
            Map<String, List<Function1<Object, Unit>>> map = ObserverRegistry.listeners;
            // Only this hub's callback is removed; other hubs' callbacks stay, and a list left
            // empty stays in the map, so post still finds the key.
            if (map.containsKey(key)) {
                ((List) MapsKt.getValue(map, key)).remove(value);
            } else {
                Logging.instance.logBug("Event \"" + key + "\" did not unregister, no event was registered with MessageHub");
            }
        }
        // The map is cleared after the loop rather than during it, so it is not modified while
        // being iterated.
        this.observers.clear();
    }
}
