/*
 * Value kinds Gson reads from the JSON codes "0" to "2", with UNKNOWN at 0.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ValueKind {
    @SerializedName("0")UNKNOWN,
    @SerializedName("1")STRING,
    @SerializedName("2")SCRIPT;
}
