/*
 * Holds a name, a title and a list of HubVariableOptionModel entries under "options", and converts
 * them to and from JSON. Kotlin callers parse with the static fromJson, which forwards to
 * Companion.fromJson. All three values are required, but the list may be empty.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class HubVariableResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HubVariableResBody fromJson(String jsonString) {
            return (HubVariableResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HubVariableResBody.class);
        }
    }

    @SerializedName("name")
    private final String name;

    @SerializedName("title")
    private final String title;

    @SerializedName("options")
    private final List<HubVariableOptionModel> options;

    public static final HubVariableResBody.Companion Companion = new HubVariableResBody.Companion(null);

    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */
    public static HubVariableResBody fromJson(String jsonString) {
        return Companion.fromJson(jsonString);
    }

    public HubVariableResBody() {
        // The default has an empty name, an empty title and an empty, mutable ArrayList, so
        // getOptions is never null on a default instance.
        this("", "", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public HubVariableResBody(String name, String title, List<? extends HubVariableOptionModel> options) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        this.name = name;
        this.title = title;
        // The cast only widens the element type for the field. The list itself is the caller's,
        // not a copy, so options the caller later adds or removes show up through getOptions.
        this.options = (List<HubVariableOptionModel>) options;
    }

    public final String getName() {
        return this.name;
    }

    public final List<HubVariableOptionModel> getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
