package com.brabelia.horizonapp.generated.quotas;

import app.collections.e_2;

import encoding.JsonEncoder;

import mf.b_2;

import decoding.JsonDecoder;

/**
 * A table column holding a label and a chip string, both final.
 */
public class QuotasTableColumnData {
    public static final Companion Companion = new Companion(null);
    @b_2("label")
    private final String label;
    @b_2("chip")
    private final String chip;

    /**
     * Both fields default to empty strings rather than null.
     */
    public QuotasTableColumnData() {
        super();
        this.label = "";
        this.chip = "";
    }

    /**
     * Both arguments are passed to q8.b_2.e, each with its own name, before being stored.
     */
    public QuotasTableColumnData(String label, String chip) {
        q8.b_2.e(label, "label");
        q8.b_2.e(chip, "chip");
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
        return JsonEncoder.encode(this).asString();
    }

    public static final class Companion {
        public final QuotasTableColumnData fromJson(String jsonString) {
            return (QuotasTableColumnData) JsonDecoder.decode(jsonString, "jsonString", jsonString, QuotasTableColumnData.class);
        }

        private Companion() {
        }

        public Companion(e_2 key) {
            this();
        }
    }
}
