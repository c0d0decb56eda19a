/*
 * Combines a user model, a system model and a list of dashboard models into one JSON object,
 * nesting ConfigUserModel, ConfigSystemModel and ConfigDashboardModel. The checked constructor
 * rejects null arguments, the no-arg constructor fills every field with a fresh default, and the
 * dashboards list is kept without copying. The static fromJson forwards to Companion.fromJson, and
 * toJson serializes through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigUserInfoResBody {

    /**
     * Each nested field serializes as a sub-object whose keys come from that model's own
     * SerializedName annotations.
     */
    @SerializedName("user")
    private final ConfigUserModel user;
    @SerializedName("system")
    private final ConfigSystemModel system;
    @SerializedName("dashboards")
    private final List<ConfigDashboardModel> dashboards;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static ConfigUserInfoResBody fromJson(String jsonString) {

        // Forwards unchanged to the companion created at class initialisation.
        return Companion.fromJson(jsonString);

    }

    /**
     * Each default is a new object, so two instances built here never share a nested model or
     * list.
     */
    public ConfigUserInfoResBody() {
        user = new ConfigUserModel();
        system = new ConfigSystemModel();
        dashboards = new ArrayList<ConfigDashboardModel>();
    }

    /**
     * All three arguments are null-checked before any field is set; neither nested model is
     * copied.
     */
    public ConfigUserInfoResBody(ConfigUserModel user, ConfigSystemModel system, List<? extends ConfigDashboardModel> dashboards) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(system, "system");
        Intrinsics.checkNotNullParameter(dashboards, "dashboards");
        this.user = user;
        this.system = system;
        // The wildcard list is cast without copying, so the caller's list becomes this object's
        // list.
        this.dashboards = (List<ConfigDashboardModel>) dashboards;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public final List<ConfigDashboardModel> getDashboards() {
        return this.dashboards;
    }

    public final ConfigSystemModel getSystem() {
        return this.system;
    }

    public final ConfigUserModel getUser() {
        return this.user;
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
        public final ConfigUserInfoResBody fromJson(String jsonString) {
            return (ConfigUserInfoResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigUserInfoResBody.class);
        }
    }
}
