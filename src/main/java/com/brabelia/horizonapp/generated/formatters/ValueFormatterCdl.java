/*
 * Holds a value formatter's single setting on top of FormatterCdl's name and type: a text for
 * empty values that defaults to empty.
 */
package com.brabelia.horizonapp.generated.formatters;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ValueFormatterCdl extends FormatterCdl {
    @SerializedName("emptyValue")
    private String emptyValue = "";

    public ValueFormatterCdl() {

    }

    public ValueFormatterCdl(String name, FormatterType type, String emptyValue) {
        super(name, type);
        this.emptyValue = emptyValue;
    }


    public final String getEmptyValue() {
        return emptyValue;
    }

    public final void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    }

    /**
     * Hides FormatterCdl.Companion, so ValueFormatterCdl.Companion.fromJson casts the
     * LookupInvoker.resolveValue result to this subclass.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final ValueFormatterCdl fromJson (String jsonString) {
            return (ValueFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ValueFormatterCdl.class);
        }
    }

}
