/*
 * Wraps a list of WidgetData items as a JSON object under the key "items". The static fromJson
 * forwards to Companion.fromJson, which parses through ModelParsing, and toJson writes the object
 * back through JsonWrapping. The list is stored and returned without copying.
 */
package com.brabelia.horizonapp.generated.sync;

import com.brabelia.horizonapp.generated.widgets.WidgetData;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DashboardDataBatchResBody {

    @SerializedName("items")
    private final List<WidgetData> items;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static DashboardDataBatchResBody fromJson(String jsonString) {

        // Forwards unchanged to the companion created at class initialisation.
        return Companion.fromJson(jsonString);

    }

    /**
     * A fresh empty list, so an instance made here serializes with no items instead of a null
     * list.
     */
    public DashboardDataBatchResBody() {
        this.items = new ArrayList<WidgetData>();
    }

    public DashboardDataBatchResBody(List<? extends WidgetData> items) {
        // Only the list reference is checked; null elements pass.
        Intrinsics.checkNotNullParameter(items, "items");
        // The wildcard list is cast without copying, so the caller's list becomes this object's
        // list.
        this.items = (List<WidgetData>) items;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public final List<WidgetData> getItems() {
        return this.items;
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
        public final DashboardDataBatchResBody fromJson(String jsonString) {
            return (DashboardDataBatchResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, DashboardDataBatchResBody.class);
        }
    }
}
