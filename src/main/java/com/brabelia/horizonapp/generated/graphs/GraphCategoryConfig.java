package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the attributes defining the categories.
 */
public class GraphCategoryConfig {

    /**
     * Only instance of Companion, since its constructor is private.
     */
    public static final Companion Companion = new Companion();

    /**
     * ID to indicate the category.
     */
    @SerializedName("categoryId")
    private final String categoryId;

    /**
     * Indicates the format of category.
     */
    @SerializedName("format")
    private final String format;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphCategoryConfig() {

        super();

        // A default category has an empty id and format.
        categoryId = "";
        format = "";
    };

    /**
     * Both values are stored as given; nothing is checked or trimmed.
     */
    public GraphCategoryConfig(@NonNull String categoryId, @NonNull String format) {

        this.categoryId = categoryId;
        this.format = format;
    }

    @NonNull
    public final String getCategoryId() {

        return categoryId;
    }

    @NonNull
    public final String getFormat() {

        return format;
    }

    @NonNull
    public final String toJson() {

        return ViewUtilsKt.wrapObject(this).g();
    }

    /**
     * Creates instances from JSON.
     */
    public static final class Companion {

        private Companion() {}

        public final GraphCategoryConfig fromJson(@NonNull String jsonString) {

            // The cast fails with ClassCastException if the lookup yields another type.
            return (GraphCategoryConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphCategoryConfig.class);
        }
    }
}
