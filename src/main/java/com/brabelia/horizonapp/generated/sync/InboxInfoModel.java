/*
 * Holds an enabled flag and two long counters, total and unread, and converts them to and from
 * JSON. All three fields are primitives, so the constructor needs no null checks. The default is
 * disabled, with both counts at zero.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

public class InboxInfoModel {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxInfoModel fromJson(String jsonString) {
            return (InboxInfoModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, InboxInfoModel.class);
        }
    }

    @SerializedName("enabled")
    private final boolean enabled;

    /**
     * No rule links total and unread here. An unread value larger than total, or a negative count,
     * is stored and returned exactly as given.
     */
    @SerializedName("total")
    private final long total;

    @SerializedName("unread")
    private final long unread;

    public static final InboxInfoModel.Companion Companion = new InboxInfoModel.Companion(null);

    public InboxInfoModel() {
        this(false, 0L, 0L);
    }

    public InboxInfoModel(boolean enabled, long total, long unread) {
        this.enabled = enabled;
        this.total = total;
        this.unread = unread;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final long getTotal() {
        return this.total;
    }

    public final long getUnread() {
        return this.unread;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
