/*
 * Page flags read by Gson from the JSON codes "0" to "5"; unlike AnswerFlags, they are single
 * values, not bits to combine.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum PageFlag {
    @SerializedName("0")MULTIPLE,
    @SerializedName("1")SINGLE,
    @SerializedName("2")PROGRESSBAR_BEGIN,
    @SerializedName("3")PROGRESSBAR_END,
    @SerializedName("4")NO_BACK_BUTTON,
    @SerializedName("5")ALLOW_BACK_BUTTON
}
