package com.brabelia.horizonapp.generated.graphs;

import androidx.annotation.NonNull;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

/**
 * Contains the base configurations of the graph.
 */
public class GraphBaseConfig {

    /**
     * Only instance of Companion, since its constructor is private.
     */
    public static final Companion Companion = new Companion();

    /**
     * ID of the base.
     */
    @SerializedName("baseId")
    private final String baseId;

    /**
     * Defines the format to show base.
     */
    @SerializedName("format")
    private final String format;

    /**
     * Shows/hides base.
     */
    @SerializedName("hide")
    private final boolean hide;

    /**
     * Default constructor. All properties get empty or default values.
     */
    public GraphBaseConfig() {

        super();

        // A default base has empty id and format and hide false, so it is shown.
        baseId = "";
        format = "";
        hide = false;
    };

    public GraphBaseConfig(@NonNull String baseId, @NonNull String format, boolean hide) {

        this.baseId = baseId;
        this.format = format;
        this.hide = hide;
    }

    @NonNull
    public final String getBaseId() {

        return baseId;
    }

    @NonNull
    public final String getFormat() {

        return format;
    }

    /**
     * True means hidden, the opposite sense of the show flag in series configs.
     */
    public final boolean getHide() {

        return hide;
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

        public final GraphBaseConfig fromJson(@NonNull String jsonString) {

            // The cast fails with ClassCastException if the lookup yields another type.
            return (GraphBaseConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, GraphBaseConfig.class);
        }
    }
}
