/*
 * Truncation responses Gson reads from the JSON codes "0" and "1".
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum TruncateAction {
    @SerializedName("0")CONTINUE_AND_TRUNCATE,
    @SerializedName("1")ABORT
}
