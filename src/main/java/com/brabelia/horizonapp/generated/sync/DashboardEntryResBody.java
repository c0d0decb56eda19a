/*
 * Wraps a list of DashboardEntryModel items as a JSON object under the key "items". The static
 * fromJson forwards to Companion.fromJson, and toJson serializes through JsonWrapping. The list is
 * stored and returned without copying, so its contents stay changeable even though the field
 * reference is final.
 */
package com.brabelia.horizonapp.generated.sync;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DashboardEntryResBody {

    /**
     * Each element serializes with the keys declared on DashboardEntryModel.
     */
    @SerializedName("items")
    private final List<DashboardEntryModel> items;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static DashboardEntryResBody fromJson(String jsonString) {

        // Forwards unchanged to the companion created at class initialisation.
        return Companion.fromJson(jsonString);

    }

    /**
     * A fresh empty list, so no default is shared between instances.
     */
    public DashboardEntryResBody() {
        this.items = new ArrayList<DashboardEntryModel>();
    }

    /**
     * Only the list reference is null-checked; its elements are not.
     */
    public DashboardEntryResBody(List<? extends DashboardEntryModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The cast does not copy, so the caller's list becomes this object's list.
        this.items = (List<DashboardEntryModel>) items;
    }

    public final List<DashboardEntryModel> getItems() {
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
        public final DashboardEntryResBody fromJson(String jsonString) {
            return (DashboardEntryResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, DashboardEntryResBody.class);
        }
    }
}
