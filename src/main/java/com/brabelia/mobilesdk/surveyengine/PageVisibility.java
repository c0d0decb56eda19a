/*
 * Page visibility states Gson reads from the JSON codes "0" to "7"; there is no numeric field, so
 * codes map only through the annotation.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum PageVisibility {
    @SerializedName("0")NORMAL,
    @SerializedName("1")HIDDEN,
    @SerializedName("2")BACKGROUND,
    @SerializedName("3")RECODED,
    @SerializedName("4")PANEL,
    @SerializedName("5")OPEN_TEXT_CODING,
    @SerializedName("6")RECODING,
    @SerializedName("7")PANEL_VISIBLE
}
