package messaging;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.logging.Logging;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class MessageEvent {
    /**
     * Must stay above the static block, which calls Companion.of during class initialization.
     */
    public static final Companion Companion = new Companion(null);
    public static final MessageEvent networkChanged;
    public static final MessageEvent keyboardWillShow;
    public static final MessageEvent keyboardWillHide;
    public static final MessageEvent developerPageUpdated;
    /** The dashboard sync events under the names the dashboard workers and pages use. */
    public static final MessageEvent dashboardFinished;
    public static final MessageEvent pageFinished;
    public static final MessageEvent amWebview;
    /** Posted when the inbox count was downloaded (or its download failed). */
    public static final MessageEvent inboxCountUpdated;
    /** Posted when the login finished: the code exchange failed, or the config setup ended. */
    public static final MessageEvent KEY_AUTH_PROCESS_URL_FINISHED;
    /** The hierarchy filter's download results, under the name the filter workers use. */
    public static final MessageEvent FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED;
    /** Posted with a Boolean payload (true when the login expired) to end the session. */
    public static final MessageEvent logout;
    public final String namespace;

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
        }

        /* Returns the cached event for this namespace, creating it on first use. */
        public final MessageEvent of(String str) {
            // Looking up an existing namespace returns the same instance, so events can be
            // compared by identity.
            Map<String, MessageEvent> map = EventRegistry.events;
            MessageEvent messageEvent = (MessageEvent) ((LinkedHashMap) map).get(str);
            if (messageEvent != null) {
                return messageEvent;
            }
            MessageEvent messageEvent2 = new MessageEvent(str);
            map.put(str, messageEvent2);
            return messageEvent2;
        }
    }

    /**
     * Listener key is namespace, underscore, custom key; e.g. "NETWORK_CHANGED" with "" gives
     * "NETWORK_CHANGED_".
     */
    public final String keyFor(String str) {
        return this.namespace + "_" + str;
    }

    /**
     * Both obj and i are ignored; this always posts with an empty key and a null payload.
     */
    /** The event for this namespace, as Companion.of gives it (for Kotlin callers). */
    public static MessageEvent of(String namespace) {
        return Companion.of(namespace);
    }

    public static void triggerDefault$default(MessageEvent messageEvent, Object obj, int i) {
        messageEvent.post("", null);
    }

    static {
        // Created through of() so later of() calls with these names return these same instances.
        networkChanged = Companion.of("NETWORK_CHANGED");
        keyboardWillShow = Companion.of("KEYBOARD_WILL_SHOW");
        keyboardWillHide = Companion.of("KEYBOARD_WILL_HIDE");
        developerPageUpdated = Companion.of("DEVELOPER_PAGE_UPDATED");
        dashboardFinished = Companion.of("DASHBOARD_SYNC_FINISHED");
        pageFinished = Companion.of("DASHBOARD_SYNC_PAGE_FINISHED");
        amWebview = Companion.of("DASHBOARD_SYNC_AM_WEBVIEW");
        inboxCountUpdated = Companion.of("INBOX_COUNT_UPDATED");
        KEY_AUTH_PROCESS_URL_FINISHED = Companion.of("AUTH_PROCESS_URL_FINISHED");
        FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED = Companion.of("FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED");
        logout = Companion.of("LOGOUT");
    }

    public final void post(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "customKey");
        ObserverRegistry observerRegistry = ObserverRegistry.instance;
        Intrinsics.checkNotNullParameter(this, "event");
        Intrinsics.checkNotNullParameter(str, "customKey");
        String keyFor = keyFor(str);
        Map<String, List<Function1<Object, Unit>>> map = ObserverRegistry.listeners;
        // A key with no listener list only logs; nothing is thrown and no observer runs.
        if (map.containsKey(keyFor)) {
            // Observers run synchronously on the caller's thread, in list order, each getting the
            // same payload.
            for (Function1<Object, Unit> function1 : (List<Function1<Object, Unit>>) MapsKt.getValue(map, keyFor)) {
                function1.invoke(obj);
            }
        } else {
            Logging.instance.logBug("Event \"" + keyFor + "\" was never registered with MessageHub");
        }
    }

    public MessageEvent(String str) {
        this.namespace = str;
    }
}
