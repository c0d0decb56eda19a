/*
 * Holds a number formatter's settings on top of FormatterCdl's name and type: a decimal count, two
 * separator strings, a text for empty values, a prefix and postfix, and short-form and
 * trailing-zero flags. The class only stores and returns these values. Gson fills them by their
 * serialized keys, and Companion.fromJson hands a string to LookupInvoker.resolveValue and casts
 * the result.
 */
package com.brabelia.horizonapp.generated.formatters;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class NumberFormatterCdl extends FormatterCdl {
    @SerializedName("numberDecimals")
    private int numberDecimals = 0;
    @SerializedName("decimalSeparator")
    private String decimalSeparator = null;
    @SerializedName("integerSeparator")
    private String integerSeparator = null;
    @SerializedName("emptyValue")
    private String emptyValue = "";
    @SerializedName("prefix")
    private String prefix = "";
    @SerializedName("postfix")
    private String postfix = "";
    @SerializedName("shortForm")
    private boolean shortForm = false;
    @SerializedName("keepTrailingZeros")
    private boolean keepTrailingZeros = false;

    public NumberFormatterCdl() {

    }

    /**
     * Does not check that type is NUMBER; FormatterCdlSerializer.processType picks the class from
     * the type value, so passing TEXT here makes it return TextFormatterCdl.class for this object.
     */
    public NumberFormatterCdl(String name, FormatterType type, int numberDecimals, String decimalSeparator, String integerSeparator, String emptyValue, String prefix, String postfix, boolean shortForm, boolean keepTrailingZeros) {
        super(name, type);
        this.numberDecimals = numberDecimals;
        this.decimalSeparator = decimalSeparator;
        this.integerSeparator = integerSeparator;
        this.emptyValue = emptyValue;
        this.prefix = prefix;
        this.postfix = postfix;
        this.shortForm = shortForm;
        this.keepTrailingZeros = keepTrailingZeros;
    }

    public final String getDecimalSeparator() {
        return decimalSeparator;
    }

    public final String getEmptyValue() {
        return emptyValue;
    }

    public final String getIntegerSeparator() {
        return integerSeparator;
    }

    public final boolean getKeepTrailingZeros() {
        return keepTrailingZeros;
    }

    public final int getNumberDecimals() {
        return numberDecimals;
    }

    public final String getPostfix() {
        return postfix;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final boolean getShortForm() {
        return shortForm;
    }

    public final void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public final void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    }

    public final void setIntegerSeparator(String integerSeparator) {
        this.integerSeparator = integerSeparator;
    }

    public final void setKeepTrailingZeros(boolean keepTrailingZeros) {
        this.keepTrailingZeros = keepTrailingZeros;
    }

    public final void setNumberDecimals(int numberDecimals) {
        this.numberDecimals = numberDecimals;
    }

    public final void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setShortForm(boolean shortForm) {
        this.shortForm = shortForm;
    }

    /**
     * Hides FormatterCdl.Companion, so NumberFormatterCdl.Companion.fromJson returns this
     * subclass.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final NumberFormatterCdl fromJson(String jsonString) {
            return (NumberFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, NumberFormatterCdl.class);
        }
    }

}
