/*
 * Holds one item's shown content: an entity id, a value and label as strings, and an item type
 * that classes the value. RalvoRiaResponseData keeps a list of these as its summary, and JSON
 * conversion follows the same ViewUtilsKt and LookupInvoker route as the other types.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseItemData {

    public static final Companion Companion = new Companion();

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("value")
    private final String value;

    @SerializedName("label")
    private final String label;

    @SerializedName("type")
    private final RalvoRiaResponseItemType type;

    public RalvoRiaResponseItemData(
        String entityId,
        String value,
        String label,
        RalvoRiaResponseItemType type
    ) {
        this.entityId = entityId;
        this.value = value;
        this.label = label;
        this.type = type;
    }

    /**
     * Defaults are empty strings and DATE, the same as RalvoRiaResponseItemConfig.
     */
    public RalvoRiaResponseItemData() {

        this.entityId = "";

        this.value = "";

        this.label = "";

        this.type = RalvoRiaResponseItemType.DATE;
    }

    public final String getEntityId() {
        return entityId;
    }

    public final String getLabel() {
        return label;
    }

    public final RalvoRiaResponseItemType getType() {
        return type;
    }

    /**
     * value is a String for every item type. A date or a currency amount therefore arrives as
     * text, and any parsing is left to the code reading it.
     */
    public final String getValue() {
        return value;
    }

    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseItemData fromJson(String jsonString) {
                return (RalvoRiaResponseItemData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseItemData.class);
        }
    }
}
