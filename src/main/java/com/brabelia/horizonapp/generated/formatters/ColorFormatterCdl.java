/*
 * Holds a color formatter's settings, a list of ColorThreshold entries and a fallback string, on
 * top of FormatterCdl's name and type. Gson fills the fields by their serialized keys.
 * Companion.fromJson hands a string to LookupInvoker.resolveValue and casts the result to this
 * class.
 */
package com.brabelia.horizonapp.generated.formatters;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class ColorFormatterCdl extends FormatterCdl {
    @SerializedName("thresholds")
    private List<ColorThreshold> thresholds = new ArrayList<>();
    @SerializedName("defaultValue")
    private String defaultValue = "";

    public ColorFormatterCdl() {

    }

    public ColorFormatterCdl(String name, FormatterType type, List<ColorThreshold> thresholds, String defaultValue) {
        super(name, type);
        this.thresholds = thresholds;
        this.defaultValue = defaultValue;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final List<ColorThreshold> getThresholds() {
        return thresholds;
    }

    public final void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setThresholds(List<ColorThreshold> thresholds) {
        this.thresholds = thresholds;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final ColorFormatterCdl fromJson (String jsonString) {
            return (ColorFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ColorFormatterCdl.class);
        }
    }

}
