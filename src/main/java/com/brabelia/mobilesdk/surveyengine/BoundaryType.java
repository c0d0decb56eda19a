/*
 * Boundary kinds Gson reads from "0" to "3"; the annotation, not the declaration order, fixes each
 * code.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum BoundaryType {
    @SerializedName("0") START,
    @SerializedName("1") END,
    @SerializedName("2") NORMAL,
    @SerializedName("3") NONE
}
