/*
 * Holds one sheet value as a string paired with a SheetValueType that says how to read it. It
 * converts to JSON through the view utilities and back through Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sheets;

import com.google.gson.annotations.SerializedName;

public class SheetValue {

    @SerializedName("value") private final String value;
    @SerializedName("valueType") private final SheetValueType valueType;

    /**
     * Defaults to an empty string typed as DOUBLE, the same type the enum's deserializer falls
     * back to.
     */
    public SheetValue() {
        value = "";
        valueType = SheetValueType.DOUBLE;
    }

    public SheetValue(String value, SheetValueType valueType) {
        this.value = value;
        this.valueType = valueType;
    }

    public final String getValue() {
        return value;
    }

    public final SheetValueType getValueType() {
        return valueType;
    }

    public final String toJson() {
        return util.ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final SheetValue fromJson(String jsonString) {
            SheetValue result;
            String value = jsonString;

            // The cast returns a null result as null and throws ClassCastException for any other
            // class.
            Object invokeResult = app.reflect.LookupInvoker.resolveValue(value, "jsonString", value, SheetValue.class);
            result = (SheetValue) invokeResult;

            return result;
        }
    }
}
