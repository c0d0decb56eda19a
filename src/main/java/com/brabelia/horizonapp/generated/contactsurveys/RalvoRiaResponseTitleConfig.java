/*
 * Holds the title configuration as an entityId and a label. RalvoRiaResponseConfig keeps one of
 * these, while RalvoRiaResponseData carries its title only as a plain string. Both fields are
 * final, and JSON conversion uses ViewUtilsKt and LookupInvoker.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseTitleConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("label")
    private final String label;

    public RalvoRiaResponseTitleConfig(
        String entityId,
        String label
    ) {
        // Both arguments are stored as given, including null. Only the no-argument constructor
        // guarantees non-null values.
        this.entityId = entityId;
        this.label = label;
    }

    /**
     * Both fields default to empty strings, not null, unlike the title string in
     * RalvoRiaResponseData.
     */
    public RalvoRiaResponseTitleConfig() {

        this.entityId = "";

        this.label = "";
    }

    public final String getEntityId() {
        return entityId;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Serialization is handed to ViewUtilsKt with this object, and Companion.fromJson goes the
     * other way through LookupInvoker.
     */
    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseTitleConfig fromJson(String jsonString) {
                return (RalvoRiaResponseTitleConfig) LookupInvoker.resolveValue(jsonString, "jsonString",
                        jsonString, RalvoRiaResponseTitleConfig.class);
        }
    }
}
