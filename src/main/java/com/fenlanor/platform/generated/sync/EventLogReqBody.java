/*
 * Bundles a secureToken with a list of EventLogModel entries and converts the bundle to and from
 * JSON.
 */
package com.fenlanor.platform.generated.sync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

public class EventLogReqBody {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final EventLogReqBody fromJson(String jsonString) {
            return (EventLogReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, EventLogReqBody.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SerializedName("secureToken")
    private final String secureToken;
    @SerializedName("eventLogs")
    private final List<EventLogModel> eventLogs;

    /**
     * Starts with an empty token and an empty ArrayList, so the list is never null on a
     * no-argument instance.
     */
    public EventLogReqBody() {
        this.secureToken = "";
        this.eventLogs = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public EventLogReqBody(String secureToken, List<? extends EventLogModel> eventLogs) {
        this.secureToken = secureToken;
        // The unchecked cast lets a list of any EventLogModel subtype be kept as
        // List<EventLogModel>; the caller's list is stored, not copied.
        this.eventLogs = (List<EventLogModel>) eventLogs;
    }

    /**
     * Returns the stored list itself, the same object the constructor received.
     */
    public final List<EventLogModel> getEventLogs() {
        return this.eventLogs;
    }

    public final String getSecureToken() {
        return this.secureToken;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }
}
