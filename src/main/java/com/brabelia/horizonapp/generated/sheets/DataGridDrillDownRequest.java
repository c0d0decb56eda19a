/*
 * Forms a tree of drill-down requests, in which each node carries a DataGridRuntimeCdl and a list
 * of child requests of the same type. Unlike the other classes here, both fields can be changed
 * through setters, which reject null. toJson and Companion.fromJson convert to and from a string
 * through ViewUtilsKt.wrapObject and LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import util.ViewUtilsKt;

public class DataGridDrillDownRequest {

    public static final Companion Companion = new Companion(null);
    @SerializedName("children")
    private List<DataGridDrillDownRequest> children;
    @SerializedName("runtime")
    private DataGridRuntimeCdl runtime;

    public DataGridDrillDownRequest(List<DataGridDrillDownRequest> children, DataGridRuntimeCdl runtime) {
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        this.children = children;
        this.runtime = runtime;
    }

    public final List<DataGridDrillDownRequest> getChildren() {
        return children;
    }

    public final DataGridRuntimeCdl getRuntime() {
        return runtime;
    }

    /**
     * A null argument throws with the parameter label "<set-?>" in the message, and the previous
     * list is kept.
     */
    public final void setChildren(List<DataGridDrillDownRequest> children) {
        Intrinsics.checkNotNullParameter(children, "<set-?>");
        this.children = children;
    }

    public final void setRuntime(DataGridRuntimeCdl runtime) {
        Intrinsics.checkNotNullParameter(runtime, "<set-?>");
        this.runtime = runtime;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    /**
     * Starts as a leaf, with an empty mutable child list and a newly built runtime object, so
     * neither getter returns null.
     */
    public DataGridDrillDownRequest() {
        children = new ArrayList<>();
        runtime = new DataGridRuntimeCdl();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridDrillDownRequest fromJson(String jsonString) {
            return (DataGridDrillDownRequest) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridDrillDownRequest.class);
        }
    }
}
