/*
 * Carries a list of InboxMessageModel entries under "messages" and an InboxInfoModel summary under
 * "info", and converts both to and from JSON. The static fromJson forwards to Companion.fromJson.
 * No check ties info's total or unread counts to the size or states of the list.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class InboxResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxResBody fromJson(String jsonString) {
            return (InboxResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InboxResBody.class);
        }
    }

    @SerializedName("messages")
    private final List<InboxMessageModel> messages;

    @SerializedName("info")
    private final InboxInfoModel info;

    public static final InboxResBody.Companion Companion = new InboxResBody.Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static InboxResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public InboxResBody() {
        // The default pairs an empty list with a default info, which is disabled with zero counts,
        // so neither getter returns null.
        this(new ArrayList<>(), new InboxInfoModel());
    }

    @SuppressWarnings("unchecked")
    public InboxResBody(List<? extends InboxMessageModel> messages, InboxInfoModel info) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(info, "info");
        // The list is the caller's, kept by reference through an unchecked cast, so messages the
        // caller adds to it later change this body too.
        this.messages = (List<InboxMessageModel>) messages;
        this.info = info;
    }

    public final InboxInfoModel getInfo() {
        return this.info;
    }

    public final List<InboxMessageModel> getMessages() {
        return this.messages;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
