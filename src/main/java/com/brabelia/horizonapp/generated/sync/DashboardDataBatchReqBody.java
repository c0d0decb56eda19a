/*
 * Bundles a list of WidgetRequest objects and one RuntimeSetCdl into a single JSON object. The
 * checked constructor rejects null arguments and stores the list without copying, the no-arg
 * constructor fills fresh empty defaults, and Companion.fromJson and toJson convert the object to
 * and from text. Both nested types are serialized and parsed as part of this object.
 */
package com.brabelia.horizonapp.generated.sync;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DashboardDataBatchReqBody {

    /**
     * The field reference is final but the list is the one supplied, so its contents can change
     * after construction.
     */
    @SerializedName("requests")
    private final List<WidgetRequest> requests;
    @SerializedName("runtimeSet")
    private final RuntimeSetCdl runtimeSet;

    public static final Companion Companion = new Companion(null);

    /**
     * Builds a fresh empty list and a new RuntimeSetCdl, so no field is null and no default is
     * shared.
     */
    public DashboardDataBatchReqBody() {
        this.requests = new ArrayList<WidgetRequest>();
        this.runtimeSet = new RuntimeSetCdl();
    }

    /**
     * Both arguments are null-checked before either field is set; elements of the list are not
     * checked.
     */
    public DashboardDataBatchReqBody(List<? extends WidgetRequest> requests, RuntimeSetCdl runtimeSet) {
        Intrinsics.checkNotNullParameter(requests, "requests");
        Intrinsics.checkNotNullParameter(runtimeSet, "runtimeSet");
        // The wildcard list is cast without copying, so getRequests returns the very list passed
        // in.
        this.requests = (List<WidgetRequest>) requests;
        this.runtimeSet = runtimeSet;
    }

    public final List<WidgetRequest> getRequests() {
        return this.requests;
    }

    public final RuntimeSetCdl getRuntimeSet() {
        return this.runtimeSet;
    }

    public final String toJson() {
        return JsonWrapping.wrapObject(this).serialize();
    }

    public static final class Companion {
        private Companion() {
        }

        // Called with a null marker from the outer class's static field.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Parses through ModelParsing.fromJsonChecked and casts the returned object to this type.
         */
        public final DashboardDataBatchReqBody fromJson(String jsonString) {
            return (DashboardDataBatchReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, DashboardDataBatchReqBody.class);
        }
    }
}
