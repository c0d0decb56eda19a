/*
 * Wraps a list of long dashboard ids as a JSON object under the key "dashboardIds". The list is
 * stored and returned without copying. Companion.fromJson and toJson convert the object to and
 * from text.
 */
package com.brabelia.horizonapp.generated.sync;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigUserInfoReqBody {

    /**
     * Elements are boxed Long values, so the list type itself does not stop a null element.
     */
    @SerializedName("dashboardIds")
    private final List<Long> dashboardIds;

    public static final Companion Companion = new Companion(null);

    /**
     * Starts with a fresh empty list, so an instance made here serializes with no ids rather than
     * a null list.
     */
    public ConfigUserInfoReqBody() {
        this.dashboardIds = new ArrayList<Long>();
    }

    public ConfigUserInfoReqBody(List<Long> dashboardIds) {
        // Only the list reference is null-checked; its elements are not inspected.
        Intrinsics.checkNotNullParameter(dashboardIds, "dashboardIds");
        this.dashboardIds = dashboardIds;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<Long> getDashboardIds() {
        return this.dashboardIds;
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

        public final ConfigUserInfoReqBody fromJson(String jsonString) {
            return (ConfigUserInfoReqBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigUserInfoReqBody.class);
        }
    }
}
