/*
 * Holds a text formatter's settings on top of FormatterCdl's name and type: a text for empty
 * values, an optional length and a dots flag. Gson fills them from the serialized keys.
 */
package com.brabelia.horizonapp.generated.formatters;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class TextFormatterCdl extends FormatterCdl {
    @SerializedName("emptyValue")
    private String emptyValue = "";
    @SerializedName("length")
    private Integer length = null;
    @SerializedName("useDots")
    private boolean useDots = false;

    public TextFormatterCdl() {

    }

    /**
     * Does not check that type is TEXT; FormatterCdlSerializer picks the class from the type
     * value.
     */
    public TextFormatterCdl(String name, FormatterType type, String emptyValue, Integer length, boolean useDots) {
        super(name, type);
        this.emptyValue = emptyValue;
        this.length = length;
        this.useDots = useDots;
    }

    public final String getEmptyValue() {
        return emptyValue;
    }

    public final Integer getLength() {
        return length;
    }

    public final boolean getUseDots() {
        return useDots;
    }

    public final void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    }

    public final void setLength(Integer length) {
        this.length = length;
    }

    public final void setUseDots(boolean useDots) {
        this.useDots = useDots;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final TextFormatterCdl fromJson (String jsonString) {
            return (TextFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, TextFormatterCdl.class);
        }
    }

}
