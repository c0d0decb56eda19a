/*
 * Holds the settings of one data-grid row on top of the shared row settings kept by
 * SheetRowConfig: seven strings for a total label, a not-answered label, an empty label, a format,
 * a parent id, a background colour and a value colour. Each field's @SerializedName key equals its
 * own name, so JSON keys map one to one onto fields. Objects come from the full constructor, from
 * the no-argument constructor or from Companion.fromJson. All fields are final and are only read
 * through getters.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DataGridRowConfig extends SheetRowConfig {
    @SerializedName(value = "backgroundColor")
    private final String backgroundColor;

    @SerializedName(value = "emptyLabel")
    private final String emptyLabel;

    @SerializedName(value = "format")
    private final String format;

    @SerializedName(value = "notAnsweredLabel")
    private final String notAnsweredLabel;

    @SerializedName(value = "parentId")
    private final String parentId;

    @SerializedName(value = "totalLabel")
    private final String totalLabel;

    @SerializedName(value = "valueColor")
    private final String valueColor;
    public static final Companion Companion = new Companion(null);

    /**
     * Java requires the super call to come first, so SheetRowConfig receives configId, type and
     * label before the null checks run. A null in any of them still fails here, naming the
     * parameter, before any own field is set. rowHeight and show are primitives. cellConfig is
     * passed on without a check, so it may be null. Every other reference argument is checked.
     */
    public DataGridRowConfig(String configId, SheetType type, String label, float rowHeight, boolean show, SheetCellConfig cellConfig, String totalLabel, String notAnsweredLabel, String emptyLabel, String format, String parentId, String backgroundColor, String valueColor) {
        super(configId, type, label, rowHeight, show, cellConfig);
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(totalLabel, "totalLabel");
        Intrinsics.checkNotNullParameter(notAnsweredLabel, "notAnsweredLabel");
        Intrinsics.checkNotNullParameter(emptyLabel, "emptyLabel");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(valueColor, "valueColor");
        this.totalLabel = totalLabel;
        this.notAnsweredLabel = notAnsweredLabel;
        this.emptyLabel = emptyLabel;
        this.format = format;
        this.parentId = parentId;
        this.backgroundColor = backgroundColor;
        this.valueColor = valueColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getEmptyLabel() {
        return this.emptyLabel;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getNotAnsweredLabel() {
        return this.notAnsweredLabel;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getTotalLabel() {
        return this.totalLabel;
    }

    public final String getValueColor() {
        return this.valueColor;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to LookupInvoker.resolveValue with the input string and the class token, then
         * casts the result. A result of another class would make the cast throw
         * ClassCastException.
         */
        public final DataGridRowConfig fromJson(String jsonString) {
            return (DataGridRowConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridRowConfig.class);
        }
    }

    /**
     * No super arguments are given, so SheetRowConfig's no-argument constructor runs first. Gson
     * creates objects through a no-argument constructor when one exists, so any of these keys
     * missing from the JSON stays an empty string instead of becoming null.
     */
    public DataGridRowConfig() {
        this.totalLabel = "";
        this.notAnsweredLabel = "";
        this.emptyLabel = "";
        this.format = "";
        this.parentId = "";
        this.backgroundColor = "";
        this.valueColor = "";
    }
}
