/*
 * Wraps a single InboxMessageModel under the JSON key "message" and converts it to and from JSON.
 * The static fromJson forwards to Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class InboxMessageResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxMessageResBody fromJson(String jsonString) {
            return (InboxMessageResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InboxMessageResBody.class);
        }
    }

    @SerializedName("message")
    private final InboxMessageModel message;

    public static final InboxMessageResBody.Companion Companion = new InboxMessageResBody.Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static InboxMessageResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public InboxMessageResBody() {
        // The default nests a default InboxMessageModel, so getMessage never returns null on such
        // an instance. That inner message has empty strings, NORMAL state and isValid false.
        this(new InboxMessageModel());
    }

    public InboxMessageResBody(InboxMessageModel message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The model object is kept, not copied. All its fields are final, so sharing it cannot
        // change what this body holds.
        this.message = message;
    }

    public final InboxMessageModel getMessage() {
        return this.message;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
