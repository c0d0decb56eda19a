/*
 * Holds a date formatter's settings on top of FormatterCdl's name and type: relative and
 * short-form flags, a locale, input and output format strings, and a text for empty values. The
 * class only stores and returns these values. Gson fills them by their serialized keys, and
 * Companion.fromJson hands a string to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.formatters;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class DateFormatterCdl extends FormatterCdl {
    @SerializedName("relative")
    private boolean relative = false;
    @SerializedName("locale")
    private String locale = "";
    @SerializedName("formatString")
    private String formatString = null;
    @SerializedName("inputFormat")
    private String inputFormat = "";
    @SerializedName("emptyValue")
    private String emptyValue = "";
    @SerializedName("shortForm")
    private boolean shortForm = false;

    public DateFormatterCdl() {

    }

    /**
     * Does not check that type is DATE; FormatterCdlSerializer.processType chooses the class from
     * this value, not from the object's runtime class.
     */
    public DateFormatterCdl(String name, FormatterType type, boolean relative, String locale, String formatString, String inputFormat, String emptyValue, boolean shortForm) {
        super(name, type);
        this.relative = relative;
        this.locale = locale;
        this.formatString = formatString;
        this.inputFormat = inputFormat;
        this.emptyValue = emptyValue;
        this.shortForm = shortForm;
    }

    public final String getEmptyValue() {
        return emptyValue;
    }

    public final String getFormatString() {
        return formatString;
    }

    public final String getInputFormat() {
        return inputFormat;
    }

    public final String getLocale() {
        return locale;
    }

    public final boolean getRelative() {
        return relative;
    }

    public final boolean getShortForm() {
        return shortForm;
    }

    public final void setEmptyValue(String emptyValue) {
        this.emptyValue = emptyValue;
    }

    public final void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public final void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setRelative(boolean relative) {
        this.relative = relative;
    }

    public final void setShortForm(boolean shortForm) {
        this.shortForm = shortForm;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final DateFormatterCdl fromJson (String jsonString) {
            return (DateFormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DateFormatterCdl.class);
        }
    }

}
