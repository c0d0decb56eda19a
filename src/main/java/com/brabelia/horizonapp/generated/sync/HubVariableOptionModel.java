/*
 * Holds a code string and a text string, both required, and converts them to and from JSON with
 * toJson and Companion.fromJson.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class HubVariableOptionModel {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HubVariableOptionModel fromJson(String jsonString) {
            return (HubVariableOptionModel) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HubVariableOptionModel.class);
        }
    }

    @SerializedName("code")
    private final String code;

    @SerializedName("text")
    private final String text;

    public static final HubVariableOptionModel.Companion Companion = new HubVariableOptionModel.Companion(null);

    public HubVariableOptionModel() {
        // The default uses "" for both values, which passes the constructor's null checks. Nothing
        // here rejects empty strings, so an empty code still makes a valid instance.
        this("", "");
    }

    public HubVariableOptionModel(String code, String text) {
        Intrinsics.checkNotNullParameter(code, "code");
        // code is checked first, so if both arguments are null the reported parameter is code.
        Intrinsics.checkNotNullParameter(text, "text");
        this.code = code;
        this.text = text;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getText() {
        return this.text;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
