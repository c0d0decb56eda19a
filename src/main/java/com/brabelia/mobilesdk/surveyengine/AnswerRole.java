/*
 * Answer roles read by Gson from the JSON codes "0" to "5".
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum AnswerRole {
    @SerializedName("0")NORMAL(0),
    @SerializedName("1")STANDALONE(1),
    @SerializedName("2")GROUP_HEADER(2),
    @SerializedName("3")GROUP_ANSWER(3),
    @SerializedName("4")EXPANDABLE_ANSWER(4),
    @SerializedName("5")EXTERNAL_ANSWER(5);

    /**
     * Holds the same number as the serialized code, e.g. GROUP_ANSWER is 3.
     */
    public final int value;

    AnswerRole(int value) {
        this.value = value;
    }
}
