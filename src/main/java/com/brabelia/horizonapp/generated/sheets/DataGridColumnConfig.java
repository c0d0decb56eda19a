/*
 * Extends the generic sheet column settings with data-grid column fields. The generic settings are
 * an id, type, label, hidden flag, width and cell config, all passed up to SheetColumnConfig. The
 * added fields are a parent column id, a format string and the labels for empty, total and
 * not-answered values. All added fields are immutable strings that are non-null after either
 * constructor runs. Companion.fromJson builds an instance through LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class DataGridColumnConfig extends SheetColumnConfig {

    public static final Companion Companion = new Companion(null);
    @SerializedName("parentId")
    private final String parentId;
    @SerializedName("format")
    private final String format;
    @SerializedName("emptyLabel")
    private final String emptyLabel;
    @SerializedName("totalLabel")
    private final String totalLabel;
    @SerializedName("notAnsweredLabel")
    private final String notAnsweredLabel;


    /**
     * configId, type, label and the five added strings are checked for null. hidden and width are
     * primitives, and config goes to the superclass with no check here.
     */
    public DataGridColumnConfig(String configId, SheetType type, String label, boolean hidden, float width,
                                SheetCellConfig config, String parentId, String format, String emptyLabel,
                                String totalLabel, String notAnsweredLabel) {
        super(configId, type, label, hidden, width, config);
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(emptyLabel, "emptyLabel");
        Intrinsics.checkNotNullParameter(totalLabel, "totalLabel");
        Intrinsics.checkNotNullParameter(notAnsweredLabel, "notAnsweredLabel");
        this.parentId = parentId;
        this.format = format;
        this.emptyLabel = emptyLabel;
        this.totalLabel = totalLabel;
        this.notAnsweredLabel = notAnsweredLabel;
    }

    public final String getEmptyLabel() {
        return emptyLabel;
    }

    public final String getFormat() {
        return format;
    }

    public final String getNotAnsweredLabel() {
        return notAnsweredLabel;
    }

    public final String getParentId() {
        return parentId;
    }

    public final String getTotalLabel() {
        return totalLabel;
    }

    /**
     * All five added fields start as empty strings; fields inherited from SheetColumnConfig are
     * left to its own no-argument constructor.
     */
    public DataGridColumnConfig() {
        parentId = "";
        format = "";
        emptyLabel = "";
        totalLabel = "";
        notAnsweredLabel = "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        private Companion() {
        }

        public final DataGridColumnConfig fromJson(String jsonString) {
            // Casts whatever LookupInvoker.resolveValue returns for this class: another type
            // throws ClassCastException, and null passes through.
            return (DataGridColumnConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DataGridColumnConfig.class);
        }
    }
}
