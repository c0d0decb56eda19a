/*
 * Pairs a long dashboard id with a name as an immutable JSON object. The checked constructor
 * rejects a null name, the no-arg constructor gives id 0 and an empty name, and Companion.fromJson
 * and toJson convert it to and from text.
 */
package com.brabelia.horizonapp.generated.sync;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigDashboardModel {

    /**
     * Stored as a long, so ids beyond int range still fit.
     */
    @SerializedName("dashboardId")
    private final long dashboardId;
    @SerializedName("name")
    private final String name;

    public static final Companion Companion = new Companion(null);

    /**
     * Id 0 and an empty name are the defaults; an id of 0 is therefore ambiguous between a real
     * value and an unset one.
     */
    public ConfigDashboardModel() {
        this.dashboardId = 0L;
        this.name = "";
    }

    public ConfigDashboardModel(long dashboardId, String name) {
        // Only name is checked; the id is a primitive and always has a value.
        Intrinsics.checkNotNullParameter(name, "name");
        this.dashboardId = dashboardId;
        this.name = name;
    }

    public final long getDashboardId() {
        return this.dashboardId;
    }

    public final String getName() {
        return this.name;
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
        public final ConfigDashboardModel fromJson(String jsonString) {
            return (ConfigDashboardModel)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigDashboardModel.class);
        }
    }
}
