/*
 * Holds one message: a string id, a creation string, the message text, an InboxMessageState and an
 * isValid flag, and converts them to and from JSON. The four object fields are required, while
 * isValid is a primitive.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class InboxMessageModel {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxMessageModel fromJson(String jsonString) {
            return (InboxMessageModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InboxMessageModel.class);
        }
    }

    @SerializedName("id")
    private final String id;

    @SerializedName("created")
    private final String created;

    @SerializedName("message")
    private final String message;

    /**
     * Must not be null. The default uses NORMAL, the same value that InboxMessageState's
     * deserializer falls back to for a null element or an unknown number.
     */
    @SerializedName("state")
    private final InboxMessageState state;

    @SerializedName("isValid")
    private final boolean isValid;

    public static final InboxMessageModel.Companion Companion = new InboxMessageModel.Companion(null);

    public InboxMessageModel() {
        // The default has empty strings, NORMAL state and isValid false, so a default message
        // reports itself as not valid.
        this("", "", "", InboxMessageState.NORMAL, false);
    }

    public InboxMessageModel(String id, String created, String message, InboxMessageState state, boolean isValid) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.created = created;
        this.message = message;
        this.state = state;
        this.isValid = isValid;
    }

    public final String getCreated() {
        return this.created;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final InboxMessageState getState() {
        return this.state;
    }

    /**
     * The getter is named isValid rather than getIsValid, following the Kotlin convention for
     * boolean properties that start with "is". The JSON key stays "isValid".
     */
    public final boolean isValid() {
        return this.isValid;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
