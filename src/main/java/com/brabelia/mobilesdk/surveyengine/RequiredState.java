/*
 * Required states from the JSON codes "0" to "2", with BLANK at code 0 alongside REQUIRED and
 * NOT_REQUIRED.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum RequiredState {
    @SerializedName("0")BLANK,
    @SerializedName("1")REQUIRED,
    @SerializedName("2")NOT_REQUIRED;
}
