/*
 * Holds chart runtime state: a list of selector states, added on top of the entity id, selector
 * and type kept by RuntimeCdl. The list is bound to the JSON key selectorStates, and the static
 * Companion's fromJson passes a string and this class to LookupInvoker.resolveValue and casts the
 * result back.
 */
package com.brabelia.horizonapp.generated.charts;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.dashboards.RuntimeCdl;
import com.brabelia.horizonapp.generated.dashboards.RuntimeType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ChartRuntimeCdl extends RuntimeCdl {
    public static final ChartRuntimeCdl.Companion Companion = new ChartRuntimeCdl.Companion((DefaultConstructorMarker)null);
    @SerializedName("selectorStates")
    private List<ChartRuntimeSelectorStateCdl> selectorStates;

    /**
     * Starts with an empty ArrayList, so an object built this way has a non-null list that entries
     * can be added to.
     */
    public ChartRuntimeCdl() {
        this.selectorStates = new ArrayList<>();
    }

    public ChartRuntimeCdl(String entityId, String selector, RuntimeType type, List<ChartRuntimeSelectorStateCdl> selectorStates) {
        super(entityId, selector, type);
        // Keeps the caller's list reference, not a copy, so later changes to that list show up
        // here; null is not checked.
        this.selectorStates = selectorStates;
    }

    public final List<ChartRuntimeSelectorStateCdl> getSelectorStates() {
        return this.selectorStates;
    }

    public final void setSelectorStates(List<ChartRuntimeSelectorStateCdl> selectorStates) {
        this.selectorStates = selectorStates;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and the call only reaches the private constructor; it is
         * used once, to create the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartRuntimeCdl fromJson(String jsonString) {
            return (ChartRuntimeCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ChartRuntimeCdl.class);
        }
    }
}
