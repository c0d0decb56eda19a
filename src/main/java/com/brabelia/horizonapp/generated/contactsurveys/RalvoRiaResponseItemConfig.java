/*
 * Describes one configured item: an id, a display label, an item type and a format string. Summary
 * and tile-list configs hold these in their item lists. The type field uses
 * RalvoRiaResponseItemType, so its JSON value is one of that enum's raw strings.
 */
package com.brabelia.horizonapp.generated.contactsurveys;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class RalvoRiaResponseItemConfig {

    public static final Companion Companion = new Companion();

    @SerializedName("itemId")
    private final String itemId;

    @SerializedName("label")
    private final String label;

    @SerializedName("type")
    private final RalvoRiaResponseItemType type;

    @SerializedName("format")
    private final String format;

    public RalvoRiaResponseItemConfig(
        String itemId,
        String label,
        RalvoRiaResponseItemType type,
        String format
    ) {
        this.itemId = itemId;
        this.label = label;
        this.type = type;
        this.format = format;
    }

    /**
     * With no arguments, every string is empty and the type is DATE. DATE is also the constant the
     * item-type deserializer falls back to for missing or unknown values.
     */
    public RalvoRiaResponseItemConfig() {

        this.itemId = "";

        this.label = "";

        this.type = RalvoRiaResponseItemType.DATE;

        this.format = "";
    }

    public final String getFormat() {
        return format;
    }

    public final String getItemId() {
        return itemId;
    }

    public final String getLabel() {
        return label;
    }

    public final RalvoRiaResponseItemType getType() {
        return type;
    }

    /**
     * Serialization goes to ViewUtilsKt on this object. fromJson below goes the other way through
     * LookupInvoker, with the target class passed explicitly.
     */
    public final String toJson() {

            return ViewUtilsKt.wrapObject(this).serialize();
    }

    public static final class Companion {

        private Companion() {
        }

        public final RalvoRiaResponseItemConfig fromJson(String jsonString) {
                return (RalvoRiaResponseItemConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
                        RalvoRiaResponseItemConfig.class);
        }
    }
}
