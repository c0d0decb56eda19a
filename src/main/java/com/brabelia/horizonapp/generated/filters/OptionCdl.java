/*
 * Describes one selectable option as an immutable set of entityId, selector, type, label and code,
 * with a serialized name on each field. toJson goes through ViewUtilsKt.wrapObject, and
 * Companion.fromJson passes the string and this class to LookupInvoker.resolveValue and casts the
 * result.
 */
package com.brabelia.horizonapp.generated.filters;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class OptionCdl {
    public static final Companion Companion = new Companion();

    @SerializedName("entityId")
    private final String entityId;

    @SerializedName("selector")
    private final String selector;

    @SerializedName("type")
    private final OptionType type;

    @SerializedName("label")
    private final String label;

    @SerializedName("code")
    private final String code;

    public OptionCdl() {
        this.entityId = "";
        this.selector = "";
        // A default option uses OptionType.UNKNOWN rather than null, which is also the value
        // OptionTypeEnumDeserializer returns for text it cannot match.
        this.type = OptionType.UNKNOWN;
        this.label = "";
        this.code = "";
    }

    /**
     * The full constructor stores its arguments as given, so a null type passed here stays null.
     */
    public OptionCdl(String entityId, String selector, OptionType type, String label, String code) {
        this.entityId = entityId;
        this.selector = selector;
        this.type = type;
        this.label = label;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEntityId() {
        return this.entityId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getSelector() {
        return this.selector;
    }

    public final OptionType getType() {
        return this.type;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final OptionCdl fromJson(String jsonString) {
            return (OptionCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, OptionCdl.class);
        }
    }
}
