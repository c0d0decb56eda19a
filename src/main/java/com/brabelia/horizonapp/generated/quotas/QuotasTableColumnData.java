/*
 * Describes one column of a quota table as a label and a chip string, and is held in the columns
 * list of QuotasTableData. toJson writes it through JsonWrapping and Companion.fromJson reads it
 * back. The no-argument constructor leaves both strings empty.
 */
package com.brabelia.horizonapp.generated.quotas;

import kotlin.jvm.internal.DefaultConstructorMarker;

import json.JsonWrapping;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class QuotasTableColumnData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("label")
    private final String label;
    @SerializedName("chip")
    private final String chip;

    /**
     * Empty strings are used rather than null, so getLabel and getChip return non-null values on a
     * default instance.
     */
    public QuotasTableColumnData() {
        super();
        this.label = "";
        this.chip = "";
    }

    /**
     * Both arguments are passed to kotlin.jvm.internal.Intrinsics.checkNotNullParameter, each with its own name, before being stored.
     */
    public QuotasTableColumnData(String label, String chip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chip, "chip");
        this.label = label;
        this.chip = chip;
    }

    public final String getChip() {
        return this.chip;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String toJson() {
        return JsonWrapping.wrapObject(this).asString();
    }

    public static final class Companion {
        public final QuotasTableColumnData fromJson(String jsonString) {
            // The cast throws ClassCastException if fromJsonChecked returns an object of another
            // type.
            return (QuotasTableColumnData) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, QuotasTableColumnData.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker key) {
            // The marker argument is unused; this constructor exists only so the static Companion
            // field can reach the private constructor.
            this();
        }
    }
}
