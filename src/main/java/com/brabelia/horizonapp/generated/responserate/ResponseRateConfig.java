/*
 * Gson-mapped configuration that pairs one status graph config with a list of per-value configs.
 * toJson and Companion.fromJson convert it to and from a JSON string.
 */
package com.brabelia.horizonapp.generated.responserate;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;

import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ResponseRateConfig {

    @SerializedName("statusConfig")
    private final GraphConfig statusConfig;

    @SerializedName("valueConfigs")
    private final List<ResponseRateValueConfig> valueConfigs;

    /**
     * Keeps the caller's list itself through an unchecked cast, so later changes to that list show
     * through getValueConfigs.
     */
    public ResponseRateConfig(GraphConfig statusConfig, List<? extends ResponseRateValueConfig> valueConfigs) {
        this.statusConfig = statusConfig;
        this.valueConfigs = (List<ResponseRateValueConfig>) valueConfigs;
    }

    /**
     * Defaults to an empty GraphConfig and an empty ArrayList, so neither getter returns null for
     * objects made this way.
     */
    public ResponseRateConfig() {
        this(new GraphConfig(), new ArrayList<>());
    }

    public final GraphConfig getStatusConfig() {
        return statusConfig;
    }

    public final List<ResponseRateValueConfig> getValueConfigs() {
        return valueConfigs;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes the text and its parameter name to LookupInvoker and casts the result to this
         * class.
         */
        public final ResponseRateConfig fromJson(final String jsonString) {
            return (ResponseRateConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ResponseRateConfig.class);
        }
    }

    public static final Companion Companion = new Companion();
}
