/*
 * Holds one drop-off row for JSON transfer: a question's id and text plus an int count and a float
 * percent, none of which can change after construction. The @SerializedName keys match the field
 * names. Companion.fromJson hands the text and this class to LookupInvoker.resolveValue and casts
 * the result, while toJson goes through ViewUtilsKt.wrapObject.
 */
package com.brabelia.horizonapp.generated.dropoffs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class DropOffData {
    public static final Companion Companion = new Companion(null);
    @SerializedName("count")
    private final int count;
    @SerializedName("percent")
    private final float percent;
    @SerializedName("questionId")
    private final String questionId;
    @SerializedName("questionText")
    private final String questionText;

    /**
     * Gives every field an empty or zero value, so if Gson builds the object through this
     * constructor, keys absent from the JSON keep these values rather than null.
     */
    public DropOffData() {
        this.questionId = "";
        this.percent = 0.0f;
        this.count = 0;
        this.questionText = "";
    }

    /**
     * Both strings must be non-null or checkNotNullParameter throws before any field is set;
     * percent and count are stored as given, with no range check.
     */
    public DropOffData(String questionId, float percent, int count, String questionText) {
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(questionText, "questionText");
        this.questionId = questionId;
        this.percent = percent;
        this.count = count;
        this.questionText = questionText;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final float getPercent() {
        return this.percent;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getQuestionText() {
        return this.questionText;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field is created through this constructor with null; the marker
         * argument is ignored and the private constructor does the work.
         */
        public Companion(DefaultConstructorMarker sentinelKey) {
            this();
        }

        /**
         * Passes the JSON text twice, once on its own and once after its parameter name, together
         * with the target class; the cast relies on resolveValue returning an instance of that
         * class.
         */
        public final DropOffData fromJson(String jsonString) {
            return (DropOffData) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DropOffData.class);
        }
    }
}
