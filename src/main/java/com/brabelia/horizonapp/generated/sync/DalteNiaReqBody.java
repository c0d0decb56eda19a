/*
 * Holds a filter selector and an optional parent key and converts them to and from JSON. toJson
 * hands the instance to ViewUtilsKt.toJsonTree and returns asJsonString of the result.
 * Companion.fromJson goes the other way: it passes the text and this class to
 * LookupInvoker.resolveValue and casts what comes back.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class DalteNiaReqBody {
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused; the static Companion field below passes null only to
         * reach the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DalteNiaReqBody fromJson(String jsonString) {
            return (DalteNiaReqBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DalteNiaReqBody.class);
        }
    }

    @SerializedName("filterSelector")
    private final String filterSelector;

    @SerializedName("parentKey")
    private final String parentKey;

    public static final DalteNiaReqBody.Companion Companion = new DalteNiaReqBody.Companion(null);

    public DalteNiaReqBody() {
        // The no-argument form gives an empty filterSelector and a null parentKey, which is the
        // only field here allowed to be null.
        this("", (String) null);
    }

    public DalteNiaReqBody(String filterSelector, String parentKey) {
        Intrinsics.checkNotNullParameter(filterSelector, "filterSelector");
        this.filterSelector = filterSelector;
        this.parentKey = parentKey;
    }

    public final String getFilterSelector() {
        return this.filterSelector;
    }

    public final String getParentKey() {
        return this.parentKey;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
