/*
 * Holds a list of supported feature strings and a studio host as a JSON object. The checked
 * constructor rejects nulls, the no-arg constructor gives an empty list and an empty host, and
 * Companion.fromJson and toJson convert it to and from text. The field references are final, but
 * the list is stored and returned without copying.
 */
package com.brabelia.horizonapp.generated.sync;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigSystemModel {

    /**
     * Stored as supplied; the same list object is returned by the getter.
     */
    @SerializedName("supportedFeatures")
    private final List<String> supportedFeatures;
    @SerializedName("studioHost")
    private final String studioHost;

    public static final Companion Companion = new Companion(null);

    /**
     * A fresh ArrayList per instance, so defaults are never shared between objects.
     */
    public ConfigSystemModel() {
        this.supportedFeatures = new ArrayList<String>();
        this.studioHost = "";
    }

    public ConfigSystemModel(List<String> supportedFeatures, String studioHost) {
        // Both arguments are null-checked before either field is assigned; elements of the list
        // are not checked.
        Intrinsics.checkNotNullParameter(supportedFeatures, "supportedFeatures");
        Intrinsics.checkNotNullParameter(studioHost, "studioHost");
        this.supportedFeatures = supportedFeatures;
        this.studioHost = studioHost;
    }

    public final String getStudioHost() {
        return this.studioHost;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public final List<String> getSupportedFeatures() {
        return this.supportedFeatures;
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
        public final ConfigSystemModel fromJson(String jsonString) {
            return (ConfigSystemModel)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigSystemModel.class);
        }
    }
}
