/*
 * Pairs a category ID with its value, both stored as strings, for one data point. Both fields are
 * final and default to empty strings, so an instance cannot change after construction. toJson
 * hands the object to ViewUtilsKt.wrapObject, and Companion.fromJson builds an instance through
 * LookupInvoker.
 */
package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains category data for each value.
 */
public class GraphCategoryData {

    public static final Companion Companion = new Companion();

    /**
     * ID to indicate the category.
     */
    @SerializedName("categoryId")
    private final String categoryId;

    /**
     * Value for the category.
     */
    @SerializedName("value")
    private final String value;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphCategoryData() {

        super();

        categoryId = "";
        value = "";
    };

    public GraphCategoryData(@NonNull String categoryId, @NonNull String value) {

        this.categoryId = categoryId;
        // Both strings are stored as given; the value stays a string and is not parsed into a
        // number here.
        this.value = value;
    }

    @NonNull
    public final String getCategoryId() {

        return categoryId;
    }

    @NonNull
    public final String getValue() {

        return value;
    }

    @NonNull
    public final String toJson() {

        // Returns the string that g() produces from the wrapper that ViewUtilsKt.wrapObject builds
        // around this object.
        return ViewUtilsKt.wrapObject(this).g();
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphCategoryData fromJson(@NonNull String jsonString) {

            // The result of LookupInvoker.resolveValue is cast to GraphCategoryData.
            return (GraphCategoryData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphCategoryData.class);
        }
    }
}
