/*
 * Groups two lists of string identifiers, readIds and deleteIds, and converts them to and from
 * JSON. Both lists are required, though either may be empty.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class InboxBatchReqBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxBatchReqBody fromJson(String jsonString) {
            return (InboxBatchReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InboxBatchReqBody.class);
        }
    }

    /**
     * Nothing here stops an id from appearing in both lists or twice in one list; duplicates are
     * passed through exactly as given.
     */
    @SerializedName("readIds")
    private final List<String> readIds;

    @SerializedName("deleteIds")
    private final List<String> deleteIds;

    public static final InboxBatchReqBody.Companion Companion = new InboxBatchReqBody.Companion(null);

    public InboxBatchReqBody() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public InboxBatchReqBody(List<String> readIds, List<String> deleteIds) {
        Intrinsics.checkNotNullParameter(readIds, "readIds");
        Intrinsics.checkNotNullParameter(deleteIds, "deleteIds");
        // Both lists are stored by reference, so adding ids to the caller's list after
        // construction changes what toJson later writes.
        this.readIds = readIds;
        this.deleteIds = deleteIds;
    }

    public final List<String> getDeleteIds() {
        return this.deleteIds;
    }

    public final List<String> getReadIds() {
        return this.readIds;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
