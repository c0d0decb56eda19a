/*
 * Error responses Gson reads from the JSON codes "0" and "1"; there is no numeric field.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ErrorAction {
    @SerializedName("0")ABORT,
    @SerializedName("1")CONTINUE_WITHOUT_STORING
}
